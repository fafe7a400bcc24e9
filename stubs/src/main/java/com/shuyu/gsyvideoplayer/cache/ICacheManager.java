// Stand-in for GSYVideoPlayer (not served here): puts a disk cache in front of a stream's data source.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import androidx.media3.datasource.DataSource;

import java.io.File;

public interface ICacheManager {
    /** cachePath null means the manager's default folder. */
    DataSource.Factory cacheDataSourceFactory(Context context, DataSource.Factory upstream, File cachePath);
}
