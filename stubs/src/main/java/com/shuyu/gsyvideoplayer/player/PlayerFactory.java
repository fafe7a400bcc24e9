// Stand-in for GSYVideoPlayer (not served here): which IPlayerManager class new playbacks use.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Each call reflectively creates a new engine, Exo2PlayerManager unless setPlayManager chose
 * another.
 */
public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayManager = Exo2PlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return sPlayManager.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + sPlayManager, e);
        }
    }
}
