// Stand-in for AgentWeb (not served here): the WebViewClient apps extend; by default links with schemes a
// WebView cannot load go to DefaultWebClient, which opens them in another app.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient defaultWebClient;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return defaultWebClient != null && defaultWebClient.handleUrl(request.getUrl().toString());
    }
}
