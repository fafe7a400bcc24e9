/*
 * Exercises the catalog feature end to end: a zip served by the test server is downloaded into the
 * archive table, prepared by CatalogLoadingActivity and shown in CatalogReaderActivity. There the
 * tests turn pages, tap hotspots, search, use the page selector, draw, add notes, and save,
 * restore, delete and export versions. download inserts the archive row and runs the download
 * runnable to completion on its own thread. open passes that row's file id to the loading activity
 * and builds the reader from the intent it starts. shown draws the whole window into a bitmap on
 * each poll, and turn and tap turn page or fractional coordinates into raw touch events.
 */
package com.sollerio.gtmccloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveActivity;
import com.sollerio.gtmccloud.archive.ArchiveAdapter;
import com.sollerio.gtmccloud.archive.module.FileDownloadRunnable;
import com.sollerio.gtmccloud.widget.catalog.DataObject.FilePathList;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogPopLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics are needed because shown and inked draw real views into bitmaps and read their
 * pixels back.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CatalogTest extends AppTestBase {

    /** The archive's row for button 12's catalog, downloaded by the app's download runnable. */
    private Table_File download() {
        // A bare activity serves only as the context for the database and the download runnable.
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
        // Joining the thread makes the download finish before the row is read again, so the row
        // returned reflects what the runnable wrote.
        Thread t = new Thread(new FileDownloadRunnable(archive, null, row, null));
        t.start();
        try { t.join(); } catch (InterruptedException e) { throw new AssertionError(e); }
        // Loads the row again from the database rather than returning the object that was
        // inserted.
        return dao.load(106L);
    }

    /** Prepares the downloaded catalog as the archive's book branch does, then opens the reader it starts. */
    private CatalogReaderActivity open() {
        // Only the file id travels in the intent; the loading activity works from the stored row.
        Intent intent = new Intent().putExtra("FileId", download().getFile_id());
        CatalogLoadingActivity loading = Robolectric.buildActivity(CatalogLoadingActivity.class, intent).setup().get();
        // Preparation runs off the main thread, so the test polls until the loading activity has
        // started its next activity; peek leaves it queued for the get below.
        assertTrue(waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null));
        Intent next = shadowOf(loading).getNextStartedActivity();
        CatalogReaderActivity reader = Robolectric.buildActivity(CatalogReaderActivity.class, next).setup().get();
        // The reader hides its loading view once its pages are ready; waiting through shown keeps
        // frames drawn meanwhile.
        assertTrue(shown(reader, () -> reader.findViewById(R.id.loading_view).getVisibility() == View.GONE));
        return reader;
    }

    /** Waits for the condition while the window is drawn frame by frame, as the display does. */
    private static boolean shown(Activity a, BooleanSupplier condition) {
        View root = a.getWindow().getDecorView();
        // One bitmap, sized once from the decor view, is reused for every frame, so the window
        // must already have a nonzero size, which createBitmap requires.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        return waitFor(() -> {
            // Each poll draws a fresh frame before testing the condition, so drawing keeps going
            // between checks.
            root.draw(new Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    /** Swipes the page from right to left. */
    private static void turn(Activity reader) {
        View main = reader.findViewById(R.id.catalog_reader_layout_main);
        int w = main.getWidth(), h = main.getHeight();
        // The swipe goes down at 80% of the width and moves in six 10% steps to 20%, e.g. on a
        // 1000-px view: down at 800, moves at 700, 600, 500, 400, 300, 200, up at 200, all at half
        // height.
        touch(main, MotionEvent.ACTION_DOWN, w * 0.8f, h / 2f);
        for (int i = 1; i <= 6; i++) touch(main, MotionEvent.ACTION_MOVE, w * (0.8f - i * 0.1f), h / 2f);
        touch(main, MotionEvent.ACTION_UP, w * 0.2f, h / 2f);
    }

    /** Taps the reader at a point of a 300x400 info.json page. */
    private static void tap(Activity reader, float x, float y) {
        View main = reader.findViewById(R.id.catalog_reader_layout_main);
        View page = main.findViewById(R.id.content_rl);
        // Scales info.json's 300-wide page to the page view's width and uses the same factor for
        // y. For example, a 600-px page gives scale 2, so point 60,50 lands 120 right of the
        // page's left and 100 below its top.
        float scale = page.getWidth() / 300f;
        // The down and up go to the main layout at the same point, making a tap rather than a
        // drag.
        touch(main, MotionEvent.ACTION_DOWN, page.getLeft() + x * scale, page.getTop() + y * scale);
        touch(main, MotionEvent.ACTION_UP, page.getLeft() + x * scale, page.getTop() + y * scale);
    }

    private static void touch(View v, int action, float x, float y) {
        // Each event uses the current uptime as both its down time and event time, with no meta
        // state.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void preparedCatalogShowsPageOneAndTurnsToPageTwo() {
        CatalogReaderActivity reader = open();
        SeekBar bar = reader.findViewById(R.id.page_bar);
        // A maximum of 3 means four pages, numbered 0 to 3 on the bar.
        assertEquals(3, bar.getMax());
        assertEquals(0, bar.getProgress());
        // Preparing stored the view settings and re-encoded every page (a png too) as JPEG.
        Table_File row = DBManager.getInstance(reader).getFileDao().load(106L);
        // The row's tag is where preparation stored the reader's view settings.
        assertTrue(row.getTag().contains("singleConfig"));
        BitmapFactory.Options page3 = new BitmapFactory.Options();
        page3.inJustDecodeBounds = true;
        // The row's JSON lists the unzipped page paths; index 2 is the third page.
        // inJustDecodeBounds reads only the file header, so outMimeType gives the stored format
        // without decoding pixels.
        BitmapFactory.decodeFile(new Gson().fromJson(row.getUnzipFilesJsonString(), FilePathList.class).filePathArrayList.get(2), page3);
        assertEquals("image/jpeg", page3.outMimeType);
        turn(reader);
        assertTrue(shown(reader, () -> bar.getProgress() == 1));
    }

    @Test
    public void pageHotspotAndSearchRowJumpToTheirPage() {
        CatalogReaderActivity reader = open();
        SeekBar bar = reader.findViewById(R.id.page_bar);
        // info.json: on page 1 a "page" hotspot at 20,20 (80x60) goes to page 3.
        tap(reader, 60, 50);
        // Progress 2 is the third page, the hotspot's target.
        assertTrue(shown(reader, () -> bar.getProgress() == 2));
        // Its search words give the rows 第1頁 ("cover") and 第3頁 ("product").
        reader.findViewById(R.id.menu_search_btn).performClick();
        RecyclerView rows = reader.findViewById(R.id.recyclerView);
        assertTrue(shown(reader, () -> rows.getChildCount() == 2));
        // The first search row is page 1, so the bar goes back to progress 0.
        rows.getChildAt(0).performClick();
        assertTrue(shown(reader, () -> bar.getProgress() == 0));
    }

    @Test
    public void pageSelectorOpensAndClosesAndItsThumbnailTurnsThePage() {
        CatalogReaderActivity reader = open();
        View selector = reader.findViewById(R.id.page_select_layout);
        View button = reader.findViewById(R.id.menu_select_page_btn);
        // it starts slid down by its own height
        assertTrue(shown(reader, () -> selector.getHeight() > 0 && selector.getTranslationY() == selector.getHeight()));
        button.performClick();
        assertTrue(shown(reader, () -> selector.isShown() && selector.getTranslationY() == 0));
        RecyclerView thumbs = reader.findViewById(R.id.thumb_list_recycler_view);
        // The fourth thumbnail sends the reader to the last page, progress 3.
        thumbs.getChildAt(3).performClick();
        SeekBar bar = reader.findViewById(R.id.page_bar);
        assertTrue(shown(reader, () -> bar.getProgress() == 3));
        button.performClick();
        // A second press of the same button slides the selector back down by its height.
        assertTrue(shown(reader, () -> selector.getTranslationY() == selector.getHeight()));
    }

    /** True when the view, drawn on its own, has a visible pixel. */
    private static boolean inked(View v) {
        // The view must already have a nonzero size. The scan stops at the first pixel with any
        // alpha, and returns false only after every pixel was transparent.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (Color.alpha(b.getPixel(x, y)) != 0) return true;
        return false;
    }

    /** Draws a pen stroke and adds a note on page 1, then saves them as version "v1" with the save button. */
    private CatalogReaderActivity readerWithSavedVersion() {
        CatalogReaderActivity reader = open();
        // Draw mode routes touches to the left pen layer, where the stroke runs from 30,30 to
        // 90,120 in that layer's own coordinates.
        reader.findViewById(R.id.menu_draw_btn).performClick();
        View pen = reader.findViewById(R.id.draw_left_page);
        touch(pen, MotionEvent.ACTION_DOWN, 30, 30);
        touch(pen, MotionEvent.ACTION_MOVE, 90, 120);
        touch(pen, MotionEvent.ACTION_UP, 90, 120);
        // Note mode makes a single touch down on the left note layer place a note at 150,200.
        reader.findViewById(R.id.menu_note_keyboard_btn).performClick();
        touch(reader.findViewById(R.id.note_left_page), MotionEvent.ACTION_DOWN, 150, 200);
        // Save opens a name dialog; its OK stores the edits under the typed name and shows the
        // "Saved" toast that is awaited below.
        reader.findViewById(R.id.menu_save_btn).performClick();
        ((EditText) reader.findViewById(R.id.name_et)).setText("v1");
        reader.findViewById(R.id.ok).performClick();
        assertTrue(waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast())));
        return reader;
    }

    /** Opens the versions dialog and returns its list once it shows. */
    private static ListView versions(Activity a) {
        // Waits for at least one child row, since the list has no children until it has been laid
        // out in a drawn frame.
        a.findViewById(R.id.menu_select_version_btn).performClick();
        assertTrue(shown(a, () -> a.findViewById(R.id.listview) != null
                && ((ListView) a.findViewById(R.id.listview)).getChildCount() > 0));
        return a.findViewById(R.id.listview);
    }

    @Test
    public void noteAndPenStrokeSavedAsAVersionComeBackWhenItIsChosen() {
        CatalogReaderActivity reader = readerWithSavedVersion();
        DBManager db = DBManager.getInstance(reader);
        // Exactly one version, one pen stroke and one note were stored by the save.
        assertEquals("v1", db.getCatalogEditVersionDao().loadAll().get(0).getName());
        assertEquals(1, db.getCatalogEditPenDao().loadAll().size());
        assertEquals(1, db.getCatalogEditNoteDao().loadAll().size());

        // A second reader built from the same intent opens the same file with no version applied,
        // which the blank pen layer confirms.
        CatalogReaderActivity again = Robolectric.buildActivity(CatalogReaderActivity.class, reader.getIntent()).setup().get();
        View pen = again.findViewById(R.id.draw_left_page);
        ViewGroup notes = again.findViewById(R.id.note_left_page);
        assertTrue(shown(again, () -> again.findViewById(R.id.loading_view).getVisibility() == View.GONE));
        assertFalse(inked(pen));
        ListView versions = versions(again);
        assertEquals(1, versions.getChildCount());
        // Clicking the only row chooses the saved version, which should redraw the stroke and show
        // the note.
        versions.performItemClick(versions.getChildAt(0), 0, 0);
        assertTrue(shown(again, () -> inked(pen) && visibleChildren(notes) > 0));
    }

    @Test
    public void aDeletedVersionTakesItsPenAndNoteWithIt() {
        CatalogReaderActivity reader = readerWithSavedVersion();
        // The row's delete button asks for confirmation, answered with the latest dialog's OK.
        versions(reader).getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        DBManager db = DBManager.getInstance(reader);
        // Deleting the version also removes its pen and note rows, leaving all three tables empty.
        assertTrue(db.getCatalogEditVersionDao().loadAll().isEmpty());
        assertTrue(db.getCatalogEditPenDao().loadAll().isEmpty());
        assertTrue(db.getCatalogEditNoteDao().loadAll().isEmpty());
    }

    @Test
    public void exportWritesAZipOfThePagesAndTheNoteAndSharesIt() throws Exception {
        CatalogReaderActivity reader = readerWithSavedVersion();
        // The row's export button writes the zip; the dialog title then shows the success text
        // awaited below.
        versions(reader).getChildAt(0).findViewById(R.id.export).performClick();
        assertTrue(shown(reader, () -> "匯出成功".equals(((TextView) reader.findViewById(R.id.title)).getText().toString())));
        reader.findViewById(R.id.share).performClick();
        // Share starts a chooser, and the real share intent is carried inside it as EXTRA_INTENT.
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", share.getType());
        List<String> names = new ArrayList<>();
        // The zip is read back through the content resolver from the shared stream uri, collecting
        // only entry names in order.
        try (ZipInputStream zip = new ZipInputStream(reader.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) names.add(e.getName());
        }
        // Expects the four pages in order, then a fifth entry for page 1's saved edit.
        assertEquals(Arrays.asList("001.jpg", "002.jpg", "003.jpg", "004.jpg", "001-1.jpg"), names);
    }

    private static int visibleChildren(ViewGroup g) {
        int n = 0;
        // Counts only VISIBLE children; INVISIBLE and GONE ones are skipped.
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    @Test
    public void popHotspotOpensItsImageInAPopUp() {
        CatalogReaderActivity reader = open();
        SeekBar bar = reader.findViewById(R.id.page_bar);
        turn(reader);
        assertTrue(shown(reader, () -> bar.getProgress() == 1));
        // On page 2 a "pop" hotspot at 20,100 (100x100) shows info/pop1.png.
        tap(reader, 70, 150);
        ViewGroup main = reader.findViewById(R.id.catalog_reader_layout_main);
        // The pop-up is expected as the last child added to the main layout.
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof CatalogPopLayout);
    }

    @Test
    public void notDownloadedCatalogOrNothingDrawnOnlyShowsAMessage() {
        // No download ran before this part, so file 6 has no prepared files; the loading activity
        // finishes with a toast instead of starting the reader.
        Intent intent = new Intent().putExtra("FileId", 6L);
        CatalogLoadingActivity loading = Robolectric.buildActivity(CatalogLoadingActivity.class, intent).setup().get();
        assertTrue(waitFor(loading::isFinishing));
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());

        // A properly opened reader with no edits refuses to save and stores no version.
        CatalogReaderActivity reader = open();
        reader.findViewById(R.id.menu_save_btn).performClick();
        assertEquals("There is no change to save.", ShadowToast.getTextOfLatestToast());
        assertTrue(DBManager.getInstance(reader).getCatalogEditVersionDao().loadAll().isEmpty());
    }

    /** Clicks, then lets the archive row's click animation and double-click guard pass. */
    private static void click(View v) {
        v.performClick();
        // Advances the main looper by one second of virtual time so posted animation and delay
        // work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void catalogDownloadedInTheArchiveOpensInTheReaderWithItsHotspots() {
        // tapOnHome taps button 12 of unit 1 and hands back the archive intent it starts.
        ArchiveActivity archive = Robolectric.buildActivity(ArchiveActivity.class, MainActivityTest.tapOnHome(1L, 12)).setup().get();
        RecyclerView list = archive.findViewById(R.id.recyclerView);
        // The row is found by its name among the four; if none matched, row stays null and the
        // click below throws.
        assertTrue(waitFor(() -> list.getChildCount() == 4));
        ArchiveAdapter.ViewHolder row = null;
        for (int i = 0; i < 4; i++) {
            ArchiveAdapter.ViewHolder h = (ArchiveAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (h.name.getText().toString().equals("產品型錄")) row = h;
        }
        // Waiting for the unzip JSON shows the archive's download also prepared the files, which
        // happens with no loading activity here.
        click(row.download);
        Table_FileDao dao = DBManager.getInstance(archive).getFileDao();
        assertTrue(waitFor(() -> dao.load(106L).getUnzipFilesJsonString() != null));
        // Tapping the prepared row's card starts the reader directly, with its intent captured by
        // the shadow.
        click(row.cardView);
        Intent intent = shadowOf(archive).getNextStartedActivity();
        CatalogReaderActivity reader = Robolectric.buildActivity(CatalogReaderActivity.class, intent).setup().get();
        SeekBar bar = reader.findViewById(R.id.page_bar);
        assertEquals(3, bar.getMax());
        assertTrue(shown(reader, () -> reader.findViewById(R.id.loading_view).getVisibility() == View.GONE));
        tap(reader, 60, 50);
        assertTrue(shown(reader, () -> bar.getProgress() == 2));
    }
}
