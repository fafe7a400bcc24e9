package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The blur itself: a view drawn into a scaled-down bitmap, then a box blur (one horizontal and one
 * vertical pass of running sums) over its pixels.
 */
final class Blur {
    private static final String TAG = "Blur";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Blur() {
    }

    /**
     * The view as drawn now, at 1/factor of its size.
     */
    static Bitmap capture(View view, int factor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth() / factor),
                Math.max(1, view.getHeight() / factor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / factor, 1f / factor);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Blurs bitmap in place and lays the overlay colour over it, on the thread the config's policy
     * picks; onDone then runs on the main thread (or right away when the blur ran here).
     */
    static void blur(Bitmap bitmap, BlurConfig config, Runnable onDone) {
        int pixels = bitmap.getWidth() * bitmap.getHeight();
        AsyncPolicy policy = config.asyncPolicy;
        Runnable work = () -> {
            long start = System.nanoTime();
            boxBlur(bitmap, config.radius);
            if (config.overlayColor != 0) {
                new Canvas(bitmap).drawColor(config.overlayColor);
            }
            long elapsed = System.nanoTime() - start;
            if (policy != null) {
                policy.putSampleData(pixels, elapsed);
            }
            if (config.debug) {
                Log.d(TAG, "blurred " + bitmap.getWidth() + "x" + bitmap.getHeight() + " radius "
                        + config.radius + " in " + elapsed / 1000 + " us");
            }
        };
        if (policy != null && policy.shouldAsync(pixels)) {
            EXECUTOR.execute(() -> {
                work.run();
                MAIN.post(onDone);
            });
        } else {
            work.run();
            onDone.run();
        }
    }

    static void boxBlur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pass(pixels, tmp, w, h, radius, true);
        pass(tmp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Averages each pixel with its radius neighbours along rows (horizontal) or columns, the edge
     * pixels repeated past the border.
     */
    private static void pass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int step = horizontal ? 1 : w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[base + clamp(i, len) * step];
                sa += c >>> 24;
                sr += (c >> 16) & 0xff;
                sg += (c >> 8) & 0xff;
                sb += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int out = src[base + clamp(i - r, len) * step];
                int in = src[base + clamp(i + r + 1, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
