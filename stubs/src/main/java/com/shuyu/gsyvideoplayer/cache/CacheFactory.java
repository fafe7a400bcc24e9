// Stand-in for GSYVideoPlayer (not served here): which ICacheManager class caching playbacks use.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> sCacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sCacheManager = cacheManager;
    }

    /** null when none was set: playback then streams without a cache. */
    public static ICacheManager getCacheManager() {
        if (sCacheManager == null) return null;
        try {
            return sCacheManager.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + sCacheManager, e);
        }
    }
}
