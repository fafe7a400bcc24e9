/*
 * Collects posting permissions for a new article and sends the finished post as an UploadFileEvent
 * on the default EventBus. Subject, message and file paths arrive as arguments. onCreate starts
 * GetCreateApiParser, whose success fills peopleArrayList, while initDelayView fills
 * groupArrayList from local unit records with every entry pre-selected. Choosing private reveals
 * group and people rows that open PostArticleSelectContentFragment for result, and
 * onFragmentResult replaces the matching list and rewrites its summary. Next checks the network,
 * posts the event with both lists and the public flag, then pops back to HomeFragment.
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.GroupsItem;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.UsersItem;
import com.sollerio.gtmccloud.message.api.Parser.GetCreateApiParser;
import com.sollerio.gtmccloud.message.base.BaseSwipeBackFragment;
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

public class PostArticleSelectFragment extends BaseSwipeBackFragment {
    private String subject;
    private String message;
    private ArrayList<String> pathArray;


    private RelativeLayout layout_public;
    private RelativeLayout layout_private;

    private TextView tv_title_public;
    private TextView tv_title_private;

    private TextView tv_content_public;
    private TextView tv_content_private;

    private SmoothCheckBox checkBox_public;
    private SmoothCheckBox checkBox_private;

    private RelativeLayout layout_group;
    private RelativeLayout layout_people;

    private TextView tv_title_group;
    private TextView tv_title_people;

    private TextView tv_content_group;
    private TextView tv_content_people;

    private ImageView ic_group;
    private ImageView ic_people;

    SpinKitView ivLoading;
    StateButton tvBack;
    StateButton tvNext;
    /**
     * Request codes passed to startForResult and echoed back in onFragmentResult to tell which
     * list came back.
     */
    int REQ_CODE_GROUP = 100;
    int REQ_CODE_PEOPLE = 101;

    private GetCreateApiParser getCreateApiParser; // 取得選單

    ArrayList<String> usersItemsName = new ArrayList<>();

    /**
     * The public and private handlers read this flag to choose between toggling the group and
     * people rows and toggling the loading spinner.
     */
    private boolean isCreateApiSuccess = false; // 將api打完成並解析之後true


    /**
     * Each list is handed to PostArticleSelectContentFragment and replaced as a whole by the list
     * it returns.
     */
    ArrayList<Permission> groupArrayList = new ArrayList<>(); // 部門
    ArrayList<Permission> peopleArrayList = new ArrayList<>(); // 人員

    /**
     * The three values are stored in arguments under "subject", "message" and "pathArray" and
     * passed unchanged to the upload event.
     */
    public static PostArticleSelectFragment newInstance(String subject, String message, ArrayList<String> pathArray) {

        PostArticleSelectFragment fragment = new PostArticleSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        bundle.putString("message", message);
        bundle.putStringArrayList("pathArray", pathArray);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            subject = bundle.getString("subject");
            message = bundle.getString("message");
            pathArray = bundle.getStringArrayList("pathArray");
            // Fetching starts at creation, before any view exists, which is why the callbacks
            // null-check ivLoading and checkBox_private.
            runCreateApi();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The summary starts as the no-selection text. The first selected item's name replaces it,
        // detected by the text still equalling that string. With more than one selected, the
        // and-text, the remaining count and the thing-text are appended. Example: selected A, B, C
        // gives "A" + and-text + " 2 " + thing-text; with none selected the no-selection text
        // stays.
        String textPrivate = getResources().getString(R.string.message_post_permission_private_no_select);
        // A result other than RESULT_OK leaves both lists and both summaries untouched.
        if (requestCode == REQ_CODE_GROUP && resultCode == RESULT_OK) {
            groupArrayList = data.getParcelableArrayList("DATA");
            if (groupArrayList != null) {
                int count = 0;
                for (int i = 0; i < groupArrayList.size(); i++) {
                    if (groupArrayList.get(i).isSelect()) { // 選取
                        count++;
                        if (textPrivate.equals(getResources().getString(R.string.message_post_permission_private_no_select))) {
                            textPrivate = groupArrayList.get(i).getName();
                        }
                    }
                }
                if (count > 1) {
                    textPrivate = textPrivate + getResources().getString(R.string.message_post_permission_private_and) + " " + (count - 1) + " " + getResources().getString(R.string.message_post_permission_private_thing);
                }
                tv_content_group.setText(textPrivate);
            }
        } else if (requestCode == REQ_CODE_PEOPLE && resultCode == RESULT_OK) {
            // The people branch repeats the group logic but writes to tv_content_people.
            peopleArrayList = data.getParcelableArrayList("DATA");
            if (peopleArrayList != null) {
                int count = 0;
                for (int i = 0; i < peopleArrayList.size(); i++) {
                    if (peopleArrayList.get(i).isSelect()) {
                        count++;
                        if (textPrivate.equals(getResources().getString(R.string.message_post_permission_private_no_select))) {
                            textPrivate = peopleArrayList.get(i).getName();
                        }
                    }
                }
                if (count > 1) {
                    textPrivate = textPrivate + getResources().getString(R.string.message_post_permission_private_and) + " " + (count - 1) + " " + getResources().getString(R.string.message_post_permission_private_thing);
                }
                tv_content_people.setText(textPrivate);
            }
        }
    }

    private void setOnClick() {
        tvBack.setOnClickListener(view -> {
            _mActivity.onBackPressed();
        });
        tvNext.setOnClickListener(view -> {
            // Without a connection only the toast appears and nothing is posted. Otherwise the
            // event is posted and the stack pops back to HomeFragment, which itself stays.
            if (!StaticMethodPack.isNetworkConnecting(_mActivity)) {
                T.showShort(_mActivity.getApplicationContext(), _mActivity.getText(R.string.Message_please_connect_to_internet));
                return;
            }
            uploadFile(subject, message, pathArray, groupArrayList, peopleArrayList);
            popTo(HomeFragment.class, false);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Public, private, group and people rows reuse one row layout, so each row's children are
        // looked up inside that row with the same ids.
        View view = inflater.inflate(R.layout.activity_message_select_permission, container, false);


        ivLoading = view.findViewById(R.id.iv_loading);
        layout_public = view.findViewById(R.id.layout_public);
        layout_private = view.findViewById(R.id.layout_private);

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

        tvBack = view.findViewById(R.id.tv_back);
        tvNext = view.findViewById(R.id.tv_next);

        setOnClick();

        return attachToSwipeBack(view);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        initDelayView();
    }

    private void initDelayView() {
        tv_title_public.setText(getResources().getString(R.string.message_post_permission_public));
        tv_content_public.setText(getResources().getString(R.string.message_post_permission_public_content));
        tv_title_private.setText(getResources().getString(R.string.message_post_permission_private));
        tv_content_private.setText(getResources().getString(R.string.message_post_permission_private_content));
        // Checkboxes ignore direct taps, here and again in each row handler; their state changes
        // only through the row click listeners.
        checkBox_public.setClickable(false);
        checkBox_private.setClickable(false);

        tv_title_group.setText(getResources().getString(R.string.message_post_permission_private_group));
        tv_title_people.setText(getResources().getString(R.string.message_post_permission_private_people));
        tv_content_group.setText(getResources().getString(R.string.message_post_permission_private_no_select));
        tv_content_people.setText(getResources().getString(R.string.message_post_permission_private_no_select));
        ic_group.setImageResource(R.drawable.ic_message_man_user);
        ic_people.setImageResource(R.drawable.ic_message_multiple_users_silhouette);

        // Choosing public checks its box with the two-argument overload and unchecks private. It
        // makes the chosen row unclickable so it can't be re-chosen and the other row clickable.
        // It also tints the chosen row semi-transparent and clears the other's background.
        layout_public.setOnClickListener(view -> {
            checkBox_public.setChecked(true,true);
            checkBox_private.setChecked(false);

            layout_public.setClickable(false);
            layout_private.setClickable(true);

            layout_public.setBackgroundColor(0x446495ED);
            layout_private.setBackgroundColor(0x00FFFFFF);

            // Once the API has succeeded, the group and people rows are hidden; before that only
            // the spinner is hidden. INVISIBLE keeps their layout space.
            if (isCreateApiSuccess) {
                layout_group.setVisibility(View.INVISIBLE);
                layout_people.setVisibility(View.INVISIBLE);
            } else {
                ivLoading.setVisibility(View.INVISIBLE);
            }

            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });


        layout_private.setOnClickListener(view -> {
            checkBox_private.setChecked(true,true);
            checkBox_public.setChecked(false);

            layout_private.setClickable(false);
            layout_public.setClickable(true);

            layout_public.setBackgroundColor(0x00FFFFFF);
            layout_private.setBackgroundColor(0x446495ED);
            if (isCreateApiSuccess) {
                layout_group.setVisibility(View.VISIBLE);
                layout_people.setVisibility(View.VISIBLE);
            } else {
                ivLoading.setVisibility(View.VISIBLE);
                // A new request starts only when getCreateApiParser is null, which after onCreate
                // happens only once the failure callback has cleared it, so tapping private again
                // retries a failed load.
                if (getCreateApiParser == null) {
                    runCreateApi();
                }
            }

            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });


        // Public is the initial choice.
        checkBox_public.setChecked(true);
        layout_group.setOnClickListener(view -> {
            startForResult(PostArticleSelectContentFragment.newInstance(REQ_CODE_GROUP, groupArrayList), REQ_CODE_GROUP);
        });

        layout_people.setOnClickListener(view -> {
            startForResult(PostArticleSelectContentFragment.newInstance(REQ_CODE_PEOPLE, peopleArrayList), REQ_CODE_PEOPLE);
        });

        // Every unit in the local database becomes a group Permission marked selected, so by
        // default all groups are included; the summary below uses the same rule as
        // onFragmentResult.
        DBManager dbManager = DBManager.getInstance(getActivity().getApplicationContext());
        List<Table_Unit> table_unitList = dbManager.getUnitDao().loadAll();
        for (Table_Unit item : table_unitList) {
            String name = item.getTw_name();
            Permission permission = new Permission(item.getId(), name, false);
            permission.setSelect(true);
            groupArrayList.add(permission);
        }

        String textPrivate = getResources().getString(R.string.message_post_permission_private_no_select);
        int count = 0;
        for (int i = 0; i < groupArrayList.size(); i++) {
            if (groupArrayList.get(i).isSelect()) { // 選取
                count++;
                if (textPrivate.equals(getResources().getString(R.string.message_post_permission_private_no_select))) {
                    textPrivate = groupArrayList.get(i).getName();
                }
            }
        }
        if (count > 1) {
            textPrivate = textPrivate + getResources().getString(R.string.message_post_permission_private_and) + " " + (count - 1) + " " + getResources().getString(R.string.message_post_permission_private_thing);
        }
        tv_content_group.setText(textPrivate);

    }

    private void runCreateApi() {
        getCreateApiParser = new GetCreateApiParser(); // 取得部門與人員選單
        getCreateApiParser.setCallBackListener(new GetCreateApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(List<GroupsItem> groupsItems, List<UsersItem> usersItems) {
                // Results arriving after the fragment has left its activity are dropped.
                if (getActivity() != null) {
                    // The TreeMap keyed by user id drops users listed under several groups and
                    // orders them by ascending id; for a repeated id the later group's name wins.
                    // Only groups whose getAppPublic() is 0 contribute users.
                    TreeMap<Integer, String> treeMap = new TreeMap<>();
                    for (GroupsItem item : groupsItems) {
                        if (item.getAppPublic() == 0) {
                            List<UsersItem> _usersItems = item.getUsers();
                            for (UsersItem _usersItem : _usersItems) {
                                int id = _usersItem.getId();
                                String name = _usersItem.getName();
                                treeMap.put(id, name);
                            }
                        }
                    }
                    for (Map.Entry<Integer, String> entry : treeMap.entrySet()) { // 去掉重複
                        // People start unselected, unlike groups.
                        peopleArrayList.add(new Permission(entry.getKey(), entry.getValue(), false));
                    }
                    isCreateApiSuccess = true;

                    // The rows appear here only if private is already chosen; otherwise the
                    // private handler shows them later through isCreateApiSuccess.
                    if (checkBox_private != null && checkBox_private.isChecked()) {
                        layout_group.setVisibility(View.VISIBLE);
                        layout_people.setVisibility(View.VISIBLE);
                    }
                    if (ivLoading != null) {
                        ivLoading.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void failure() {
                // Clearing the parser lets the private row handler start a new request.
                getCreateApiParser = null;
                if (getActivity() != null) {
                    T.showShort(_mActivity.getApplicationContext(), _mActivity.getText(R.string.Message_please_connect_to_internet));
                    if (ivLoading != null) {
                        ivLoading.setVisibility(View.INVISIBLE);
                        // Choosing private made its row unclickable, so this restores it and lets
                        // the user tap again to retry.
                        layout_private.setClickable(true);
                    }
                }
            }
        });
        getCreateApiParser.run();
    }

    /**
     * The last event argument is true when public is chosen; both lists are sent either way.
     */
    private void uploadFile(String subject, String message, ArrayList<String> pathArray, ArrayList<Permission> groupArrayList, ArrayList<Permission> peopleArrayList) {
        EventBus.getDefault().post(new UploadFileEvent(subject, message, pathArray, groupArrayList, peopleArrayList,checkBox_public.isChecked()));
    }
}
