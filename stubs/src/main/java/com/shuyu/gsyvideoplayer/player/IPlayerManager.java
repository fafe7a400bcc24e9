// Stand-in for GSYVideoPlayer (not served here): one media player engine as GSYVideoManager drives it.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public interface IPlayerManager {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    /** Starts preparing url; events go to listener on the main thread. */
    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping, float speed,
                         boolean cache, File cachePath, GSYMediaPlayerListener listener);

    void start();

    void pause();

    void seekTo(long position);

    void release();

    /** null detaches the current surface. */
    void showDisplay(Surface surface);

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    int getVideoWidth();

    int getVideoHeight();
}
