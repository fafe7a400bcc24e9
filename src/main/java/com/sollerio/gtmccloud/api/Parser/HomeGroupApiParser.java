/*
 * Fetches the home group layout from the server, mirrors it into the local unit and button tables,
 * and reports the outcome through a listener. run() builds a request path from the device class,
 * screen aspect ratio, push token, stored user id and system language, then enqueues it through
 * Retrofit. A successful, non-empty response goes to FilesTask. Off the main thread, FilesTask
 * marks every stored row stale, revives or inserts the rows in the response, flags changed file
 * URLs and moved buttons, and then deletes what stayed stale. The listener gets "isSuccess" with
 * the changed rows, or "no_unit" or "disconnect" with null lists. The optional type string adds
 * logout or login side effects.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Button;
import com.sollerio.gtmccloud.Database.Table_ButtonDao;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.Database.Table_UnitDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.GroupApi.App;
import com.sollerio.gtmccloud.api.Bean.GroupApi.ButtonItem;
import com.sollerio.gtmccloud.api.Bean.GroupApi.GroupsItem;
import com.sollerio.gtmccloud.api.Bean.GroupApi.HomeGroupsBean;
import com.sollerio.gtmccloud.api.Method.HomeGroupAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * run() only starts an asynchronous request and returns at once, so callers get every result later
 * through the listener, not from run() itself.
 */
public class HomeGroupApiParser implements Runnable {
    private Activity activity;
    /**
     * Optional: every callback site checks for null, so without a listener the database is still
     * rewritten but nothing is reported.
     */
    private OnCallBackListener onCallBackListener;
    /**
     * Only "logout" and "login" change behaviour; the default empty string triggers neither
     * branch.
     */
    private String type = "";

    /**
     * Leaves type empty, so user_id comes from the stored "userid" value and no logout or login
     * side effects run.
     */
    public HomeGroupApiParser(Activity activity) {
        this.activity = activity;
    }

