/*
 * Carries one multipart upload from start to end on a worker thread. run loops over attempts. Each
 * attempt, upload measures the body with bodyLength, opens a connection from the stack and passes
 * this task as the RequestBodyDelegate, so onBodyReady streams the form fields and files while the
 * stack sends them. Every write goes through progress, which throttles updates to the notification
 * and the delegate. Each run ends in one of completed, error or cancelled, and each posts its
 * delegate call to the main thread. cancel only clears a flag, which the write loop and run check.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.sollerio.gtmccloud.message.module.UploadService.okhttp.OkHttpStack;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.http.BodyWriter;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.http.HttpConnection;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.http.HttpStack;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers.SchemeHandler;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers.SchemeHandlerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Sends one MultipartUploadRequest on an UploadService thread: builds the multipart/form-data
 * body, streams it through UploadService.HTTP_STACK, retries when no answer came and reports to
 * the request's delegate (main thread) and notification.
 */
public class UploadTask implements HttpConnection.RequestBodyDelegate {

    /**
     * True from the moment an upload is handed to UploadService until the last one has ended;
     * screens read it to show that a post is still on its way.
     */
    public static volatile boolean upload_state_wait = false;

    /**
     * Counts retries after the first attempt, so at most three attempts run in all.
     */
    private static final int MAX_RETRIES = 2;
    private static final long INITIAL_RETRY_WAIT_MS = 1000;
    /**
     * Progress is pushed at most this often, except that the final byte count always gets through.
     */
    private static final long PROGRESS_INTERVAL_MS = 250;
    private static final String CHANNEL_ID = "UploadService";
    /**
     * Multipart lines end in CRLF, as the format requires.
     */
    private static final String NEW_LINE = "\r\n";
    private static final String TWO_HYPHENS = "--";

    private final MultipartUploadRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * nanoTime makes the boundary differ from task to task; the server splits the body on this
     * string, so it must not occur inside any field or file.
     */
    private final String boundary = "-------UploadService" + System.nanoTime() + "-------";
    private final Charset charset;
    /**
     * Derived from the upload id so each upload updates and cancels its own notification; two ids
     * with equal hashCode would share one notification.
     */
    private final int notificationId;
    private UploadService service;
    /**
     * volatile because cancel is called on the service's main thread while run's worker thread
     * reads the flag.
     */
    private volatile boolean shouldContinue = true;
    /**
     * Written only on the worker thread; info copies it into an UploadInfo before anything is
     * posted to the main thread.
     */
    private long uploadedBytes;
    private long totalBytes;
    private int retries;
    private long lastProgressTime;

    UploadTask(MultipartUploadRequest request) {
        this.request = request;
        // Fixed for the task's whole life. bodyLength and onBodyReady both encode with it, so
        // their byte counts match.
        this.charset = Charset.forName(request.charset);
        this.notificationId = request.uploadId.hashCode();
    }

    String getUploadId() {
        return request.uploadId;
    }

    /** Stops the upload; the delegate gets onCancelled. */
    void cancel() {
        shouldContinue = false;
    }

