/*
 * Shows one news article, either as a web page or as a list of content blocks. When the intent's
 * "url" extra is neither null nor the text "null", a WebView is added under the header. Otherwise
 * the blocks come from the local table when offline, or from NewsContentParser when online, and
 * initView sizes the card and hands them to NewsContentAdapter. The status view shows loading,
 * empty and retry states for the online path, and video players follow the activity's lifecycle.
 */
package com.sollerio.gtmccloud.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_News_Content;
import com.sollerio.gtmccloud.Database.Table_News_ContentDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.adapter.NewsContentAdapter;
import com.sollerio.gtmccloud.api.Bean.NewsContentApi.ContentItem;
import com.sollerio.gtmccloud.api.Bean.NewsContentApi.NewsContentBean;
import com.sollerio.gtmccloud.api.Parser.NewsContentParser;
import com.sollerio.gtmccloud.databinding.ActivityNewsContentBinding;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.view_tool.Ruler;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NewsContentActivity extends BaseActivity {


    private ActivityNewsContentBinding bind;
    private int width;
    private NewsContentAdapter adapter;
    private String url;
    /**
     * Blocks to show: stored rows when offline, or rows built in memory from the parser result
     * when online; they are not inserted into the table here.
     */
    private List<Table_News_Content> arrayList;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_news_content);

        // The id is read back later through bind.getId(), so the layout variable is the only copy
        // of the article id.
        bind.setVariable(BR.date, getIntent().getStringExtra("date"));
        bind.setVariable(BR.title, getIntent().getStringExtra("title"));
        bind.setVariable(BR.id, getIntent().getStringExtra("id"));

        url = getIntent().getStringExtra("url");

        bind.newsBack.setOnClickListener(v -> finish());


        // A missing editor page may reach here as the text "null", which is treated the same as a
        // null extra.
        if (url!=null && !url.equals("null")){
            addWebView();
        }
        else {
            if (!StaticMethodPack.isNetworkConnecting(this)) {
                //離線

                arrayList = DBManager.getInstance(getApplicationContext()).getNewsContentDao().queryBuilder()
                        .where(Table_News_ContentDao.Properties.Parent_id.eq(bind.getId()))
                        .orderAsc(Table_News_ContentDao.Properties.Sort).list();

                initView();

            } else {
                //在線
                bind.status.setOnRetryClickListener(() -> {
                    bind.status.showLoading();
                    getData();
                });

                //showloading
                bind.status.showLoading();

                getData();
            }
        }
    }

    /**
     * The success callback replaces the date and title from the intent with the server's values,
     * copies each ContentItem into a new row and then sizes the views. An empty result shows a
     * message, and a disconnect offers a retry.
     */
    private void getData(){
        NewsContentParser parser = new NewsContentParser(bind.getId()+"");
        parser.setCallBackListener(new NewsContentParser.OnCallBackListener() {
            @Override
            public void onSuccess(NewsContentBean b) {
                bind.status.showContent();
                arrayList = new ArrayList<>();

                bind.setDate(b.getDate());
                bind.setTitle(b.getName());

                for (ContentItem bb : b.getContent()){
                    Table_News_Content t = new Table_News_Content();

                    t.setContent(bb.getContent());
                    t.setContent_id(bb.getContentId());
                    t.setExtension(bb.getExtension());
                    t.setFile_url(bb.getFileUrl());
                    t.setSort(bb.getSort());
                    t.setType(bb.getType());

                    arrayList.add(t);
                }

                initView();

            }

            @Override
            public void onEmptyData() {
                Log.e("onEmptyData","onEmptyData");
                bind.status.showEmpty(getResources().getString(R.string.Title_empty_data));
            }

            @Override
            public void onDisconnect() {
                bind.status.showRetry();
            }
        });
    }

    /**
     * Tablets use Ruler.getW(64) in landscape and getW(74) in portrait, phones getW(80) and
     * getW(95); this width is passed to both layouts and to the adapter.
     */
    private void initView() {

        Ruler ruler = new Ruler(this);

        if (StaticMethodPack.isPad(this)) {
            width = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ruler.getW(64) : ruler.getW(74);
        } else {

            width = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ruler.getW(80) : ruler.getW(95);
        }

        int cardMargin = UtilTool.getDP(this, 8);
        int latoutMargin = UtilTool.getDP(this, 8);
        RelativeLayout.LayoutParams cardParam = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The card sits under the top bar and the block list under the divider line, both centered
        // horizontally.
        cardParam.addRule(RelativeLayout.BELOW, bind.topLayout.getId());
        cardParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cardParam.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);

        bind.cardview.setLayoutParams((cardParam));

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParam.addRule(RelativeLayout.BELOW, bind.line.getId());
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (StaticMethodPack.isPad(this)) {
            layoutParam.setMargins(latoutMargin, cardMargin, latoutMargin, latoutMargin);
        } else {
            layoutParam.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);
        }

        bind.recycleLayout.setLayoutParams((layoutParam));

        adapter = new NewsContentAdapter(this, arrayList, width);
        bind.recyclerview.setAdapter(adapter);
    }

    /**
     * The WebView fills the space under the divider line and is added to layout_2 once it is set
     * up.
     */
    private void addWebView() {

        webview = new WebView(this);

        webview.setId(View.generateViewId());

        RelativeLayout.LayoutParams webviewparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        webviewparam.addRule(RelativeLayout.BELOW, bind.line.getId());

        webview.setLayoutParams(webviewparam);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webview.setWebViewClient(new WebViewClient());

        // Addresses containing ".pdf" go through an embedded web document viewer with the address
        // URL-encoded as a parameter; all others load directly.
        if (url.contains(".pdf")) {
            webview.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url));
        } else {
            webview.loadUrl(url);
        }

        setZoomControlGoneX(webSettings, new Object[]{false});

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page loads, the first element with role toolbar is removed. If there
                // is none, the script fails inside the page and nothing changes in the app.
                webview.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView w, String url) {

                // With no original URL yet, still on the first redirect, the link loads in this
                // view. Any later link is handed to another app, and a failure to start one is
                // ignored. Returning true means the WebView never loads a link on its own.
                if (w.getOriginalUrl() == null) {
                    //重定向1次
                    webview.loadUrl(url);
                } else {
                    //重定向>1次
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {

                    }

                }
                return true;
            }
        });

        bind.layout_2.addView(webview);
    }

    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color);
    }

    public void setTopLayoutColor(int res) {
        bind.topLayout.setBackgroundResource(res);
    }

    public void setTitleDatedBackGroundColor(int color) {
        bind.titleDated.setBackgroundColor(color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is resumed here, paused in onPause and released entirely in onDestroy.
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressedSupport() {
        // When MainActivity is not running, the welcome screen is started by class name before
        // going back. If the class cannot be found the error is printed and the activity still
        // goes back.
        if (!MainActivity.isAlive) {
            Intent intent = new Intent();
            try {
                intent.setClass(this, Class.forName(ActivityTag.WelcomeActivityName));
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            super.onBackPressedSupport();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Scans the public methods of the settings object's runtime class and calls the first one
     * named setDisplayZoomControls with false, then stops. If no method matches nothing happens,
     * and any error is printed and ignored.
     */
    public void setZoomControlGoneX(WebSettings x, Object[] passedArgs) {
        Class<? extends WebSettings> classType = x.getClass();
        try {

            Class[] partypes = new Class[passedArgs.length];
            for (int i = 0; i < passedArgs.length; i++) {
                partypes[i] = passedArgs[i].getClass();
            }

            Method[] methods = classType.getMethods();

            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals("setDisplayZoomControls")) {
                    Method setZoomControlGone = methods[i];

                    try {
                        Boolean val = false;
                        setZoomControlGone.invoke(x, val);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
