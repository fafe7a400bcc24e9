/*
 * Lets the user change who can see a thread, either public or private with chosen groups and
 * people, and then posts that choice. onCreate fills the group list from every locally stored unit
 * and starts a chain of two requests. The create request supplies the users, and only after it
 * succeeds does the comment request mark which groups and people the thread already allows. Both
 * lists are shared, mutable state: the picker dialogs replace them, the summary rows read them,
 * and the finish button sends them with the public flag. isCreateApiSuccess decides whether
 * choosing private shows the group and people rows or the loading spinner.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.CommentBean;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.GroupsItem;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.UsersItem;
import com.sollerio.gtmccloud.message.api.Parser.GetCommentApiParser;
import com.sollerio.gtmccloud.message.api.Parser.GetCreateApiParser;
import com.sollerio.gtmccloud.message.api.Parser.PostChangePermissionApiParser;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.view.SmoothCheckBox;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ChangePermissionDialogFragment extends DialogFragment {

    private RelativeLayout layout_public, layout_private, layout_group, layout_people;
    private SmoothCheckBox checkBox_public, checkBox_private;
    private TextView tv_title_public, tv_title_private, tv_title_group, tv_title_people;
    private TextView tv_content_public, tv_content_private, tv_content_group, tv_content_people;
    private ImageView ic_group, ic_people;
    /**
     * Becomes true only after both requests in the chain succeed; until then the private option
     * shows the spinner instead of the group and people rows.
     */
    private boolean isCreateApiSuccess = false;

    private OnCallBackListener onCallBackListener;

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    private GetCreateApiParser getCreateApiParser;

    /**
     * One Permission per stored unit, all unselected at first. Selections come from the comment
     * request or from SelectGroupDialogFragment, and the whole list is posted on finish.
     */
    ArrayList<Permission> groupArrayList = new ArrayList<Permission>();
    /**
     * Filled from the create request's users, with one entry per distinct user id in ascending id
     * order.
     */
    ArrayList<Permission> peopleArrayList = new ArrayList<Permission>();


    /**
     * Thread whose permission is changed; it is sent as a string to both the comment request and
     * the post request.
     */
    int thread_id;

    public ChangePermissionDialogFragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so thread_id is also saved
     * in onSaveInstanceState and read back in onCreate.
     */
    public ChangePermissionDialogFragment(int thread_id) {
        this.thread_id = thread_id;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            thread_id = savedInstanceState.getInt("thread_id");
        }
        // STYLE_NO_TITLE removes the dialog title bar; theme 0 keeps the default theme for that
        // style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);

        // Needs an attached activity. Each unit becomes an unselected group entry before the
        // requests start, so the comment response can match its ids against this list.
        DBManager dbManager = DBManager.getInstance(getActivity().getApplicationContext());
        List<Table_Unit> unitList = dbManager.getUnitDao().loadAll();

        for (Table_Unit unit : unitList) {
            Permission permission = new Permission(unit.getId(), unit.getTw_name(), false);
            groupArrayList.add(permission);
        }


        // Started from onCreate, before any view exists, which is why the failure callbacks check
        // ivLoading before touching the UI.
        runCreateApi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("thread_id", thread_id);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() == null)
            return;
        //平板Alert使用不同大小 手機immersive full screen
        if (!StaticMethodPack.isPad(getActivity())) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }



    SpinKitView ivLoading;
    StateButton tvBack;
    StateButton tvFinish;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_dialog_select_permission, container, false);


        // With a transparent window background, only the inflated layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only ACTION_UP of the back key dismisses the dialog and is consumed; the matching
        // ACTION_DOWN returns false, so the dialog reacts once per press.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        });

        ivLoading = view.findViewById(R.id.iv_loading);
        tvBack= view.findViewById(R.id.tv_back);
        tvFinish= view.findViewById(R.id.tv_finish);

        layout_public = view.findViewById(R.id.layout_public);
        layout_private = view.findViewById(R.id.layout_private);
        // Each row layout contains the same child ids, so titles, contents, checkboxes and icons
        // are looked up inside their row, not in the whole view.
        tv_title_public = layout_public.findViewById(R.id.tv_title);
        tv_title_private = layout_private.findViewById(R.id.tv_title);
        tv_content_public = layout_public.findViewById(R.id.tv_content);
        tv_content_private = layout_private.findViewById(R.id.tv_content);
        checkBox_public = layout_public.findViewById(R.id.checkbox);
        checkBox_private = layout_private.findViewById(R.id.checkbox);
        layout_group = view.findViewById(R.id.layout_group);
        layout_people = view.findViewById(R.id.layout_people);
        tv_title_group = layout_group.findViewById(R.id.tv_title);
        tv_title_people = layout_people.findViewById(R.id.tv_title);
        tv_content_group = layout_group.findViewById(R.id.tv_content);
        tv_content_people = layout_people.findViewById(R.id.tv_content);
        ic_group = layout_group.findViewById(R.id.icon);
        ic_people = layout_people.findViewById(R.id.icon);

        // initDelayView checks the public box, but the lines after it run later and reset the
        // state to private. Private is therefore the starting choice, with its row highlighted and
        // not clickable.
        initDelayView();

        setOnClick();
        checkBox_private.setChecked(true, true);
        checkBox_public.setChecked(false);
        layout_private.setClickable(false);
        layout_public.setClickable(true);
        layout_public.setBackgroundColor(0xffffff);
        layout_private.setBackgroundColor(0x446495ed);
        // The checkboxes only show state; taps are handled by the row layouts.
        checkBox_public.setClickable(false);
        checkBox_private.setClickable(false);



        return view;
    }


    private void setOnClick(){
        tvBack.setOnClickListener(view -> {
            dismiss();
        });
        tvFinish.setOnClickListener(view -> {

            // Without a network connection nothing is sent and the dialog stays open.
            if (!StaticMethodPack.isNetworkConnecting(getActivity())) {
                T.showShort(getActivity().getApplicationContext(), getActivity().getText(R.string.Message_please_connect_to_internet));
                return;
            }
            // The decor view is made invisible so only the loading prompt shows while the post
            // runs; the dialog itself is dismissed from either callback.
            hide();
            PromptDialog promptDialog = new PromptDialog(getActivity());
            promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
            promptDialog.showLoading(getActivity().getResources().getString(R.string.message_post_permission_change));
            // Sends the full group and people lists, each entry carrying its selected flag, plus
            // whether the public box is checked.
            new PostChangePermissionApiParser(thread_id + "", groupArrayList, peopleArrayList, checkBox_public.isChecked(), new PostChangePermissionApiParser.RequestCallBack() {
                @Override
                public void success() {
                    // The activity may be gone when the response arrives; in that case the prompt
                    // is not updated and the dialog is not dismissed.
                    if (getActivity() != null) {
                        if (promptDialog != null) {
                            promptDialog.showSuccess(getActivity().getResources().getString(R.string.message_post_permission_success));
                            dismiss();
                        }

                    }
                }

                @Override
                public void fail() {
                    if (getActivity() != null) {
                        if (promptDialog != null) {
                            promptDialog.showError(getActivity().getResources().getString(R.string.message_fail));
                            dismiss();
                        }

                    }
                }
            }).run();
        });
    }
    /**
     * Fills the texts and icons of the four rows and wires the row click listeners; it runs from
     * onCreateView after all views are found.
     */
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

        // Selecting a row makes it non-clickable and the other row clickable, so tapping the
        // current choice does nothing. Public hides the group and people rows once they are
        // loaded, or hides the spinner while loading is still running.
        layout_public.setOnClickListener(view -> {
            checkBox_public.setChecked(true, true);
            checkBox_private.setChecked(false);
            layout_public.setClickable(false);
            layout_private.setClickable(true);

            layout_public.setBackgroundColor(0x446495ed);
            layout_private.setBackgroundColor(0xffffff);
            if (isCreateApiSuccess) {
                layout_group.setVisibility(View.INVISIBLE);
                layout_people.setVisibility(View.INVISIBLE);
            }else{
                ivLoading.setVisibility(View.INVISIBLE);
            }
            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });
        // Mirrors the public handler: private shows the group and people rows once both requests
        // have succeeded, and otherwise shows the spinner again.
        layout_private.setOnClickListener(view -> {
            checkBox_private.setChecked(true, true);
            checkBox_public.setChecked(false);
            layout_private.setClickable(false);
            layout_public.setClickable(true);

            layout_public.setBackgroundColor(0xffffff);
            layout_private.setBackgroundColor(0x446495ed);
            if (isCreateApiSuccess) {
                layout_group.setVisibility(View.VISIBLE);
                layout_people.setVisibility(View.VISIBLE);
            }else{
                ivLoading.setVisibility(View.VISIBLE);
            }
            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });
        checkBox_public.setChecked(true);
        layout_group.setOnClickListener(view -> {
            // Any earlier dialog under the same tag is removed in this transaction before the new
            // one is shown, so an old group picker is not left beneath the new one.
            FragmentTransaction fts = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("select_group_dialog");
            if (prev != null) {
                fts.remove(prev);
            }
            SelectGroupDialogFragment dialog = new SelectGroupDialogFragment(groupArrayList);
            dialog.show(fts, "select_group_dialog");
            dialog.setCallBackListener(new SelectGroupDialogFragment.OnCallBackListener() {
                @Override
                public void onApiCallBack(ArrayList<Permission> selectedArrayList) {
                    // The picker's result replaces groupArrayList with a new list, and that new
                    // list is the one later posted. The summary text is rebuilt from it.
                    groupArrayList = new ArrayList<Permission>();
                    groupArrayList.addAll(selectedArrayList);
                    refreshGroupText();
                }
            });

        });

        layout_people.setOnClickListener(view -> {
            FragmentTransaction fts = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("select_people_dialog");
            if (prev != null) {
                fts.remove(prev);
            }
            // Works the same as the group picker, using its own tag and peopleArrayList.
            SelectPeopleDialogFragment dialog = new SelectPeopleDialogFragment(peopleArrayList);
            dialog.show(fts, "select_people_dialog");
            dialog.setCallBackListener(new SelectPeopleDialogFragment.OnCallBackListener() {
                @Override
                public void onApiCallBack(ArrayList<Permission> selectedArrayList) {
                    // Same replacement as for groups, but it feeds the people summary.
                    peopleArrayList = new ArrayList<Permission>();
                    peopleArrayList.addAll(selectedArrayList);
                    refreshPeopleText();
                }
            });

        });

    }


    private void runCreateApi() {
        getCreateApiParser = new GetCreateApiParser();
        getCreateApiParser.setCallBackListener(new GetCreateApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(List<GroupsItem> groups, List<UsersItem> users) {
                // A user can appear in several groups. Keying by id keeps one entry per user, with
                // the last name seen winning, and the TreeMap orders entries by id. For example,
                // users 7 and 3 in one group and user 3 in another give entries 3 then 7.
                TreeMap<Integer, String> tMap = new TreeMap<Integer, String>();

                // get User groups
                for (GroupsItem item : groups) {
                    for (UsersItem item2 : item.getUsers()) {
                        tMap.put(item2.getId(), item2.getName());
                    }
                }

                Set set = tMap.entrySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Every user starts unselected; the comment request then marks the ones
                    // already allowed.
                    peopleArrayList.add(new Permission((int) entry.getKey(), (String) entry.getValue(), false));

                }

                // The comment request starts only once the user list exists, since its ids are
                // matched against peopleArrayList.
                GetCommentAPI(thread_id + "");

            }

            @Override
            public void failure() {
                // A failure leaves isCreateApiSuccess false, so the rows are never shown and
                // choosing private brings the spinner back.
                if (getActivity() != null && ivLoading != null) {
                    T.showShort(getActivity().getApplicationContext(), getActivity().getText(R.string.Message_please_connect_to_internet));
                    ivLoading.setVisibility(View.INVISIBLE);
                }
            }
        });
        getCreateApiParser.run();
    }

    GetCommentApiParser commentApiParser;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The comment callback writes to this fragment's views, so its parser is cancelled once
        // the view is destroyed.
        if (commentApiParser != null) commentApiParser.cancel();
    }

    private void GetCommentAPI(String thread_id) {

        commentApiParser = new GetCommentApiParser(getActivity(), thread_id);
        commentApiParser.setCallBackListener(new GetCommentApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(CommentBean commentBean, List<Integer> ugs, List<Integer> us) {

                if(getActivity() == null){
                    return;
                }
                // ugs and us hold group and user ids. Each matching entry is flagged selected, and
                // ids with no matching entry are ignored. The nested loops compare every id
                // against every list entry.
                for (int ug : ugs) {
                    for (Permission p : groupArrayList) {
                        if (p.getId() == ug) {
                            p.setSelect(true);
                        }
                    }


                }
                for (int u : us) {
                    for (Permission p : peopleArrayList) {
                        if (p.getId() == u) {
                            p.setSelect(true);
                        }
                    }

                }

                if(getActivity() == null){
                    return;
                }

                refreshGroupText();
                refreshPeopleText();
                // Set after the summary texts are filled, so the public and private handlers only
                // show rows that already display their selection.
                isCreateApiSuccess = true;

                // The rows appear here only if private is still the choice; if public is chosen
                // they stay hidden until private is picked.
                if (checkBox_private != null && checkBox_private.isChecked()) {
                    layout_group.setVisibility(View.VISIBLE);
                    layout_people.setVisibility(View.VISIBLE);
                }
                if (ivLoading != null)
                    ivLoading.setVisibility(View.INVISIBLE);


            }

            @Override
            public void delete() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    T.showShort(getActivity(), getActivity().getResources().getString(R.string.message_comment_alread_delete));
                    dismiss();
                }

            }

            @Override
            public void failure() {
                if (getActivity() != null && ivLoading != null) {
                    T.showShort(getActivity().getApplicationContext(), getActivity().getText(R.string.Message_please_connect_to_internet));
                    ivLoading.setVisibility(View.INVISIBLE);
                }
            }
        });
        commentApiParser.run();

    }


    /**
     * Listener type for handing a Permission list back; setCallBackListener stores one in
     * onCallBackListener.
     */
    public interface OnCallBackListener {
        void onApiCallBack(ArrayList<Permission> arrayList);
    }

    private void refreshGroupText() {
        /**
         * 顯示第一個選取的群組名稱，其餘以數量表示
         */
        String contentPublic = getActivity().getResources().getString(R.string.message_post_permission_private_group);
        // The default label acts as a marker: the first selected entry replaces it, and later ones
        // only raise count. With three selected groups where the first is named Sales, the text
        // becomes Sales, then the "and" string, then " 2 ", then the "thing" string. With none
        // selected, the label stays.
        int count = 0;
        for (int i = 0; i < groupArrayList.size(); i++) {
            if (groupArrayList.get(i).isSelect()) {
                count++;
                if (contentPublic.equals(getResources().getString(R.string.message_post_permission_private_group))) {
                    contentPublic = groupArrayList.get(i).getName();
                }
            }
        }
        if (count > 1) {
            contentPublic += getResources().getString(R.string.message_post_permission_private_and) + " " + (count - 1) + " " + getResources().getString(R.string.message_post_permission_private_thing);

        }
        tv_content_group.setText(contentPublic);

    }

    private void refreshPeopleText() {
        // Uses the same summary rule as refreshGroupText, starting from the people label. It calls
        // getActivity, so it must run while the fragment is attached.
        String contentPublic = getActivity().getResources().getString(R.string.message_post_permission_private_people);
        int count = 0;
        for (int i = 0; i < peopleArrayList.size(); i++) {
            if (peopleArrayList.get(i).isSelect()) {
                count++;
                if (contentPublic.equals(getResources().getString(R.string.message_post_permission_private_people))) {
                    contentPublic = peopleArrayList.get(i).getName();
                }
            }
        }
        if (count > 1) {
            contentPublic += getResources().getString(R.string.message_post_permission_private_and) + " " + (count - 1) + " " + getResources().getString(R.string.message_post_permission_private_thing);
        }
        tv_content_people.setText(contentPublic);

    }

    private void hide() {
        // Only the decor view's visibility changes; the dialog stays showing until dismiss closes
        // it.
        Window window = getDialog().getWindow();
        if (window.getDecorView() != null) {
            window.getDecorView().setVisibility(View.INVISIBLE);
        }
    }

    private void show() {
        // Counterpart to hide, making the decor view visible again.
        Window window = getDialog().getWindow();
        if (window.getDecorView() != null) {
            window.getDecorView().setVisibility(View.VISIBLE);
        }
    }


}
