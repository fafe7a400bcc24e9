// Stand-in for GSYVideoPlayer (not served here): the one shared playback (an IPlayerManager from PlayerFactory)
// and the player view listening to it; a temporary manager can prepare a second stream and then take over.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * Keeps one process-wide instance, replaceable through changeManager so that a tmpInstance that
 * prepared a second stream can become the shared one. That instance holds one engine from
 * PlayerFactory and the view listening to it. prepare releases any previous engine and passes the
 * private events relay, which forwards the prepared, completion, buffering, seek, error, info and
 * size callbacks to whichever listener is set when they fire, and drops pause, resume and back.
 * releaseAllVideos clears both listeners before calling their onCompletion, then releases the
 * engine and resets playTag and playPosition. Engine calls made with no engine return 0 or do
 * nothing.
 */
public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private Context context;
    private IPlayerManager player;
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private String playTag = "";
    private int playPosition = -22;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** A separate manager, not the shared one, reporting to listener. */
    public static GSYVideoManager tmpInstance(GSYMediaPlayerListener listener) {
        GSYVideoManager manager = new GSYVideoManager();
        manager.listener = listener;
        return manager;
    }

    public static synchronized void changeManager(GSYVideoManager manager) {
        sInstance = manager;
    }

    public static void onPause() {
        GSYMediaPlayerListener current = instance().listener();
        if (current != null) current.onVideoPause();
    }

    public static void onResume(boolean seek) {
        GSYMediaPlayerListener current = instance().listener();
        if (current != null) current.onVideoResume(seek);
    }

    /** Stops playback and returns the listening views to their idle state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener current = manager.listener;
        GSYMediaPlayerListener last = manager.lastListener;
        manager.listener = null;
        manager.lastListener = null;
        if (current != null) current.onCompletion();
        if (last != null) last.onCompletion();
        manager.releaseMediaPlayer();
    }

    /** Leaves the fullscreen player of context's activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = GSYBaseVideoPlayer.findFullPlayer(context);
        if (full == null) return false;
        full.clearFullscreenLayout();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return GSYBaseVideoPlayer.findFullPlayer(activity) != null;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void prepare(String url, Map<String, String> header, boolean loop, float speed, boolean cache, File cachePath) {
        if (player != null) player.release();
        player = PlayerFactory.getPlayManager();
        player.initVideoPlayer(context, url, header, loop, speed, cache, cachePath, events);
    }

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    public void releaseMediaPlayer() {
        if (player != null) player.release();
        player = null;
        playTag = "";
        playPosition = -22;
    }

    public void setDisplay(Surface surface) {
        if (player != null) player.showDisplay(surface);
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return player != null ? player.getBufferedPercentage() : 0;
    }

    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /** Hands the engine's events to whichever view listens at the time. */
    private final GSYMediaPlayerListener events = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            if (listener != null) listener.onPrepared();
        }

        @Override
        public void onAutoCompletion() {
            if (listener != null) listener.onAutoCompletion();
        }

        @Override
        public void onCompletion() {
            if (listener != null) listener.onCompletion();
        }

        @Override
        public void onBufferingUpdate(int percent) {
            if (listener != null) listener.onBufferingUpdate(percent);
        }

        @Override
        public void onSeekComplete() {
            if (listener != null) listener.onSeekComplete();
        }

        @Override
        public void onError(int what, int extra) {
            if (listener != null) listener.onError(what, extra);
        }

        @Override
        public void onInfo(int what, int extra) {
            if (listener != null) listener.onInfo(what, extra);
        }

        @Override
        public void onVideoSizeChanged() {
            if (listener != null) listener.onVideoSizeChanged();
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
}
