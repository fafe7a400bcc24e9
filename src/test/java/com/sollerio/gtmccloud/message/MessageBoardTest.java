/*
 * Drives the message board screen as visitor, member, staff and manager against the server's
 * thread data. It covers the list, search and its filter cards, comments, status and permission
 * changes, deletion, posting with attachments, screen rotation and the tablet layout. Robolectric
 * only records started services, so runServices builds and starts each one, and the @After method
 * destroys them. Server state is read back through thread(id) under the server's lock; screen
 * state comes from adapter data and from the fragment on top. Replies arrive off the main thread,
 * so most checks poll with waitFor.
 */
package com.sollerio.gtmccloud.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.MainActivityTest;
import com.sollerio.gtmccloud.api.Parser.LoginParser;
import com.sollerio.gtmccloud.message.adapter.CommentMultipleAdapter;
import com.sollerio.gtmccloud.message.adapter.HomeAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.widget.ActivityTag;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MessageBoardTest extends AppTestBase {
    /**
     * Every service built by runServices, kept so each can be destroyed after the test.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @After
    public void stopServices() {
        for (ServiceController<?> s : services) s.destroy();
    }

    /** Runs the services the app started (Robolectric only records startService). */
    private void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            // The service class is loaded from the recorded component name, and each one gets the
            // next start id, counting up from 1.
            Class<? extends android.app.Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Service.class);
            services.add(Robolectric.buildService(type, i).create().startCommand(0, services.size() + 1));
        }
    }

    /** Logs in through the app's login call, as the home screen's login dialog does. */
    private static void logIn(String account, String password) {
        new LoginParser(account, password);
        // A token appearing in Hawk is the sign that the login reply has been handled.
        assertTrue(waitFor(() -> Hawk.get("token") != null));
    }

    /** Taps the shown view with this text under root; false when there is none. */
    private static boolean click(View root, String text) {
        // Hidden subtrees are skipped, so a menu entry that is present but not shown is never
        // clicked.
        if (root.getVisibility() != View.VISIBLE) return false;
        // Returns what performClick reports, which is true only when a listener handled the click.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root.performClick();
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** The window of the dialog fragment shown under this tag. */
    private static View dialogView(MessageServiceActivity a, String tag) {
        // A fragment with this tag must be showing; otherwise the cast chain throws.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String subjects(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        // Reads the adapter's data rather than its views, so threads scrolled out of view are
        // included too.
        for (DataItem item : ((HomeAdapter) list.getAdapter()).getData()) s.append(item.getSubject()).append('|');
        return s.toString();
    }

    /** Opens the board from its home screen button, as a logged-in user does. */
    private MessageServiceActivity openBoard() throws Exception {
        return boardScreen().get();
    }

    private ActivityController<MessageServiceActivity> boardScreen() throws Exception {
        // Button 11 of unit 1 must route to the message board before the screen is built from the
        // intent.
        Intent started = MainActivityTest.tapOnHome(1L, 11);
        assertEquals(ActivityTag.MessageServiceActivityName, started.getComponent().getClassName());
        ActivityController<MessageServiceActivity> screen = Robolectric.buildActivity(MessageServiceActivity.class, started).setup();
        // The list is loaded through services the screen starts, so they must run before any rows
        // can appear.
        runServices();
        assertTrue(waitFor(() -> list(screen.get()).getChildCount() > 0));
        return screen;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    /** Taps the status button of the first row and picks this entry of the menu. */
    private static void more(Activity a, String entry) {
        // The first row's state button opens the menu dialog that the entry is then picked from.
        list(a).getChildAt(0).findViewById(R.id.state).performClick();
        assertTrue(click(latestDialog(), entry));
    }

    private JsonObject thread(int id) {
        // Reads under the server's lock so a request being answered never changes the array
        // mid-scan.
        synchronized (server) {
            for (JsonElement t : server.data().getAsJsonArray("threads"))
                if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void listShowsTheUsersThreadsAndASearchNarrowsIt() throws Exception {
        logIn("member", "member123");
        MessageServiceActivity a = openBoard();
        assertEquals("請假規定|歡迎使用留言板|", subjects(list(a)));
        // Status 0 means any status, so only the subject filters here.
        search(a, "歡迎", 0);
        assertTrue(waitFor(() -> subjects(list(a)).equals("歡迎使用留言板|")));
        // The bottom bar shows one filter card for each active filter; here only the subject.
        assertEquals("歡迎|", texts(a.findViewById(R.id.layout_bottom)));
        // a second search shows its own filters only; closing the status card drops that filter
        search(a, "", 1);
        assertTrue(waitFor(() -> subjects(list(a)).equals("請假規定|")));
        // Picking item 1 of the status dialog shows entry 0 of the message_status array on the
        // card.
        assertEquals(a.getResources().getStringArray(R.array.message_status)[0] + "|", texts(a.findViewById(R.id.layout_bottom)));
        // The first tappable view in the bar is the card's close control; tapping it drops the
        // filter and brings back both threads.
        tappable(a.findViewById(R.id.layout_bottom)).performClick();
        assertTrue(waitFor(() -> subjects(list(a)).equals("請假規定|歡迎使用留言板|")));
        assertEquals("", texts(a.findViewById(R.id.layout_bottom)));
    }

    @Test
    public void searchPagesOnlyItsMatchesAndANoMatchSaysSo() throws Exception {
        synchronized (server) {
            for (int id = 10; id < 20; id++) {
                // Ten non-matching copies of thread 1, with ids 10 to 19, so a further page
                // fetched without the search filter would show them in the list.
                JsonObject t = thread(1).deepCopy();
                t.addProperty("id", id);
                t.addProperty("subject", "週報");
                server.data().getAsJsonArray("threads").add(t);
            }
        }
        logIn("member", "member123");
        MessageServiceActivity a = openBoard();
        search(a, "歡迎", 0);
        assertTrue(waitFor(() -> subjects(list(a)).equals("歡迎使用留言板|")));
        pause(1000); // the shown end of the list asks for more
        assertEquals("歡迎使用留言板|", subjects(list(a)));
        search(a, "沒有這個", 0);
        assertTrue(waitFor(() -> subjects(list(a)).isEmpty()));
        // An empty result shows the empty-data text instead of rows.
        assertEquals(a.getString(R.string.Title_empty_data) + "|", texts(a.findViewById(R.id.no_data_text)));
    }

    /** Searches through the search dialog with this subject and status (0: any). */
    private static void search(MessageServiceActivity a, String subject, int status) {
        a.findViewById(R.id.ic_search).performClick();
        // Idling shows the search dialog fragment so its view can be found under "search_dialog".
        shadowOf(a.getMainLooper()).idle();
        View search = dialogView(a, "search_dialog");
        ((EditText) search.findViewById(R.id.ed_subject)).setText(subject);
        search.findViewById(R.id.tv_status).performClick();
        ListView statuses = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id are both the status index; the null view is allowed because the list
        // only passes it on.
        statuses.performItemClick(null, status, status);
        search.findViewById(R.id.tv_finish).performClick();
    }

    /** The view of the screen on top. */
    private static View top(MessageServiceActivity a) {
        List<androidx.fragment.app.Fragment> shown = a.getSupportFragmentManager().getFragments();
        // The last fragment in the manager is taken as the screen on top; its view may be null.
        return shown.get(shown.size() - 1).getView();
    }

    /** The bodies of the comment list of the thread screen on top. */
    private static String comments(MessageServiceActivity a) {
        View top = top(a);
        StringBuilder s = new StringBuilder();
        // Returns an empty string until the top fragment's list holds comments, so a waitFor
        // condition keeps polling.
        if (top == null || !(((RecyclerView) top.findViewById(R.id.recyclerview)).getAdapter() instanceof CommentMultipleAdapter)) return "";
        for (LatestItem item : ((CommentMultipleAdapter) ((RecyclerView) top.findViewById(R.id.recyclerview)).getAdapter()).getData())
            s.append(item.getBody()).append('|');
        return s.toString();
    }

    @Test
    public void threadShowsItsCommentsAndANewCommentAppears() throws Exception {
        logIn("member", "member123");
        MessageServiceActivity a = openBoard();
        // layout_write of the first row opens that thread's screen; the row is thread 2, per the
        // later check on its messages.
        list(a).getChildAt(0).findViewById(R.id.layout_write).performClick();
        assertTrue(waitFor(() -> comments(a).equals("請提前三天。|")));
        assertTrue(texts(a.getWindow().getDecorView()).contains("請問請假要提前幾天申請？"));
        ((EditText) a.findViewById(R.id.edit_input)).setText("謝謝說明");
        a.findViewById(R.id.ic_send).performClick();
        // Sending the comment starts a service, which must be run for the comment to reach the
        // server.
        runServices();
        assertTrue(waitFor(() -> comments(a).equals("請提前三天。|謝謝說明|")));
        // Thread 2 now holds three messages: the question, the earlier reply and the new comment.
        assertEquals(3, thread(2).getAsJsonArray("messages").size());
    }

    @Test
    public void statusChangeReachesTheServerAndTheList() throws Exception {
        logIn("member", "member123");
        MessageServiceActivity a = openBoard();
        more(a, a.getString(R.string.message_more_status));
        // Entry 2 of the array is stored on the server as status_id 3, so the index plus one gives
        // the id.
        String replied = a.getResources().getStringArray(R.array.message_status)[2];
        assertTrue(click(latestDialog(), replied));
        assertTrue(waitFor(() -> thread(2).get("status_id").getAsInt() == 3));
        // The list's row data follows the change without reopening the board.
        assertTrue(waitFor(() -> ((HomeAdapter) list(a).getAdapter()).getData().get(0).getStatusId() == 3));
    }

    @Test
    public void publicPermissionGivesTheThreadToEveryGroup() throws Exception {
        logIn("manager", "manager123");
        MessageServiceActivity a = openBoard();
        more(a, a.getString(R.string.message_more_permission));
        shadowOf(a.getMainLooper()).idle();
        View dialog = dialogView(a, "more_dialog");
        // The permission choices get their listeners only after the dialog's data has loaded.
        assertTrue(waitFor(() -> dialog.findViewById(R.id.layout_public).hasOnClickListeners()));
        dialog.findViewById(R.id.layout_public).performClick();
        dialog.findViewById(R.id.tv_finish).performClick();
        // Public gives the thread to every group, ids 1 to 4.
        assertTrue(waitFor(() -> thread(3).getAsJsonArray("group_recipients").toString().equals("[1,2,3,4]")));
    }

    @Test
    public void aTurnedScreenKeepsThePermissionDialogOfItsThreadAndClosesTheSearch() throws Exception {
        logIn("manager", "manager123");
        ActivityController<MessageServiceActivity> screen = boardScreen();
        more(screen.get(), screen.get().getString(R.string.message_more_permission));
        // After the rotation the permission dialog is restored and still acts on thread 3.
        screen.recreate();
        shadowOf(screen.get().getMainLooper()).idle();
        View dialog = dialogView(screen.get(), "more_dialog");
        assertTrue(waitFor(() -> dialog.findViewById(R.id.layout_public).hasOnClickListeners()));
        dialog.findViewById(R.id.layout_public).performClick();
        dialog.findViewById(R.id.tv_finish).performClick();
        assertTrue(waitFor(() -> thread(3).getAsJsonArray("group_recipients").toString().equals("[1,2,3,4]")));
        screen.get().findViewById(R.id.ic_search).performClick();
        shadowOf(screen.get().getMainLooper()).idle();
        screen.recreate();
        // The search dialog is not restored after a rotation, so its tag finds nothing.
        assertTrue(waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("search_dialog") == null));
    }

    @Test
    public void aScreenTurnedWhileAThreadChangeIsSentKeepsTheChange() throws Exception {
        logIn("member", "member123");
        ActivityController<MessageServiceActivity> screen = boardScreen();
        more(screen.get(), screen.get().getString(R.string.message_more_status));
        assertTrue(click(latestDialog(), screen.get().getResources().getStringArray(R.array.message_status)[2]));
        // Rotating right after the status choice must not lose the change on its way to the
        // server.
        screen.recreate();
        assertTrue(waitFor(() -> thread(2).get("status_id").getAsInt() == 3));
        assertTrue(waitFor(() -> list(screen.get()).getChildCount() > 0));
        more(screen.get(), screen.get().getString(R.string.message_delete));
        // The confirmation dialog's button carries the same text as the menu entry, so it is found
        // by that text from the window's root.
        assertTrue(click(screen.get().getWindow().getDecorView(), screen.get().getString(R.string.message_delete)));
        // turned as soon as the delete is sent, before its answer is in
        while (screen.get().getSupportFragmentManager().findFragmentByTag("delete_dialog") == null) {
            // Runs one main-thread task at a time until the delete dialog fragment is attached, so
            // the rotation falls after the delete is sent but before its answer arrives.
            shadowOf(screen.get().getMainLooper()).runOneTask();
            screen.get().getSupportFragmentManager().executePendingTransactions();
        }
        screen.recreate();
        assertTrue(waitFor(() -> thread(2) == null));
        // Right after a rotation the new list may have no adapter yet, so that is checked before
        // reading its data.
        assertTrue(waitFor(() -> list(screen.get()).getAdapter() != null && subjects(list(screen.get())).equals("歡迎使用留言板|")));
    }

    @Test
    public void deletedThreadLeavesTheServerAndTheList() throws Exception {
        logIn("member", "member123");
        MessageServiceActivity a = openBoard();
        more(a, a.getString(R.string.message_delete));
        // Confirms the delete through the dialog button that carries the same text.
        assertTrue(click(a.getWindow().getDecorView(), a.getString(R.string.message_delete)));
        assertTrue(waitFor(() -> thread(2) == null));
        assertTrue(waitFor(() -> subjects(list(a)).equals("歡迎使用留言板|")));
    }

    @Test
    public void threadPostedWithTwoFilesToTheUsersUnitsReachesTheServer() throws Exception {
        logIn("member", "member123");
        MessageServiceActivity a = openBoard();
        a.findViewById(R.id.fab).performClick();
        shadowOf(a.getMainLooper()).idle();
        for (String name : new String[]{"a.pdf", "b.txt"}) {
            // Each tap on layout_file starts a picker for a result; the test writes a file and
            // hands back its content URI as the picked result.
            a.findViewById(R.id.layout_file).performClick();
            File file = new File(a.getFilesDir(), "pick/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes());
            // The URI is made through the app's FileProvider authority, as a picker would return a
            // content URI.
            Intent picked = new Intent().setData(FileProvider.getUriForFile(a, "mibeza.gtgroup", file));
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        }
        ((EditText) a.findViewById(R.id.ed_subject)).setText("出差申請");
        ((EditText) a.findViewById(R.id.ed_message)).setText("附件兩份");
        a.findViewById(R.id.tv_next).performClick();
        // tv_next moves on to the permission screen, whose choices get listeners only once its
        // data has loaded.
        assertTrue(waitFor(() -> top(a).findViewById(R.id.layout_private) != null && top(a).findViewById(R.id.layout_private).hasOnClickListeners()));
        // Private sends the post to the user's own groups, 1 to 3, with no single recipients, as
        // the checks below show.
        top(a).findViewById(R.id.layout_private).performClick();
        top(a).findViewById(R.id.tv_next).performClick();
        // The post is sent by a started service, which must be run before the thread reaches the
        // server.
        runServices();
        assertTrue(waitFor(() -> subjects(list(a)).startsWith("出差申請|")));
        JsonObject posted = thread(4);
        assertEquals("[1,2,3]", posted.getAsJsonArray("group_recipients").toString());
        assertEquals("[]", posted.getAsJsonArray("recipients").toString());
        JsonObject body = posted.getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("附件兩份", body.get("body").getAsString());
        assertEquals(2, body.getAsJsonArray("files").size());
    }

    @Test
    public void postWithoutSubjectStaysOnTheForm() throws Exception {
        logIn("member", "member123");
        MessageServiceActivity a = openBoard();
        a.findViewById(R.id.fab).performClick();
        shadowOf(a.getMainLooper()).idle();
        // Next with an empty subject shows a toast and leaves the form on top.
        top(a).findViewById(R.id.tv_next).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(a.getString(R.string.message_post_no_subject), ShadowToast.getTextOfLatestToast());
        assertTrue(top(a).findViewById(R.id.ed_subject) != null);
    }

    /** The first shown view under root that answers a tap. */
    private static View tappable(View root) {
        // Depth-first; hidden subtrees are skipped, and a view with its own click listener wins
        // over its children.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tappable(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void pdfAttachmentOpensInThePdfScreen() throws Exception {
        logIn("member", "member123");
        MessageServiceActivity a = openBoard();
        // The row's attachment pager gets tappable pages once it has loaded; the first tappable
        // view is the PDF attachment.
        ViewGroup pager = list(a).getChildAt(0).findViewById(R.id.view_pager);
        assertTrue(waitFor(() -> tappable(pager) != null));
        tappable(pager).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityTag.PdfActivityName, started.getComponent().getClassName());
        assertTrue(started.getStringExtra("pdfpath").endsWith("/files/leave_form.pdf"));
        // The PDF screen is opened with the attachment's server URL and in message mode.
        assertTrue(started.getBooleanExtra("isMessageMode", false));
    }

    @Test
    public void visitorGetsNoPermission() {
        // Without a login and without extras, the screen toasts that there is no permission and
        // finishes itself.
        MessageServiceActivity a = Robolectric.buildActivity(MessageServiceActivity.class).setup().get();
        assertEquals(a.getString(R.string.message_no_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void staffCannotChangeOthersThreadsAndManagersMenuHasNoEmail() throws Exception {
        logIn("staff", "staff123");
        MessageServiceActivity a = openBoard();
        assertEquals("內部會議紀錄|請假規定|歡迎使用留言板|", subjects(list(a)));
        // Staff see every thread, but the first row belongs to another user, so its state button
        // has no listener.
        assertFalse(list(a).getChildAt(0).findViewById(R.id.state).hasOnClickListeners());

        // Clearing Hawk drops the staff login before the manager logs in.
        Hawk.deleteAll();
        logIn("manager", "manager123");
        MessageServiceActivity m = openBoard();
        list(m).getChildAt(0).findViewById(R.id.state).performClick();
        String menu = texts(latestDialog());
        assertTrue(menu.contains(m.getString(R.string.message_more_permission)));
        // The manager's menu offers permission but has no email entry.
        assertFalse(menu.contains(m.getString(R.string.message_more_email)));
    }

    @Test
    public void onATabletATurnedScreenKeepsTheOpenThreadAndThePostBeingWritten() throws Exception {
        // xlarge-land selects the tablet layout, where the thread, the post form and the
        // permission screen are dialog fragments.
        RuntimeEnvironment.setQualifiers("xlarge-land");
        logIn("member", "member123");
        ActivityController<MessageServiceActivity> screen = boardScreen();
        list(screen.get()).getChildAt(0).findViewById(R.id.layout_write).performClick();
        shadowOf(screen.get().getMainLooper()).idle();
        screen.recreate();
        // After the rotation the open thread is shown again in the dialog tagged "dialog".
        assertTrue(waitFor(() -> texts(dialogView(screen.get(), "dialog")).contains("請問請假要提前幾天申請？")));
        ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        screen.get().findViewById(R.id.fab).performClick();
        shadowOf(screen.get().getMainLooper()).idle();
        ((EditText) dialogView(screen.get(), "post_dialog").findViewById(R.id.ed_subject)).setText("出差申請");
        dialogView(screen.get(), "post_dialog").findViewById(R.id.tv_next).performClick();
        shadowOf(screen.get().getMainLooper()).idle();
        assertTrue(waitFor(() -> dialogView(screen.get(), "permission_dialog").findViewById(R.id.layout_group).hasOnClickListeners()));
        dialogView(screen.get(), "permission_dialog").findViewById(R.id.layout_group).performClick();
        shadowOf(screen.get().getMainLooper()).idle();
        screen.recreate();
        // The group picker is not restored after a rotation, while the permission dialog under it
        // is, together with the post being written.
        assertTrue(waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("select_group_dialog") == null));
        View permission = dialogView(screen.get(), "permission_dialog");
        permission.findViewById(R.id.layout_private).performClick();
        permission.findViewById(R.id.tv_finish).performClick();
        // The post is sent by a started service; the thread then reaches the server as thread 4
        // with the subject typed before the rotation.
        runServices();
        assertTrue(waitFor(() -> thread(4) != null));
        assertEquals("出差申請", thread(4).get("subject").getAsString());
    }
}
