/*
 * Hosts an AgentWeb page inside the fragment's CoordinatorLayout, loading the page in
 * onViewCreated and configuring the view from the arguments built by WebAgentActivity. Toolbar
 * buttons, a download/delete toggle, a share flow and a bottom sheet holding description text are
 * wired in initView. For pages whose getUrl() contains "topsdisk", the web view is hidden when a
 * page starts. A script then clears elements "app" and "app_pro" repeatedly, and the view is shown
 * again after the page finishes. Downloads run through ProgressDialogFragment, whose callback
 * stores the local file path in path and sets the binding's isDownload flag; the download button,
 * sharing and the EventBus handler all read this shared state.
 */
package com.sollerio.gtmccloud.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.archive.module.FileDownloadRunnable;
import com.sollerio.gtmccloud.databinding.FragmentAgentwebBinding;
import com.sollerio.gtmccloud.event.ArchiveDownLoadEvent;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.ui.dialog.ProgressDialogFragment;
import com.sollerio.gtmccloud.webview.agentweb.AgentFragment;
import com.sollerio.gtmccloud.webview.agentweb.CoolIndicatorLayout;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebAgentFragment extends AgentFragment {
    /**
     * Created from bind.bottomSheet in initView, so it is null before the view exists.
     */
    public BottomSheetBehavior mBottomSheetBehavior ;
    /**
     * Mirrors the sheet's last known state. The initial 0 equals neither STATE_COLLAPSED nor
     * STATE_EXPANDED, so a first click collapses the sheet.
     */
    private int newState = 0 ;
    /**
     * Toggle used by the info button and the expand icon. Collapsed goes to expanded; every other
     * state, including dragging, settling and the initial 0, goes to collapsed. newState is
     * updated at once rather than waiting for the callback.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED){
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                newState = BottomSheetBehavior.STATE_EXPANDED ;
            }else {
                if (newState == BottomSheetBehavior.STATE_EXPANDED){
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    newState = BottomSheetBehavior.STATE_COLLAPSED ;
                }else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    newState = BottomSheetBehavior.STATE_COLLAPSED ;
                }
            }
        }
    };

    /**
     * Arguments are attached only for non-null data; setBundle reads getArguments, so this
     * fragment expects a bundle.
     */
    public static WebAgentFragment getInstance(Bundle data) {
        WebAgentFragment mAgentWebFragment = new WebAgentFragment();
        if (data != null) {
            mAgentWebFragment.setArguments(data);
        }
        return mAgentWebFragment;
    }
    /**
     * Local path of the most recently downloaded file, written by the download callbacks and
     * onEventAsync. It is read when sharing after a download.
     */
    private String path = "";
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a CoordinatorLayout, because onViewCreated casts the view to one
        // to host the web view.
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_agentweb,container,false);
        return bind.getRoot();
    }

    /**
     * onEventAsync acts on a download-end event only while this popup is non-null.
     */
    LoadingPopupView loadingPopup ;

    private Table_File table_file;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        CoolIndicatorLayout indicatorLayout = new CoolIndicatorLayout(getActivity());

        // -1 is MATCH_PARENT for width and height. ScrollingViewBehavior places the web view below
        // the AppBarLayout and lets the two scroll together.
        CoordinatorLayout.LayoutParams linearParams = new CoordinatorLayout.LayoutParams(-1, -1);
        linearParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());

        // The web view is inserted at index 0, so it is drawn beneath the layout's other children.
        // go(getUrl()) starts loading here, before the zoom settings below are applied.
        mAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent((CoordinatorLayout) view, 0, linearParams)
                .setCustomIndicator(indicatorLayout)
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())
                .setWebViewClient(mWebViewClient)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(getUrl());

        WebSettings settings = mAgentWeb.getAgentWebSettings().getWebSettings();

        // Pinch zoom is on and the on-screen zoom buttons are hidden. Wide viewport and overview
        // mode are off, so pages are laid out at device width instead of zoomed out.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);

        // setBundle must run before initView, because initView reads the info text and flags that
        // setBundle puts into the binding.
        setBundle();
        initView(view);
    }

    private void setBundle(){
        // These keys match those written in WebAgentActivity.openFragment; the defaults here (""
        // and false) apply when a key is absent.
        table_file = getArguments().getParcelable("table_file");
        bind.setTitleName(getArguments().getString("title",""));
        bind.setIsShowShare(getArguments().getBoolean("isShare",false));
        bind.setInfoText(getArguments().getString("description",""));
        bind.setFileId(getArguments().getInt("download_file_id"));
        bind.setIsFileMode(getArguments().getBoolean("isFileMode"));
        bind.setFileMime(getArguments().getString("mine"));
        bind.setIsMessageMode(getArguments().getBoolean("isMessageMode",true));

        // 0 means no colour was supplied, so the layout's own background is kept.
        if (getArguments().getInt("topLayoutColor") != 0){
            bind.topLayout.setBackgroundResource(getArguments().getInt("topLayoutColor"));
        }
    }

    protected WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The test uses getUrl(), not the request's URL. Every navigation therefore gets the
            // same decision: stay in this web view for "topsdisk" pages, otherwise use the
            // AgentWeb client's default handling.
            if (getUrl().contains("topsdisk")) {
                return false;
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The page is hidden while loading, and the same clearing script is queued at 100,
            // 200, 300, 400 and 500 ms, so content that appears partway through loading is cleared
            // again. Running it through a "javascript:" URL executes it in the current page; the
            // trailing "void 0" makes the result undefined, so the WebView does not replace the
            // document with the script's value.
            if (getUrl().contains("topsdisk")) {
                mAgentWeb.getWebCreator().getWebView().setVisibility(View.GONE);
                Handler handler1 = new Handler();
                handler1.postDelayed(() -> {
                    String javascript = "javascript:" +
                            "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){" +
                            "document.getElementById('app').innerHTML = '';" +
                            "} " +
                            "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){" +
                            "document.getElementById('app_pro').innerHTML = '';" +
                            "} " +
                            "void 0";
                    view.loadUrl(javascript);
                }, 100);
                Handler handler2 = new Handler();
                handler2.postDelayed(() -> {
                    String javascript = "javascript:" +
                                "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){" +
                                    "document.getElementById('app').innerHTML = '';" +
                                "} " +
                                "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){" +
                                    "document.getElementById('app_pro').innerHTML = '';" +
                                    "} " +
                                "void 0";
                    view.loadUrl(javascript);
                }, 200);
                Handler handler3 = new Handler();
                handler3.postDelayed(() -> {
                    String javascript = "javascript:" +
                            "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){" +
                            "document.getElementById('app').innerHTML = '';" +
                            "} " +
                            "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){" +
                            "document.getElementById('app_pro').innerHTML = '';" +
                            "} " +
                            "void 0";
                    view.loadUrl(javascript);
                }, 300);
                Handler handler4 = new Handler();
                handler4.postDelayed(() -> {
                    String javascript = "javascript:" +
                            "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){" +
                            "document.getElementById('app').innerHTML = '';" +
                            "} " +
                            "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){" +
                            "document.getElementById('app_pro').innerHTML = '';" +
                            "} " +
                            "void 0";
                    view.loadUrl(javascript);
                }, 400);
                Handler handler5 = new Handler();
                handler5.postDelayed(() -> {
                    String javascript = "javascript:" +
                            "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){" +
                            "document.getElementById('app').innerHTML = '';" +
                            "} " +
                            "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){" +
                            "document.getElementById('app_pro').innerHTML = '';" +
                            "} " +
                            "void 0";
                    view.loadUrl(javascript);
                }, 500);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Finishes the activity 1.5 s after a successful registration page loads. For example,
            // if getUrl() is ".../register", the page ".../register?success=1" matches both tests.
            if (url.contains(getUrl() + "?success=1") && url.contains("register")) {
                Handler handler = new Handler();
                handler.postDelayed(()->{
                    getActivity().finish();
                },1500);
            }
            // Here the finished page's own URL is tested. The script runs once more, and the view
            // is shown 300 ms later so the cleared page is what appears.
            if (url.contains("topsdisk")) {
                String javascript = "javascript:" +
                        "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){" +
                        "document.getElementById('app').innerHTML = '';" +
                        "} " +
                        "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){" +
                        "document.getElementById('app_pro').innerHTML = '';" +
                        "} " +
                        "void 0";
                view.loadUrl(javascript);

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    mAgentWeb.getWebCreator().getWebView().setVisibility(View.VISIBLE);
                }, 300);
            } else if (getUrl().contains("topsdisk")) {
                mAgentWeb.getWebCreator().getWebView().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    @Override
    protected void initView(@NonNull View view) {

        bind.back.setOnClickListener(v->getActivity().finish());
        bind.refresh.setOnClickListener(v->{
            mAgentWeb.getWebCreator().getWebView().reload();
        });
        bind.share.setOnClickListener(v->{
            sendShareIntent(bind.getTitleName());
        });
        bind.info.setOnClickListener(onClickListener);
        bind.arrowLeft.setOnClickListener(v->{
            // Back and forward act only when the web view has history in that direction, so taps
            // at either end do nothing.
            if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                mAgentWeb.back();
            }
        });
        bind.arrowRight.setOnClickListener(v->{
            if (mAgentWeb.getWebCreator().getWebView().canGoForward()) {
                mAgentWeb.getWebCreator().getWebView().goForward();
            }
        });
        bind.download.setOnClickListener(v->{
            // When a file is already downloaded the button deletes it. The first message-file row
            // with this file id is looked up, and its stored path, not the path field, is deleted
            // from disk before the row is removed. The flag is cleared even when no row exists.
            if (bind.getIsDownload()){
                Table_Message_FileDao table_message_fileDao = DBManager.getInstance(getActivity().getApplicationContext()).getMessageFileDao();
                List<Table_Message_File> table_message_fileList = table_message_fileDao.queryBuilder()
                        .limit(1)
                        .where(Table_Message_FileDao.Properties.FileId.eq(bind.getFileId()))
                        .list();

                if (table_message_fileList.size() > 0) {
                    String path = table_message_fileList.get(0).getPath();
                    File file = new File(path);
                    file.delete();
                    table_message_fileDao.deleteInTx(table_message_fileList);
                }
                bind.setIsDownload(false);
            }else {
                // Any previous "progress_dialog" is removed in the same transaction that shows the
                // new one, so at most one download dialog stays attached.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ProgressDialogFragment progressDialog = new ProgressDialogFragment(getUrl(),bind.getFileId(),bind.getFileMime(),bind.getIsMessageMode());
                progressDialog.show(ft,"progress_dialog");
                // On completion the returned path is kept for later sharing and the button
                // switches to delete mode.
                progressDialog.setCallBackListener(path->{
                    this.path = path ;
                    bind.setIsDownload(true);
                });
            }
        });

        // The callback below keeps newState in step with drags, so the click toggle starts from
        // the real state.
        mBottomSheetBehavior = BottomSheetBehavior.from(bind.bottomSheet);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                WebAgentFragment.this.newState = newState ;
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Offsets that print as "NaN" are skipped. The icon fraction is |offset - 1|:
                // offset 1 (expanded) gives 0 and offset 0 (collapsed) gives 1, matching the
                // initial setFraction(1).
                String test = slideOffset+"" ;
                if (!test.equals("NaN"))
                    bind.expandIcon.setFraction(Math.abs(slideOffset - 1),true);
            }
        });
        // With description text, a 40 dp strip stays visible while collapsed. With "", the peek
        // height is 0 and the collapsed sheet shows nothing.
        if (!bind.getInfoText().equals("")) {
            mBottomSheetBehavior.setPeekHeight(UtilTool.dp2px(getContext(), 40));
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            newState = BottomSheetBehavior.STATE_COLLAPSED ;
        }else {
            mBottomSheetBehavior.setPeekHeight(0);
        }
        bind.expandIcon.setOnClickListener(onClickListener);
        bind.expandIcon.setAnimationDuration(400L);
        bind.expandIcon.setFraction(1, false);
    }
    /**
     * Kept in a field because the dialog callbacks and onEventAsync fill in and send the intent
     * later, after sendShareIntent returns.
     */
    Intent sendIntent ;
    private void sendShareIntent(String name){
        sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND) ;

        // Not downloaded yet: choice 0 in the dialog shares the page URL as plain text. Any other
        // choice downloads the file first, then shares it.
        if (!bind.getIsDownload()){
            Log.d("url1",getUrl());
            ArchiveSelectDialog dialog = new ArchiveSelectDialog(getActivity(), false,true,true,i->{
                if (i==0){
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, name);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getUrl());
                    sendIntent.setType("text/plain");

                    startActivity(sendIntent);
                }else{
                    FragmentTransaction ft = ((WebAgentActivity)getContext()).getSupportFragmentManager().beginTransaction();
                    Fragment prev = ((WebAgentActivity)getContext()).getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ProgressDialogFragment progressDialog = new ProgressDialogFragment(getUrl(),bind.getFileId(),bind.getFileMime(),bind.getIsMessageMode());
                    progressDialog.show(ft,"progress_dialog");
                    // isDownload is set before the null and "" checks, so a failed download still
                    // flips the button to delete mode but shares nothing.
                    progressDialog.setCallBackListener(path->{
                        this.path = path ;
                        bind.setIsDownload(true);
                        if (path==null)
                            return;
                        if (path.equals(""))
                            return ;
                        Log.d("path1",path);

                        // The FileProvider authority used is the app's package name, so a provider
                        // with exactly that authority must cover the file's directory.
                        Uri imageUri2 = FileProvider.getUriForFile(getContext(), getContext().getPackageName(), new File(path));

                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, bind.getTitleName());
                        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri2);
                        sendIntent.setType(bind.getFileMime());

                        // This branch shows a system chooser titled "Share"; the
                        // already-downloaded branch below starts the intent directly.
                        getContext().startActivity(Intent.createChooser(sendIntent, "Share"));
                    });
                }
            });
            dialog.show();
        }else {
            Log.d("url2",getUrl());
            Log.d("path2",path);

            // Shares the stored path with the binding's MIME type.
            Uri imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), new File(path));

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, bind.getTitleName());
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sendIntent.setType(bind.getFileMime());

            startActivity(sendIntent);
        }
    }

    /**
     * Copies the file at path to a sibling file named name + type in the same directory; type must
     * include its dot. For example, "/a/b/c.tmp", "doc", ".pdf" splits to ["", "a", "b", "c.tmp"],
     * and rejoining all but the last part gives "/a/b/", so the result is "/a/b/doc.pdf". After an
     * IOException the same File is still returned, possibly incomplete or missing.
     */
    private File createShareFile(String path,String name,String type){
        Log.d("path",path);
        Log.d("name",name);
        Log.d("ext",type);

        String[] split = path.split("/") ;
        StringBuilder path_file = new StringBuilder();
        for (int i=0;i<split.length-1;i++){
            path_file.append(split[i]).append("/");
        }
        path_file.append(name).append(type);

        File destFile = new File(path_file.toString());

        try {
            FileInputStream inStream = new FileInputStream(path);
            FileOutputStream outStream = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes exactly the
            // bytes just read, up to the 1024-byte buffer.
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
            inStream.close();
            outStream.close();
            return destFile;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return destFile;
    }

    /**
     * Runs on the main thread, and only the download's end is handled. It uses sendIntent from the last
     * sendShareIntent call and the stored MIME type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ArchiveDownLoadEvent event) {
        // Besides the end-of-download event, loadingPopup must be non-null. The launching intent
        // is returned with RESULT_OK so the caller sees that a file was saved.
        if (event.getType() == FileDownloadRunnable.FileDownload_ENDED && loadingPopup != null) {
            loadingPopup.dismiss();
            bind.setIsDownload(true);
            path = event.getFile_path();
            getActivity().setResult(Activity.RESULT_OK,getActivity().getIntent());

            Uri imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), new File(path));

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, bind.getTitleName());
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sendIntent.setType(bind.getFileMime());

            startActivity(sendIntent);
        }
    }

    @Override
    public void onStart() {
        // Registration lasts from onStart to onStop, so download events are delivered only while
        // the fragment is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Exposed for WebAgentActivity.getTopLayout.
     */
    public AppBarLayout getTopLayout(){
        return bind.topLayout;
    }

}
