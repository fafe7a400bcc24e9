/*
 * Shows permissions as a checkbox list whose selection lives in each Permission's select flag.
 * convert paints the row from that flag and installs a row click handler that toggles it,
 * reporting every tap to OnCallBackListener. In group mode several entries may be selected but the
 * last one cannot be cleared. Otherwise a checked row is always cleared when tapped.
 */
package com.sollerio.gtmccloud.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.ui.view.SmoothCheckBox;

import java.util.List;

public class SelectPermissionAdapter extends BaseQuickAdapter<Permission, BaseViewHolder> {

    private OnCallBackListener onCallBackListener;
    private boolean isGroup = false;

    public SelectPermissionAdapter(List<Permission> items) {
        super(R.layout.module_message_text, items);

    }
    public SelectPermissionAdapter(List<Permission> items,boolean isGroup) {
        super(R.layout.module_message_text, items);
        this.isGroup = isGroup;
    }
    
    @Override
    protected void convert(BaseViewHolder holder, Permission permission) {
        holder.setText(R.id.tv_title,permission.getName());
        SmoothCheckBox smoothCheckBox = holder.itemView.findViewById(R.id.checkbox);
        // The box itself ignores touches, so every tap goes through the row listener below, which
        // keeps box, background and flag in step.
        smoothCheckBox.setClickable(false);

        if (!permission.isSelect()){
            smoothCheckBox.setChecked(false,false);
            // The background stays transparent for unselected rows and is tinted for selected
            // ones.
            holder.itemView.setBackgroundColor(0x00FFFFFF);
        }else {
            smoothCheckBox.setChecked(true,false);
            holder.itemView.setBackgroundColor(0x446495ED);
        }

        holder.itemView.setOnClickListener(v -> {

            // The count covers the whole list, including this row. In group mode with two
            // selected, tapping one clears it; with one left, tapping it again changes nothing.
            if (smoothCheckBox.isChecked()) {
                int number = 0;
                List<Permission> permissions = getData();
                for (Permission permission1 : permissions) {
                    if (permission1.isSelect()) {
                        number += 1;
                    }

                }

                if (this.isGroup) {//群組：可多選，至少保留一項
                    if (number > 1) {
                        smoothCheckBox.setChecked(false, false);
                        holder.itemView.setBackgroundColor(0x00FFFFFF);
                        permission.setSelect(false);
                    }
                }else {
                    smoothCheckBox.setChecked(false,false);
                    holder.itemView.setBackgroundColor(0x00FFFFFF);
                    permission.setSelect(false);
                }


            }else {
                    smoothCheckBox.setChecked(true,false);
                    holder.itemView.setBackgroundColor(0x446495ED);
                    permission.setSelect(true);
            }


            // The callback fires on every tap, including a group-mode tap that was refused.
            if (onCallBackListener != null){
                onCallBackListener.onClickCallBack(holder,permission);

            }
        });
    }

    public void setCallBackListener(OnCallBackListener onCallBackListener){
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener{
         void onClickCallBack(BaseViewHolder holder, Permission permission);
    }
}
