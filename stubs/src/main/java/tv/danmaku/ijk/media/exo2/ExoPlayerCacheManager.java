// Stand-in for GSYVideoPlayer's exo2 module (not served here): caches streamed video on disk with media3's
// SimpleCache (least recently used beyond 512 MB), one cache per folder.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ExoPlayerCacheManager implements ICacheManager {
    private static final long MAX_BYTES = 512L * 1024 * 1024;
    /** A folder can hold only one SimpleCache per process. */
    private static final Map<String, SimpleCache> CACHES = new HashMap<>();

    @Override
    public DataSource.Factory cacheDataSourceFactory(Context context, DataSource.Factory upstream, File cachePath) {
        File dir = cachePath != null ? cachePath : new File(context.getCacheDir(), "exo_video_cache");
        SimpleCache cache;
        synchronized (CACHES) {
            cache = CACHES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                        new StandaloneDatabaseProvider(context));
                CACHES.put(dir.getAbsolutePath(), cache);
            }
        }
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
