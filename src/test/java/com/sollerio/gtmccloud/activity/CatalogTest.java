package com.sollerio.gtmccloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.module.FileDownloadRunnable;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CatalogTest extends AppTestBase {

    /** The archive's row for button 12's catalog, downloaded by the app's download runnable. */
    private Table_File download() {
        Activity archive = Robolectric.buildActivity(Activity.class).setup().get();
        Table_FileDao dao = DBManager.getInstance(archive).getFileDao();
        Table_File row = new Table_File();
        row.setId(106L);
        row.setButton_id(12L);
        row.setFile_id(6L);
        row.setType("book");
        row.setName("產品型錄");
        row.setFile_url(server.baseUrl().replace("api/developer/", "files/catalog.zip"));
        row.setFile_extension("zip");
        row.setFile_needDownload(true);
        dao.insert(row);
        Thread t = new Thread(new FileDownloadRunnable(archive, null, row, null));
        t.start();
        try { t.join(); } catch (InterruptedException e) { throw new AssertionError(e); }
        return dao.load(106L);
    }

    /** Prepares the downloaded catalog as the archive's book branch does, then opens the reader it starts. */
    private CatalogReaderActivity open() {
        Intent intent = new Intent().putExtra("FileId", download().getFile_id());
        CatalogLoadingActivity loading = Robolectric.buildActivity(CatalogLoadingActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null));
        Intent next = shadowOf(loading).getNextStartedActivity();
        CatalogReaderActivity reader = Robolectric.buildActivity(CatalogReaderActivity.class, next).setup().get();
        assertTrue(shown(reader, () -> reader.findViewById(R.id.loading_view).getVisibility() == View.GONE));
        return reader;
    }

    /** Waits for the condition while the window is drawn frame by frame, as the display does. */
    private static boolean shown(Activity a, BooleanSupplier condition) {
        View root = a.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        return waitFor(() -> {
            root.draw(new Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void preparedCatalogShowsPageOneAndTurnsToPageTwo() {
        CatalogReaderActivity reader = open();
        SeekBar bar = reader.findViewById(R.id.page_bar);
        assertEquals(3, bar.getMax());
        assertEquals(0, bar.getProgress());
        View main = reader.findViewById(R.id.catalog_reader_layout_main);
        int w = main.getWidth(), h = main.getHeight();
        touch(main, MotionEvent.ACTION_DOWN, w * 0.8f, h / 2f);
        for (int i = 1; i <= 6; i++) touch(main, MotionEvent.ACTION_MOVE, w * (0.8f - i * 0.1f), h / 2f);
        touch(main, MotionEvent.ACTION_UP, w * 0.2f, h / 2f);
        assertTrue(shown(reader, () -> bar.getProgress() == 1));
    }

    @Test
    public void pageHotspotJumpsToItsPage() {
        CatalogReaderActivity reader = open();
        SeekBar bar = reader.findViewById(R.id.page_bar);
        View main = reader.findViewById(R.id.catalog_reader_layout_main);
        // info.json: on page 1 a "page" hotspot at 20,20 (80x60) of a 300x400 page goes to page 3.
        View page = main.findViewById(R.id.content_rl);
        float scale = page.getWidth() / 300f;
        float x = page.getLeft() + 60 * scale, y = page.getTop() + 50 * scale;
        touch(main, MotionEvent.ACTION_DOWN, x, y);
        touch(main, MotionEvent.ACTION_UP, x, y);
        assertTrue(shown(reader, () -> bar.getProgress() == 2));
    }
}
