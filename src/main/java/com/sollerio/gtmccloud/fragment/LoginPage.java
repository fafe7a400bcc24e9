/*
 * Presents the login form as a blurred, borderless dialog. When OK is tapped it hands the typed
 * account and password to OnLoginSentListener; the close button calls OnLoginCancelListener.
 * Account and password only prefill the fields and are not saved across recreation, whereas lang
 * and disable_close are written in onSaveInstanceState and restored in onCreate. onCreateView
 * sizes and stacks the views in dp, hides close when disable_close is set, and hides the privacy
 * link when ActivityTag.company or appname is empty. Register opens RegisterPage on tablets and a
 * web activity on phones, both at a URL built from GtmcApplication.baseurl and lang.
 */
package com.sollerio.gtmccloud.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.PrivatePolicyActivity;
import com.sollerio.gtmccloud.databinding.FragmentLoginBinding;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurConfig;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurDialogFragment;
import com.sollerio.gtmccloud.widget.blur.etsyblur.SmartAsyncPolicyHolder;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

public class LoginPage extends BlurDialogFragment {
    private String account = "";
    private String passwrod = "";
    private String lang = "";
    boolean disable_close = false;

    /**
     * Lets the framework recreate the fragment; lang and disable_close then come back only through
     * saved state.
     */
    public LoginPage() {
    }

    public LoginPage(String lang) {
        this.lang = lang;
    }

    /**
     * account and password live only in fields, so a recreated dialog opens with empty inputs.
     */
    public LoginPage(String account, String password, String lang) {
        this.account = account;
        this.passwrod = password;
        this.lang = lang;
    }

    public LoginPage(boolean disable_close, String lang) {
        this.disable_close = disable_close;
        this.lang = lang;
    }

    public interface OnLoginSentListener {
        void OnLoginSent(String Account, String Passwrod);
    }

    public interface OnLoginCancelListener {
        void OnLoginCancel();
    }

    RegisterPage registerPage;

    private OnLoginSentListener onLoginSentListener;
    private OnLoginCancelListener onLoginCancelListener;

    public void setOnLoginSentListener(OnLoginSentListener onLoginSentListener) {
        this.onLoginSentListener = onLoginSentListener;
    }

