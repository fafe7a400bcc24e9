package com.sollerio.gtmccloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.sollerio.gtmccloud.Database.DBManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubs.server.BackendServer;

/**
 * Each test runs the app against its own copy of the server stand-in on 127.0.0.1, with the app's
 * base URL setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        GtmcApplication.baseurl = server.baseUrl();
        GtmcApplication.firebaseToken = "";
        // A fresh device has free space, under /data and the app's own folders alike; Robolectric
        // reports none unless told, and the app and its downloader check it.
        ShadowStatFs.registerStats("/", 10000, 10000, 10000);
        startProviders();
    }

    /**
     * What a fresh process has before any screen: no singletons of an earlier test (event bus,
     * downloader, FileProvider roots), and the content providers of the manifest and of the
     * libraries' manifests (Firebase's init provider, okdownload's, the FileProvider).
     */
    private static void startProviders() throws Exception {
        clear(EventBus.class, "defaultInstance");
        clear(OkDownload.class, "singleton");
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        Robolectric.setupContentProvider(FileProvider.class);
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // the database the home screen opens before any viewer, which the download dialog reuses
        DBManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        field(type, name).set(null, null);
    }

    /** The texts a view shows, each followed by '|', in layout order. */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** Lets the screen settle: its looper runs on for a moment of real time. */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main looper, moving its clock on with real time, until the condition holds (network
     * replies arrive on other threads; delayed posts come due).
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
