/*
 * Builds an overlay that shows a web page in a WebView, with a Close button underneath, and
 * attaches itself to the activity's root view when Show is called. The WebView client runs
 * JavaScript after each page loads to remove a toolbar element. It clears the back history once,
 * on the first history update. It closes the overlay 1.5 seconds after a page whose URL contains
 * success=1 finishes loading. The Close button and that delayed close both go through Dismiss,
 * which removes the view from the same root that Show added it to. Enter key presses are consumed
 * and hide the soft keyboard.
 */
package com.sollerio.gtmccloud.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.AndroidBug5497Workaround;
import com.sollerio.gtmccloud.widget.view_tool.Ruler;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

public class RegisterPage extends RelativeLayout {
    WebView webview;
    ViewGroup hostRoot;
    public TextView endbutton;
    /**
     * Starts true, so the first doUpdateVisitedHistory call clears the history. It is then false,
     * so later navigations stay in the history unless a caller sets it back.
     */
    public boolean IS_NEED_CLAER = true;
    private Activity activity;

    public RegisterPage(Activity activity, String url,String now_lang) {
        super(activity);
        this.activity = activity;

        // 取得螢幕長寬
        Ruler ruler = new Ruler(activity);
        webview = new WebView(activity);
        webview.setId(View.generateViewId());
        //設定尺寸
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ruler.getW(50)), (int) (ruler.getH(80)));
        webview.setLayoutParams(layoutParams);
        layoutParams = null;

        // webview setting
        WebSettings webSettings = webview.getSettings();
        // Pages always load from the network, never from the cache. JavaScript must be enabled for
        // the toolbar-removal script that runs in onPageFinished.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

        // A container centred in the overlay that holds both the button and the WebView. The
        // button is placed BELOW the WebView by id, so both must share this parent.
        RelativeLayout womanLinearLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams womanLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        womanLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        womanLinearLayout.setLayoutParams(womanLayoutParams);
        addView(womanLinearLayout);

        webview.loadUrl(url);
        //禁用部分功能
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs inside the loaded page. If no element has role toolbar, querySelector
                // yields null and the script fails inside the page without removing anything.
                RegisterPage.this.webview.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
                // Example: a finished URL ending in ?success=1 closes the overlay after 1500 ms;
                // any URL without that text leaves it open.
                if (url.contains("success=1")) {
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Dismiss();
                                }
                            }, 1500
                    );
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (IS_NEED_CLAER) {
                    webview.clearHistory();
                    IS_NEED_CLAER = false;
                }
            }
        });

        endbutton = new TextView(getContext());
        endbutton.setId(View.generateViewId());


        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),90), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin=UtilTool.getDP(getContext(),10);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.addRule(RelativeLayout.BELOW, webview.getId());
        endbutton.setLayoutParams(layoutParams2);
        endbutton.setBackgroundResource(R.drawable.radius_ad_btn);
        // A language code containing tw gets the Chinese label; any other code, such as en, gets
        // Close.
        if(now_lang.contains("tw")){
            endbutton.setText("關閉");
        }else{
            endbutton.setText("Close");
        }

        endbutton.setGravity(Gravity.CENTER);
        endbutton.setPadding(0,UtilTool.getDP(getContext(),8),0,UtilTool.getDP(getContext(),8));
        endbutton.setTextColor(Color.WHITE);
        womanLinearLayout.addView(endbutton);

        endbutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dismiss();
            }
        });

        womanLinearLayout.addView(webview);
        // A one-element array lets the anonymous listener change the flag. The workaround is
        // installed on the first global layout only, although the listener stays registered.
        final boolean[] isSet = {false};
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (!isSet[0]) {
                    new AndroidBug5497Workaround(RegisterPage.this);
                    isSet[0] = true;
                }
            }

        });

    }

    /**
     * getContext is the Activity passed to the constructor, so the cast holds. The overlay is
     * added on top of the window's root view.
     */
    public RegisterPage Show() {
        //添加显示页
        hostRoot = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        hostRoot.addView(this);
        return this;
    }

    public void Dismiss() {
        //消除显示页
        ViewGroup viewGroup = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        viewGroup.removeView(this);
        System.gc();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter events, both down and up, never reach the WebView; the keyboard is hidden when the
        // input method is active.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
