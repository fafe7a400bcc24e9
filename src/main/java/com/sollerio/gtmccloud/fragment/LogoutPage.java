/*
 * Shows a dialog over a blurred background with a title, a divider, three text items, an OK button
 * and a close control. The three item texts come from the three-string constructor. They are kept
 * in fields, written to the saved-state bundle and read back in onCreate, so they survive when the
 * framework recreates the fragment through the no-argument constructor. onCreateView inflates the
 * layout and stacks the views top to bottom with RelativeLayout rules built in code. onViewCreated
 * then wires the OK button, which notifies the sent listener and then closes the dialog.
 */
package com.sollerio.gtmccloud.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.FragmentLogoutBinding;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurConfig;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurDialogFragment;
import com.sollerio.gtmccloud.widget.blur.etsyblur.SmartAsyncPolicyHolder;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

public class LogoutPage extends BlurDialogFragment {
    /**
     * Binding for fragment_logout, assigned in onCreateView, so the setLogoutItemNText methods may
     * be called only after the view exists.
     */
    FragmentLogoutBinding bind;
    private OnLogoutSentListener onLogoutSentListener;
    private OnLogoutCancelListener onLogoutCancelListener;
    /**
     * Item texts: set by the three-string constructor or restored from the saved-state keys item1
     * to item3.
     */
    private String item1String,item2String,item3String;//登出問券title

    /**
     * Used when the framework recreates the fragment; the item texts then come back only through
     * the bundle read in onCreate.
     */
    public LogoutPage() {
    }

    public LogoutPage(String item1String,String item2String,String item3String) {
        // Lets the user cancel the dialog, for example with the back key.
        this.setCancelable(true);


        this.item1String = item1String;
        this.item2String = item2String;
        this.item3String = item3String;
    }

    public void setOnLogoutSentListener(OnLogoutSentListener onLogoutSentListener) {
        this.onLogoutSentListener = onLogoutSentListener;
    }

    public void setOnLogoutCancelListener(OnLogoutCancelListener onLogoutCancelListener) {
        this.onLogoutCancelListener = onLogoutCancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated; restoring here runs before
        // onCreateView, which puts the texts on the views.
        if (savedInstanceState != null) {
            item1String = savedInstanceState.getString("item1");
            item2String = savedInstanceState.getString("item2");
            item3String = savedInstanceState.getString("item3");
        }
        // Removes the title bar; a theme of 0 lets DialogFragment choose its default theme for
        // this style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("item1", item1String);
        outState.putString("item2", item2String);
        outState.putString("item3", item3String);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_logout, container, false);
        // Makes the window background transparent, so only the layout's own drawing covers the
        // blurred backdrop.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Registering a listener, even an empty one, makes this panel clickable, so taps on it are
        // consumed there.
        bind.loginLinear.setOnClickListener(v -> {
        });

        bind.LoginTitle.setTextSize(36);


        // The divider is 220dp wide, 1dp tall, 15dp below the title and centred. Each later view
        // is placed BELOW the previous one by id, so the chain breaks if an id is missing.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 220), UtilTool.getDP(getContext(), 1));
        layoutParams.addRule(RelativeLayout.BELOW, bind.LoginTitle.getId());//最上
        layoutParams.setMargins(0, UtilTool.getDP(getContext(), 15), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bind.loginLine1.setLayoutParams(layoutParams);

        //item1
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 200), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Item 1 hangs under the divider; items are 200dp wide with wrap_content height and an
        // extra 5dp bottom margin.
        layoutParams2.addRule(RelativeLayout.BELOW, bind.loginLine1.getId());//最上
        layoutParams2.setMargins(0, UtilTool.getDP(getContext(), 15), 0, UtilTool.getDP(getContext(), 5));
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bind.LogoutItem1.setLayoutParams(layoutParams2);
        bind.LogoutItem1.setText(item1String);

        //item2
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 200), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, UtilTool.getDP(getContext(), 8), 0, UtilTool.getDP(getContext(), 5));
        // Item 2 and item 3 each sit 8dp below the item before them.
        layoutParams3.addRule(RelativeLayout.BELOW, bind.LogoutItem1.getId());
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bind.LogoutItem2.setLayoutParams(layoutParams3);
        bind.LogoutItem2.setText(item2String);
       //item3
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 200), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(0, UtilTool.getDP(getContext(), 8), 0, UtilTool.getDP(getContext(), 5));
        layoutParams4.addRule(RelativeLayout.BELOW, bind.LogoutItem2.getId());
        layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bind.LogoutItem3.setLayoutParams(layoutParams4);
        bind.LogoutItem3.setText(item3String);


        // The OK button sits 8dp below item 3 and uses the same 200dp width.
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 200), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.topMargin=UtilTool.getDP(getContext(), 8);
        layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams5.addRule(RelativeLayout.BELOW, bind.LogoutItem3.getId());
        bind.LogoutOk.setLayoutParams(layoutParams5);
        bind.LogoutOk.setTextColor(Color.WHITE);

        // Closing here only dismisses the dialog; neither listener is called.
        bind.LoginClose.setOnClickListener(view -> dismiss());


        return bind.getRoot();
    }

    /**
     * Calls the sent listener if one is set, then dismisses the dialog in either case.
     */
    private View.OnClickListener okClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            getView();

            if (onLogoutSentListener != null) {
                onLogoutSentListener.OnLogoutSent();
            }

            dismiss();
        }
    };

    /**
     * Calls the cancel listener if one is set, then dismisses.
     */
    private View.OnClickListener cancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onLogoutCancelListener != null) {
                onLogoutCancelListener.OnLogoutCancel();
            }
            dismiss();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finds Logout_ok in the inflated root and attaches the OK handler there.
        view.findViewById(R.id.Logout_ok).setOnClickListener(okClick);
    }

    public interface OnLogoutSentListener {
        void OnLogoutSent();
    }

    public interface OnLogoutCancelListener {
        void OnLogoutCancel();
    }

    @Override
    protected BlurConfig blurConfig() {
        // Blur settings: a white overlay at alpha 10 of 255, a radius of 5, and the async policy
        // from SmartAsyncPolicyHolder.
        return new BlurConfig.Builder()
                .overlayColor(Color.argb(10, 255, 255, 255))
                .asyncPolicy(SmartAsyncPolicyHolder.INSTANCE.smartAsyncPolicy())
                .debug(true)
                .radius(5)
                .build();
    }

    /**
     * Changes only the view's text, not the field kept for saved state, so a recreated dialog
     * shows the constructor text again.
     */
    public void setLogoutItem1Text(String text){
        bind.LogoutItem1.setText(text);
    }

    public void setLogoutItem2Text(String text){
        bind.LogoutItem2.setText(text);
    }

    public void setLogoutItem3Text(String text){
        bind.LogoutItem3.setText(text);
    }




}
