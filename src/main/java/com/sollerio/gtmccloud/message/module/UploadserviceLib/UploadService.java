package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.http.HttpStack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the uploads handed over by MultipartUploadRequest.startUpload, each on its own worker
 * thread, holding a wake lock while any runs. Stops itself when the last one ends.
 */
public class UploadService extends Service {

    /** Prefix of the service's intent action and wake-lock tag; set once at app start. */
    public static String NAMESPACE = "com.sollerio.gtmccloud";
    /** How the uploads reach the network; when null a plain OkHttp client is used. */
    public static HttpStack HTTP_STACK;
    /** Each retry waits this many times longer than the one before. */
    public static int BACKOFF_MULTIPLIER = 2;

    private static final String PARAM_UPLOAD_ID = "uploadId";

    /** Tasks handed over but not yet picked up by the service. */
    private static final Map<String, UploadTask> pendingTasks = new ConcurrentHashMap<>();
    private final Map<String, UploadTask> runningTasks = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private PowerManager.WakeLock wakeLock;
    private int lastStartId;

    private static String getActionUpload() {
        return NAMESPACE + ".uploadservice.action.upload";
    }

    static void startUpload(Context context, UploadTask task) {
        UploadTask.upload_state_wait = true;
        pendingTasks.put(task.getUploadId(), task);
        context.startService(new Intent(context, UploadService.class)
                .setAction(getActionUpload())
                .putExtra(PARAM_UPLOAD_ID, task.getUploadId()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newCachedThreadPool();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, NAMESPACE + ":UploadService");
        wakeLock.setReferenceCounted(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        UploadTask task = intent == null || !getActionUpload().equals(intent.getAction()) ? null
                : pendingTasks.remove(intent.getStringExtra(PARAM_UPLOAD_ID));
        if (task == null) {
            if (runningTasks.isEmpty()) finish();
            return START_NOT_STICKY;
        }
        runningTasks.put(task.getUploadId(), task);
        if (!wakeLock.isHeld()) wakeLock.acquire();
        executor.execute(() -> {
            task.run(this);
            mainHandler.post(() -> taskEnded(task.getUploadId()));
        });
        return START_NOT_STICKY;
    }

    private void taskEnded(String uploadId) {
        runningTasks.remove(uploadId);
        if (runningTasks.isEmpty()) finish();
    }

    private void finish() {
        if (pendingTasks.isEmpty()) UploadTask.upload_state_wait = false;
        if (wakeLock.isHeld()) wakeLock.release();
        stopForeground(false);
        // Stops only if no upload was handed over after lastStartId.
        stopSelf(lastStartId);
    }

    @Override
    public void onDestroy() {
        for (UploadTask task : runningTasks.values()) {
            task.cancel();
        }
        executor.shutdownNow();
        if (wakeLock.isHeld()) wakeLock.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
