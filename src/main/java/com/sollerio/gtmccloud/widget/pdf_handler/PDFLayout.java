/*
 * Displays a PDF as a vertically scrolling list of page images rendered by the platform
 * PdfRenderer. into takes a local path, or downloads an http(s) address on a worker thread into
 * the cache. open then runs on the main thread, builds a renderer and gives it to a PageAdapter,
 * which renders each page into a bitmap as the list binds it. The renderer and its descriptor are
 * released by close, which detaching from the window calls. file is kept, so reattaching reopens
 * the same document.
 */
package com.sollerio.gtmccloud.widget.pdf_handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a PDF file as a vertical list of pages. A web address is downloaded to the cache first.
 */
public class PDFLayout extends FrameLayout {
    private static final String TAG = "PDFLayout";
    private final RecyclerView pdfView;
    /**
     * Carries the finished download back to the UI thread, where the views and the renderer are
     * used.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    /**
     * The last file opened, kept after close so that onAttachedToWindow can reopen it.
     */
    private File file;

    public PDFLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pdfView = new RecyclerView(context);
        pdfView.setLayoutManager(new LinearLayoutManager(context));
        pdfView.setVerticalScrollBarEnabled(true);
        pdfView.setBackgroundColor(Color.LTGRAY);
        addView(pdfView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The view that lists the pages.
     */
    public RecyclerView getPdfView() {
        return pdfView;
    }

    /**
     * The page list's scroll bar serves as scroll handle: null hides it, a view shows it.
     */
    public void setPdfScrollHandle(View handle) {
        pdfView.setVerticalScrollBarEnabled(handle != null);
    }

    /**
     * Shows the PDF at a file path or an http(s) address; nothing is shown when it cannot be read.
     */
    public void into(String path) {
        if (path == null) {
            return;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            // The network cannot be used on the main thread, so the download gets its own thread.
            // open is posted only when the download succeeds, so a failed download leaves the
            // current document on screen.
            new Thread(() -> {
                File file = download(path);
                if (file != null) {
                    mainHandler.post(() -> open(file));
                }
            }).start();
        } else {
            open(new File(path.startsWith("file://") ? path.substring(7) : path));
        }
    }

    private File download(String url) {
        File dir = new File(getContext().getCacheDir(), "pdf");
        dir.mkdirs();
        // The cache name is the hex hash of the URL, so the same address maps to the same file
        // name on every call.
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".pdf");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "download failed: HTTP " + connection.getResponseCode());
                return null;
            }
            // The body goes into a ".part" file and is renamed only once it has been read to the
            // end, so an interrupted download never sits under the final name.
            File part = new File(dir, file.getName() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // A failed rename is treated the same as a failed download.
            return part.renameTo(file) ? file : null;
        } catch (IOException e) {
            Log.e(TAG, "download failed", e);
            return null;
        } finally {
            // Runs on every path, including the early return for a response other than OK.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void open(File file) {
        // Releases any document already open before replacing it.
        close();
        this.file = file;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException | LinkageError e) {
            // not a PDF, password protected, or no PDF renderer on this host
            Log.e(TAG, "cannot open " + file, e);
            // Called again so that a descriptor opened before the renderer failed is closed, and
            // both fields end up null.
            close();
            return;
        }
        pdfView.setAdapter(new PageAdapter(renderer));
    }

    private void close() {
        // The adapter is detached first, so no page bind reaches a renderer that is about to
        // close.
        pdfView.setAdapter(null);
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close failed", e);
        }
        // Clearing the fields lets onAttachedToWindow see renderer == null and reopen the file. It
        // also makes a second close call do nothing.
        renderer = null;
        descriptor = null;
    }

    /**
     * The file stays open only while the view is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reopens only a document that was opened before and is not open now.
        if (renderer == null && file != null) {
            open(file);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    private static class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final PdfRenderer renderer;

        PageAdapter(PdfRenderer renderer) {
            this.renderer = renderer;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setAdjustViewBounds(true);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The cast applies to density alone, so density is truncated before the multiply: a
            // density of 2.75 gives 2 × 4 = 8 px of gap below each page.
            params.bottomMargin = (int) parent.getResources().getDisplayMetrics().density * 4;
            imageView.setLayoutParams(params);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        /**
         * Renders the page at the list's width, keeping the page's proportions.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View list = (View) holder.itemView.getParent();
            // Until the list has been laid out its width is 0, so the screen width is used
            // instead.
            int width = list != null && list.getWidth() > 0 ? list.getWidth()
                    : holder.itemView.getResources().getDisplayMetrics().widthPixels;
            // Try-with-resources closes the page right after rendering, because PdfRenderer allows
            // only one open page at a time.
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                // Height scales with the width: a 612×792 page at width 1080 gives 1080 × 792 /
                // 612 = 1397 px after integer division. Math.max guards against pages of zero
                // size.
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Without the white fill, transparent areas of the page would show the gray list
                // background.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                ((ImageView) holder.itemView).setImageBitmap(bitmap);
            }
        }

        @Override
        public int getItemCount() {
            // The list has one row per PDF page.
            return renderer.getPageCount();
        }
    }
}
