/*
 * Exercises the viewer screens (PDF, video, image gallery and web page) under Robolectric against
 * the test base's HTTP server, whose API base URL url() rewrites to a files path. Each test builds
 * an intent the way the archive or home screen would and runs the activity through setup. It then
 * checks views, database rows and the requests the server logged. Asynchronous downloads and loads
 * are awaited with waitFor, and its result is asserted. downloaded() copies a served file into the
 * app's files directory, so tests can open a local path or compare sizes with a saved copy.
 */
package com.sollerio.gtmccloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveActivity;
import com.sollerio.gtmccloud.archive.ArchiveTest;
import com.sollerio.gtmccloud.archive.module.OfficeMIME;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.webview.WebAgentActivity;
import com.sollerio.gtmccloud.widget.gsy_video.PlayPickActivity;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class ViewersTest extends AppTestBase {

    /**
     * Swaps the api/developer/ segment of the base URL for files/ and appends the name; for
     * example, a base ending in /api/developer/ and manual.pdf give a URL ending in
     * /files/manual.pdf. If the base lacks that segment, replace changes nothing and the name is
     * appended to the API base.
     */
    private String url(String name) {
        return server.baseUrl().replace("api/developer/", "files/") + name;
    }

    /** The file as the archive's download leaves it on the device. */
    private File downloaded(String name) throws Exception {
        // Writes the served bytes into the app's files directory under the same name;
        // REPLACE_EXISTING lets a test call this again for a name that already exists without a
        // FileAlreadyExistsException.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (InputStream in = new URL(url(name)).openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    private static String text(Activity a, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView, and
        // the call throws NullPointerException if the layout has no view with that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A PDF's intent as the archive builds it for an undownloaded file opened online. */
    private Intent pdfIntent() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class);
        i.putExtra("pdfname", "產品說明書");
        i.putExtra("pdfpath", url("manual.pdf"));
        i.putExtra("isShare", true);
        i.putExtra("isDescription", true);
        i.putExtra("description", "PDF 說明書");
        // Id 3 matches the Table_File row that the download tests insert, so the save can find and
        // update that row.
        i.putExtra("download_file_id", 3);
        // The tests keep type url even when pdfpath is swapped for a local file; in that case the
        // screen still uses the path as given.
        i.putExtra("type", "url");
        return i;
    }

    private Intent playIntent(String path) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayPickActivity.class);
        // The path decides the player: an http path is streamed by the GSY view and a local file
        // by the media3 PlayerView, as the two video tests assert.
        i.putExtra("FilePath", path);
        i.putExtra("FileUrl", url("intro.mp4"));
        i.putExtra("FileName", "產品影片");
        i.putExtra("isShare", true);
        i.putExtra("isDescription", true);
        i.putExtra("description", "介紹影片");
        i.putExtra("download_file_id", 4);
        return i;
    }

    private static WebAgentActivity web(String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebAgentActivity.class);
        // Only the url extra is set; the rule test reads what the screen started and whether it
        // finished at once.
        i.putExtra("url", url);
        return Robolectric.buildActivity(WebAgentActivity.class, i).setup().get();
    }

    @Test
    public void pdfFromUrlShowsTitleDescriptionAndFetchesTheFile() {
        PdfActivity a = Robolectric.buildActivity(PdfActivity.class, pdfIntent()).setup().get();
        assertEquals("產品說明書", text(a, R.id.tvTitle));
        assertEquals("PDF 說明書", text(a, R.id.infoText));
        assertEquals(View.VISIBLE, a.findViewById(R.id.share).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.download).getVisibility());
        // With isDescription true, the sheet peeks 40dp so the info toggle shows; tapping it must
        // expand the sheet.
        assertEquals(UtilTool.dp2px(a, 40), a.mBottomSheetBehavior.getPeekHeight());
        a.findViewById(R.id.info).performClick();
        assertTrue(waitFor(() -> a.mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED));
        // Until a download replaces it, bind holds the remote URL as the path, and the GET logged
        // by the server shows the file is actually fetched.
        assertEquals(url("manual.pdf"), a.bind.getPath());
        assertTrue(waitFor(() -> server.requests().contains("GET /files/manual.pdf")));
    }

    @Test
    public void pdfDownloadSavesTheFileRecordsItsRowsAndDeleteUndoesIt() throws Exception {
        // The pre-inserted row with id 3 lets the test check that a download writes the local path
        // into it and clears needDownload.
        Table_File row = new Table_File();
        row.setFile_id(3L);
        row.setName("產品說明書");
        row.setFile_needDownload(true);
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        db.getFileDao().insert(row);
        // The url and isMessageMode extras are what this test adds to get a working download
        // button; without them, the first test finds the button GONE.
        Intent i = pdfIntent().putExtra("url", url("manual.pdf")).putExtra("isMessageMode", true);
        PdfActivity a = Robolectric.buildActivity(PdfActivity.class, i).setup().get();
        a.findViewById(R.id.download).performClick();
        assertTrue(waitFor(() -> a.bind.getIsDownload()));
        File saved = new File(a.bind.getPath());
        assertEquals(new File(a.getFilesDir(), "message_download"), saved.getParentFile());
        // Comparing lengths with a fresh copy from the server checks that the whole file was
        // saved.
        assertEquals(downloaded("manual.pdf").length(), saved.length());
        List<Table_Message_File> rows = db.getMessageFileDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getFileId());
        assertEquals(saved.getPath(), rows.get(0).getPath());
        // detachAll drops the DAO's cached entities, so loadAll rereads the row the download
        // updated instead of returning the instance inserted above.
        db.getFileDao().detachAll();
        Table_File stored = db.getFileDao().loadAll().get(0);
        assertEquals(saved.getAbsolutePath(), stored.getFile_path());
        assertFalse(stored.getFile_needDownload());

        // A second tap on the same button deletes the copy: the file is gone, the message row is
        // removed and the path falls back to the URL.
        a.findViewById(R.id.download).performClick();
        assertTrue(waitFor(() -> !a.bind.getIsDownload()));
        assertFalse(saved.exists());
        assertTrue(db.getMessageFileDao().loadAll().isEmpty());
        assertEquals(url("manual.pdf"), a.bind.getPath());
    }

    @Test
    public void aSaveThatDoesNotCompleteRecordsNothing() throws Exception {
        Table_File row = new Table_File();
        row.setFile_id(3L);
        row.setFile_needDownload(true);
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        db.getFileDao().insert(row);
        int closedPort;
        // Binding to port 0 picks a free port; closing the socket right away leaves a port nothing
        // listens on, so the save fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            closedPort = closed.getLocalPort();
        }
        // Only the port changes, so the request targets the same host and path but cannot connect.
        String unreachable = url("manual.pdf").replace(":" + server.port() + "/", ":" + closedPort + "/");
        PdfActivity a = Robolectric.buildActivity(PdfActivity.class, pdfIntent().putExtra("url", unreachable).putExtra("isMessageMode", true)).setup().get();
        a.findViewById(R.id.download).performClick();
        // The progress dialog fragment going away marks the end of the failed attempt.
        assertTrue(waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null));
        assertFalse(a.bind.getIsDownload());
        assertTrue(db.getMessageFileDao().loadAll().isEmpty());
        db.getFileDao().detachAll();
        // The file row keeps needDownload true, so a failed save writes to neither table.
        assertTrue(db.getFileDao().loadAll().get(0).getFile_needDownload());
        // a turn while a save runs stops it; the turned screen saves anew
        Intent i = pdfIntent().putExtra("url", url("manual.pdf")).putExtra("isMessageMode", true);
        ActivityController<PdfActivity> screen = Robolectric.buildActivity(PdfActivity.class, i).setup();
        screen.get().findViewById(R.id.download).performClick();
        assertTrue(waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("progress_dialog") != null));
        // recreate destroys and rebuilds the activity mid-save; a second later the new instance
        // must show no progress dialog, and a fresh tap must still complete.
        screen.recreate();
        pause(1000);
        assertEquals(null, screen.get().getSupportFragmentManager().findFragmentByTag("progress_dialog"));
        screen.get().findViewById(R.id.download).performClick();
        assertTrue(waitFor(() -> screen.get().bind.getIsDownload()));
    }

    @Test
    public void savingOfflineOnlyAsksForTheInternet() {
        PdfActivity a = Robolectric.buildActivity(PdfActivity.class, pdfIntent().putExtra("url", url("manual.pdf"))).setup().get();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The original network info is kept so it can be restored; clearing it makes the screen
        // see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.download).performClick();
        assertTrue(waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null));
        assertEquals(a.getString(R.string.Message_please_connect_to_internet), ShadowToast.getTextOfLatestToast());
        // online again, the save goes through (the offline try left no download behind)
        shadowOf(cm).setActiveNetworkInfo(online);
        // The same activity saves once it is online again, so the offline tap left nothing that
        // blocks a new download.
        a.findViewById(R.id.download).performClick();
        assertTrue(waitFor(() -> a.bind.getIsDownload()));
    }

    @Test
    public void pdfFromADownloadedFileOpensThePath() throws Exception {
        File f = downloaded("manual.pdf");
        // With a local pdfpath and isDescription false, the path is used as given, the peek height
        // is 0 and the info toggle is hidden.
        Intent i = pdfIntent().putExtra("pdfpath", f.getPath()).putExtra("isDescription", false);
        PdfActivity a = Robolectric.buildActivity(PdfActivity.class, i).setup().get();
        assertEquals(f.getPath(), a.bind.getPath());
        assertEquals(0, a.mBottomSheetBehavior.getPeekHeight());
        assertEquals(View.GONE, a.findViewById(R.id.info).getVisibility());
    }

    @Test
    public void videoFromUrlIsStreamedByTheGsyPlayer() throws Exception {
        PlayPickActivity a = Robolectric.buildActivity(PlayPickActivity.class, playIntent(url("intro.mp4"))).setup().get();
        SmartPickVideo player = a.findViewById(R.id.video_player);
        // An http FilePath selects the GSY player: its view is shown, the media3 view is hidden,
        // and it is the manager's registered listener.
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.original_player_view).getVisibility());
        assertEquals(player, GSYVideoManager.instance().listener());
        // Reflection reads the protected mUrl field to get the URL the GSY player was given.
        Field u = GSYBaseVideoPlayer.class.getDeclaredField("mUrl");
        u.setAccessible(true);
        assertEquals(url("intro.mp4"), u.get(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.share).getVisibility());
        assertEquals("介紹影片", ((TextView) player.findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void videoFromADownloadedFileIsPlayedFromThatFile() throws Exception {
        File f = downloaded("intro.mp4");
        PlayPickActivity a = Robolectric.buildActivity(PlayPickActivity.class, playIntent(f.getPath())).setup().get();
        PlayerView view = a.findViewById(R.id.original_player_view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.video_player).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_share).getVisibility());
        // The media item's URI must be the file: URI of the local path.
        assertEquals(Uri.fromFile(f), view.getPlayer().getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void aDownloadedVideoStopsWhileTheScreenIsAwayAndGoesOnWhenItIsBack() throws Exception {
        ActivityController<PlayPickActivity> c = Robolectric.buildActivity(PlayPickActivity.class, playIntent(downloaded("intro.mp4").getPath())).setup();
        Player player = ((PlayerView) c.get().findViewById(R.id.original_player_view)).getPlayer();
        // Pausing the activity must clear playWhenReady, and resuming must set it again.
        c.pause();
        assertFalse(player.getPlayWhenReady());
        c.resume();
        assertTrue(player.getPlayWhenReady());
    }

    /** Taps a choice of the share dialog (0 the link, 1 a downloaded copy). */
    private static void choose(int index) {
        // Picks the row by position in the latest dialog's content_layout and clicks the title
        // inside it; an index past the row count gives a null child and a NullPointerException.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.content_layout);
        items.getChildAt(index).findViewById(R.id.title).performClick();
    }

    @Test
    public void sharingAStreamedVideoSendsItsLinkOrADownloadedCopy() {
        // the url extra as the archive's stream intent puts it in
        Intent i = playIntent(url("intro.mp4")).putExtra("url", url("intro.mp4"));
        PlayPickActivity a = Robolectric.buildActivity(PlayPickActivity.class, i).setup().get();
        View share = a.findViewById(R.id.video_player).findViewById(R.id.share);
        share.performClick();
        // Choice 0 sends the URL as text, wrapped in the chooser intent's EXTRA_INTENT.
        choose(0);
        Intent link = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url("intro.mp4"), link.getStringExtra(Intent.EXTRA_TEXT));
        share.performClick();
        // Choice 1 downloads first, so the started activity is awaited; its stream is a content
        // URI, not a file path.
        choose(1);
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent file = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) file.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void sharingADownloadedVideoSendsACopyUnderItsName() throws Exception {
        File f = downloaded("intro.mp4");
        PlayPickActivity a = Robolectric.buildActivity(PlayPickActivity.class, playIntent(f.getPath())).setup().get();
        // A downloaded video uses the separate video_share button, and the dialog's file entry
        // sends the copy.
        a.findViewById(R.id.video_share).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.file).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // The shared copy sits next to the original under the display name plus .mp4 and has the
        // same length.
        assertEquals(f.length(), new File(f.getParentFile(), "產品影片.mp4").length());
    }

    @Test
    public void sharingADocumentViewedOnlineSendsTheDownloadedCopyWithItsOwnType() {
        // the archive's docx row opened online from the home screen's archive button
        ArchiveActivity archive = ArchiveTest.openList();
        // Tapping the docx row and picking choice 0 opens it online; the started intent is passed
        // straight to WebAgentActivity.
        ArchiveTest.tap(ArchiveTest.row(archive, "報價單").cardView);
        ArchiveTest.choose(0);
        WebAgentActivity a = Robolectric.buildActivity(WebAgentActivity.class, shadowOf(archive).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.share).performClick();
        choose(1);
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected type comes from OfficeMIME for the docx extension, and the newest message
        // file row must record the same type.
        String docx = new OfficeMIME().getMIME("docx");
        assertEquals(docx, send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        List<Table_Message_File> rows = DBManager.getInstance(a).getMessageFileDao().loadAll();
        assertEquals(docx, rows.get(rows.size() - 1).getMine());
    }

    @Test
    public void galleryOpensAtTheTappedImage() {
        // A bare Activity hosts the builder, since only the intent it starts is needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<UserViewInfo> list = new ArrayList<>();
        String[] names = {"product.png", "avatar_user1.png", "avatar_user2.png"};
        for (int n = 0; n < names.length; n++) {
            // Three items, with the eighth argument true only for item 1; titles and descriptions
            // carry the index, so the page shown can be checked.
            list.add(new UserViewInfo(new Rect(), n + 1, url(names[n]), url(names[n]), null, "圖" + n, true, n == 1, "說明" + n));
        }
        GPreviewBuilder.from(host).setData(list).setCurrentIndex(1).setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        ImagePreviewActivity p = Robolectric.buildActivity(ImagePreviewActivity.class, started).setup().get();
        assertEquals(1, ((ViewPager) p.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("圖1", text(p, R.id.tv_title));
        // The Number indicator shows a 1-based position, so index 1 of 3 reads 2 / 3.
        assertEquals("2 / 3", text(p, R.id.ltAddDot));
        assertEquals("說明1", text(p, R.id.tvDescription));
    }

    @Test
    public void webPageLoadsInTheAgentWebFragment() {
        // the home screen's website button
        WebAgentActivity a = Robolectric.buildActivity(WebAgentActivity.class, MainActivityTest.tapOnHome(1L, 14)).setup().get();
        // The WebView is nested inside the fragment's layout, so the search starts from the decor
        // view.
        WebView view = findWebView(a.getWindow().getDecorView());
        assertEquals(url("about.html"), shadowOf(view).getLastLoadedUrl());
        assertFalse(a.isFinishing());
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null if the tree
     * has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int n = 0; n < g.getChildCount(); n++) {
                WebView w = findWebView(g.getChildAt(n));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void webUrlRulesHandOtherLinksOn() {
        // A store web link is rewritten to a market: URI, and the screen finishes.
        WebAgentActivity a = web("https://play.google.com/store/apps/details?id=com.example.app");
        assertEquals("market://details?id=com.example.app", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());

        // For an intent: URI whose target package is not installed, the decoded
        // browser_fallback_url is opened.
        a = web("intent://scan/#Intent;scheme=zxing;package=com.example.scan;S.browser_fallback_url=http%3A%2F%2F127.0.0.1%2Fscan;end");
        assertEquals("http://127.0.0.1/scan", shadowOf(a).getNextStartedActivity().getDataString());

        // A custom-scheme link for a package that is not installed goes to that package's market
        // page.
        a = web("whatsapp://send?text=hi");
        assertEquals("market://details?id=com.whatsapp", shadowOf(a).getNextStartedActivity().getDataString());

        // Once a package of that name is installed, the same link is started as given.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(a.getPackageManager()).installPackage(info);
        a = web("whatsapp://send?text=hi");
        assertEquals("whatsapp://send?text=hi", shadowOf(a).getNextStartedActivity().getDataString());

        // A null url shows the generic error toast and finishes the screen.
        a = web(null);
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.Message_Something_Error), ShadowToast.getTextOfLatestToast());
    }
}
