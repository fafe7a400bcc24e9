/*
 * Drives the home screen's account icon against the shared test server and checks what login,
 * failed login, logout, screen recreation and registration leave behind. The tests look in Hawk
 * storage, in the server's request and event logs, and on screen. openDialog touches the account
 * text and waits until the tagged fragment has a view, so fields can be read at once; logIn builds
 * on it by filling the login page and pressing OK. Every test starts from MainActivityTest's home
 * setup, which stores units and buttons before the activity is built.
 */
package com.sollerio.gtmccloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ActivityTag;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in, register and log out from the home screen's account icon. */
public class AccountTest extends AppTestBase {

    /**
     * Touching the account text opens a different dialog depending on login state, so the caller
     * names the tag it expects: "login_dialog" for a visitor, "logout_dialog" after a login. The
     * wait checks both the fragment and its view, because a fragment found by tag may not have
     * inflated its layout yet.
     */
    private static View openDialog(MainActivity main, String tag) {
        MainActivityTest.touchUp(main.getMainTextAccount());
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null));
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Submits the credentials without waiting for the answer; each caller waits on Hawk, a toast
     * or the server's logs itself.
     */
    private static void logIn(MainActivity main, String account, String password) {
        View page = openDialog(main, "login_dialog");
        ((EditText) page.findViewById(R.id.Login_Account)).setText(account);
        ((EditText) page.findViewById(R.id.Login_Password)).setText(password);
        page.findViewById(R.id.Login_ok).performClick();
    }

    @Test
    public void goodLoginStoresTheSessionAndShowsTheMember() throws Exception {
        MainActivity main = MainActivityTest.startHome();
        logIn(main, "member", "member123");
        // "-1" is the default when no userid is stored, so this wait ends only once the login has
        // stored an id.
        assertTrue(waitFor(() -> !Hawk.get("userid", "-1").equals("-1")));
        assertFalse(Hawk.get("token", "").isEmpty());
        // The expected name is read from the fourth entry of the server's users array, so the
        // check follows whatever the server data holds.
        String name = server.data().getAsJsonArray("users").get(3).getAsJsonObject().get("name").getAsString();
        assertEquals(name, Hawk.get("name"));
        assertTrue(waitFor(() -> server.logs().stream().anyMatch(l -> l.get("event").getAsString().equals("login"))));
        // After a login the same icon opens the logout dialog instead, and its first item shows
        // the stored name.
        TextView shown = openDialog(main, "logout_dialog").findViewById(R.id.Logout_item1);
        assertEquals(name, shown.getText().toString());
    }

    @Test
    public void wrongPasswordAndDisabledAccountShowTheirMessagesAndStoreNothing() throws Exception {
        MainActivity main = MainActivityTest.startHome();
        logIn(main, "member", "wrong");
        // Each toast is awaited before the next login starts, so the second message cannot be
        // mistaken for the first.
        assertTrue(waitFor(() -> main.getString(R.string.Message_Login_Checking).equals(ShadowToast.getTextOfLatestToast())));
        logIn(main, "disabled", "disabled123");
        assertTrue(waitFor(() -> main.getString(R.string.Message_Login_Disable).equals(ShadowToast.getTextOfLatestToast())));
        // After both failures, the Hawk defaults come back, meaning neither userid nor token was
        // written.
        assertEquals("-1", Hawk.get("userid", "-1"));
        assertEquals("", Hawk.get("token", ""));
    }

    @Test
    public void logoutClearsTheMemberAndReloadsAsAVisitor() throws Exception {
        MainActivity main = MainActivityTest.startHome();
        logIn(main, "member", "member123");
        // the login's reload covers the home with its dialog until it ends
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("group/") && r.contains("user_id=4"))
                && main.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null));
        // The logout dialog is opened only after the progress dialog from the login's reload has
        // closed, as waited for above.
        View logout = openDialog(main, "logout_dialog");
        logout.findViewById(R.id.Logout_ok).performClick();
        // Logout removes the keys rather than resetting them, so contains is checked instead of
        // comparing with defaults.
        assertTrue(waitFor(() -> !Hawk.contains("userid") && !Hawk.contains("name")));
        // The visitor reload asks for groups with user_id=-1, the same value Hawk's userid default
        // uses.
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("group/") && r.contains("user_id=-1"))));
        assertTrue(waitFor(() -> server.logs().stream().anyMatch(l -> l.get("event").getAsString().equals("logout"))));
    }

    @Test
    public void aTurnedScreenKeepsTheReloadAndTheLogoutQuestions() throws Exception {
        // Keeps the controller rather than the activity so the screen can be recreated as on a
        // rotation; after each recreate, home.get() returns the new activity.
        ActivityController<MainActivity> home = MainActivityTest.homeScreen();
        logIn(home.get(), "member", "member123");
        // Recreating while the progress dialog shows puts the turn in the middle of the member's
        // reload.
        assertTrue(waitFor(() -> home.get().getSupportFragmentManager().findFragmentByTag("progress_dialog") != null));
        home.recreate();
        // Exactly two member group requests are expected: one before the recreate and one repeated
        // by the new activity, after which its progress dialog must close.
        assertTrue(waitFor(() -> server.requests().stream().filter(r -> r.contains("group/") && r.contains("user_id=4")).count() == 2
                && home.get().getSupportFragmentManager().findFragmentByTag("progress_dialog") == null));
        String name = ((TextView) openDialog(home.get(), "logout_dialog").findViewById(R.id.Logout_item1)).getText().toString();
        // The second recreate happens with the logout dialog open, so the fragment manager has to
        // restore it under the same tag.
        home.recreate();
        assertTrue(waitFor(() -> home.get().getSupportFragmentManager().findFragmentByTag("logout_dialog").getView() != null));
        TextView shown = home.get().getSupportFragmentManager().findFragmentByTag("logout_dialog").getView().findViewById(R.id.Logout_item1);
        assertEquals(name, shown.getText().toString());
    }

    @Test
    public void registerOpensTheServersRegisterPageOnAPhone() throws Exception {
        MainActivity main = MainActivityTest.startHome();
        View page = openDialog(main, "login_dialog");
        page.findViewById(R.id.Login_register).performClick();
        // Register does not submit anything; it starts the web activity, which the shadow records
        // instead of launching.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityTag.WebActivityName, web.getComponent().getClassName());
        assertEquals("register", web.getStringExtra("type"));
        // The expected url is built from the test server's port, so it holds whatever port the
        // server got.
        assertEquals("http://127.0.0.1:" + server.port() + "/developer/en/register", web.getStringExtra("url"));
    }
}
