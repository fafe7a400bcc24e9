// Stand-in for AgentWeb (not served here): builds a WebView (with an optional load indicator) into the
// container the app gives, wires the app's clients and loads the URL.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {

    public enum SecurityType {
        /** Removes the JavaScript bridges old WebViews add on their own. */
        STRICT_CHECK
    }

    private final WebView webView;
    private final IAgentWebSettings settings;

    private AgentWeb(AgentBuilder b) {
        webView = new WebView(b.activity);
        FrameLayout frame = new FrameLayout(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicator != null) frame.addView(b.indicator, b.indicator.offerLayoutParams());
        b.parent.addView(frame, b.index, b.layoutParams);

        settings = (b.settings != null ? b.settings : AgentWebSettingsImpl.getInstance()).toSetting(webView);
        if (b.securityType == SecurityType.STRICT_CHECK) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        client.defaultWebClient = new DefaultWebClient(b.activity, b.openOtherPageWays, b.interceptUnknownUrl);
        if (b.middlewareWebClient != null) {
            b.middlewareWebClient.setNext(client);
            webView.setWebViewClient(b.middlewareWebClient);
        } else {
            webView.setWebViewClient(client);
        }

        WebChromeClient chrome = new IndicatorChromeClient(b.indicator, b.permissionInterceptor);
        if (b.middlewareWebChrome != null) {
            b.middlewareWebChrome.setNext(chrome);
            chrome = b.middlewareWebChrome;
        }
        webView.setWebChromeClient(chrome);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * Returns this AgentWeb here; in the library, createAgentWeb() and ready() give a PreAgentWeb,
     * and its go() returns the AgentWeb.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) webView.loadUrl(url);
        return this;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public WebCreator getWebCreator() {
        return new WebCreator(webView);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    /** Goes one page back; false when there is no page to go back to. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    /** Back key: goes back in the WebView's history and consumes the key when it can. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void destroy() {
        getWebLifeCycle().onDestroy();
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private BaseIndicatorView indicator;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType;
        private MiddlewareWebChromeBase middlewareWebChrome;
        private MiddlewareWebClientBase middlewareWebClient;
        private boolean interceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder setCustomIndicator(BaseIndicatorView indicator) {
            this.indicator = indicator;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChrome) {
            this.middlewareWebChrome = middlewareWebChrome;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClient) {
            this.middlewareWebClient = middlewareWebClient;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    /** Drives the indicator from the load progress and asks the interceptor before a page gets the location. */
    private static class IndicatorChromeClient extends WebChromeClient {
        private final BaseIndicatorView indicator;
        private final PermissionInterceptor interceptor;
        private String url;

        IndicatorChromeClient(BaseIndicatorView indicator, PermissionInterceptor interceptor) {
            this.indicator = indicator;
            this.interceptor = interceptor;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            url = view.getUrl();
            if (indicator == null) return;
            indicator.setProgress(newProgress);
            if (newProgress >= 100) indicator.hide();
            else indicator.show();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants the location whenever the interceptor does not block it; the library also
            // checks the app's runtime location permission and requests it when missing.
            boolean blocked = interceptor != null && interceptor.intercept(url,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, "Location");
            callback.invoke(origin, !blocked, false);
        }
    }
}
