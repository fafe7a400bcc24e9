// Stand-in for GSYVideoPlayer (not served here): a player view. It inflates getLayoutId(), draws the shared
// GSYVideoManager playback on a TextureView, runs the play/pause/seek controls and the thumbnail, and can
// open a fullscreen copy of itself over the activity.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Only the view registered as GSYVideoManager's listener drives the shared playback in this stub.
 * prepareVideo takes that role and sends onCompletion to the previous holder.
 * startWindowFullscreen passes the role to the fullscreen copy, and resolveNormalVideoShow hands
 * it back. Every state change goes through setState, which refreshes the controls and, while
 * playing, posts 300 ms progress ticks and a 2.5 s auto-hide.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final int FULLSCREEN_ID = View.generateViewId();
    private static final long HIDE_CONTROLS_MS = 2500;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mHadPlay;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mIfCurrentIsFullscreen;
    protected float mSpeed = 1f;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected Surface mSurface;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;

    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mStartButton;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;

    private boolean isTouchWiget = true;
    private boolean needShowWifiTip = true;
    private boolean rotateViewAuto;
    private boolean rotateWithSystem = true;
    private boolean showFullAnimation = true;
    private boolean hideKey = true;
    private int dialogProgressHighLightColor = Color.WHITE;
    private int dialogProgressNormalColor = Color.LTGRAY;
    private VideoAllCallBack videoAllCallBack;

    private FrameLayout textureFrame;
    private TextView seekTextView;
    private long pausePosition;
    private long seekTarget = -1;
    private long seekStart;
    /** Set on a fullscreen copy: the player it was opened from, and the bars it hid. */
    private GSYBaseVideoPlayer smallPlayer;
    private boolean hidActionBar, hidStatusBar;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) handler.postDelayed(this, 300);
        }
    };
    private final Runnable hideControlsTask = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING) changeUiToPlayingClear();
    };
    private final GestureDetector gestureDetector;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, gestures);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        gestureDetector = new GestureDetector(context, gestures);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, gestures);
        init(context);
    }

    /**
     * The layout must hold a ViewGroup surface_container; these are used when present: thumb (ViewGroup),
     * start, fullscreen, back (ImageView), title (TextView), loading, layout_top, layout_bottom,
     * progress (SeekBar), current, total (TextView).
     */
    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mStartButton = findViewById(R.id.start);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mBackButton = findViewById(R.id.back);
        mTitleTextView = findViewById(R.id.title);
        mLoadingProgressBar = findViewById(R.id.loading);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);

        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStart());
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) clearFullscreenLayout();
            else startWindowFullscreen(getContext(), true, true);
        });
        if (mBackButton != null) mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) clearFullscreenLayout();
        });
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    handler.removeCallbacks(hideControlsTask);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (isInPlayback() && isCurrentMediaListener()) {
                        GSYVideoManager.instance().seekTo(GSYVideoManager.instance().getDuration() * seekBar.getProgress() / 100);
                    }
                    handler.postDelayed(hideControlsTask, HIDE_CONTROLS_MS);
                }
            });
        }
        updateUi();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /** false when this view is already playing (so nothing is reset); true when url is set for the next start. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        if (isCurrentMediaListener() && (isInPlayback() || mCurrentState == CURRENT_STATE_PREPAREING)) return false;
        mOriginUrl = url;
        mUrl = url;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        if (needShowWifiTip && !isWifi()) {
            new AlertDialog.Builder(getActivityContext())
                    .setMessage("You are not on Wi-Fi. Play using mobile data?")
                    .setPositiveButton(android.R.string.ok, (d, w) -> prepareVideo())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        prepareVideo();
    }

    /** Takes the shared playback from whichever view had it and prepares this view's url. */
    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYMediaPlayerListener previous = manager.listener();
        manager.setListener(this);
        if (previous != null && previous != this) previous.onCompletion();
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        manager.initContext(getContext());
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath);
        addTextureView();
        setState(CURRENT_STATE_PREPAREING);
    }

    private void clickStart() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        GSYVideoManager.instance().start();
        mHadPlay = true;
        setState(CURRENT_STATE_PLAYING);
        if (videoAllCallBack != null) videoAllCallBack.onPrepared(mOriginUrl);
    }

    @Override
    public void onAutoCompletion() {
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(mOriginUrl);
    }

    @Override
    public void onCompletion() {
        setState(CURRENT_STATE_NORMAL);
        removeTextureView();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null) mProgressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onSeekComplete() {
        updateProgress();
    }

    @Override
    public void onError(int what, int extra) {
        setState(CURRENT_STATE_ERROR);
        if (isCurrentMediaListener()) GSYVideoManager.instance().releaseMediaPlayer();
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == IPlayerManager.MEDIA_INFO_BUFFERING_START) changeUiToPlayingBufferingShow();
        else if (what == IPlayerManager.MEDIA_INFO_BUFFERING_END) show(mLoadingProgressBar, false);
    }

    @Override
    public void onVideoSizeChanged() {
        if (textureFrame != null) textureFrame.getChildAt(0).requestLayout();
    }

    @Override
    public void onBackFullscreen() {
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING || !isCurrentMediaListener()) return;
        pausePosition = GSYVideoManager.instance().getCurrentPosition();
        GSYVideoManager.instance().pause();
        setState(CURRENT_STATE_PAUSE);
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    /** seek: go back to where the pause happened first. */
    @Override
    public void onVideoResume(boolean seek) {
        if (mCurrentState != CURRENT_STATE_PAUSE || !isCurrentMediaListener()) return;
        if (seek && pausePosition > 0) GSYVideoManager.instance().seekTo(pausePosition);
        GSYVideoManager.instance().start();
        setState(CURRENT_STATE_PLAYING);
    }

    protected void setState(int state) {
        mCurrentState = state;
        updateUi();
    }

    private void updateUi() {
        boolean inPlayback = isInPlayback();
        show(mThumbImageViewLayout, !inPlayback);
        show(mLoadingProgressBar, mCurrentState == CURRENT_STATE_PREPAREING);
        show(mStartButton, mCurrentState != CURRENT_STATE_PREPAREING);
        if (mStartButton != null) mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        show(mTopContainer, true);
        show(mBottomContainer, inPlayback);
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(hideControlsTask);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            handler.post(progressTask);
            handler.postDelayed(hideControlsTask, HIDE_CONTROLS_MS);
        } else {
            updateProgress();
        }
    }

    private void updateProgress() {
        if (!isInPlayback() || !isCurrentMediaListener()) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        long position = manager.getCurrentPosition();
        long duration = manager.getDuration();
        if (mProgressBar != null && duration > 0) {
            mProgressBar.setProgress((int) (position * 100 / duration));
            mProgressBar.setSecondaryProgress(manager.getBufferedPercentage());
        }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(formatTime(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(formatTime(duration));
    }

    public void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    public void hideAllWidget() {
        show(mTopContainer, false);
        show(mBottomContainer, false);
        show(mStartButton, false);
        show(mLoadingProgressBar, false);
        show(mThumbImageViewLayout, false);
    }

    public void changeUiToPlayingBufferingShow() {
        show(mStartButton, false);
        show(mLoadingProgressBar, true);
    }

    public void changeUiToPlayingClear() {
        show(mTopContainer, false);
        show(mBottomContainer, false);
        show(mStartButton, false);
        show(mLoadingProgressBar, false);
        show(mThumbImageViewLayout, false);
    }

    private static void show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private boolean isInPlayback() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    private boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    /** 0 when nothing plays in this view. */
    public long getCurrentPositionWhenPlaying() {
        if (!isInPlayback() || !isCurrentMediaListener()) return 0;
        return GSYVideoManager.instance().getCurrentPosition();
    }

    // ---------- surface ----------

    /** Puts a fresh TextureView, kept to the video's aspect ratio, into the surface container. */
    protected void addTextureView() {
        removeTextureView();
        TextureView textureView = new TextureView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);
                int videoWidth = GSYVideoManager.instance().getVideoWidth();
                int videoHeight = GSYVideoManager.instance().getVideoHeight();
                if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                    if ((long) videoWidth * height > (long) width * videoHeight) height = width * videoHeight / videoWidth;
                    else width = height * videoWidth / videoHeight;
                }
                setMeasuredDimension(width, height);
            }
        };
        textureView.setSurfaceTextureListener(this);
        textureFrame = new FrameLayout(getContext());
        textureFrame.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mTextureViewContainer.addView(textureFrame, 0, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected void removeTextureView() {
        if (textureFrame != null) mTextureViewContainer.removeView(textureFrame);
        textureFrame = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (isCurrentMediaListener()) GSYVideoManager.instance().setDisplay(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (isCurrentMediaListener()) GSYVideoManager.instance().setDisplay(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // ---------- touch: tap shows/hides the controls, a horizontal drag seeks ----------

    private final GestureDetector.SimpleOnGestureListener gestures = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            seekStart = getCurrentPositionWhenPlaying();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isInPlayback()) return false;
            boolean visible = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
            show(mTopContainer, !visible);
            show(mBottomContainer, !visible);
            show(mStartButton, !visible);
            handler.removeCallbacks(hideControlsTask);
            if (!visible) handler.postDelayed(hideControlsTask, HIDE_CONTROLS_MS);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || !(isTouchWiget || mIfCurrentIsFullscreen) || !isInPlayback() || !isCurrentMediaListener()) return false;
            float dx = e2.getX() - e1.getX();
            // Once a mostly vertical drag is seen, this stub drops the gesture, so vertical moves
            // do nothing; in GSYVideoPlayer, vertical drags on the video change brightness or
            // volume.
            if (seekTarget < 0 && Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) return false;
            long duration = GSYVideoManager.instance().getDuration();
            seekTarget = Math.max(0, Math.min(duration, seekStart + (long) (dx / getWidth() * duration)));
            showSeekText(seekTarget, duration);
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && seekTarget >= 0) {
            if (action == MotionEvent.ACTION_UP && isCurrentMediaListener()) GSYVideoManager.instance().seekTo(seekTarget);
            seekTarget = -1;
            if (seekTextView != null) seekTextView.setVisibility(GONE);
        }
        return handled || super.onTouchEvent(event);
    }

    private void showSeekText(long position, long duration) {
        if (seekTextView == null) {
            seekTextView = new TextView(getContext());
            seekTextView.setBackgroundColor(0x99000000);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            seekTextView.setPadding(pad, pad / 2, pad, pad / 2);
            addView(seekTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        SpannableStringBuilder text = new SpannableStringBuilder(formatTime(position));
        text.setSpan(new ForegroundColorSpan(dialogProgressHighLightColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = text.length();
        text.append(" / ").append(formatTime(duration));
        text.setSpan(new ForegroundColorSpan(dialogProgressNormalColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        seekTextView.setText(text);
        seekTextView.setVisibility(VISIBLE);
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---------- fullscreen ----------

    public static GSYBaseVideoPlayer findFullPlayer(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) return null;
        View view = activity.findViewById(FULLSCREEN_ID);
        return view instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) view : null;
    }

    /**
     * Opens a copy of this player (made with its (Context, Boolean) constructor) over the whole activity and
     * moves the playback to it. actionBar/statusBar: hide the action bar / status bar meanwhile.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer old = findFullPlayer(activity);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.setBackgroundColor(Color.BLACK);
        full.smallPlayer = this;
        full.mUrl = mUrl;
        full.mOriginUrl = mOriginUrl;
        full.mTitle = mTitle;
        full.mCache = mCache;
        full.mCachePath = mCachePath;
        full.mMapHeadData = mMapHeadData;
        full.mLooping = mLooping;
        full.mSpeed = mSpeed;
        full.mHadPlay = mHadPlay;
        full.mPlayTag = mPlayTag;
        full.mPlayPosition = mPlayPosition;
        full.needShowWifiTip = needShowWifiTip;
        full.hideKey = hideKey;
        full.dialogProgressHighLightColor = dialogProgressHighLightColor;
        full.dialogProgressNormalColor = dialogProgressNormalColor;
        full.videoAllCallBack = videoAllCallBack;
        if (full.mTitleTextView != null) full.mTitleTextView.setText(mTitle);

        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            full.hidActionBar = bar != null && bar.isShowing();
            if (full.hidActionBar) bar.hide();
        }
        if (statusBar) {
            full.hidStatusBar = true;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hideKey) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (showFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300).start();
        }

        GSYVideoManager manager = GSYVideoManager.instance();
        if (isCurrentMediaListener()) {
            manager.setDisplay(null);
            manager.setListener(full);
            manager.setLastListener(this);
            removeTextureView();
            if (isInPlayback() || mCurrentState == CURRENT_STATE_PREPAREING) full.addTextureView();
            full.setState(mCurrentState);
        } else {
            full.setState(CURRENT_STATE_NORMAL);
        }
        return full;
    }

    /** On a fullscreen copy: closes it, gives the bars back and returns the playback to the original player. */
    public void clearFullscreenLayout() {
        Activity activity = findActivity(getContext());
        if (activity != null) {
            if (hidActionBar && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) bar.show();
            }
            if (hidStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (hideKey) activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (smallPlayer != null) smallPlayer.resolveNormalVideoShow(this, parent, (GSYVideoPlayer) this);
        else if (parent != null) parent.removeView(this);
    }

    /** Back from fullscreen: drops oldF from vp and takes over gsyVideoPlayer's state and playback. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) vp.removeView(oldF);
        if (gsyVideoPlayer == null) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == gsyVideoPlayer) {
            manager.setDisplay(null);
            manager.setListener(this);
            manager.setLastListener(null);
            mHadPlay = gsyVideoPlayer.mHadPlay;
            GSYBaseVideoPlayer full = gsyVideoPlayer;
            if (full.isInPlayback() || full.mCurrentState == CURRENT_STATE_PREPAREING) addTextureView();
            setState(gsyVideoPlayer.mCurrentState);
        } else {
            setState(CURRENT_STATE_NORMAL);
        }
        onBackFullscreen();
    }

    // ---------- accessors and options ----------

    public Context getActivityContext() {
        Activity activity = findActivity(getContext());
        return activity != null ? activity : getContext();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null || info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Replaces what the thumbnail area shows before playback. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) return;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** false: a drag seeks only in fullscreen. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    /** true: ask before playing over a network other than Wi-Fi. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    /**
     * This stub only stores this flag and reads it back; in GSYVideoPlayer it turns on
     * sensor-driven rotation through OrientationUtils when the player goes fullscreen.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return rotateViewAuto;
    }

    /**
     * This stub only stores this flag and reads it back; in GSYVideoPlayer it makes
     * OrientationUtils follow the system's auto-rotate setting.
     */
    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    public boolean isRotateWithSystem() {
        return rotateWithSystem;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    /** true: fullscreen also hides the navigation keys. */
    public void setHideKey(boolean hideKey) {
        this.hideKey = hideKey;
    }

    /** Colours of the position and duration shown while dragging to seek. */
    public void setDialogProgressColor(int highLightColor, int normalColor) {
        dialogProgressHighLightColor = highLightColor;
        dialogProgressNormalColor = normalColor;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }
}
