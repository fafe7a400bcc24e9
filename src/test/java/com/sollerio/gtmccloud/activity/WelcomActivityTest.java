/*
 * Drives WelcomActivity's start-up under Robolectric: the policy screen it launches for a result,
 * the first-run loading of units and their icons, and the company settings that stop the start
 * with a dialog or a login page. Company flags are edited in the server's shared JSON under its
 * lock before the activity starts. The Hawk flag isFirstInApp chooses between a first run and a
 * later start. Outcomes are read from the next started activity, the dialogs shown, the stored
 * units and the requests the server logged.
 */
package com.sollerio.gtmccloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.fragment.LoginPage;
import com.sollerio.gtmccloud.widget.ActivityTag;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's policy, company and group checks against the server stand-in. */
public class WelcomActivityTest extends AppTestBase {

    private ActivityController<WelcomActivity> start() {
        // setup runs create, start and resume, so the start-up checks begin at once.
        return Robolectric.buildActivity(WelcomActivity.class).setup();
    }

    /** The policy screen is started for result; its answer comes back as the app's own screen sends it. */
    private WelcomActivity answerPolicy(Boolean agreed) {
        WelcomActivity welcome = start().get();
        Intent policy = shadowOf(welcome).getNextStartedActivity();
        // The first activity started must be the policy screen.
        assertEquals(PrivatePolicyActivity.class.getName(), policy.getComponent().getClassName());
        // A null answer means the user backed out, giving no data and RESULT_CANCELED; otherwise
        // result code 1001 carries the agreement extra.
        Intent data = agreed == null ? null : new Intent().putExtra("agreement", agreed);
        shadowOf(welcome).receiveResult(policy, agreed == null ? Activity.RESULT_CANCELED : 1001, data);
        return welcome;
    }

    private void setCompany(String key, String value) {
        // Locks the server object so this edit is not interleaved with other code synchronizing on
        // it while requests are served.
        synchronized (server) {
            server.data().getAsJsonObject("company").addProperty(key, value);
        }
    }

    @Test
    public void firstRunWithPolicyAcceptedStoresUnitsAndReachesHome() {
        // The device token is set before the start, so its registration can be found among the
        // server's push tokens.
        GtmcApplication.firebaseToken = "token-of-this-device";
        WelcomActivity welcome = answerPolicy(true);
        assertTrue(waitFor(welcome::isFinishing));
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActivityTag.MainActivityName, home.getComponent().getClassName());
        assertEquals(3, DBManager.getInstance(welcome).getUnitDao().loadAll().size());
        assertFalse(Hawk.get("isFirstInApp", true));
        assertTrue(waitFor(() -> server.pushTokens().stream()
                .anyMatch(t -> t.get("token").getAsString().equals("token-of-this-device"))));
    }

    @Test
    public void secondStartWithUnchangedDataGoesStraightHomeWithEachUnitsIcons() {
        WelcomActivity first = answerPolicy(true);
        assertTrue(waitFor(first::isFinishing));
        List<Table_Unit> units = DBManager.getInstance(first).getUnitDao().loadAll();
        // Each of the three units has its own group icon path, and every member icon file is
        // non-empty.
        assertEquals(3, units.stream().map(Table_Unit::getTool_group_file_path).distinct().count());
        assertTrue(units.stream().allMatch(u -> new File(u.getTool_member_file_path()).length() > 0));
        // The count is taken before the second start, so only that start's requests are checked;
        // none may fetch /files/, because the icons stored by the first run are reused.
        int requests = server.requests().size();
        WelcomActivity second = start().get();
        assertTrue(waitFor(second::isFinishing));
        assertEquals(ActivityTag.MainActivityName, shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.requests().subList(requests, server.requests().size()).stream().noneMatch(r -> r.contains("/files/")));
    }

    @Test
    public void declineClosesTheAppAndBackAsksThePolicyAgain() {
        // Declining finishes the screen, while a cancelled result keeps it open and launches the
        // policy again; neither sends a request.
        assertTrue(answerPolicy(false).isFinishing());
        WelcomActivity welcome = answerPolicy(null);
        assertFalse(welcome.isFinishing());
        assertEquals(PrivatePolicyActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void appNotAllowedShowsItsDialogAndLoadsNothing() {
        // isFirstInApp false skips the policy screen and goes straight to the company check.
        Hawk.put("isFirstInApp", false);
        setCompany("app_allowable", "false");
        WelcomActivity welcome = start().get();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(welcome::isFinishing));
        // No group/ request follows, so no units are loaded.
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("group/")));
    }

    @Test
    public void forcedUpdateStopsTheStartAtTheUpdateDialog() {
        Hawk.put("isFirstInApp", false);
        synchronized (server) {
            JsonObject updated = server.data().getAsJsonObject("company").getAsJsonObject("updated");
            // Setting updated.android to 2 makes the start stop at a message dialog that stays
            // open, with the screen not finishing.
            updated.addProperty("android", "2");
        }
        WelcomActivity welcome = start().get();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        assertFalse(welcome.isFinishing());
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("group/")));
    }

    @Test
    public void privateAppAsksAVisitorToLogIn() {
        Hawk.put("isFirstInApp", false);
        setCompany("public", "false");
        WelcomActivity welcome = start().get();
        // The login page is a dialog fragment tagged dialog, and no other screen is started.
        assertTrue(waitFor(() -> welcome.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        assertTrue(welcome.getSupportFragmentManager().findFragmentByTag("dialog") instanceof LoginPage);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aTurnedScreenStillAsksTheVisitorToLogIn() {
        Hawk.put("isFirstInApp", false);
        setCompany("public", "false");
        ActivityController<WelcomActivity> c = start();
        assertTrue(waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag("dialog") != null));
        // After recreate, the fragment under the same tag must still be a LoginPage.
        c.recreate();
        assertTrue(waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag("dialog") instanceof LoginPage));
    }

    @Test
    public void offlineFirstRunAsksForAConnection() {
        Hawk.put("isFirstInApp", true);
        // With no active network on a first run, accepting the policy leads to an alert titled
        // with the connect message.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        WelcomActivity welcome = answerPolicy(true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(welcome.getString(R.string.Message_please_connect_to_internet), title.getText().toString());
    }

    @Test
    public void companyCheckOnResumeLogsOutADisabledAccount() {
        // The resume-time company check is run here from PrivatePolicyActivity.
        ActivityController<PrivatePolicyActivity> screen = Robolectric.buildActivity(PrivatePolicyActivity.class).setup();
        // the stored member's account is disabled on the server while the app is in the background
        Hawk.put("userid", "6");
        // Cycling through pause, stop, restart and resume triggers the check on resume.
        screen.pause().stop().restart().resume();
        assertTrue(waitFor(() -> Hawk.get("account_disable", false)));
        // A disabled account sets account_disable, resets userid to -1 and sends the app to
        // MainActivity.
        assertEquals("-1", Hawk.get("userid"));
        assertEquals(ActivityTag.MainActivityName, shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
