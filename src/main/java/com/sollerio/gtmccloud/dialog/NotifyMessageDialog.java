/*
 * Builds a message panel entirely in code and shows it by adding itself to the activity's decor
 * view, not through a Dialog. The constructor makes a centered panel with a close button pinned to
 * its bottom, plus a ScrollView above it holding a fixed-width container. The container's width
 * and the text sizes depend on whether the device is a pad and on the orientation at construction.
 * setTitleText and then setItemText fill the container with a title and stacked NotifyItemView
 * rows. Show attaches the overlay, and the close button detaches it through Dismiss.
 */
package com.sollerio.gtmccloud.dialog;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.overscroll.OverScrollDecoratorHelper;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;

public class NotifyMessageDialog extends RelativeLayout {
    int layout_hight_margin;
    int layout_close_btn;
    /**
     * Width of the scrollable container, chosen in the constructor: 260dp for phone portrait,
     * 350dp for phone landscape or pad portrait, and 450dp for pad landscape.
     */
    int layout_width;
    TextView titleTextView;
    ImageView closeImageView;
    RelativeLayout relativeLayout;
    private RelativeLayout main_relativeLayout;

    /**
     * Holds the rows in insertion order. setItemText reads the previous entry's id to stack each
     * new row, and getTextViewItems returns this same list.
     */
    ArrayList<NotifyMessageDialog.NotifyItemView> textViews = new ArrayList<>();
    /**
     * Phone text sizes in sp. On a pad the constructor raises them to 26 and 24 before any title
     * or row reads them.
     */
    int titleTextsize =20;
    int itemTextsize =16;

    /**
     * Field initializers run after super(context), so getContext() is already available here.
     */
    int width_padding = UtilTool.getDP(getContext(),10);

