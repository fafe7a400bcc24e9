/*
 * Drives the archive screen under Robolectric against the test server's data. It checks the
 * listing, search, offline start, paused and resumed downloads, zip unpacking, favourites, how
 * each file type opens, deletion, files removed on the server, and the archive push. The helpers
 * read only the RecyclerView rows currently laid out, matching them by their name text. Each tap
 * advances the paused main looper so posted and delayed work runs. Downloads run off the main
 * thread, so tests poll the file table through waitFor until the stored row changes.
 */
package com.sollerio.gtmccloud.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.MainActivityTest;
import com.sollerio.gtmccloud.archive.module.FileDownloadRunnable;
import com.sollerio.gtmccloud.archive.module.OfficeMIME;
import com.sollerio.gtmccloud.archive.module.SettingView;
import com.sollerio.gtmccloud.dialog.NotifyMessageDialog;
import com.sollerio.gtmccloud.event.ArchiveDownLoadEvent;
import com.sollerio.gtmccloud.widget.ActivityTag;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ArchiveTest extends AppTestBase {

    /** The archive screen started with the extras MainActivity's archive button puts in. */
    private static ArchiveActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the list request has
        // already been issued when it returns.
        return Robolectric.buildActivity(ArchiveActivity.class, intent).setup().get();
    }

    /**
     * Builds the extras by hand instead of going through the home screen, so a test can change the
     * network state before the screen exists; userid "-1" gives the same user as the home route.
     */
    private static Intent button(long id) {
        return new Intent().putExtra("lang", "tw").putExtra("title", "Archive").putExtra("button_id", id)
                .putExtra("userid", "-1").putExtra("archive_title", "Archive");
    }

    /** The archive of unit 1 as its home screen button opens it. */
    public static ArchiveActivity openList() {
        // The list comes from the server asynchronously, so this waits for all four top-level rows
        // to be bound before any test looks a row up by name.
        ArchiveActivity a = open(MainActivityTest.tapOnHome(1L, 12));
        assertTrue(waitFor(() -> names(a).size() == 4));
        return a;
    }

    private static List<ArchiveAdapter.ViewHolder> rows(ArchiveActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        List<ArchiveAdapter.ViewHolder> out = new ArrayList<>();
        // Only attached children are visited, so a row scrolled out of view is invisible to rows,
        // names and row.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add((ArchiveAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i)));
        }
        return out;
    }

    private static List<String> names(ArchiveActivity a) {
        List<String> out = new ArrayList<>();
        for (ArchiveAdapter.ViewHolder h : rows(a)) {
            out.add(h.name.getText().toString());
        }
        return out;
    }

    public static ArchiveAdapter.ViewHolder row(ArchiveActivity a, String name) {
        // rows and names walk the children in the same order, so the index of the name is the
        // index of its holder; an absent name gives -1 and get throws, failing the test at the
        // lookup.
        return rows(a).get(names(a).indexOf(name));
    }

    /** Clicks, then lets the elastic animation finish and the double-click guard pass. */
    public static void tap(View v) {
        v.performClick();
        // The paused looper runs delayed tasks only when its clock moves, so the one-second
        // advance is what lets the animation and the guard's timer run before the next action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks a choice of the open-mode dialog (0 online, 1 download). */
    public static void choose(int index) {
        // The dialog's choices are the children of content_layout in display order, so the index
        // picks by position.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.content_layout);
        tap(items.getChildAt(index).findViewById(R.id.title));
    }

    /** Long-presses the row and returns its action sheet. */
    private static View sheet(ArchiveActivity a, String name) {
        row(a, name).cardView.performLongClick();
        // Idling commits the pending fragment transaction, so the sheet's DialogFragment can be
        // found under the tag "dialog".
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
    }

    private static Intent started(ArchiveActivity a) {
        // Each call consumes one recorded start, so consecutive calls return successive intents
        // and null once none are left.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Table_File stored(ArchiveActivity a, long id) {
        // Loads the row again on every call, so a waitFor condition sees what the download thread
        // has written since the last poll.
        return DBManager.getInstance(a).getFileDao().load(id);
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Returns an empty string while the file cannot be read, so a waitFor condition keeps
            // polling instead of throwing.
            return "";
        }
    }

    private static boolean unzipped(ArchiveActivity a) {
        // Row 106 is the catalogue zip; a null or empty page list means unzipping has not stored
        // its result yet.
        String pages = stored(a, 106).getUnzipFilesJsonString();
        return pages != null && !pages.isEmpty();
    }

    @Test
    public void listShowsTheButtonsFiles() {
        ArchiveActivity a = openList();
        assertEquals("[產品資料, 產品影片, 報價單, 產品型錄]", names(a).toString());
        assertEquals("Archive", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // Matched by prefix, so any further query parameters after user_id do not affect the
        // check.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /api/developer/app/button/12?user_id=-1")));
    }

    @Test
    public void searchFindsNamesInAllFoldersOfTheButton() {
        ArchiveActivity a = openList();
        // The search is started from inside a folder, yet it must return matches from every folder
        // of the button: five names, with the top-level name lacking the term left out.
        tap(row(a, "產品資料").cardView);
        tap(a.findViewById(R.id.search));
        ((TextView) a.findViewById(R.id.search_content)).setText("產品");
        assertTrue(waitFor(() -> names(a).size() == 5));
        assertFalse(names(a).contains("報價單"));
        // A second tap on the search icon closes the search and restores the folder it was opened
        // from, with its two rows and its title.
        tap(a.findViewById(R.id.search));
        assertTrue(waitFor(() -> names(a).size() == 2));
        assertEquals("產品資料", ((TextView) a.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void offlineTheListIsNotRequested() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself offline before the screen starts, so the
        // screen must toast and never reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        ArchiveActivity a = open(button(12));
        assertEquals(a.getString(R.string.Message_please_connect_to_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        assertTrue(names(a).isEmpty());
    }

    /** Holds the download thread at its first progress event until the test lets it go on. */
    public static class Gate {
        /**
         * reached is counted down by the download thread at its first progress event; release
         * keeps that thread blocked until the test has acted.
         */
        final CountDownLatch reached = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);

        @Subscribe
        public void on(ArchiveDownLoadEvent e) throws InterruptedException {
            // Once reached is zero, later progress events pass straight through, so only the first
            // event is held.
            if (e.getType() == FileDownloadRunnable.DOWNLOAD_PROCESS && reached.getCount() > 0) {
                reached.countDown();
                // EventBus's default POSTING mode calls the subscriber on the posting thread, so
                // this await blocks the download thread itself.
                release.await();
            }
        }
    }

    @Test
    public void downloadPausesAndResumesFromWhereItStopped() throws Exception {
        ArchiveActivity a = openList();
        Gate gate = new Gate();
        EventBus.getDefault().register(gate);
        ArchiveAdapter.ViewHolder video = row(a, "產品影片");
        tap(video.download);
        // The ten-second bound makes a download that never reports progress fail the test instead
        // of hanging it.
        assertTrue(gate.reached.await(10, java.util.concurrent.TimeUnit.SECONDS));
        // The pause is tapped while the thread is held, so it is sure to land in the middle of the
        // download; the thread is released only afterwards.
        tap(video.state);
        gate.release.countDown();
        // Unregistering keeps the gate out of the resumed download's events.
        EventBus.getDefault().unregister(gate);
        assertTrue(waitFor(() -> stored(a, 104).getCurrentSize() > 0));
        Table_File paused = stored(a, 104);
        assertTrue(paused.getFile_needDownload());
        // The row must still need downloading and hold a current size below the full size, showing
        // the download stopped short.
        assertTrue(paused.getCurrentSize() < paused.getSize());

        // The row is looked up again because the adapter may have rebound its holders since the
        // pause.
        tap(row(a, "產品影片").download);
        assertTrue(waitFor(() -> !stored(a, 104).getFile_needDownload()));
        Table_File done = stored(a, 104);
        File file = new File(done.getFile_path());
        assertEquals(new File(a.getFilesDir(), "attachments/archive_file4_content.mp4"), file);
        assertEquals(done.getSize(), file.length());
        // Two requests in all for the file: the interrupted one and the resumed one.
        assertEquals(2, server.requests().stream().filter(r -> r.equals("GET /files/intro.mp4")).count());
    }

    @Test
    public void downloadedCatalogZipIsUnzipped() throws Exception {
        ArchiveActivity a = openList();
        tap(row(a, "產品型錄").download);
        assertTrue(waitFor(() -> unzipped(a)));
        File dir = new File(a.getFilesDir(), "attachments/archive_file6_content");
        String pages = stored(a, 106).getUnzipFilesJsonString();
        // The page list is passed as the assertion message, so a wrong order prints the stored
        // JSON.
        assertTrue(pages, pages.indexOf(dir + "/1.jpg") < pages.indexOf(dir + "/4.png"));
        // the hotspot files are pointed at the unzipped copies after the page list is stored
        assertTrue(waitFor(() -> read(new File(dir, "info/info.json")).replace("\\/", "/")
                .contains("\"url\":\"" + dir + "/info/pop1.png")));
        assertTrue(new File(dir, "info/pop1.png").exists());
    }

    @Test
    public void favouriteShowsInTheFavouritesView() {
        ArchiveActivity a = openList();
        // texts joins each shown text followed by "|", so every expected entry here carries that
        // suffix.
        String cancel = a.getString(R.string.cancel) + "|";
        View sheet = sheet(a, "報價單");
        // A file that is not downloaded offers only add-favourite and cancel; the delete entry
        // appears only after a download.
        assertEquals(a.getString(R.string.Text_add_favorite) + "|" + cancel, texts(sheet));
        tap(sheet.findViewById(R.id.ArchiveAction_add_Favorite));
        assertTrue(stored(a, 105).getIsLike());
        // Once liked, the same sheet offers remove-favourite in place of add.
        assertEquals(a.getString(R.string.Text_remove_favorite) + "|" + cancel, texts(sheet(a, "報價單")));

        tap(a.findViewById(R.id.setting));
        // The drawer's first child is the SettingView; its star switches the list to liked files
        // only and changes the title.
        SettingView drawer = (SettingView) ((ViewGroup) a.findViewById(R.id.nav_view)).getChildAt(0);
        tap(drawer.layout_star);
        assertEquals("[報價單]", names(a).toString());
        assertEquals(a.getString(R.string.Title_favorite_file), ((TextView) a.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void eachFileTypeOpensItsScreen() {
        ArchiveActivity a = openList();
        tap(row(a, "產品影片").cardView);
        // Choice 0 opens online, so the video plays from its server URL, passed both as FilePath
        // and url.
        choose(0);
        Intent play = started(a);
        assertEquals(ActivityTag.PlayActivityName, play.getComponent().getClassName());
        assertEquals(stored(a, 104).getFile_url(), play.getStringExtra("FilePath"));
        assertEquals(stored(a, 104).getFile_url(), play.getStringExtra("url"));

        tap(row(a, "報價單").cardView);
        choose(0);
        Intent web = started(a);
        assertEquals(ActivityTag.WebActivityName, web.getComponent().getClassName());
        // An office file opened online goes through the Google Docs viewer URL, with the file URL
        // appended.
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + stored(a, 105).getFile_url(), web.getStringExtra("url"));

        tap(row(a, "產品型錄").cardView);
        // A zip cannot be opened online, so tapping it shows a toast and no choice dialog.
        assertEquals(a.getString(R.string.Message_cannot_open_without_download), ShadowToast.getTextOfLatestToast());

        tap(row(a, "產品資料").cardView);
        // A folder row opens in place and lists its two children.
        assertEquals("[產品照片, 產品說明書]", names(a).toString());
        tap(row(a, "產品說明書").cardView);
        choose(0);
        Intent pdf = started(a);
        assertEquals(ActivityTag.PdfActivityName, pdf.getComponent().getClassName());
        assertEquals(stored(a, 103).getFile_url(), pdf.getStringExtra("pdfpath"));
        assertEquals("url", pdf.getStringExtra("type"));

        // An image row opens the gallery at once, without the choice dialog.
        tap(row(a, "產品照片").cardView);
        Intent gallery = started(a);
        assertTrue(gallery.getComponent().getClassName().endsWith("ImagePreviewActivity"));
        // Back from the folder returns to the top level, so the four rows come back.
        a.onBackPressed();
        assertTrue(waitFor(() -> names(a).size() == 4));
    }

    @Test
    public void downloadedFilesOpenFromTheirLocalCopy() {
        ArchiveActivity a = openList();
        tap(row(a, "產品影片").download);
        assertTrue(waitFor(() -> !stored(a, 104).getFile_needDownload()));
        // Once downloaded, a row opens at once from its local file, with no choice dialog.
        tap(row(a, "產品影片").cardView);
        Intent play = started(a);
        assertEquals(stored(a, 104).getFile_path(), play.getStringExtra("FilePath"));
        assertFalse(stored(a, 104).getFile_path().isEmpty());

        tap(row(a, "報價單").download);
        assertTrue(waitFor(() -> !stored(a, 105).getFile_needDownload()));
        tap(row(a, "報價單").cardView);
        Intent view = started(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A downloaded office file is handed to the system with ACTION_VIEW and the MIME type
        // OfficeMIME gives for its extension.
        assertEquals(new OfficeMIME().getMIME("docx"), view.getType());

        tap(row(a, "產品資料").cardView);
        tap(row(a, "產品說明書").download);
        assertTrue(waitFor(() -> !stored(a, 103).getFile_needDownload()));
        tap(row(a, "產品說明書").cardView);
        Intent pdf = started(a);
        assertEquals(stored(a, 103).getFile_path(), pdf.getStringExtra("pdfpath"));
        // For a local PDF, type is "path" where the online case sends "url".
        assertEquals("path", pdf.getStringExtra("type"));
    }

    @Test
    public void deletingADownloadedFileResetsItsRow() {
        ArchiveActivity a = openList();
        tap(row(a, "產品型錄").download);
        assertTrue(waitFor(() -> unzipped(a)));
        File zip = new File(stored(a, 106).getFile_path());
        View sheet = sheet(a, "產品型錄");
        assertEquals(a.getString(R.string.Text_add_favorite) + "|" + a.getString(R.string.Text_delete_file) + "|" + a.getString(R.string.cancel) + "|", texts(sheet));
        tap(sheet.findViewById(R.id.ArchiveAction_delete_File));
        // Deleting removes both the zip and the folder unpacked next to it, then resets the row so
        // it needs downloading again from size 0.
        assertFalse(zip.exists());
        assertFalse(new File(zip.getParent(), "archive_file6_content").exists());
        assertTrue(stored(a, 106).getFile_needDownload());
        assertEquals(0, stored(a, 106).getCurrentSize());
    }

    @Test
    public void aDownloadedFileTakenOffTheServerIsClearedByItsStateIcon() {
        ArchiveActivity a = openList();
        tap(row(a, "報價單").download);
        assertTrue(waitFor(() -> !stored(a, 105).getFile_needDownload()));
        File file = new File(stored(a, 105).getFile_path());
        // The server's data is edited under its lock, as the other tests here do, so a request
        // being answered never reads the array mid-change.
        synchronized (server) {
            JsonArray files = server.data().getAsJsonObject("archives").getAsJsonArray("12");
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getAsJsonObject().get("id").getAsInt() == 105) {
                    // break stops the loop at once, since removing shifts the later elements down
                    // by one.
                    files.remove(i);
                    break;
                }
            }
        }
        // Refetching the list leaves the local row in place, but its state icon becomes visible
        // because the server no longer lists it.
        a.getData();
        assertTrue(waitFor(() -> row(a, "報價單").state.getVisibility() == View.VISIBLE));
        assertTrue(file.exists());
        tap(row(a, "報價單").state);
        // Tapping the state icon drops the row from the list, deletes its file and removes it from
        // the table, so load returns null.
        assertTrue(waitFor(() -> names(a).size() == 3));
        assertFalse(file.exists());
        assertEquals(null, stored(a, 105));
    }

    @Test
    public void archivePushShowsTheNewFilesAndOpensThem() {
        Intent push = new Intent().putExtra("type", "archive").putExtra("title_notification", "T")
                .putExtra("filename", "[\"報價單\"]").putExtra("ids", "[\"105\"]").putExtra("button_id", "12");
        ArchiveActivity a = open(push);
        NotifyMessageDialog dialog = find((ViewGroup) a.getWindow().getDecorView());
        NotifyMessageDialog.NotifyItemView item = dialog.getTextViewItems().get(0);
        assertEquals("報價單", item.textView.getText().toString());
        // The item gets its click listener only after its file data has loaded, so the test waits
        // for it before tapping.
        assertTrue(waitFor(() -> item.hasOnClickListeners()));
        tap(item);
        choose(0);
        assertEquals(ActivityTag.WebActivityName, started(a).getComponent().getClassName());
    }

    /**
     * Depth-first search through the view tree; returns the first NotifyMessageDialog found, or
     * null when there is none.
     */
    private static NotifyMessageDialog find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof NotifyMessageDialog) {
                return (NotifyMessageDialog) v;
            }
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) {
                return find((ViewGroup) v);
            }
        }
        return null;
    }
}