    /** Runs the whole upload, retries included; blocks the calling (worker) thread. */
    void run(UploadService service) {
        this.service = service;
        // Without a notification config the service never enters the foreground.
        if (request.notificationConfig != null) {
            service.startForeground(notificationId, buildNotification(null, true));
        }
        long wait = INITIAL_RETRY_WAIT_MS;
        while (true) {
            try {
                ServerResponse response = upload();
                // A cancel that arrives while the answer is being read still wins over the status
                // code.
                if (!shouldContinue) {
                    cancelled();
                } else if (response.getHttpCode() / 100 == 2) {
                    completed(response);
                } else {
                    // A non-2xx answer is never retried: error gets the response and no exception.
                    error(response, null);
                }
                return;
            } catch (Exception e) {
                // The write checks throw InterruptedIOException on cancel, and so does thread
                // interruption from shutdownNow. SocketTimeoutException is a subclass but marks a
                // real timeout, so it falls through to the retry.
                if (!shouldContinue || (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException))) {
                    cancelled();
                    return;
                }
                if (retries >= MAX_RETRIES) {
                    error(null, e);
                    return;
                }
                retries++;
                try {
                    // executor.shutdownNow in UploadService.onDestroy interrupts this sleep, which
                    // ends the task as cancelled.
                    Thread.sleep(wait);
                } catch (InterruptedException ie) {
                    cancelled();
                    return;
                }
                // With BACKOFF_MULTIPLIER 2 the waits run 1000 ms, then 2000 ms. The third failure
                // hits MAX_RETRIES and reports an error instead of waiting 4000 ms.
                wait *= UploadService.BACKOFF_MULTIPLIER;
            }
        }
    }

    private ServerResponse upload() throws Exception {
        // Measured again on every attempt, so a file that changed between attempts is sized again.
        totalBytes = bodyLength();
        // Without a configured stack, each attempt builds a new OkHttpClient.
        HttpStack stack = UploadService.HTTP_STACK != null ? UploadService.HTTP_STACK : new OkHttpStack(new OkHttpClient());
        HttpConnection connection = stack.createNewConnection(request.method, request.serverUrl);
        try {
            List<NameValue> headers = new ArrayList<>();
            headers.add(new NameValue("Content-Type", "multipart/form-data; boundary=" + boundary));
            connection.setHeaders(headers);
            // Fixed length is used only when the size is known. A -1 from bodyLength forces
            // chunked mode even when fixed length was requested.
            connection.setTotalBodyBytes(totalBytes, request.usesFixedLengthStreamingMode && totalBytes >= 0);
            return connection.getResponse(this);
        } finally {
            // Runs even after an exception, so a failed attempt's response is released before the
            // retry.
            connection.close();
        }
    }

    /** Whole body size in bytes, -1 when a file's size cannot be known. */
    private long bodyLength() throws Exception {
        // Starts with the closing boundary line, then adds each part. The total must match exactly
        // what onBodyReady writes, or a fixed Content-Length would be wrong.
        long length = (TWO_HYPHENS + boundary + TWO_HYPHENS + NEW_LINE).getBytes(charset).length;
        for (NameValue p : request.parameters) {
            length += parameterBytes(p).length;
        }
        for (NameValue f : request.files) {
            SchemeHandler handler = SchemeHandlerFactory.getInstance().get(f.getValue());
            long fileLength = handler.getLength(request.context);
            // One unknown file size makes the whole length unknown.
            if (fileLength < 0) return -1;
            // Each file costs its header, its bytes and the CRLF that ends its part. For example,
            // a 1000-byte file with a 150-byte header adds 150 + 1000 + 2 = 1152.
            length += fileHeaderBytes(f.getName(), handler).length + fileLength + NEW_LINE.getBytes(charset).length;
        }
        return length;
    }

    private byte[] parameterBytes(NameValue p) {
        // One text part: boundary line, disposition header, blank line, value, CRLF. bodyLength
        // and onBodyReady both call this, so the bytes are identical.
        return (TWO_HYPHENS + boundary + NEW_LINE
                + "Content-Disposition: form-data; name=\"" + p.getName() + "\"" + NEW_LINE + NEW_LINE
                + p.getValue() + NEW_LINE).getBytes(charset);
    }

    private byte[] fileHeaderBytes(String fieldName, SchemeHandler handler) {
        return (TWO_HYPHENS + boundary + NEW_LINE
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
                + handler.getName(request.context) + "\"" + NEW_LINE
                + "Content-Type: " + handler.getContentType(request.context) + NEW_LINE + NEW_LINE).getBytes(charset);
    }

    @Override
    public void onBodyReady(BodyWriter writer) throws IOException {
        // The stack may ask for the body again (a retried connection), so counting starts over.
        uploadedBytes = 0;
        for (NameValue p : request.parameters) {
            writeAndCount(writer, parameterBytes(p));
        }
        // Files are streamed through this 4096-byte buffer, so a whole file never sits in memory.
        byte[] buffer = new byte[4096];
        for (NameValue f : request.files) {
            SchemeHandler handler;
            try {
                handler = SchemeHandlerFactory.getInstance().get(f.getValue());
            } catch (Exception e) {
                throw new IOException(e);
            }
            writeAndCount(writer, fileHeaderBytes(f.getName(), handler));
            InputStream in = handler.getInputStream(request.context);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per buffer, so a cancel stops a large file within one 4 KiB
                    // chunk.
                    if (!shouldContinue) throw new InterruptedIOException("Upload cancelled");
                    writer.write(buffer, read);
                    uploadedBytes += read;
                    progress();
                }
            } finally {
                in.close();
            }
            // CRLF that ends this file's part, also counted in bodyLength.
            writeAndCount(writer, NEW_LINE.getBytes(charset));
        }
        // The closing delimiter has two trailing hyphens; it marks the end of the last part.
        writeAndCount(writer, (TWO_HYPHENS + boundary + TWO_HYPHENS + NEW_LINE).getBytes(charset));
        writer.flush();
    }

    private void writeAndCount(BodyWriter writer, byte[] bytes) throws IOException {
        if (!shouldContinue) throw new InterruptedIOException("Upload cancelled");
        writer.write(bytes);
        uploadedBytes += bytes.length;
        progress();
    }

    private void progress() {
        long now = SystemClock.elapsedRealtime();
        // Skips unless 250 ms have passed since the last update. When uploadedBytes equals
        // totalBytes the update always goes out, so 100% is shown. With a total of -1 that
        // equality never holds, and only the timer applies.
        if (now - lastProgressTime < PROGRESS_INTERVAL_MS && uploadedBytes != totalBytes) return;
        lastProgressTime = now;
        // Snapshot taken now, so the posted lambda reports this moment rather than later counts.
        final UploadInfo info = info();
        if (request.notificationConfig != null) {
            notificationManager().notify(notificationId, buildNotification(info, true));
        }
        if (request.delegate != null) {
            mainHandler.post(() -> request.delegate.onProgress(request.context, info));
        }
    }

    private void completed(final ServerResponse response) {
        final UploadInfo info = info();
        if (request.notificationConfig != null) {
            notificationManager().notify(notificationId,
                    buildNotification(null, false, request.notificationConfig.getCompletedMessage()));
        }
        if (request.delegate != null) {
            mainHandler.post(() -> request.delegate.onCompleted(request.context, info, response));
        }
    }

    private void error(final ServerResponse response, final Exception exception) {
        final UploadInfo info = info();
        if (request.notificationConfig != null) {
            notificationManager().notify(notificationId,
                    buildNotification(null, false, request.notificationConfig.getErrorMessage()));
        }
        if (request.delegate != null) {
            mainHandler.post(() -> request.delegate.onError(request.context, info, response, exception));
        }
    }

    private void cancelled() {
        final UploadInfo info = info();
        if (request.notificationConfig != null) {
            // A cancel removes the notification instead of showing an end message.
            notificationManager().cancel(notificationId);
        }
        if (request.delegate != null) {
            mainHandler.post(() -> request.delegate.onCancelled(request.context, info));
        }
    }

    private UploadInfo info() {
        return new UploadInfo(request.uploadId, uploadedBytes, totalBytes, retries);
    }

    private NotificationManager notificationManager() {
        // Valid only after run has set service.
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification buildNotification(UploadInfo info, boolean ongoing) {
        return buildNotification(info, ongoing, null);
    }

    private Notification buildNotification(UploadInfo info, boolean ongoing, String message) {
        UploadNotificationConfig config = request.notificationConfig;
        // Notification channels exist only from API level 26. The platform accepts creating the
        // same id again, so this runs on every build.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager().createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, config.getTitle(), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(ongoing ? config.getIconResourceID() : android.R.drawable.stat_sys_upload_done)
                .setContentTitle(config.getTitle())
                .setContentIntent(config.getClickIntent())
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .setOnlyAlertOnce(true);
        if (ongoing) {
            // Max 0 with indeterminate set shows a moving bar while the total is unknown;
            // otherwise a 0..100 bar shows the percent, for example 3 of 4 MB gives 75.
            int max = info == null || info.getTotalBytes() <= 0 ? 0 : 100;
            builder.setProgress(max, info == null ? 0 : info.getProgressPercent(), max == 0);
        } else {
            // The finished notification shows the completed or error text instead of a bar.
            builder.setContentText(message);
        }
        return builder.build();
    }
}
