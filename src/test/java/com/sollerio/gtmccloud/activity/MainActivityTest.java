/*
 * Builds the home screen the way the welcome flow would and checks its unit buttons, drawer, login
 * gate, refreshes, forced reload and back handling against the test server. homeScreen runs
 * HomeGroupApiParser on a throwaway activity and hands its units and buttons to
 * HomeUpdateViewRunnable. It waits until every stored button has a thumbnail path, so MainActivity
 * can lay out from the database. AccountTest and CatalogTest reuse startHome, homeScreen, touchUp
 * and tapOnHome. Tests change server data while holding the server's lock, then trigger a refresh.
 */
package com.sollerio.gtmccloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_ButtonDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Parser.HomeGroupApiParser;
import com.sollerio.gtmccloud.api.Parser.HomeUpdateViewRunnable;
import com.sollerio.gtmccloud.widget.ActivityTag;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    /** Stores the server's units and buttons and downloads their images as WelcomActivity does, then opens the home screen. */
    static MainActivity startHome() {
        return homeScreen().get();
    }

    static ActivityController<MainActivity> homeScreen() {
        Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();
        HomeGroupApiParser parser = new HomeGroupApiParser(welcome);
        // The callback ignores the call and isNowUnit arguments and runs the view-update runnable
        // directly on whatever thread delivers it.
        parser.setCallBackListener((call, units, buttons, isNowUnit) -> new HomeUpdateViewRunnable(welcome, units, buttons).run());
        // The parser is run on this thread rather than started on a new one.
        parser.run();
        Table_ButtonDao buttons = DBManager.getInstance(welcome).getButtonDao();
        // Both conditions are needed: at least one button stored, and none left with a null
        // thumbnail path, i.e. every image download has written its path.
        assertTrue(waitFor(() -> buttons.count() > 0 && buttons.queryBuilder().where(Table_ButtonDao.Properties.Thumbnail_path.isNull()).count() == 0));
        // Returns the controller after setup so callers such as AccountTest can recreate the
        // activity.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void touchUp(View v) {
        // Sends only an ACTION_UP at 0,0 with no down first; the views touched this way are
        // expected to act on the up alone.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Taps a home button once its image has loaded, and lets the press animation finish. */
    private static void tap(MainActivity main, int buttonId) {
        ImageView button = main.findViewById(buttonId);
        // The click waits for the button's image, since the tests expect a tap to act only once it
        // has loaded.
        assertTrue(waitFor(() -> button.getDrawable() != null));
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** What the home screen starts when a user taps this button of this unit. */
    public static Intent tapOnHome(long unitId, int buttonId) {
        // Storing the unit id before the home starts chooses which unit's buttons it shows.
        Hawk.put("current_unit_id", unitId);
        MainActivity main = startHome();
        tap(main, buttonId);
        // Null if the tap started no activity, as the login-gate test expects.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String buttonIds(MainActivity main) {
        // The layout's children are the placed buttons; their ids are joined with spaces, e.g. "31
        // 32".
        RelativeLayout layout = main.getActivityLayoutMain();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            ids.append(' ').append(layout.getChildAt(i).getId());
        }
        return ids.toString().trim();
    }

    @Test
    public void homeShowsTheUnitsButtons() throws Exception {
        MainActivity main = startHome();
        // an English device gets the English unit, with its two visible buttons
        assertTrue(waitFor(() -> main.getActivityLayoutMain().getChildCount() == 2));
        assertEquals("Global", main.currentUnit.getEn_name());
        assertEquals("31 32", buttonIds(main));
        // placed at the stored position: left edge 0.05 of the screen width
        assertEquals((int) (0.05 * main.viewWidth), ((RelativeLayout.LayoutParams) main.findViewById(31).getLayoutParams()).leftMargin);
    }

    @Test
    public void withNoStoredUnitTheHomeScreenSaysSo() {
        // Built without homeScreen, so no units are stored and the screen should show the message
        // and no buttons.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.Message_No_Unit), ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.getActivityLayoutMain().getChildCount());
    }

    @Test
    public void archiveButtonStartsTheArchiveWithItsId() throws Exception {
        Intent started = tapOnHome(1L, 12);
        assertEquals(ActivityTag.ArchiveActivityName, started.getComponent().getClassName());
        // -1 as the default makes a missing extra fail the check.
        assertEquals(12L, started.getLongExtra("button_id", -1));
        assertEquals("Archive", started.getStringExtra("archive_title"));
    }

    @Test
    public void buttonThatNeedsLoginAsksAVisitorToLogIn() throws Exception {
        Hawk.put("current_unit_id", 1L);
        MainActivity main = startHome();
        // Button 11 needs a login, so a visitor's tap opens the login dialog and starts nothing.
        tap(main, 11);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("login_dialog"));
        assertEquals(main.getString(R.string.Message_private_app_need_login), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void telButtonOpensTheDialer() throws Exception {
        Intent started = tapOnHome(1L, 15);
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:0223456789", started.getDataString());
    }

    @Test
    public void drawerSwitchesTheUnit() throws Exception {
        MainActivity main = startHome();
        RecyclerView list = main.findViewById(R.id.list);
        // rows: title, units 1..3, ...; row 2 is the Tokyo unit
        assertTrue(waitFor(() -> list.getChildCount() > 2));
        assertEquals("Tokyo Office", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        // A touch up on a unit row switches to that unit.
        touchUp(list.getChildAt(2));
        // Waits for both the new unit and its two buttons, since the buttons are rebuilt after the
        // switch.
        assertTrue(waitFor(() -> main.currentUnit.getId() == 2 && main.getActivityLayoutMain().getChildCount() == 2));
        assertEquals("21 22", buttonIds(main));
        // The chosen unit is persisted under the same key tapOnHome writes.
        assertEquals(2L, (long) Hawk.get("current_unit_id", -1L));
        // the Japanese unit's drawer shows the Japanese names
        RecyclerView jp = main.findViewById(R.id.list);
        assertEquals("東京支社", ((TextView) jp.getChildAt(2).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void refreshPicksUpAChangedButton() throws Exception {
        MainActivity main = startHome();
        assertTrue(waitFor(() -> main.getActivityLayoutMain().getChildCount() == 2));
        // The change is made while holding the server's lock, so requests handled on the server's
        // side do not see it half done.
        synchronized (server) {
            // the English unit's second button moves its left edge to 0.1
            JsonObject global = server.data().getAsJsonArray("groups").get(2).getAsJsonObject();
            // The groups entry at index 2 is the English unit; pos element 0 is the left edge as a
            // fraction of the width.
            global.getAsJsonArray("buttons").get(1).getAsJsonObject().getAsJsonArray("pos").set(0, new JsonPrimitive(0.1));
        }
        touchUp(main.getMainTextUepdate());
        // E.g. with a view width of 1000, the refreshed button's left margin must become 100.
        int left = (int) (0.1 * main.viewWidth);
        assertTrue(waitFor(() -> {
            // The button can be missing while the layout is being rebuilt, hence the null check.
            View b = main.findViewById(32);
            return b != null && ((RelativeLayout.LayoutParams) b.getLayoutParams()).leftMargin == left;
        }));
    }

    @Test
    public void refreshWithNoUnitLeftRestartsTheWelcomeScreen() throws Exception {
        MainActivity main = startHome();
        synchronized (server) {
            // Replacing groups with an empty array leaves no unit for the refresh to show.
            server.data().add("groups", new JsonArray());
        }
        touchUp(main.getMainTextUepdate());
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the posted finish and restart run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(ActivityTag.WelcomeActivityName, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshWithoutConnectionSaysSoAndClosesTheProgress() throws Exception {
        MainActivity main = startHome();
        // Port 1 refuses connections, so the refresh fails as if offline.
        GtmcApplication.baseurl = "http://127.0.0.1:1/api/developer/";
        touchUp(main.getMainTextUepdate());
        assertTrue(waitFor(() -> main.getString(R.string.Message_please_connect_to_internet).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null));
        // The failed refresh leaves the two buttons already shown.
        assertEquals(2, main.getActivityLayoutMain().getChildCount());
    }

    @Test
    public void aForcedRefreshReloadsTheHomeOnceAndStaysUp() throws Exception {
        synchronized (server) {
            // With force set, the home's company check reports a forced reload.
            server.data().getAsJsonObject("company").addProperty("force", 1);
        }
        MainActivity main = startHome();
        // the home's company check answers force once: one reload, then a check that finds none
        assertTrue(waitFor(() -> count("group/") == 2 && count("company/") == 2
                && main.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null));
        // Waits a further second of real time to show that no third company check follows.
        pause(1000);
        assertEquals(2, count("company/"));
        assertFalse(main.isFinishing());
        assertEquals(2, main.getActivityLayoutMain().getChildCount());
    }

    private long count(String path) {
        // Counts recorded request lines that contain the path, e.g. "group/".
        return server.requests().stream().filter(r -> r.contains(path)).count();
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = startHome();
        // The first back press only warns with a toast; the second, below, finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.Title_ask_for_again), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
