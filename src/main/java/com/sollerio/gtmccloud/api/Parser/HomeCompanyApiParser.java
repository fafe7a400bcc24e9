/*
 * Asks the server for company and app status for this device and broadcasts the outcome on
 * EventBus. Building the object starts the request, whose query string gets the device kind, a
 * language, the stored user id, and the Firebase token when one exists. A successful response is
 * copied field by field into a HomeCompanyApiFinshEvent. An unsuccessful one resets the stored
 * user id to -1 and posts an event with app_allowable false, and a transport failure posts one
 * with app_allowable true.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.app.Activity;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.HomeCompanyBean;
import com.sollerio.gtmccloud.api.Method.HomeCompanyAPI;
import com.sollerio.gtmccloud.event.HomeCompanyApiFinshEvent;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCompanyApiParser {
    private Activity activity;
    private String lang;
    private OnCallBackListener onCallBackListener;

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public HomeCompanyApiParser(Activity activity) {
        this.activity = activity;
        startParser();
    }


    private void startParser() {
        String finalHttpdata;
        // Tablets send device=android_pad, and every other device sends device=android.
        if (StaticMethodPack.isPad(activity.getApplicationContext())) {
            finalHttpdata = "company/info/?device=android_pad";
        } else {
            finalHttpdata = "company/info/?device=android";
        }

        // "null" is the default for a missing key, so the locale chooses the language only when no
        // unit language is stored: zh maps to tw, ja or JP to jp, and anything else to en.
        if (Hawk.get("now_unit_lang", "null").equals("null")) {

            if (Locale.getDefault().getLanguage().contains("zh")) {
                finalHttpdata += "&lang=tw";
            } else if (Locale.getDefault().getLanguage().contains("ja") || Locale.getDefault().getLanguage().contains("JP")) {
                finalHttpdata += "&lang=jp";
            } else {
                finalHttpdata += "&lang=en";
            }
        } else {
            finalHttpdata += "&lang=" + Hawk.get("now_unit_lang", "en");
        }


        // For example, a phone with an English locale, no stored language, no user id and an empty
        // token requests "company/info/?device=android&lang=en&user_id=-1".
        if (Hawk.get("userid", "").equals("")) {
            finalHttpdata += "&user_id=-1";
        } else {
            finalHttpdata += "&user_id=" + Hawk.get("userid", "");
        }


        // When the token is empty, the firebase_token parameter is left out entirely.
        if (!GtmcApplication.firebaseToken.isEmpty()) {
            finalHttpdata += "&firebase_token=" + GtmcApplication.firebaseToken;
        }


        HomeCompanyAPI request = RRetrofit.create(HomeCompanyAPI.class);
        Call<HomeCompanyBean> call = request.getAndroidInfo(finalHttpdata);
        call.enqueue(new Callback<HomeCompanyBean>() {

            @Override
            public void onResponse(Call<HomeCompanyBean> call, Response<HomeCompanyBean> response) {

                // Both a body and code 200 are required, so any other 2xx code goes to the error
                // branch below.
                if (response.isSuccessful() && response.body() != null && response.code() == 200) {
                    HomeCompanyApiFinshEvent homeCompanyApiFinshEvent = new HomeCompanyApiFinshEvent();

                    // The server sends these flags as strings, and only the exact text "true"
                    // counts; when a flag is absent its setter is skipped and the event keeps its
                    // own default.
                    if (response.body().getAppAllowable() != null) {
                        homeCompanyApiFinshEvent.setApp_allowable(response.body().getAppAllowable().equals("true"));
                    }

                    if (response.body().getUnitAllowable() != null) {
                        homeCompanyApiFinshEvent.setUnit_allowable(response.body().getUnitAllowable().equals("true"));
                    }

                    homeCompanyApiFinshEvent.setUpdated(response.body().getUpdated());
                    homeCompanyApiFinshEvent.setUser_status(response.body().getUserStatus());
                    homeCompanyApiFinshEvent.setId(response.body().getId());
                    homeCompanyApiFinshEvent.setFirebase_token(response.body().getFirebaseToken());
                    homeCompanyApiFinshEvent.setUser_id(response.body().getUserId());
                    homeCompanyApiFinshEvent.setDevice_system(response.body().getDeviceSystem());
                    homeCompanyApiFinshEvent.setHome_updated(response.body().getHomeUpdated());
                    homeCompanyApiFinshEvent.setArchive_updated(response.body().getArchiveUpdated());
                    homeCompanyApiFinshEvent.setLang(response.body().getLang());
                    homeCompanyApiFinshEvent.setForce(response.body().getForce());
                    homeCompanyApiFinshEvent.setUpdate(response.body().getUpdate());

                    if (response.body().getJsonMemberPublic() != null) {
                        homeCompanyApiFinshEvent.setPublicX(response.body().getJsonMemberPublic().equals("true"));
                    }

                    EventBus.getDefault().post(homeCompanyApiFinshEvent);
                } else {
                    HomeCompanyApiFinshEvent homeCompanyApiFinshEvent = new HomeCompanyApiFinshEvent();
                    // After this reset, the next request from this class sends user_id=-1, because
                    // the stored value is no longer empty.
                    Hawk.put("userid", "-1");
                    homeCompanyApiFinshEvent.setApp_allowable(false);
                    EventBus.getDefault().post(homeCompanyApiFinshEvent);
                }

            }

            @Override
            public void onFailure(Call<HomeCompanyBean> call, Throwable t) {
                HomeCompanyApiFinshEvent homeCompanyApiFinshEvent = new HomeCompanyApiFinshEvent();
                // A transport failure reports app_allowable true, the opposite of the server-error
                // branch above, and sets no other field of the event.
                homeCompanyApiFinshEvent.setApp_allowable(true);
                EventBus.getDefault().post(homeCompanyApiFinshEvent);

            }
        });
    }

    public interface OnCallBackListener {
        /**
         * 这样在实现Callback的时候，就可以直接把你的数据带到实现的方法里面
         *
         * @param unit_allow 回调的参数
         * @param app_allow 回调的参数
         */
        void onApiCallBack(boolean unit_allow, boolean app_allow);
    }
}