    public void setOnLoginCancelListener(OnLoginCancelListener onLoginCancelListener) {
        this.onLoginCancelListener = onLoginCancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState stored; on a fresh start the constructor values stay.
        if (savedInstanceState != null) {
            lang = savedInstanceState.getString("lang", "");
            disable_close = savedInstanceState.getBoolean("disable_close", false);
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("lang", lang);
        outState.putBoolean("disable_close", disable_close);
    }

    FragmentLoginBinding bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        setFullScreen();
        // A fully transparent window background, so only the layout and the blur show around the
        // form.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Registering a listener makes the panel clickable, so taps on it are consumed there
        // instead of passing to views behind it.
        bind.loginLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        bind.LoginTitle.setTextSize(36);

        // Sizes convert from dp so the form keeps its physical size across densities; each view
        // sits BELOW the previous one: a 220dp by 1dp line under the title, then the 200dp-wide
        // account, password, OK and register.
        int dp_220 = UtilTool.getDP(getContext(), 220);
        int dp_1 = UtilTool.getDP(getContext(), 1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp_220, dp_1);
        layoutParams.addRule(RelativeLayout.BELOW, bind.LoginTitle.getId());
        layoutParams.setMargins(0,UtilTool.getDP(getContext(),15),0,0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bind.loginLine1.setLayoutParams(layoutParams);

        int dp_200 = UtilTool.getDP(getContext(), 200);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(dp_200, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.BELOW, bind.loginLine1.getId());
        layoutParams1.setMargins(0, UtilTool.getDP(getContext(), 15), 0, UtilTool.getDP(getContext(), 5));
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bind.LoginAccount.setLayoutParams(layoutParams1);
        bind.LoginAccount.setText(account);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(dp_200, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, UtilTool.getDP(getContext(), 8), 0, UtilTool.getDP(getContext(), 5));
        layoutParams3.addRule(RelativeLayout.BELOW, bind.LoginAccount.getId());
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bind.LoginPassword.setLayoutParams(layoutParams3);
        bind.LoginPassword.setText(passwrod);

        RelativeLayout.LayoutParams okBuutonLayoutParams = new RelativeLayout.LayoutParams(dp_200, RelativeLayout.LayoutParams.WRAP_CONTENT);
        okBuutonLayoutParams.topMargin = UtilTool.getDP(getContext(), 8);
        okBuutonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        okBuutonLayoutParams.addRule(RelativeLayout.BELOW, bind.LoginPassword.getId());
        bind.LoginOk.setLayoutParams(okBuutonLayoutParams);
        bind.LoginOk.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams RegisterBuutonLayoutParams = new RelativeLayout.LayoutParams(dp_200, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RegisterBuutonLayoutParams.topMargin = UtilTool.getDP(getContext(), 8);
        RegisterBuutonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RegisterBuutonLayoutParams.addRule(RelativeLayout.BELOW, bind.LoginOk.getId());
        bind.LoginRegister.setLayoutParams(RegisterBuutonLayoutParams);
        bind.LoginRegister.setTextColor(Color.WHITE);

        bind.LoginClose.setOnClickListener(cancelClick);
        // INVISIBLE still takes up space, so the layout does not shift; the user then has no close
        // button to cancel with.
        if (disable_close)
            bind.LoginClose.setVisibility(View.INVISIBLE);
        bind.LoginRegister.setOnClickListener(registerClick);
        bind.LoginPrivatePolicy.setOnClickListener(privatePolicyClick);
        // Wraps the layout's text in double angle brackets.
        bind.LoginPrivatePolicy.setText("<<" + bind.LoginPrivatePolicy.getText().toString() + ">>");
        if (ActivityTag.company.equals("") || ActivityTag.appname.equals("")) {
            bind.LoginPrivatePolicy.setVisibility(View.GONE);
        }
        return bind.getRoot();
    }

    private OnClickListener registerClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            String base = GtmcApplication.baseurl.split("/")[0] + "//" + GtmcApplication.baseurl.split("/")[2] + "/" + GtmcApplication.baseurl.split("/")[4] + "/";
            // Tablets show RegisterPage and close this dialog; phones start the web activity and
            // leave this dialog open.
            if (StaticMethodPack.isPad(getActivity())) {
                registerPage = new RegisterPage(getActivity(), base + lang + "/register", lang);
                registerPage.Show();
                dismiss();
            } else {
                // Only phones turn jp into en, and since lang is the field, later register taps
                // and saved state also use en.
                if (lang.equals("jp"))
                    lang = "en";
                Intent intent = new Intent();
                try {
                    // WebActivityName is resolved by name at run time; if no such class exists the
                    // error is only printed and nothing opens.
                    intent.setClass(getActivity(), Class.forName(ActivityTag.WebActivityName));
                    intent.putExtra("url", base + lang + "/register");
                    intent.putExtra("type", "register");
                    getActivity().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // okClick reads the inputs through getView(), which returns the view only after
        // onCreateView has returned.
        view.findViewById(R.id.Login_ok).setOnClickListener(okClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setFullScreen();
    }

    private OnClickListener okClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            View v = getView();
            EditText editText = v.findViewById(R.id.Login_Account);
            EditText editText1 = v.findViewById(R.id.Login_Password);
            if (onLoginSentListener != null) {
                // Values go out as typed, empty strings included; the dialog closes whether or not
                // a listener is set.
                onLoginSentListener.OnLoginSent(editText.getText().toString(), editText1.getText().toString());
            }
            dismiss();
        }
    };

    private OnClickListener cancelClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onLoginCancelListener != null) {
                onLoginCancelListener.OnLoginCancel();
            }
            dismiss();
            setFullScreen();
        }
    };

    private OnClickListener privatePolicyClick = view -> {
       startActivity(new Intent(getActivity(), PrivatePolicyActivity.class));
    };

    @Override
    protected BlurConfig blurConfig() {
        // radius 20/4 is integer division, giving a blur radius of 5; an overlay alpha of 10 out
        // of 255 leaves the white tint very faint.
        return new BlurConfig.Builder()
                .overlayColor(Color.argb(10, 255, 255, 255)) // semi-transparent white
                .asyncPolicy(SmartAsyncPolicyHolder.INSTANCE.smartAsyncPolicy())
                .debug(true) // print some logs to the Logcat
                .radius(20/4)
                .build();
    }

    public void setFullScreen() {
    }

}
