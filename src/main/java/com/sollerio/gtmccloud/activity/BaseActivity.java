/*
 * Serves as the shared base for the app's screens, applying app-wide checks on every resume and
 * reacting to EventBus events. Between onStart and onStop it is registered on the default
 * EventBus. onResume shows any pending advertising popup, follows a pending force-home flag, and
 * creates a HomeCompanyApiParser when returning from the background or when running as
 * MainActivity. The HomeCompanyApiFinshEvent handler then disables the app, asks for an update,
 * logs out disabled users, demands a login, or redirects to the main screen. All of this state is
 * kept in Hawk keys, so separate activities see the same flags.
 */
package com.sollerio.gtmccloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Parser.AdsReadedParser;
import com.sollerio.gtmccloud.api.Parser.HomeCompanyApiParser;
import com.sollerio.gtmccloud.api.Parser.LoginParser;
import com.sollerio.gtmccloud.dialog.AdvertisingDialog;
import com.sollerio.gtmccloud.event.ForceUpdateEvent;
import com.sollerio.gtmccloud.event.HomeCompanyApiFinshEvent;
import com.sollerio.gtmccloud.event.HomeUpdateEvent;
import com.sollerio.gtmccloud.event.PushAdEvent;
import com.sollerio.gtmccloud.fragment.LoginPage;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.CircleProgressDialog;
import com.sollerio.gtmccloud.widget.DialogFactory;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends SupportActivity {

    public AdvertisingDialog advertisingDialog;
    /**
     * Set by showLoading and closed by dismissLoading; it stays null until the first showLoading.
     */
    private CircleProgressDialog loadingDialog;
    /**
     * Cached copy of the default bus; the lifecycle methods below call EventBus.getDefault()
     * directly instead.
     */
    public EventBus eventBus;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        eventBus = EventBus.getDefault();
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onStart() {
        // Registering here and unregistering in onStop means the @Subscribe handlers only receive
        // events while this activity is started; EventBus rejects registering the same subscriber
        // twice, so these two calls must stay paired.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // The key is per class, e.g. "MainActivity_onStop", so onResume can tell a return from the
        // background apart from a first resume.
        Hawk.put(getClass().getSimpleName() + "_onStop", true);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing the marker stops a new instance of the same class from treating its first
        // resume as a return from the background.
        Hawk.delete(getClass().getSimpleName() + "_onStop");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // openAD acts only while the "notification_ad" flag is set, so on most resumes this call
        // does nothing.
        openAD(Hawk.get("notification_url", ""), Hawk.get("notification_id", "-1"));
        try {
            // When "home_force" is set this moves the user to the main activity, or re-runs
            // onResume if this already is MainActivity.
            runForceEvent();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The marker is reset straight away, so only the first resume after a stop creates the
        // parser. For example, a non-main screen coming back from the background creates one, but
        // its first ever resume does not; MainActivity creates one on every resume.
        if (Hawk.get(getClass().getSimpleName() + "_onStop", false)) {
            HomeCompanyApiParser homeCompanyApiParser = new HomeCompanyApiParser(this);
            Hawk.put(getClass().getSimpleName() + "_onStop", false);
        } else {
            if (getClass().getSimpleName().equals("MainActivity")) {
                HomeCompanyApiParser homeCompanyApiParser = new HomeCompanyApiParser(this);
            }
        }

        // "app_disable" is set from the dialog in the event handler below, so after that each
        // activity closes as soon as it resumes.
        if (Hawk.get("app_disable", false)) {
            this.finish();
        }
        super.onResume();
    }

    public void openAD(String message, String id) {
        // The flag is cleared right after showing, so the popup appears once per push and is not
        // repeated on later resumes. The parser is built from the stored user id and stored
        // notification id, not from the id argument.
        if (Hawk.get("notification_ad", false)) {
            new XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(new AdvertisingDialog(this, message))
                    .show();
            Hawk.put("notification_ad", false);
            if (id != null) {
                AdsReadedParser adsReadedParser =
                        new AdsReadedParser(Hawk.get("userid", "-1"), Hawk.get("notification_id", "-1"));
            }
        }

    }

    /**
     * The app_allowable dialog does not end the method, so the remaining checks still run. If
     * updated is "2", only the update dialog is shown. Otherwise, a logged-in user with status 0
     * is logged out first, so the next check sees userid "-1" and, for a non-public company, opens
     * the login page. Force and update flags are handled only when no login is needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeCompanyApiFinshEvent homeCompanyApiFinshEvent) throws ClassNotFoundException {
        boolean publicX = homeCompanyApiFinshEvent.getPublicX();
        boolean app_allowable = homeCompanyApiFinshEvent.getApp_allowable();
        homeCompanyApiFinshEvent.getUnit_allowable();
        String updated = homeCompanyApiFinshEvent.getUpdated();
        homeCompanyApiFinshEvent.getUser_id();
        int user_status = homeCompanyApiFinshEvent.getUser_status();
        int force = homeCompanyApiFinshEvent.getForce();
        int update = homeCompanyApiFinshEvent.getUpdate();
        if (!app_allowable) {
            runOnUiThread(() -> new AlertDialog.Builder(BaseActivity.this)
                    .setTitle(getText(R.string.Title_App_unused).toString())
                    .setPositiveButton(getString(R.string.okay), (dialog, which) -> {
                        Hawk.put("app_disable", true);
                        finish();
                    }).show());
        }

        if (updated.equals("2")) {
            DialogFactory.openUpdateAppDialog(this);
        } else {
            if (!Hawk.get("userid", "-1").equals("-1") && user_status == 0) {
                Hawk.put("account_disable", true);
                Hawk.put("userid", "-1");
                startActivity(new Intent(getApplicationContext(), Class.forName(ActivityTag.MainActivityName)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }

            if (!publicX && Hawk.get("userid", "-1").equals("-1")) {
                loginPage(homeCompanyApiFinshEvent);
            } else {
                if (force == 1) {
                    // Stored so that runForceEvent also redirects on later resumes of any screen,
                    // not just this one.
                    Hawk.put("home_force", true);
                    if (getClass().getSimpleName().equals("MainActivity")) {
                        onResume();
                    } else {
                        startActivity(new Intent(this, Class.forName(ActivityTag.MainActivityName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                } else {
                    if (update == 1) {
                        Hawk.put("viewUpdate", true);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(PushAdEvent pushAdEvent) {
        String uriString = pushAdEvent.getMessage();
        String id = pushAdEvent.getId();
        openAD(uriString, id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ForceUpdateEvent forceUpdateEvent) throws ClassNotFoundException {
        runForceEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeUpdateEvent homeUpdateEvent) {
        if (getClass().getSimpleName().equals("MainActivity")) {
            onResume();
        }
    }

    private void runForceEvent() throws ClassNotFoundException {
        if (Hawk.get("home_force", false)) {
            if (getClass().getSimpleName().equals("MainActivity")) {
                onResume();
            } else {
                Intent intent = new Intent(this, Class.forName(ActivityTag.MainActivityName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }

    }

    private void loginPage(HomeCompanyApiFinshEvent homeCompanyApiFinshEvent) {
        // Any earlier fragment tagged "dialog" is removed first, so only one login page is shown.
        // A Chinese default locale selects "tw" and every other locale selects "en".
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        String locale = (Locale.getDefault().getLanguage().contains("zh")) ? "tw" : "en";
        LoginPage loginPage = new LoginPage(locale);
        loginPage.setCancelable(false);
        loginPage.setOnLoginSentListener((id, pw) -> new LoginParser(id, pw)
                .setCallBackListener((result, token, email, name, userId, fileUrl,
                                      role) -> {
                    // On success the original event is posted again, so onEventAsync re-evaluates
                    // it. A wrong password or a disabled account opens a fresh login page; any
                    // other result only shows the connection message.
                    if (result.equals("isSuccess")) {
                        EventBus.getDefault().post(homeCompanyApiFinshEvent);
                    } else if (result.equals("password_error")) {
                        Toasty.error(BaseActivity.this, getText(R.string.Message_Login_Checking), Toast.LENGTH_SHORT, true).show();
                        loginPage(homeCompanyApiFinshEvent);
                    } else if (result.equals("account_disabled")) {
                        Toasty.error(BaseActivity.this, getText(R.string.Message_Login_Disable), Toast.LENGTH_SHORT, true).show();
                        loginPage(homeCompanyApiFinshEvent);
                    } else {
                        Toasty.error(BaseActivity.this, getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT, true).show();
                    }
                }));
        loginPage.show(ft, "dialog");
    }

    public void showLoading() {
        // Closing the previous dialog first keeps a single spinner on screen when showLoading is
        // called twice.
        dismissLoading();
        loadingDialog = CircleProgressDialog.showDialog(getSupportFragmentManager());
    }

    public void dismissLoading() {
        // Does nothing until showLoading has run. The field is not cleared afterwards, so a later
        // call dismisses the same dialog again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public FirebaseAnalytics getmFirebaseAnalytics(){
        return mFirebaseAnalytics;
    }

}