    public NotifyMessageDialog(Context context) {
        super(context);
        // The empty listener makes the overlay clickable, so taps on it are consumed and don't
        // reach the views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        main_relativeLayout = new RelativeLayout(getContext());

        main_relativeLayout.setId(View.generateViewId());

        LayoutParams m_params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The panel wraps its content and is centered, with 80dp kept clear above and below it.
        m_params.setMargins(0, UtilTool.getDP(getContext(),80), 0,UtilTool.getDP(getContext(),80));
        m_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_relativeLayout.setLayoutParams(m_params);
        main_relativeLayout.setBackgroundResource(R.drawable.archive_message_background);
        addView(main_relativeLayout);

        TextView cancelnText = new TextView(getContext());
        cancelnText.setId(View.generateViewId());

        LayoutParams cancel_params = new LayoutParams(UtilTool.getDP(getContext(),90),
                LayoutParams.WRAP_CONTENT);

        cancel_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cancel_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cancel_params.bottomMargin=UtilTool.getDP(getContext(),3);
        cancelnText.setLayoutParams(cancel_params);
        cancelnText.setText(context.getText(R.string.Text_Setting_close));
        cancelnText.setGravity(Gravity.CENTER);
        cancelnText.setPadding(0, UtilTool.getDP(getContext(), 4), 0, UtilTool.getDP(getContext(), 4));
        cancelnText.setTextColor(Color.WHITE);
        cancelnText.setTextSize(18f);
        cancelnText.setBackgroundResource(R.drawable.archive_message);
        main_relativeLayout.addView(cancelnText);


        cancelnText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the overlay and then cancels the notification with id 1, using the
                // constructor's context captured by this listener.
                Dismiss();
                ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
            }
        });



        //画面対応
        if (StaticMethodPack.isPad(getContext())){
            layout_close_btn = UtilTool.getDP(getContext(),30);
            titleTextsize = 26;
            itemTextsize = 24;
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                //pad landscape
                layout_width = UtilTool.getDP(getContext(), 450);
                layout_hight_margin = UtilTool.getDP(getContext(), 5);
            } else {
                //pad portrait
                layout_hight_margin = UtilTool.getDP(getContext(), 5);
                layout_width = UtilTool.getDP(getContext(), 350);
            }
        } else {
            layout_close_btn = UtilTool.getDP(getContext(),20);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                //phone landscape
                layout_width = UtilTool.getDP(getContext(), 350);
                layout_hight_margin = UtilTool.getDP(getContext(), 5);
            } else {
                //phone portrait
                layout_width = UtilTool.getDP(getContext(), 260);
                layout_hight_margin = UtilTool.getDP(getContext(), 5);
            }
        }

        ScrollView scrollView = new ScrollView(getContext());

        scrollView.setId(View.generateViewId());

        LayoutParams param_scroll = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // The ScrollView is placed above the close button, so a long list scrolls while the button
        // stays at the bottom of the panel.
        param_scroll.addRule(RelativeLayout.ABOVE, cancelnText.getId());
        param_scroll.setMargins(0, UtilTool.getDP(getContext(), 2), 0, UtilTool.getDP(getContext(), 14));
        scrollView.setLayoutParams(param_scroll);
        main_relativeLayout.addView(scrollView);

        relativeLayout = new RelativeLayout(getContext());
        //コンテナ配置
        RelativeLayout.LayoutParams Llparams = new RelativeLayout.LayoutParams(layout_width, ViewGroup.LayoutParams.MATCH_PARENT);
        Llparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Uses the fixed width chosen above, and the height fills the ScrollView.
        relativeLayout.setLayoutParams(Llparams);
        scrollView.addView(relativeLayout);

        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

    }

    public NotifyMessageDialog Show() {

        // The context must be an Activity or this cast throws. The overlay is added on top of the
        // window's whole view tree.
        ViewGroup vp = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        vp.addView(NotifyMessageDialog.this);

        return NotifyMessageDialog.this;
    }

    public void Dismiss() {
        ViewGroup vp = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        // Removes the overlay from the same root view that Show added it to.
        vp.removeView(NotifyMessageDialog.this);
        System.gc();

    }

    public void setTitleText(String text){

        titleTextView = new TextView(getContext());
        titleTextView.setId(View.generateViewId());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        titleTextView.setLayoutParams(params);
        titleTextView.setTextSize(titleTextsize);
        // With width_padding at 10dp, the title gets 10dp of side padding and 20dp above and
        // below. It shows at most two lines and cuts overflow in the middle.
        titleTextView.setPadding(width_padding, width_padding*2, width_padding, width_padding*2);
        titleTextView.setMaxLines(2);
        titleTextView.setText(text);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        relativeLayout.addView(titleTextView);


    }

    /**
     * Call this after setTitleText, because the first row is placed below titleTextView, which is
     * null until then.
     */
    public void setItemText(String[] itemTextList){

        for(int i=0;i<itemTextList.length;i++) {
            NotifyMessageDialog.NotifyItemView notifyItemView = new NotifyMessageDialog.NotifyItemView(getContext());
            notifyItemView.setId(View.generateViewId());
            RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Each row gets 10dp margins on the sides and 5dp above and below, taken from the
            // outer 10dp width_padding.
            lparams2.setMargins(width_padding, width_padding/2, width_padding, width_padding/2);

            if (i!=0){
                // Example: with three texts, row 0 sits below the title, row 1 below row 0 and row
                // 2 below row 1. Each lookup reads textViews before the new row is appended.
                lparams2.addRule(RelativeLayout.BELOW,textViews.get(i-1).getId());
            } else {
                lparams2.addRule(RelativeLayout.BELOW,titleTextView.getId());
            }

            notifyItemView.setLayoutParams(lparams2);

            notifyItemView.textView.setText(itemTextList[i]);

            relativeLayout.addView(notifyItemView);
            textViews.add(notifyItemView);

        }

    }

    /**
     * Returns the live list, not a copy, so callers can set each row's icon or change its text.
     */
    public ArrayList<NotifyItemView> getTextViewItems() {
        return textViews;
    }


    /**
     * As an inner class, each row reads the outer dialog's itemTextsize. Its own width_padding of
     * 20dp shadows the outer 10dp one.
     */
    public class NotifyItemView extends RelativeLayout {
        int width_padding = UtilTool.getDP(getContext(),20);
        public ImageView imageView;
        public TextView textView;

        public NotifyItemView(Context context) {
            super(context);

            this.setBackgroundResource(R.drawable.archive_message);


            imageView = new ImageView(getContext());

            int padding = UtilTool.getDP(getContext(), 4);

            imageView.setId(View.generateViewId());
            RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40),
                    UtilTool.getDP(getContext(), 40));
            // The icon is a 40dp square with 4dp padding, vertically centered, and stays empty
            // unless a caller sets an image.
            lparams2.addRule(RelativeLayout.CENTER_VERTICAL);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setLayoutParams(lparams2);
            this.addView(imageView);


            textView = new TextView(getContext());
            textView.setId(View.generateViewId());
            LayoutParams lparams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            lparams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
            lparams.addRule(RelativeLayout.CENTER_VERTICAL);
            if (StaticMethodPack.isPad(getContext())){
                // The text starts to the right of the icon, 16dp away on a pad and 7dp away on a
                // phone.
                lparams.leftMargin = UtilTool.getDP(getContext(), 16);
            } else {
                lparams.leftMargin = UtilTool.getDP(getContext(), 7);
            }

            textView.setLayoutParams(lparams);
            textView.setTextSize(itemTextsize);
            // Half of the row's 20dp gives 10dp above and below the text, which stays on one line
            // and is ellipsized in the middle.
            textView.setPadding(0, width_padding/2, UtilTool.getDP(getContext(), 6), width_padding/2);
            textView.setTextColor(Color.WHITE);
            textView.setSingleLine(true);
            textView.setFocusable(true);
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            this.addView(textView);
        }
    }
}
