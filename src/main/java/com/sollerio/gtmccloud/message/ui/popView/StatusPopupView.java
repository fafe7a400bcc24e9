package com.sollerio.gtmccloud.message.ui.popView;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Status picker: one option per entry of message_status in its status colour. The index reported
 * is 0-based, so status id = index + 1.
 */
public class StatusPopupView extends MenuPopupView {
    private final List<TextView> options = new ArrayList<>();

    public StatusPopupView(Context context) {
        super(context);
        String[] status = context.getResources().getStringArray(R.array.message_status);
        int[] colors = context.getResources().getIntArray(R.array.status_colors);
        for (int i = 0; i < status.length; i++) {
            TextView option = addItem(status[i]);
            option.setTextColor(colors[i]);
            options.add(option);
        }
    }

    /**
     * Marks the current status (1-based id) with a tick and bold text.
     */
    public void setState(int statusId) {
        for (int i = 0; i < options.size(); i++) {
            TextView option = options.get(i);
            boolean current = i == statusId - 1;
            String text = option.getText().toString().replace("✓ ", "");
            option.setText(current ? "✓ " + text : text);
            option.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
