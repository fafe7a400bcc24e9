/*
 * A dialog listing the source names. initList has to run before show, because it is what sets the
 * content. A tap closes the dialog and reports the tapped position.
 */
package com.sollerio.gtmccloud.widget.gsy_video.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollerio.gtmccloud.widget.gsy_video.SwitchVideoModel;

import java.util.List;

/**
 * Lists the video sources by name; tapping one reports its position and closes the list.
 */
public class SwitchVideoTypeDialog extends Dialog {

    public interface OnListItemClickListener {
        void onItemClick(int position);
    }

    public SwitchVideoTypeDialog(Context context) {
        super(context);
    }

    public void initList(List<SwitchVideoModel> data, final OnListItemClickListener onItemClickListener) {
        ListView listView = new ListView(getContext());
        // simple_list_item_1 shows each item's toString, which for SwitchVideoModel is its name.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the listener runs. With a null listener, a tap only closes
            // it.
            dismiss();
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
        setContentView(listView);
    }
}