    /**
     * The field is read when each callback fires, not when run() starts, so a listener set after
     * run() but before the response still receives it.
     */
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Pass "logout" to request as user -1 and clear stored credentials on success, or "login" to
     * reset the update flags first.
     */
    public HomeGroupApiParser(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        // Width over height follows the current orientation. 2048x1536 gives 1.33 and takes the
        // pad_ios path, while 2560x1600 gives 1.6 and takes pad_android. In portrait the ratio is
        // below 1, so it always takes pad_ios.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float mAspectRatio = ((float) displayMetrics.widthPixels) / displayMetrics.heightPixels;

        String requestURL;
        // The tablet paths need both a pad device and mobile mode switched off; every other case
        // uses the phone path.
        if (StaticMethodPack.isPad(activity.getApplicationContext()) && !GtmcApplication.isMobileMode) {
            if (mAspectRatio < 1.5f) {
                requestURL = "group/pad_ios/info?device=android_pad";
            } else {
                requestURL = "group/pad_android/info?device=android_pad";
            }
        } else {
            requestURL = "group/phone/info?device=android";
        }
        // The token is appended only when non-empty; isEmpty() is called on it directly, so the
        // field must not be null.
        if (!GtmcApplication.firebaseToken.isEmpty()) {
            requestURL += "&firebase_token=" + GtmcApplication.firebaseToken;
        }
        // Logout sends -1 whatever id is stored; otherwise the stored "userid" is used, and its
        // "-1" default means a user who never logged in also sends -1.
        if (this.type.equals("logout")) {
            requestURL += "&user_id=-1";
        } else {
            requestURL += "&user_id=" + Hawk.get("userid", "-1");
        }
        // Only the language code is checked, so both Chinese scripts map to "tw". Japanese maps to
        // "jp", and any other language falls back to "en".
        if (Locale.getDefault().getLanguage().contains("zh")) {
            requestURL += "&lang=tw";
        } else if (Locale.getDefault().getLanguage().contains("ja") || Locale.getDefault().getLanguage().contains("JP")) {
            requestURL += "&lang=jp";
        } else {
            requestURL += "&lang=en";
        }


        // With no token and stored user 42 on a phone in English, the path becomes
        // "group/phone/info?device=android&user_id=42&lang=en".
        RRetrofit.create(HomeGroupAPI.class)
                .getAndroidInfo(requestURL)
                .enqueue(new Callback<HomeGroupsBean>() {
                    @Override
                    public void onResponse(Call<HomeGroupsBean> call, Response<HomeGroupsBean> response) {
                        // A null body or any non-200 status is reported as "disconnect", the same
                        // as a network failure.
                        if (response.body() != null && response.isSuccessful() && response.code() == 200) {
                            // Credentials are deleted only after the server answers; a failed
                            // logout request keeps name, email and userid stored.
                            if (type.equals("logout")) {
                                Log.e("logout", "logout");
                                Hawk.delete("name");
                                Hawk.delete("email");
                                Hawk.delete("userid");
                            }
                            // These flags are reset before parsing and written again at the end of
                            // FilesTask if it completes.
                            if (type.equals("login")) {
                                Hawk.put("viewUpdate", false);
                                Hawk.put("home_notification", false);
                            }
                            // An empty group list is detected by its string form "[]". Null or
                            // empty both yield "no_unit" and leave the database untouched.
                            if (response.body().getGroups() != null && !response.body().getGroups().toString().equals("[]")) {
                                // The response travels through the constructor, so execute() is
                                // called with no parameters.
                                new FilesTask(response).execute();
                            } else {
                                if (onCallBackListener != null) {
                                    onCallBackListener.onApiCallBack("no_unit", null, null, false);
                                }
                            }
                        } else {
                            if (onCallBackListener != null) {
                                onCallBackListener.onApiCallBack("disconnect", null, null, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeGroupsBean> call, Throwable t) {
                        // A transport failure gets no logout cleanup, because the credential
                        // removal only runs in onResponse.
                        if (onCallBackListener != null) {
                            onCallBackListener.onApiCallBack("disconnect", null, null, false);
                        }
                    }
                });


    }

    /**
     * All DAO work runs in doInBackground. The "isSuccess" callback is therefore made from the
     * worker thread, while the exception path posts "disconnect" to the UI thread, so a listener
     * that touches views must switch threads itself on success.
     */
    private class FilesTask extends AsyncTask<HomeGroupsBean, Integer, String> {
        private Response<HomeGroupsBean> response;

        FilesTask(Response<HomeGroupsBean> response) {
            this.response = response;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }


        @Override
        protected String doInBackground(HomeGroupsBean... params) {
            try {
                // Set true when any unit file URL, button thumbnail or button position changes in
                // this sync; it ends up in the "viewUpdate" preference.
                boolean updateFile = false;
                // These two lists collect the changed rows that are handed to the listener.
                List<Table_Unit> viewUpdateUnitList = new ArrayList<>();
                List<Table_Button> viewUpdateButtonList = new ArrayList<>();
                Table_UnitDao table_unitDao = DBManager.getInstance(activity.getApplicationContext()).getUnitDao();
                Table_ButtonDao table_buttonDao = DBManager.getInstance(activity.getApplicationContext()).getButtonDao();

                // mark every stored unit and button as stale; the ones still in the response are revived below
                List<Table_Unit> oldTable_units = table_unitDao.loadAll();
                List<Table_Unit> resultTable_units = new ArrayList<>();
                for (Table_Unit unit : oldTable_units) {
                    unit.setIsAlive(false);
                    resultTable_units.add(unit);
                }
                // The stale flags for all units are written in one transaction before any revival,
                // so only rows touched in the loop below survive the delete at the end.
                table_unitDao.updateInTx(resultTable_units);
                resultTable_units.clear();

                List<Table_Button> oldTable_buttons = table_buttonDao.loadAll();
                List<Table_Button> resultTable_buttons = new ArrayList<>();
                for (Table_Button button : oldTable_buttons) {
                    button.setIsAlive(false);
                    resultTable_buttons.add(button);
                }
                // This list holds the same objects as resultTable_buttons, so every button is
                // written as not alive.
                table_buttonDao.updateInTx(oldTable_buttons);


                for (GroupsItem groupsItem : response.body().getGroups()) {
                    long updateUnitId = groupsItem.getId();
                    // Units are keyed by the group id, so a group seen before reuses its row and
                    // keeps its stored URLs for comparison.
                    Table_Unit table_unit = table_unitDao.load(updateUnitId);
                    if (table_unit == null) {
                        table_unit = new Table_Unit();
                        table_unit.setId(updateUnitId);
                        table_unit.setIsAlive(true);
                        // The row is inserted before its fields are filled so the update below has
                        // a row to write. A new row has null URLs, so every check below flags a
                        // download.
                        table_unitDao.insert(table_unit);
                    } else {
                        table_unit.setIsAlive(true);
                    }
                    table_unit.setLanguage(groupsItem.getLangName());
                    table_unit.setTw_name(groupsItem.getTwName());
                    table_unit.setEn_name(groupsItem.getEnName());
                    table_unit.setJp_name(groupsItem.getJpName());
                    // Only the value 1 counts as true; any other number stores false. isLogin and
                    // isVisible below follow the same rule.
                    table_unit.setIsPublic(groupsItem.getJsonMemberPublic() == 1);
                    App app = groupsItem.getApp();
                    table_unit.setUpdate_at(app.getAppUpdatedAt());
                    // The file is flagged only if the stored URL is null or differs. For example,
                    // stored "a.png" against new "b.png" stores "b.png" and sets the flag; equal
                    // URLs leave the flag as it was.
                    if (table_unit.getBackground_url() == null || !table_unit.getBackground_url().equals(app.getAppFileUrl())) {
                        table_unit.setBackground_url(app.getAppFileUrl());
                        table_unit.setBackground_need_download(true);
                        updateFile = true;
                    }
                    // The five tool files below repeat the background pattern, each with its own
                    // URL and its own download flag.
                    if (table_unit.getTool_update_file_url() == null || (table_unit.getTool_update_file_url() != null && !table_unit.getTool_update_file_url().equals(app.getToolUpdateFileUrl()))) {
                        table_unit.setTool_update_file_url(app.getToolUpdateFileUrl());
                        table_unit.setTool_update_file_need_download(true);
                        updateFile = true;
                    }
                    if (table_unit.getTool_update_active_file_url() == null || (table_unit.getTool_update_active_file_url() != null && !table_unit.getTool_update_active_file_url().equals(app.getToolUpdateActiveFileUrl()))) {
                        table_unit.setTool_update_active_file_url(app.getToolUpdateActiveFileUrl());
                        table_unit.setTool_update_active_need_download(true);
                        updateFile = true;
                    }
                    if (table_unit.getTool_member_file_url() == null || (table_unit.getTool_member_file_url() != null && !table_unit.getTool_member_file_url().equals(app.getToolMemberFileUrl()))) {
                        table_unit.setTool_member_file_url(app.getToolMemberFileUrl());
                        table_unit.setTool_member_file_need_download(true);
                        updateFile = true;
                    }
                    if (table_unit.getTool_member_logout_file_url() == null || (table_unit.getTool_member_logout_file_url() != null && !table_unit.getTool_member_logout_file_url().equals(app.getToolMemberLogoutFileUrl()))) {
                        table_unit.setTool_member_logout_file_url(app.getToolMemberLogoutFileUrl());
                        table_unit.setTool_member_logout_file_need_download(true);
                        updateFile = true;
                    }
                    if (table_unit.getTool_group_file_url() == null || (table_unit.getTool_group_file_url() != null && !table_unit.getTool_group_file_url().equals(app.getToolGroupFileUrl()))) {
                        table_unit.setTool_group_file_url(app.getToolGroupFileUrl());
                        table_unit.setTool_group_file_need_download(true);
                        updateFile = true;
                    }
                    // Download flags are only ever set true here, so a flag still true from an
                    // earlier sync also lists the unit, even when no URL changed this time.
                    if (table_unit.getBackground_need_download() || table_unit.getTool_update_file_need_download() ||
                            table_unit.getTool_update_active_need_download() || table_unit.getTool_member_file_need_download() ||
                            table_unit.getTool_member_logout_file_need_download() ||
                            table_unit.getTool_group_file_need_download()) {
                        viewUpdateUnitList.add(table_unit);
                        updateFile = true;
                    }
                    table_unitDao.update(table_unit);
                    // Each button is reassigned to the current group's id, so a button id listed
                    // under two groups ends up with the last one.
                    for (ButtonItem buttonItem : app.getButton()) {
                        Long updateButtonId = buttonItem.getButtonId();
                        Table_Button table_button = table_buttonDao.load(updateButtonId);
                        if (table_button == null) {
                            table_button = new Table_Button();
                            table_button.setButton_id(updateButtonId);
                            table_button.setIsAlive(true);
                            table_buttonDao.insert(table_button);
                        } else {
                            table_button.setIsAlive(true);
                        }
                        // clamp the button position into the 0..1 range
                        Double left_x = buttonItem.getPositionLeftX() < 0 ? 0 : buttonItem.getPositionLeftX();
                        Double left_y = buttonItem.getPositionLeftY() < 0 ? 0 : buttonItem.getPositionLeftY();
                        Double right_x = buttonItem.getPositionRightX() > 1 ? 1 : buttonItem.getPositionRightX();
                        Double right_y = buttonItem.getPositionRightY() > 1 ? 1 : buttonItem.getPositionRightY();
                        table_button.setUnit_id(updateUnitId);
                        table_button.setName(buttonItem.getName());
                        table_button.setUpdated_at(buttonItem.getButtonUpdatedAt());
                        table_button.setFunction_type(buttonItem.getButtonFunctionType());
                        table_button.setFunction_content(buttonItem.getButtonFunctionContent());
                        table_button.setLeft_x(left_x);
                        table_button.setLeft_y(left_y);
                        table_button.setRight_x(right_x);
                        table_button.setRight_y(right_y);
                        table_button.setIsLogin(buttonItem.getIsLogin() == 1);
                        table_button.setIsVisible(buttonItem.getIsVisible() == 1);

                        // Thumbnails follow the same null-or-different rule as the unit files,
                        // setting need_download on the button row.
                        if (table_button.getThumbnail_url() == null || (table_button.getThumbnail_url() != null && !table_button.getThumbnail_url().equals(buttonItem.getButtonFileUrl()))) {
                            table_button.setThumbnail_url(buttonItem.getButtonFileUrl());
                            table_button.setNeed_download(true);
                            updateFile = true;
                        }
                        // The clamped position is compared exactly with the copy saved last time.
                        // If the old left_x was 0.2 and the new one is 0.25, all four saved values
                        // are replaced and the button is listed as moved.
                        if (left_x.doubleValue() != table_button.getOld_left_x() || left_y.doubleValue() != table_button.getOld_left_y() ||
                                right_x.doubleValue() != table_button.getOld_right_x() || right_y.doubleValue() != table_button.getOld_right_y()) {
                            table_button.setOld_left_x(left_x);
                            table_button.setOld_left_y(left_y);
                            table_button.setOld_right_x(right_x);
                            table_button.setOld_right_y(right_y);
                            viewUpdateButtonList.add(table_button);
                            updateFile = true;
                        }
                        table_buttonDao.update(table_button);
                    }
                }
                // Written only when the whole loop completes, so an exception keeps the values set
                // earlier, including the login reset.
                Hawk.put("viewUpdate", updateFile);
                Hawk.put("home_notification", false);
                // remove units and buttons that were not in the response
                table_unitDao.deleteInTx(table_unitDao.queryBuilder().where(Table_UnitDao.Properties.IsAlive.eq(false)).list());
                table_buttonDao.deleteInTx(table_buttonDao.queryBuilder().where(Table_ButtonDao.Properties.IsAlive.eq(false)).list());

                // The currently selected unit id falls back to -1 when none is stored.
                long now_unit = Hawk.get("now_unit", -1L);
                int unit_size = table_unitDao.loadAll().size();
                boolean unitStatus = table_unitDao.load(now_unit) == null;
                if (onCallBackListener != null) {
                    // isNow_unit is true when the selected unit no longer exists but others
                    // remain. For example, no stored selection (-1) with three units gives true,
                    // while zero units gives false.
                    if (unitStatus && unit_size > 0) {
                        onCallBackListener.onApiCallBack("isSuccess", viewUpdateUnitList, viewUpdateButtonList, true);
                    } else {
                        onCallBackListener.onApiCallBack("isSuccess", viewUpdateUnitList, viewUpdateButtonList, false);
                    }

                }
            } catch (Exception e) {
                // On any exception, for example a group with no app, the listener receives
                // "disconnect".
                e.printStackTrace();
                if (onCallBackListener != null) {
                    activity.runOnUiThread(() -> onCallBackListener.onApiCallBack("disconnect", null, null, false));
                }
            }
            return "ok";
        }


        protected void onPostExecute(Integer integer) {
        }
    }

    /**
     * responseString is "isSuccess", "no_unit" or "disconnect". The lists are non-null only with
     * "isSuccess", and isNow_unit is true only when the selected unit vanished while other units
     * remain.
     */
    public interface OnCallBackListener {
        void onApiCallBack(String responseString, List<Table_Unit> unitsList, List<Table_Button> buttonsList, boolean isNow_unit);
    }

}
