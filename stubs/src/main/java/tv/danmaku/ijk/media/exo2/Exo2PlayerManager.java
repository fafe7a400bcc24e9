// Stand-in for GSYVideoPlayer's exo2 module (not served here): plays through media3 ExoPlayer and reports
// its events as GSYMediaPlayerListener calls.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.view.Surface;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.File;
import java.util.Map;

/**
 * Plays through one media3 ExoPlayer built in initVideoPlayer, which must run before the other
 * calls, and passes its events to the listener given there. GSYVideoPlayer's Exo2PlayerManager
 * reads its settings in initVideoPlayer from a Message; this stub takes them as plain arguments
 * instead, and sets speed and looping only at that call.
 */
public class Exo2PlayerManager implements IPlayerManager {
    private ExoPlayer player;
    private boolean prepared;
    private boolean seeking;
    private int videoWidth;
    private int videoHeight;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping, float speed,
                                boolean cache, File cachePath, GSYMediaPlayerListener listener) {
        player = new ExoPlayer.Builder(context).build();
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        player.setPlaybackParameters(new PlaybackParameters(speed));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_BUFFERING) {
                    if (prepared) listener.onInfo(MEDIA_INFO_BUFFERING_START, 0);
                } else if (state == Player.STATE_READY) {
                    if (!prepared) {
                        prepared = true;
                        listener.onPrepared();
                    } else {
                        listener.onInfo(MEDIA_INFO_BUFFERING_END, 0);
                    }
                    // A seek puts the player back into buffering; ready again means the seek is done.
                    if (seeking) {
                        seeking = false;
                        listener.onSeekComplete();
                    }
                } else if (state == Player.STATE_ENDED) {
                    listener.onAutoCompletion();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                listener.onError(error.errorCode, 0);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                videoWidth = (int) (videoSize.width * videoSize.pixelWidthHeightRatio);
                videoHeight = videoSize.height;
                listener.onVideoSizeChanged();
            }
        });
        player.setMediaSource(ExoSourceManager.getMediaSource(context, url, headers, cache, cachePath));
        player.prepare();
    }

    @Override
    public void start() {
        if (player != null) player.play();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public void seekTo(long position) {
        if (player == null) return;
        seeking = true;
        player.seekTo(position);
    }

    @Override
    public void release() {
        if (player != null) player.release();
        player = null;
    }

    @Override
    public void showDisplay(Surface surface) {
        if (player != null) player.setVideoSurface(surface);
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        if (player == null || player.getDuration() == C.TIME_UNSET) return 0;
        return player.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return player != null ? player.getBufferedPercentage() : 0;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }
}
