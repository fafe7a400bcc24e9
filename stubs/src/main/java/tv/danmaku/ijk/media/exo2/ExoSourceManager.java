// Stand-in for GSYVideoPlayer's exo2 module (not served here): builds the media3 MediaSource for a URL, with the
// request headers, the CacheFactory cache when asked, and the TLS chain check setting.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the media3 source for a URL and can turn the HTTPS certificate check off or back on for
 * the whole process. In GSYVideoPlayer's ExoSourceManager, getMediaSource is an instance method;
 * in this stub it is static, and media3's DefaultMediaSourceFactory picks the stream type from the
 * URI.
 */
public class ExoSourceManager {
    private static SSLSocketFactory checkedSocketFactory;
    private static HostnameVerifier checkedHostnameVerifier;

    /**
     * true: HTTPS streams are opened without checking the certificate chain (media3's HTTP source uses
     * HttpsURLConnection, so this changes its process-wide defaults); false keeps or restores the normal check.
     */
    public static synchronized void setSkipSSLChain(boolean skip) {
        if (skip && checkedSocketFactory == null) {
            checkedSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
            checkedHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }}, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else if (!skip && checkedSocketFactory != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(checkedSocketFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(checkedHostnameVerifier);
            checkedSocketFactory = null;
            checkedHostnameVerifier = null;
        }
    }

    public static MediaSource getMediaSource(Context context, String url, Map<String, String> headers,
                                             boolean cache, File cachePath) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (headers != null && !headers.isEmpty()) http.setDefaultRequestProperties(headers);
        DataSource.Factory factory = new DefaultDataSource.Factory(context, http);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (cache && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            ICacheManager cacheManager = CacheFactory.getCacheManager();
            if (cacheManager != null) factory = cacheManager.cacheDataSourceFactory(context, factory, cachePath);
        }
        return new DefaultMediaSourceFactory(factory).createMediaSource(MediaItem.fromUri(uri));
    }
}
