/*
 * Lets the user choose who may see a new post before it is sent: public, or private and limited to
 * chosen groups and people. The group list is filled from the local unit table in onCreate, with
 * every unit selected, and the people list is filled by the create API callback. Two row layouts
 * act as a radio pair, and the group and people rows show only while private is checked and the
 * API has succeeded. Pressing finish posts an UploadFileEvent with the subject, message, paths,
 * both lists and the public flag, then closes the dialog.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.GroupsItem;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.UsersItem;
import com.sollerio.gtmccloud.message.api.Parser.GetCommentApiParser;
import com.sollerio.gtmccloud.message.api.Parser.GetCreateApiParser;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.event.UploadFileEvent;
import com.sollerio.gtmccloud.message.ui.view.SmoothCheckBox;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class PostPermissionDialogFragment  extends DialogFragment {

    private RelativeLayout layout_public, layout_private, layout_group, layout_people;
    private TextView tv_title_public, tv_title_private, tv_title_group, tv_title_people;
    private TextView tv_content_public, tv_content_private, tv_content_group, tv_content_people;
    private SmoothCheckBox checkBox_public, checkBox_private;
    private ImageView ic_group, ic_people;

    StateButton tvBack;
    StateButton tvFinish;
    SpinKitView ivLoading;
    RelativeLayout mainLayout;

    private GetCreateApiParser getCreateApiParser;
    /**
     * Set once the create API succeeds; the row click handlers read it to choose between showing
     * the group and people rows or the loading spinner.
     */
    private boolean isCreateApiSuccess = false;
    /**
     * Each list is replaced, not edited in place, when its picker returns, so a picker opened
     * later gets the latest selection.
     */
    ArrayList<Permission> groupArrayList = new ArrayList<>();
    ArrayList<Permission> peopleArrayList = new ArrayList<>();

    private OnCallBackListener onCallBackListener;
    GetCommentApiParser commentApiParser;
    /**
     * The post data is only passed through to the upload event; it is saved in onSaveInstanceState
     * because a recreated fragment is built with the empty constructor.
     */
    private String subject;
    private String message;
    private ArrayList<String> pathArray;

    public PostPermissionDialogFragment() {
    }

    public PostPermissionDialogFragment(String subject, String message, ArrayList<String> pathArray) {
        this.subject = subject;
        this.message = message;
        this.pathArray = pathArray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored bundle overrides the constructor values, which would be null after
        // recreation.
        if (savedInstanceState != null) {
            subject = savedInstanceState.getString("subject");
            message = savedInstanceState.getString("message");
            pathArray = savedInstanceState.getStringArrayList("pathArray");
        }

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
        // Each unit row becomes one Permission marked selected, so by default the post targets
        // every unit.
        for (Table_Unit table_unit : DBManager.getInstance(getActivity().getApplicationContext()).getUnitDao().loadAll()) {
            Permission item = new Permission(table_unit.getId(), table_unit.getTw_name(),false);
            item.setSelect(true);
            groupArrayList.add(item);
        }

        // Started before any view exists, so the success callback must cope with views that are
        // not yet bound.
        runCreateApi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("subject", subject);
        outState.putString("message", message);
        outState.putStringArrayList("pathArray", pathArray);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_message_dialog_select_permission, container,
                false);
        ivLoading = view.findViewById(R.id.iv_loading);
        mainLayout = view.findViewById(R.id.main_layout);
        tvBack = view.findViewById(R.id.tv_back);
        tvFinish = view.findViewById(R.id.tv_finish);

        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Uses half of the shorter screen side so the width does not change with orientation; for
        // example 1080x1920 gives 1080 - 540 = 540 pixels.
        int screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenWidth -= (int) (screenWidth * 0.5f);
        RelativeLayout.LayoutParams noImageParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(noImageParams);

        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Acts only on ACTION_UP, so one back press dismisses once; other keys return false
            // and keep their default handling.
            if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            } else {
                return false;
            }
        });
        layout_public = view.findViewById(R.id.layout_public);
        layout_private = view.findViewById(R.id.layout_private);
        // The four rows share one item layout, so each child is looked up inside its own row, as
        // the ids repeat.
        tv_title_public =layout_public.findViewById(R.id.tv_title);
        tv_title_private = layout_private.findViewById(R.id.tv_title);
        tv_content_public = layout_public.findViewById(R.id.tv_content);
        tv_content_private = layout_private.findViewById(R.id.tv_content);
        checkBox_public = layout_public.findViewById(R.id.checkbox);
        checkBox_private = layout_private.findViewById(R.id.checkbox);
        layout_group = view.findViewById(R.id.layout_group);
        layout_people = view.findViewById(R.id.layout_people);
        tv_title_group =layout_group.findViewById(R.id.tv_title);
        tv_title_people = layout_people.findViewById(R.id.tv_title);
        tv_content_group = layout_group.findViewById(R.id.tv_content);
        tv_content_people = layout_people.findViewById(R.id.tv_content);
        ic_group =layout_group.findViewById(R.id.icon);
        ic_people = layout_people.findViewById(R.id.icon);

        initDelayView();
        setOnClick();

        // Private starts selected. This runs after initDelayView, so it overrides the public check
        // made there. The selected row is made unclickable so tapping it again does nothing.
        checkBox_private.setChecked(true, true);
        checkBox_public.setChecked(false);
        layout_private.setClickable(false);
        layout_public.setClickable(true);
        layout_public.setBackgroundColor(0x00FFFFFF);
        layout_private.setBackgroundColor(0x446495ED);
        // Checkboxes cannot take taps; the state changes only through the row listeners, which
        // keeps the two boxes exclusive.
        checkBox_public.setClickable(false);
        checkBox_private.setClickable(false);
        return view;
    }

    private void initDelayView() {

        tv_title_public.setText(getResources().getString(R.string.message_post_permission_public));
        tv_content_public.setText(getResources().getString(R.string.message_post_permission_public_content));

        tv_title_private.setText(getResources().getString(R.string.message_post_permission_private));
        tv_content_private.setText(getResources().getString(R.string.message_post_permission_private_content));

        checkBox_public.setClickable(false);
        checkBox_private.setClickable(false);
        tv_title_group.setText(getResources().getString(R.string.message_post_permission_private_group));
        tv_title_people.setText(getResources().getString(R.string.message_post_permission_private_people));
        tv_content_group.setText(getResources().getString(R.string.message_post_permission_private_no_select));
        tv_content_people.setText(getResources().getString(R.string.message_post_permission_private_no_select));

        ic_group.setImageResource(R.drawable.ic_message_man_user);
        ic_people.setImageResource(R.drawable.ic_message_multiple_users_silhouette);

        // Selecting public hides the group and people rows if they were shown, or hides the
        // spinner if the API is still pending.
        layout_public.setOnClickListener(v->{
            checkBox_public.setChecked(true, true);
            checkBox_private.setChecked(false);
            layout_public.setClickable(false);
            layout_private.setClickable(true);
            layout_public.setBackgroundColor(0x446495ED);
            layout_private.setBackgroundColor(0x00FFFFFF);
            if (isCreateApiSuccess) {
                layout_group.setVisibility(View.INVISIBLE);
                layout_people.setVisibility(View.INVISIBLE);
            }
            else{
                ivLoading.setVisibility(View.INVISIBLE);
            }
            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });
        // Selecting private shows the group and people rows once the API has succeeded; until then
        // it shows the spinner, which onSuccess hides.
        layout_private.setOnClickListener(v->{
            checkBox_private.setChecked(true, true);
            checkBox_public.setChecked(false);
            layout_private.setClickable(false);
            layout_public.setClickable(true);
            layout_public.setBackgroundColor(0x00FFFFFF);
            layout_private.setBackgroundColor(0x446495ED);
            if (isCreateApiSuccess) {
                layout_group.setVisibility(View.VISIBLE);
            layout_people.setVisibility(View.VISIBLE);}
            else{
                ivLoading.setVisibility(View.VISIBLE);
            }
            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });

        checkBox_public.setChecked(true);
        layout_group.setOnClickListener(v->{
            // Any earlier picker with the same tag is removed in the same transaction, so repeated
            // taps leave one picker.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("select_group_dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            SelectGroupDialogFragment groupPicker = new SelectGroupDialogFragment(groupArrayList);
            groupPicker.show(ft, "select_group_dialog");
            // The returned items replace the group list, and the summary text is rebuilt from
            // them.
            groupPicker.setCallBackListener(arrayList -> {
                groupArrayList = new ArrayList<>();
                groupArrayList.addAll(arrayList);
                refreshGroupText();
            });
        });
        layout_people.setOnClickListener(v->{
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("select_people_dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            SelectPeopleDialogFragment peoplePicker = new SelectPeopleDialogFragment(peopleArrayList);
            peoplePicker.show(ft, "select_people_dialog");
            peoplePicker.setCallBackListener(arrayList -> {
                peopleArrayList = new ArrayList<>();
                peopleArrayList.addAll(arrayList);
                refreshPeopleText();
            });
        });

        // Only the group summary is built here. The people list is still empty at this point, so
        // its row keeps the no-select text set above.
        refreshGroupText();

    }

    private void runCreateApi(){
        getCreateApiParser = new GetCreateApiParser();
        getCreateApiParser.setCallBackListener(new GetCreateApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(List<GroupsItem> groupArray, List<UsersItem> userArray) {
                // Users are keyed by id in a TreeMap, so a user in several non-public groups
                // appears once, the last name seen wins, and the list comes out in ascending id
                // order. Groups whose getAppPublic() is not 0 are skipped.
                TreeMap<Integer, String> treeUserMap = new TreeMap<>();
                for (GroupsItem group : groupArray) {
                    if(group.getAppPublic() == 0) {
                        for (UsersItem user : group.getUsers()) {
                            treeUserMap.put(user.getId(), user.getName());
                        }
                    }
                }

                for(Map.Entry<Integer, String> entry : treeUserMap.entrySet()) {
                    // New entries are appended to peopleArrayList and start unselected.
                    peopleArrayList.add(new Permission(entry.getKey(), entry.getValue(), false));
                }
                isCreateApiSuccess = true;

                // The null check covers a callback that arrives before onCreateView; the rows are
                // then shown only if private is already chosen.
                if(checkBox_private != null && checkBox_private.isChecked()) {
                    layout_group.setVisibility(View.VISIBLE);
                    layout_people.setVisibility(View.VISIBLE);
                }
                // Hides the spinner, whether or not private is currently chosen.
                if(ivLoading != null) ivLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void failure() { }
        });
        getCreateApiParser.run();
    }


    private void setOnClick(){

        tvBack.setOnClickListener(v -> {
            dismiss();
        });

        tvFinish.setOnClickListener(v -> {
            // Without a connection the dialog stays open and only shows a toast. Otherwise the
            // listener is told first, then the event is posted, then the dialog closes.
            if (!StaticMethodPack.isNetworkConnecting(getActivity())) {
                T.showShort(getActivity().getApplicationContext(), getActivity().getText(R.string.Message_please_connect_to_internet));
            } else {
                if(onCallBackListener != null) onCallBackListener.onApiCallBack();
                uploadFile(subject, message, pathArray, groupArrayList, peopleArrayList);
                dismiss();
            }
        });

    }

    private void uploadFile(String subject, String message, ArrayList<String> pathArray, ArrayList<Permission> groupList, ArrayList<Permission> peopleList) {
        // Both lists are sent even when public is checked; the last argument tells the receiver
        // which mode was chosen.
        EventBus.getDefault().post(new UploadFileEvent(
                subject,
                message,
                pathArray,
                groupList,
                peopleList,
                checkBox_public.isChecked()
        ));
    }

    /**
     * The text shows the first selected name, plus "and N" more when several are selected. For
     * example, with A, B and C selected the result is A followed by the and-string, " 2 " and the
     * thing-string. With none selected it is the no-select text.
     */
    private void refreshGroupText(){
        String noSelectString = getResources().getString(R.string.message_post_permission_private_no_select);
        String result = noSelectString;
        int selectCount = 0;
        for(int i=0; i<groupArrayList.size(); i++){
            if(!groupArrayList.get(i).isSelect()) continue;
            selectCount ++;
            // The first selected item is taken while result still equals the no-select string;
            // after that only the count grows.
            if(result.equals(getResources().getString(R.string.message_post_permission_private_no_select))) {
                result = groupArrayList.get(i).getName();
            }
        }
        if(selectCount>1){
            result+=getResources().getString(R.string.message_post_permission_private_and)+" "+(selectCount-1)+" "+getResources().getString(R.string.message_post_permission_private_thing);
        }
        tv_content_group.setText(result);
    }

    /**
     * Builds the people summary the same way as refreshGroupText.
     */
    private void refreshPeopleText(){
        String noSelectString = getResources().getString(R.string.message_post_permission_private_no_select);
        String result = noSelectString;
        int selectCount = 0;
        for(int i=0; i<peopleArrayList.size(); i++){
            if(!peopleArrayList.get(i).isSelect()) continue;
            selectCount ++;
            if(result.equals(getResources().getString(R.string.message_post_permission_private_no_select))) {
                result = peopleArrayList.get(i).getName();
            }
        }
        if(selectCount>1){
            result += getResources().getString(R.string.message_post_permission_private_and)+" "+(selectCount-1)+" "+getResources().getString(R.string.message_post_permission_private_thing);
        }
        tv_content_people.setText(result);
    }

    /**
     * The listener is optional; finish checks it for null before calling it.
     */
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Called when finish is pressed with a connection, before the upload event is posted.
     */
    public interface OnCallBackListener {
        void onApiCallBack();
    }
}
