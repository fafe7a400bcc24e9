/*
 * A video player view built on StandardGSYVideoPlayer that adds a top bar with back, share,
 * download and info buttons, a bottom sheet holding a description, Glide-loaded cover frames, and
 * switching between several sources held in a list. setView lays out the bar and wires its clicks,
 * so it runs after init has looked up the views. The share and download handlers read the public
 * url, fileName, download_file_id, isDownload and isMessageMode fields at click time, so callers
 * set them first. A source switch prepares a temporary GSYVideoManager, seeks it to the current
 * position and then swaps it in as the global manager. Fullscreen entry and exit copy the source
 * index, type and list between the two player instances.
 */
package com.sollerio.gtmccloud.widget.gsy_video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.archive.ArchiveSelectShareDialog;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.ui.dialog.ProgressDialogFragment;
import com.sollerio.gtmccloud.widget.ExpandIconView;
import com.sollerio.gtmccloud.widget.gsy_video.view.LoadingDialog;
import com.sollerio.gtmccloud.widget.gsy_video.view.SwitchVideoTypeDialog;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmartPickVideo extends StandardGSYVideoPlayer {
    public View bottomSheet;
    /**
     * Built from bottomSheet in initView. Its state drives the expand/collapse toggle and the
     * arrow icon.
     */
    public BottomSheetBehavior mBottomSheetBehavior;
    public ImageView btnBack, btnShare, btnDownload, btnInfo;
    private TextView tvDescription;
    private ExpandIconView arrowIV;

    /**
     * Mirrors the last known bottom sheet state for the toggle in onClickListener. It starts at 0,
     * so a toggle before any collapse or expand falls into the branch that collapses.
     */
    private int newState = 0;
    /**
     * Whether the file is held locally. It picks the download or delete icon and decides what a
     * download click does.
     */
    public boolean isDownload = false;
    /**
     * Passed to ProgressDialogFragment and used as the FileId key when the stored
     * Table_Message_File row is deleted.
     */
    public int download_file_id = 0;
    /**
     * Base name for the copied share file, and the share subject in the streamed branch.
     */
    public String fileName;
    /**
     * Remote address shared as text or downloaded in the streamed share branch and by the download
     * button.
     */
    public String url;
    /**
     * Shows the download button in setView and is passed to ProgressDialogFragment.
     */
    public boolean isMessageMode;

    public SmartPickVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SmartPickVideo(Context context) {
        super(context);
    }

    public SmartPickVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init must run first, because initView looks up views from the layout named by
        // getLayoutId.
        super.init(context);
        initView();
    }


    private void initView() {
        mCoverImage = findViewById(R.id.thumbImage);
        btnBack = findViewById(R.id.back);
        btnShare = findViewById(R.id.share);
        btnDownload = findViewById(R.id.download);
        btnInfo = findViewById(R.id.info);
        bottomSheet = findViewById(R.id.bottom_sheet);
        tvDescription = findViewById(R.id.tvDescription);
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottom_sheet is a child
        // of a CoordinatorLayout and has a bottom sheet behavior.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        arrowIV = findViewById(R.id.expand_icon);
        arrowIV.setAnimationDuration(400L);
        // The sheet, info and share views stay hidden until setView shows them according to its
        // flags.
        bottomSheet.setVisibility(View.INVISIBLE);
        btnInfo.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
    }

    /**
     * 代入播放url
     */
    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay, String title) {
        // Picks the entry at mSourcePosition, which is 0 until a switch changes it, and hands its
        // url to the base setUp. An empty list therefore throws IndexOutOfBoundsException.
        mUrlList = list;
        String url = list.get(mSourcePosition).getUrl();
        return setUp(url, cacheWithPlay, title);
    }

    /**
     * 代入播放url
     */
    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay, File cachePath, String title) {
        // Same as the overload above, but also passes the cache directory to the base setUp.
        mUrlList = list;
        String url = list.get(mSourcePosition).getUrl();
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video_pick;
    }


    /**
     * These record the last cover request. The placeholder shown is always image_placeholder, not
     * mDefaultRes.
     */
    String mCoverOriginUrl;
    int mDefaultRes;
    ImageView mCoverImage;

    /**
     * 加载封面
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        // frame(1000000) asks Glide's video decoder for the frame at 1,000,000 microseconds, one
        // second in. The application context ties the request to the app rather than the activity.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions()
                        .frame(1000000)
                        .centerCrop()
                        .placeholder(R.drawable.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(mCoverImage);
    }

    /**
     * Also applies a timeout and a logging listener. The resulting target is added to the list
     * stored under position, so the caller can clear it later.
     */
    public void loadCoverImage(String url, int res, int position, HashMap<Integer, ArrayList<Target<Drawable>>> targetHashMap) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        ViewTarget<ImageView, Drawable> coverTarget = Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions()
                        .frame(1000000)
                        .centerCrop()
                        .placeholder(R.drawable.image_placeholder)
                        .timeout(5)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e("onLoadFailed", "onLoadFailed");
                        // Returning false from both callbacks leaves Glide's default handling in
                        // place, so the placeholder or the loaded frame is still set into the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.e("onResourceReady", "onResourceReady");
                        return false;
                    }
                })
                .into(mCoverImage);
        // targetHashMap must already hold a list for position; otherwise get returns null and add
        // throws.
        if (targetHashMap != null) {
            targetHashMap.get(position).add(coverTarget);
        }

    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base creates a fresh instance of this class for fullscreen, so the cast holds. The
        // source state is copied so that fullscreen keeps the same list and choice.
        SmartPickVideo sampleCoverVideo = (SmartPickVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleCoverVideo.mSourcePosition = mSourcePosition;
        sampleCoverVideo.mType = mType;
        sampleCoverVideo.mUrlList = mUrlList;
        return sampleCoverVideo;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // On leaving fullscreen, takes the index and type back from the fullscreen player and
        // re-runs setUp with the list, so mUrl matches the source chosen there.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SmartPickVideo sampleCoverVideo = (SmartPickVideo) gsyVideoPlayer;
            mSourcePosition = sampleCoverVideo.mSourcePosition;
            mType = sampleCoverVideo.mType;
            setUp(mUrlList, mCache, mCachePath, mTitle);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Releases any temporary manager from a switch that is still in flight, so it does not
        // keep a second player alive after playback ends.
        releaseTmpManager();
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
        releaseTmpManager();
    }

    ///////////////////切换清晰度///////////////////

    private List<SwitchVideoModel> mUrlList = new ArrayList<>();

    /**
     * Only copied between the normal and fullscreen players in this class.
     */
    private int mType = 0;

    /**
     * Index in mUrlList of the source now set up or playing.
     */
    private int mSourcePosition = 0;

    /**
     * Saved before a switch so that onError can restore the old index.
     */
    private int mPreSourcePosition = 0;

    private LoadingDialog mLoadingDialog;

    /**
     * Does nothing until playback has started at least once (mHadPlay). Choosing an entry in the
     * dialog starts resolveStartChange.
     */
    private void showSwitchDialog() {
        if (!mHadPlay) {
            return;
        }
        SwitchVideoTypeDialog switchVideoTypeDialog = new SwitchVideoTypeDialog(getContext());
        switchVideoTypeDialog.initList(mUrlList, new SwitchVideoTypeDialog.OnListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                resolveStartChange(position);
            }
        });
        switchVideoTypeDialog.show();
    }


    /**
     * Non-null only while a switch is in flight, from resolveStartChange until onSeekComplete,
     * onError or releaseTmpManager.
     */
    private GSYVideoManager mTmpManager;
    private boolean isChanging;

    /**
     * Updates the cache settings and urls only while a temporary manager exists.
     */
    private void resolveChangeUrl(boolean cacheWithPlay, File cachePath, String url) {
        if (mTmpManager != null) {
            mCache = cacheWithPlay;
            mCachePath = cachePath;
            mOriginUrl = url;
            mUrl = url;
        }
    }

    /**
     * Set to the saved path after a share download finishes.
     */
    private String path = "";

    /**
     * 变换清晰度的 URL
     */
    private void resolveStartChange(int position) {
        // The name is used only for the toast when the chosen source is already active.
        String name = mUrlList.get(position).getName();
        if (mSourcePosition != position) {
            // Switching happens only while playing or paused; in any other state the choice is
            // silently ignored.
            if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                showLoading();
                final String url = mUrlList.get(position).getUrl();
                cancelProgressTimer();
                hideAllWidget();
                if (mTitle != null) {
                    if (mTitleTextView != null) {
                        mTitleTextView.setText(mTitle);
                    }
                }

                // The old index is saved before mSourcePosition is overwritten, because onError
                // restores it.
                mPreSourcePosition = mSourcePosition;
                isChanging = true;
                mSourcePosition = position;

                // tmpInstance builds a separate manager whose callbacks go to
                // gsyMediaPlayerListener rather than to this view, so the current source keeps
                // playing while the new one prepares.
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
                mTmpManager.initContext(getContext().getApplicationContext());

                // Sets mUrl to the new address before prepare reads it on the next line.
                resolveChangeUrl(mCache, mCachePath, url);

                // Prepares with the same headers, looping, speed and cache settings as the current
                // playback.
                mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath);
                changeUiToPlayingBufferingShow();
            }
        } else {
            // Shows the name of the source that is already active.
            Toast.makeText(getContext(), "已经是 " + name, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 变换清晰度的 UI 处理
     */
    private void resolveChangedResult() {
        // Clears the switch state and the loading dialog. It is reached after a successful swap
        // and after an error.
        isChanging = false;
        mTmpManager = null;
        mUrlList.get(mSourcePosition).getName();

        String url = mUrlList.get(mSourcePosition).getUrl();
        resolveChangeUrl(mCache, mCachePath, url);
        hideLoading();
    }

    /**
     * Releases the pending player and drops the reference, so later callbacks see no switch in
     * progress.
     */
    private void releaseTmpManager() {
        if (mTmpManager != null) {
            mTmpManager.releaseMediaPlayer();
            mTmpManager = null;
        }
    }


    /**
     * Receives events only from the temporary manager. onPrepared, onSeekComplete and onError form
     * the switch sequence; the other callbacks are ignored.
     */
    private GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            if (mTmpManager != null) {
                mTmpManager.start();
                // getCurrentPositionWhenPlaying still reads the active global manager, so if the
                // old source is at 42 s, the new one is started and sought to 42 s.
                mTmpManager.seekTo(getCurrentPositionWhenPlaying());
            }
        }

        @Override
        public void onAutoCompletion() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onBufferingUpdate(int percent) {
        }

        @Override
        public void onSeekComplete() {
            // The swap waits for the seek to finish, so the new source takes over already at the
            // old position.
            if (mTmpManager != null) {
                //清除当前的
                GSYVideoManager.instance().releaseMediaPlayer();
                //替换成拖动前保存的manager
                GSYVideoManager.changeManager(mTmpManager);
                // Points the new manager's callbacks at this view instead of
                // gsyMediaPlayerListener, then attaches the existing surface so frames render in
                // place.
                mTmpManager.setLastListener(SmartPickVideo.this);
                mTmpManager.setListener(SmartPickVideo.this);
                mTmpManager.setDisplay(mSurface);
                changeUiToPlayingClear();
                resolveChangedResult();
            }
        }

        @Override
        public void onError(int what, int extra) {
            // Restores the index of the source that is still playing in the global manager.
            mSourcePosition = mPreSourcePosition;
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }
            // The dialog dismissal and the toast are queued on the view's UI thread through post.
            post(new Runnable() {
                @Override
                public void run() {
                    resolveChangedResult();
                    Toast.makeText(mContext, "change Fail", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onVideoSizeChanged() {

        }

        @Override
        public void onBackFullscreen() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoResume(boolean seek) {

        }
    };

    /**
     * Dismisses any earlier dialog first, so at most one loading dialog exists.
     */
    private void showLoading() {
        hideLoading();
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.show();
    }

    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * The path argument is captured when this runs, while this.url and fileName are read when the
     * button is clicked. A null or empty path makes the click do nothing.
     */
    public void setShareOnclick(String path, String videoUrl, String title) {
        btnShare.setOnClickListener(view -> {
            if (path == null) {
                return;
            } else if (path.equals("")) {
                return;
            }
            Intent intent = new Intent();
            //開啟shareFile
            intent.setAction(Intent.ACTION_SEND);
            // A streamed video (an http path) shares its url or a downloaded copy; a local file is
            // shared as it is.
            if (path.contains("http")) {
                // Choice 0 shares this.url as text. Any other choice downloads the video and then
                // shares a copy of it.
                new ArchiveSelectDialog(getActivityContext(), false, true, true, selectItem -> {
                    if (selectItem == 0) {   //share link
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, this.url);
                        getContext().startActivity(Intent.createChooser(intent, "Share"));
                    } else {  //share Video
                        // getContext must be a PlayPickActivity for these casts. Any earlier
                        // "progress_dialog" fragment is removed in the same transaction before the
                        // new one is shown.
                        FragmentTransaction ft = ((PlayPickActivity) getContext()).getSupportFragmentManager().beginTransaction();
                        Fragment prev = ((PlayPickActivity) getContext()).getSupportFragmentManager().findFragmentByTag("progress_dialog");
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        ProgressDialogFragment progressDialog = new ProgressDialogFragment(this.url, download_file_id, "mp4", isMessageMode);
                        progressDialog.show(ft, "progress_dialog");
                        progressDialog.setCallBackListener(savedPath -> {
                            // Records the saved location and marks the file as downloaded before
                            // checking the result.
                            this.path = savedPath;   //路徑變更
                            isDownload = true;
                            if (savedPath == null) {
                                return;
                            } else if (savedPath.equals("")) {
                                return;
                            }
                            // The copy is named after fileName, so the receiving app sees that
                            // name rather than the stored file's.
                            File shareFile = createShareFile(savedPath, fileName, ".mp4");
                            if (shareFile == null) {
                                return;
                            }
                            // Uses the package name as the FileProvider authority. getUriForFile
                            // throws IllegalArgumentException if the file is outside the
                            // provider's configured paths.
                            Uri shareUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName(), shareFile);
                            intent.putExtra(Intent.EXTRA_SUBJECT, fileName);
                            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                            intent.setType("video/*");
                            getContext().startActivity(Intent.createChooser(intent, "Share"));
                        });
                    }
                }).show();
            } else {
                // "link" shares the videoUrl argument as text; "file" shares a renamed copy of the
                // local file under title as subject.
                new ArchiveSelectShareDialog(getActivityContext(), item -> {
                    if (item.equals("link")) {
                        intent.putExtra(Intent.EXTRA_TEXT, videoUrl);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("text/plain");
                        getContext().startActivity(Intent.createChooser(intent, "Share"));
                    } else if (item.equals("file")) {
                        File shareFile = createShareFile(path, fileName, ".mp4");
                        if (shareFile == null) {
                            return;
                        }
                        Uri shareUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName(), shareFile);
                        intent.putExtra(Intent.EXTRA_SUBJECT, title);
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        intent.setType("video/*");
                        getContext().startActivity(Intent.createChooser(intent, "Share"));
                    }
                }).show();
            }
        });
    }

    /**
     * Copies filePath into the same directory under fileName plus extension, in 1 KB chunks. For
     * example "/a/b/x.tmp", "clip", ".mp4" gives "/a/b/clip.mp4". On an IOException the copy is
     * deleted and null is returned.
     */
    private File createShareFile(String filePath, String fileName, String extension) {
        // The directory is every segment before the last "/". A path with no "/" gives an empty
        // prefix, so "x.tmp" becomes the relative "clip.mp4".
        String[] arr = filePath.split("/");
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < arr.length - 1; i++) {
            path.append(arr[i]).append("/");
        }
        String target = path.toString() + fileName + extension;
        File file = new File(target);
        try (FileInputStream fis = new FileInputStream(filePath);
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partial copy so no truncated file is left behind.
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Stores the download state and address, then applies the same layout as the four-argument
     * overload.
     */
    public void setView(boolean isShare, boolean isInfo, String description, String title, boolean isDownload, int download_file_id, String videoUrl) {
        this.isDownload = isDownload;
        this.download_file_id = download_file_id;
        this.url = videoUrl;
        setView(isShare, isInfo, description, title);
    }

    public void setView(boolean isShare, boolean isInfo, String description, String title) {

        // Only isInfo shows the sheet and fills its text. The sheet is never hidden again here.
        if (isInfo) {
            //show and set BottomSheetBehavior
            bottomSheet.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
        }

        //back
        int padding = UtilTool.getDP(getContext(), 10);
        RelativeLayout.LayoutParams layoutParamsback = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40), UtilTool.getDP(getContext(), 40));
        layoutParamsback.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParamsback.rightMargin = UtilTool.getDP(getContext(), 6);
        btnBack.setLayoutParams(layoutParamsback);
        btnBack.setPadding(padding, padding, padding, padding);


        //share
        RelativeLayout.LayoutParams layoutParamsShare = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40), UtilTool.getDP(getContext(), 40));
        layoutParamsShare.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParamsShare.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsShare.rightMargin = UtilTool.getDP(getContext(), 6);
        btnShare.setLayoutParams(layoutParamsShare);
        btnShare.setPadding(padding, padding, padding, padding);
        if (isShare) {
            btnShare.setVisibility(View.VISIBLE);
        } else {
            btnShare.setVisibility(View.INVISIBLE);
        }

        //info
        RelativeLayout.LayoutParams layoutParamsInfo = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40), UtilTool.getDP(getContext(), 40));
        layoutParamsInfo.addRule(RelativeLayout.CENTER_VERTICAL);

        // Info sits left of share when share is shown, otherwise at the right edge.
        if (isShare) {
            layoutParamsInfo.addRule(RelativeLayout.LEFT_OF, btnShare.getId());
        } else {
            layoutParamsInfo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        btnInfo.setLayoutParams(layoutParamsInfo);
        btnInfo.setPadding(padding, padding, padding, padding);
        // The info button and the arrow share one toggle, so either opens or closes the sheet.
        btnInfo.setOnClickListener(onClickListener);

        if (isInfo) {
            btnInfo.setVisibility(View.VISIBLE);
        } else {
            btnInfo.setVisibility(View.INVISIBLE);
        }

        arrowIV.setOnClickListener(onClickListener);

        //download  only for message mode
        if (isMessageMode) {
            btnDownload.setVisibility(View.VISIBLE);
        } else {
            btnDownload.setVisibility(View.INVISIBLE);
        }
        // Download is always placed left of share. Hidden buttons use INVISIBLE rather than GONE,
        // so share keeps its space and these anchors still hold.
        RelativeLayout.LayoutParams btn_params_download = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40), UtilTool.getDP(getContext(), 40));
        //設定btnDownload在btnShare左方
        btn_params_download.addRule(RelativeLayout.CENTER_VERTICAL);
        btn_params_download.addRule(RelativeLayout.LEFT_OF, btnShare.getId());
        btnDownload.setLayoutParams(btn_params_download);
        btnDownload.setPadding(padding, padding, padding, padding);

        // The icon is chosen from isDownload as it stands when setView runs.
        if (!isDownload) {
            btnDownload.setImageResource(R.drawable.ic_download);
        } else {
            btnDownload.setImageResource(R.drawable.btn_delet_n);
        }

        btnDownload.setOnClickListener(view -> {
            // Any exception inside the handler, including a failed cast or a database error, is
            // caught and ignored, leaving the state as it was at that point.
            try {
                // Not downloaded: opens the download dialog and switches to the delete icon once
                // it reports back. Downloaded: deletes the stored copy.
                if (!isDownload) {
                    FragmentTransaction ft = ((PlayPickActivity) getContext()).getSupportFragmentManager().beginTransaction();
                    Fragment prev = ((PlayPickActivity) getContext()).getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ProgressDialogFragment progressDialog = new ProgressDialogFragment(url, download_file_id, "mp4", isMessageMode);
                    progressDialog.show(ft, "progress_dialog");
                    progressDialog.setCallBackListener(savedPath -> {
                        isDownload = true;
                        btnDownload.setImageResource(R.drawable.btn_delet_n);
                    });
                } else {
                    Table_Message_FileDao dao = DBManager.getInstance(getContext().getApplicationContext()).getMessageFileDao();
                    // Finds at most one row by FileId, deletes its file on disk and then the row.
                    // The flag is cleared even if no row matched.
                    List<Table_Message_File> list = dao.queryBuilder().limit(1).where(Table_Message_FileDao.Properties.FileId.eq(download_file_id)).list();
                    if (list.size() > 0) {
                        String filePath = list.get(0).getPath();
                        new File(filePath).delete();
                        dao.deleteInTx(list);
                    }
                    isDownload = false;
                    btnDownload.setImageResource(R.drawable.ic_download);
                }

            } catch (Exception ignored) {
            }
        });


        //titleTextView
        RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title spans from the back button to info when info is shown, otherwise to share.
        layoutParamsTitle.addRule(RelativeLayout.RIGHT_OF, btnBack.getId());
        if (isInfo) {
            layoutParamsTitle.addRule(RelativeLayout.LEFT_OF, btnInfo.getId());
            if (isShare) {
                layoutParamsTitle.leftMargin = UtilTool.getDP(getContext(), 40);
            }
        } else {
            layoutParamsTitle.addRule(RelativeLayout.LEFT_OF, btnShare.getId());
        }
        layoutParamsTitle.addRule(RelativeLayout.CENTER_VERTICAL);

        getTitleTextView().setLayoutParams(layoutParamsTitle);
        getTitleTextView().setMaxLines(1);
        getTitleTextView().setTextSize(18f);
        // MIDDLE ellipsis keeps both the start and the end of a long title on one line.
        getTitleTextView().setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
        getTitleTextView().setGravity(Gravity.CENTER);
        getTitleTextView().setTextColor(0xFFFFFFFF);
        getTitleTextView().setText(title);

        // Copies every state change into newState, so the toggle acts on the sheet's real state
        // after a drag.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                newState = i;
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                // Skips offsets whose string form is "NaN". Otherwise the arrow fraction is |v -
                // 1|: v = 1 (expanded) gives 0, v = 0 gives 1, and v = 0.25 gives 0.75.
                if (!("" + v).equals("NaN")) {
                    arrowIV.setFraction(Math.abs(v - 1f), true);
                }
            }
        });


        // Both branches leave a peek height of 0; the info case also collapses the sheet and
        // records that state.
        if (isInfo) {
            closeSheetBehavior();
        } else {
            mBottomSheetBehavior.setPeekHeight(0);
        }
        // Starts the arrow at fraction 1, the value the slide callback gives for a collapsed
        // sheet.
        arrowIV.setFraction(1f, false);
    }

    public void closeSheetBehavior() {
        // A zero peek height hides a collapsed sheet completely; only the toggle brings it up.
        mBottomSheetBehavior.setPeekHeight(UtilTool.dp2px(getContext(), 0f));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        newState = BottomSheetBehavior.STATE_COLLAPSED;
    }

    /**
     * Expanded collapses and collapsed expands. Any other recorded state, such as the initial 0 or
     * a dragging state, collapses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                newState = BottomSheetBehavior.STATE_EXPANDED;
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                newState = BottomSheetBehavior.STATE_COLLAPSED;
            } else {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                newState = BottomSheetBehavior.STATE_COLLAPSED;
            }
        }
    };

    /**
     * The new value takes effect for the icon at the next setView, while the download click reads
     * it directly.
     */
    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public void setDownload_file_id(int download_file_id) {
        this.download_file_id = download_file_id;
    }

    /**
     * Download button visibility follows this flag only at the next setView call.
     */
    public void setMessageMode(boolean messageMode) {
        isMessageMode = messageMode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
