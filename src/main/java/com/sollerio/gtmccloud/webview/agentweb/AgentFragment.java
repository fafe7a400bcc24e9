package com.sollerio.gtmccloud.webview.agentweb;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sollerio.gtmccloud.databinding.FragmentAgentwebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;

import java.util.Arrays;

/**
 * Base of the AgentWeb page fragments: holds the AgentWeb and the layout binding, reads the page
 * URL from the "url_key" argument, passes the WebView its pause/resume/destroy and the back key.
 * Subclasses build mAgentWeb in onViewCreated.
 */
public class AgentFragment extends Fragment {
    private static final String TAG = "AgentFragment";

    protected FragmentAgentwebBinding bind;
    protected AgentWeb mAgentWeb;

    /** Lets every permission request through (false = not intercepted), logging it. */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            Log.i(TAG, "url:" + url + " permission:" + Arrays.toString(permissions) + " action:" + action);
            return false;
        }
    };

    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString("url_key");
    }

    /** Chrome client placed in front of AgentWeb's own; the base one passes everything on. */
    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return new MiddlewareWebChromeBase();
    }

    /** WebViewClient placed in front of the page's own; the base one passes everything on. */
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return new MiddlewareWebClientBase();
    }

    /** Sets up the page's own views once mAgentWeb is built. */
    protected void initView(@NonNull View view) {
    }

    /** Back key: true when the page went back in its history (the key is used up). */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}
