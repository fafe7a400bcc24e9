/*
 * Lets the user tick entries of a Permission list, either departments or people, and hands the
 * edited list back to the fragment that opened it. newInstance packs a request code and the list
 * into arguments. onCreate copies the list and maps the code to a Type, and onCreateView binds
 * views and click handlers. onEnterAnimationEnd then builds the adapter. The Type decides the
 * header text, whether the select-all button stays and the adapter's boolean flag, and Next
 * returns the adapter's data as a RESULT_OK fragment result under "DATA".
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.adapter.SelectPermissionAdapter;
import com.sollerio.gtmccloud.message.api.Parser.GetCreateApiParser;
import com.sollerio.gtmccloud.message.base.BaseSwipeBackFragment;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

import java.util.ArrayList;

public class PostArticleSelectContentFragment extends BaseSwipeBackFragment {
    LinearLayout mainLayout;
    TextView tvSpacing;
    RecyclerView recyclerview;
    StateButton tvAllSelect;

    StateButton tvBack;
    StateButton tvNext;

    private GetCreateApiParser getCreateApiParser;
    Type type;
    /**
     * Compared with the "REQ_CODE" argument: only 100 yields GROUP, and any other value yields
     * PEOPLE.
     */
    int REQ_CODE_GROUP = 100;
    int REQ_CODE_PEOPLE = 101;

    private SelectPermissionAdapter selectPermissionAdapter;

    /**
     * reqCode is expected to be REQ_CODE_GROUP or REQ_CODE_PEOPLE; the list is stored under "DATA"
     * and read back in onCreate.
     */
    public static PostArticleSelectContentFragment newInstance(int reqCode, ArrayList<Permission> arrayList) {
        PostArticleSelectContentFragment fragment = new PostArticleSelectContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_CODE", reqCode);
        bundle.putParcelableArrayList("DATA", arrayList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        ArrayList<Permission> arrayList = bundle.getParcelableArrayList("DATA");
        // Elements go into a new ArrayList owned by this fragment; the Permission objects
        // themselves are not copied here, only the list holding them.
        selectArrayList = new ArrayList<>();
        selectArrayList.addAll(arrayList);
        if (bundle != null) {
            if (bundle.getInt("REQ_CODE") == REQ_CODE_GROUP) {
                type = Type.GROUP;

            } else {
                type = Type.PEOPLE;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_select_permission_content, container, false);
        tvSpacing = view.findViewById(R.id.tv_spacing);
        recyclerview = view.findViewById(R.id.recyclerview);
        tvAllSelect = view.findViewById(R.id.tv_all_select);
        mainLayout = view.findViewById(R.id.main_layout);
        tvBack = view.findViewById(R.id.tv_back);
        tvNext = view.findViewById(R.id.tv_next);
        setOnClick();

        return attachToSwipeBack(view);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // The list and adapter are built only after the enter transition finishes, not in
        // onCreateView.
        initDelayView();
    }

    private void initDelayView() {
        if (type == Type.GROUP) {
            // Group mode has no select-all: the button is detached from the layout, so the click
            // handler attached in setOnClick cannot fire there.
            mainLayout.removeView(tvAllSelect);
            tvSpacing.setText(getResources().getString(R.string.message_post_permission_private_group));
        } else {
            tvSpacing.setText(getResources().getString(R.string.message_post_permission_private_people));

        }
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter's second argument is true only in GROUP mode.
        selectPermissionAdapter = new SelectPermissionAdapter(selectArrayList, type == Type.GROUP);
        selectPermissionAdapter.openLoadAnimation();
        selectPermissionAdapter.setNotDoAnimationCount(8);
        selectPermissionAdapter.setCallBackListener(new SelectPermissionAdapter.OnCallBackListener() {
            @Override
            public void onClickCallBack(BaseViewHolder helper, final Permission item) {

            }
        });
        recyclerview.setAdapter(selectPermissionAdapter);


    }


    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getCreateApiParser != null) {
            getCreateApiParser.cancle();
        }
    }


    public enum Type {
        GROUP, PEOPLE
    }

    private ArrayList<Permission> selectArrayList = new ArrayList<>();

    /**
     * Select-all toggle state; it starts false, so the first tap selects every entry.
     */
    private boolean isAllSelect = false;

    private void setOnClick() {

        tvBack.setOnClickListener(view -> {
            _mActivity.onBackPressed();
        });

        // Both branches do the same thing: the adapter's current data, cast to ArrayList, replaces
        // selectArrayList and is returned as the result, then the page closes so the opener's
        // onFragmentResult receives it.
        tvNext.setOnClickListener(view -> {

            if (type == Type.GROUP) {

                selectArrayList = (ArrayList<Permission>) selectPermissionAdapter.getData();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("DATA", selectArrayList);
                setFragmentResult(RESULT_OK, bundle);
                _mActivity.onBackPressed();
            } else {

                selectArrayList = (ArrayList<Permission>) selectPermissionAdapter.getData();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("DATA", selectArrayList);
                setFragmentResult(RESULT_OK, bundle);
                _mActivity.onBackPressed();
            }
        });


        tvAllSelect.setOnClickListener(v -> {
            // The flag flips on every tap, but the list is refreshed only in PEOPLE mode.
            isAllSelect = !isAllSelect;
            if (type == Type.PEOPLE) {
                setRefreshAllSelectView();
            }

        });
    }

    /**
     * Sets every item in selectArrayList to the flag's value, gives the list back to the adapter
     * with setNewData so it redraws, and swaps the button label. Example: three people and the
     * flag now true, so all three become selected and the label turns to cancel-all; the next tap
     * clears all three and restores the select-all label.
     */
    private void setRefreshAllSelectView() {
        if (isAllSelect) {
            for (Permission item : selectArrayList) {
                item.setSelect(true);
            }
            selectPermissionAdapter.setNewData(selectArrayList);
            tvAllSelect.setText(getResources().getString(R.string.message_post_select_cancel_all));
        } else {
            for (Permission item : selectArrayList) {
                item.setSelect(false);
            }
            selectPermissionAdapter.setNewData(selectArrayList);
            tvAllSelect.setText(getResources().getString(R.string.message_post_select_all));
        }
    }


}
