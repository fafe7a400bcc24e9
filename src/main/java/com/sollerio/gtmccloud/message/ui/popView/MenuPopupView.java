/*
 * Builds a vertical column of TextView options inside a BubbleDialog and sends taps to one
 * listener by index. Subclasses call addItem in their constructors in display order. removeItem
 * only hides an option, so the indexes of later options, and the indexes the listener receives,
 * stay the same.
 */
package com.sollerio.gtmccloud.message.ui.popView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Bubble holding a column of options. A tap on an option reports its index, which stays the
 * index it was added with even after other options are removed.
 */
public abstract class MenuPopupView extends BubbleDialog {
    /**
     * Vertical LinearLayout set as the bubble's content; options are appended to it in order.
     */
    private final LinearLayout list;
    /**
     * An option's position in this list is the index its clicks report.
     */
    private final List<TextView> items = new ArrayList<>();
    private OnClickListener clickListener;

    public interface OnClickListener {
        void onClick(int index);
    }

    protected MenuPopupView(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    TextView addItem(String text) {
        // Read before the add, so the first option gets 0 and the second gets 1.
        int index = items.size();
        float density = getContext().getResources().getDisplayMetrics().density;
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(15);
        item.setTextColor(0xFF2B2B2B);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are in dp, so at density 2.0 the minimum width is 240 px.
        item.setMinWidth((int) (120 * density));
        item.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFE5E5E5));
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        item.setBackground(background);
        item.setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set after the options are added.
            if (clickListener != null) clickListener.onClick(index);
        });
        items.add(item);
        list.addView(item);
        return item;
    }

    void removeItem(int index) {
        // GONE hides the option and frees its space but keeps the entry, so the indexes stay
        // valid; an index past those added throws.
        items.get(index).setVisibility(View.GONE);
    }
}
