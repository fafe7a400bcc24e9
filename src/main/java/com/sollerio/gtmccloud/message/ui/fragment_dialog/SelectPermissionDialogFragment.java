/*
 * Shows the given Permission list as RecyclerView rows through SelectPermissionAdapter, which
 * edits those objects in place. isGroup picks the heading text, removes the select-all button for
 * groups and is also passed to the adapter. Next calls onApiCallBack with the same list it was
 * given. Back closes without a callback, but toggles already made stay in the list because nothing
 * is copied.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.adapter.SelectPermissionAdapter;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

import java.util.ArrayList;

/**
 * Tablet picker over one list of groups or people. The rows change the given Permission objects;
 * Next hands the list back through the listener and closes. Groups keep at least one choice and
 * have no select-all.
 */
public class SelectPermissionDialogFragment extends DialogFragment {
    /**
     * Not copied: the caller's list and its Permission objects are the ones that change.
     */
    private final ArrayList<Permission> arrayList;
    private final boolean isGroup;
    /**
     * Starts false whatever is already selected, so the first tap always selects every row.
     */
    private boolean isAllSelect = false;
    private OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {
        void onApiCallBack(ArrayList<Permission> arrayList);
    }

    SelectPermissionDialogFragment(ArrayList<Permission> arrayList, boolean isGroup) {
        this.arrayList = arrayList;
        this.isGroup = isGroup;
    }

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_select_permission_content, container, false);
        // Restored after a turn, the picker has lost its list and listener.
        if (arrayList == null) {
            dismiss();
            return view;
        }
        LinearLayout mainLayout = view.findViewById(R.id.main_layout);
        TextView tvSpacing = view.findViewById(R.id.tv_spacing);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        StateButton tvAllSelect = view.findViewById(R.id.tv_all_select);
        StateButton tvBack = view.findViewById(R.id.tv_back);
        StateButton tvNext = view.findViewById(R.id.tv_next);

        SelectPermissionAdapter adapter = new SelectPermissionAdapter(arrayList, isGroup);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        if (isGroup) {
            // Removed from the layout rather than hidden, so no space is kept for it.
            mainLayout.removeView(tvAllSelect);
            tvSpacing.setText(getResources().getString(R.string.message_post_permission_private_group));
        } else {
            tvSpacing.setText(getResources().getString(R.string.message_post_permission_private_people));
            tvAllSelect.setOnClickListener(v -> {
                isAllSelect = !isAllSelect;
                // Every row gets the same flag, so a second tap clears all rows, including rows
                // picked by hand.
                for (Permission item : arrayList) {
                    item.setSelect(isAllSelect);
                }
                // The adapter is given the same list again so it redraws the changed flags.
                adapter.setNewData(arrayList);
                tvAllSelect.setText(getResources().getString(isAllSelect
                        ? R.string.message_post_select_cancel_all : R.string.message_post_select_all));
            });
        }
        tvBack.setOnClickListener(v -> dismiss());
        tvNext.setOnClickListener(v -> {
            if (onCallBackListener != null) onCallBackListener.onApiCallBack(arrayList);
            dismiss();
        });
        return view;
    }
}
