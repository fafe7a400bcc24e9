/*
 * Acts as the launch screen, deciding whether the user ends up at the policy screen, a login
 * dialog, an update prompt, a data refresh or the main activity. onCreate sets orientation,
 * initialises Firebase, registers for EventBus and copies old SharedPreferences values into Hawk
 * once. It then shows the policy screen on first launch or calls startAPI. The
 * HomeCompanyApiFinshEvent handler checks whether the app is allowed, update flags and login
 * state, and then runs HomeGroupApiParser. That parser's callback either rebuilds the home view
 * with HomeUpdateViewRunnable, whose progress arrives as HomeImageDownEvent, or goes straight to
 * the main activity. goMainActivity is guarded by a flag, so the main activity starts only once
 * however many paths reach it.
 */
package com.sollerio.gtmccloud.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Parser.HomeCompanyApiParser;
import com.sollerio.gtmccloud.api.Parser.HomeGroupApiParser;
import com.sollerio.gtmccloud.api.Parser.HomeUpdateViewRunnable;
import com.sollerio.gtmccloud.api.Parser.LoginParser;
import com.sollerio.gtmccloud.api.Parser.RegisterFCMParser;
import com.sollerio.gtmccloud.databinding.ActivityWelcomeBinding;
import com.sollerio.gtmccloud.event.ForceUpdateEvent;
import com.sollerio.gtmccloud.event.HomeCompanyApiFinshEvent;
import com.sollerio.gtmccloud.event.HomeImageDownEvent;
import com.sollerio.gtmccloud.fragment.LoginPage;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.DialogFactory;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomActivity extends AppCompatActivity {
    ActivityWelcomeBinding bind;
    /**
     * Lets the optional update dialog for updated "1" appear only once per activity. Later events
     * with "1" fall through to the login checks.
     */
    boolean appUpdate = true;
    /**
     * Set false on the first goMainActivity call. Offline start, load errors, empty lists, a
     * cancelled refresh and a finished download can all reach that method.
     */
    boolean isFirtst = true;
    boolean isAppPublic;
    SharedPreferences sharedPreferences;
    /**
     * Kept so that request code 1 in onActivityResult can reopen the optional update dialog with
     * the same event.
     */
    HomeCompanyApiFinshEvent homeCompanyApiFinshEvent;
    private HomeGroupApiParser runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape only on a tablet when mobile mode is off; every other device is locked to
        // portrait.
        if (StaticMethodPack.isPad(this) && !GtmcApplication.isMobileMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        bind = DataBindingUtil.setContentView(this, R.layout.activity_welcome);

        FirebaseAnalytics.getInstance(this);
        FirebaseApp.initializeApp(this);
        // Registered before startAPI can run, so handlers exist before any event is posted;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        sharedPreferences = getSharedPreferences("GTCLOUD_Content", MODE_PRIVATE);
        // Runs before any branch reads Hawk's "userid", so the copied login is what later checks
        // see.
        checkUseSharePreferences();


        bind.ivLoading.setAlpha(0);
        bind.ivLoading.animate().alpha(1).setDuration(800);



        // A first launch with showPolicy set goes through the policy screen under request code 3;
        // startAPI then waits for its result.
        if (Hawk.get("isFirstInApp", true) && ActivityTag.showPolicy) {
            Intent agreePolicy = new Intent(this, PrivatePolicyActivity.class);
            startActivityForResult(agreePolicy, 3);
        } else {
            startAPI();

        }

    }

    private void checkUseSharePreferences() {
        // The flag is set before the copy, so the copy runs once. Some keys are renamed ("Name" to
        // "name", "Token" to "token"), and userid defaults to "-1", the no-login value used below.
        if (!Hawk.get("isTransfer", false)) {
            Hawk.put("isTransfer", true);
            Hawk.put("userid", sharedPreferences.getString("userid", "-1"));
            Hawk.put("now_unit_lang", sharedPreferences.getString("now_unit_lang", "null"));
            Hawk.put("name", sharedPreferences.getString("Name", ""));
            Hawk.put("email", sharedPreferences.getString("email", ""));
            Hawk.put("now_unit", sharedPreferences.getLong("now_unit", -1L));
            Hawk.put("token", sharedPreferences.getString("Token", ""));
            Hawk.put("file_url", sharedPreferences.getString("file_url", ""));
            Hawk.put("role", sharedPreferences.getString("role", ""));
        }

        PackageInfo pInfo;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Stores versionName on each start. A lookup failure is ignored and leaves any earlier
            // value in place.
            Hawk.put("versionName", pInfo.versionName);
        } catch (Exception ignore) {

        }
    }

    private void startAPI() {
        // When offline, a first launch asks for a connection, while later launches go straight to
        // the main activity.
        if (StaticMethodPack.isNetworkConnecting(this)) {
            new HomeCompanyApiParser(this);
        } else {
            if (Hawk.get("isFirstInApp", true)) {
                openWifiDialog();
            } else {
                goMainActivity();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeCompanyApiFinshEvent event) {
        homeCompanyApiFinshEvent = event;
        isAppPublic = event.getPublicX();
        boolean appAllow = event.getApp_allowable();
        boolean unitAllow = event.getUnit_allowable();
        String appUpdated = event.getUpdated();
        Object userid = event.getUser_id();
        int userStatus = event.getUser_status();

        // Checks run in order: a disabled app shows the fail dialog; updated "2" forces an update
        // and stops; "1" shows the optional dialog once and stops. Otherwise it clears an inactive
        // login and picks login or data loading.
        if (!appAllow) {
            DialogFactory.openAllowFailDialog(this, getText(R.string.Title_App_unused).toString());
        } else {
            if (appUpdated != null) {
                if (appUpdated.equals("2")) {
                    DialogFactory.openUpdateAppDialog(this);
                    return;
                } else if (appUpdated.equals("1")) {
                    if (appUpdate) {
                        DialogFactory.openAppUpdateDialog(this, event);
                        appUpdate = false;
                        return;
                    }

                }

            }

            // A stored login whose user_status is 0 is reset to "-1", which sends a private app to
            // the login dialog next.
            if (!Hawk.get("userid", "-1").equals("-1") && userStatus == 0) {
                // Inactive user: clear the stored login
                Hawk.put("userid", "-1");
            }

            // A private app with no stored login needs a login. Otherwise a unit that is not
            // allowable also needs one when the event's user id is null or equals "-1".
            if (!isAppPublic && Hawk.get("userid", "-1").equals("-1")) {
                loginPage();
            } else {

                if (!unitAllow && (userid == null || userid.equals("-1"))) {

                    loginPage();
                } else {
                    runnable = new HomeGroupApiParser(this);
                    runnable.setCallBackListener((result, unitsList, buttonsList, isNowUnit) -> {
                        // Only "isSuccess", "disconnect" and "no_unit" are handled; any other
                        // result leaves the screen as it is.
                        if (result.equals("isSuccess")) {

                            // A first launch always rebuilds with the progress bar. Later launches
                            // go to main when both lists are empty, ask first when viewUpdate is
                            // set, and otherwise rebuild silently.
                            if (Hawk.get("isFirstInApp", true)) {
                                showPorgress();
                                new HomeUpdateViewRunnable(this, unitsList, buttonsList).run();
                            } else {
                                boolean isUnitsListEmpty = (unitsList == null || unitsList.size() == 0);
                                boolean isButtonsListEmpty = (buttonsList == null || buttonsList.size() == 0);

                                if (isUnitsListEmpty && isButtonsListEmpty) {
                                    goMainActivity();
                                } else {

                                    if (Hawk.get("viewUpdate", false)) {
                                        // The dialog is posted to the UI thread and not shown if
                                        // the activity is already finishing. Cancelling skips the
                                        // rebuild and opens the main activity.
                                        runOnUiThread(() -> {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(WelcomActivity.this)
                                                    .setTitle(R.string.Title_ask_for_update)
                                                    .setMessage(R.string.Message_ask_for_update)
                                                    .setCancelable(false);
                                            builder.setPositiveButton(getString(R.string.now_refresh), (dialog, which) -> {
                                                showPorgress();
                                                new HomeUpdateViewRunnable(this, unitsList, buttonsList).run();
                                            });
                                            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                                                goMainActivity();
                                            });
                                            if (!isFinishing()) {
                                                builder.show();
                                            }
                                        });
                                        // Both flags are cleared as soon as the dialog is posted,
                                        // before the user answers, so the question is asked only
                                        // once.
                                        Hawk.put("viewUpdate", false);
                                        Hawk.put("home_notification", false);

                                    } else {
                                        showPorgress();
                                        new HomeUpdateViewRunnable(this, unitsList, buttonsList).run();
                                    }

                                }

                            }


                        } else if (result.equals("disconnect")) {
                            // On a first launch the failure blocks with the fail dialog; later
                            // launches show a toast and continue to main.
                            if (Hawk.get("isFirstInApp", true)) {
                                DialogFactory.openAllowFailDialog(this, getText(R.string.Title_App_unused).toString());
                            } else {
                                Toasty.error(this, getText(R.string.Message_data_loading_error), Toast.LENGTH_SHORT, true).show();
                                goMainActivity();
                            }

                        } else if (result.equals("no_unit")) {
                            // A logged-in user with no unit gets a dialog whose OK closes this
                            // activity; without a login the login dialog opens instead.
                            if (!Hawk.get("userid", "-1").equals("-1")) {
                                runOnUiThread(() -> {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(WelcomActivity.this)
                                            .setTitle(R.string.Title_App_unused)
                                            .setMessage(R.string.Message_No_Unit)
                                            .setCancelable(false);
                                    builder.setPositiveButton(getString(R.string.okay), (dialog, which) -> finish());

                                    if (!isFinishing()) {
                                        builder.show();
                                    }
                                });
                            } else {
                                loginPage();
                            }
                        }
                    });
                    runnable.run();
                }
            }
        }
    }

    private void showPorgress() {
        runOnUiThread(() -> {
            // Swaps the loading spinner for the progress bar that HomeImageDownEvent updates.
            bind.ivLoading.setVisibility(View.INVISIBLE);
            bind.progressBar.setVisibility(View.VISIBLE);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeImageDownEvent event) {
        // Example: 3 of 8 images gives 0.375, shown as "37.50% (speed)" and passed to the bar as
        // 0.375.
        float percentage = (float) event.currentCount / event.totalCount;

        if (event.isFinsh) {
            bind.progressBar.setSmoothPercent(1);
            bind.tvLoading.setText("100% (0MB/s)");
            // Waits one second at 100%. On a first launch it then registers for FCM and clears
            // isFirstInApp, so later launches take the non-first branches.
            new Handler().postDelayed(() -> {

                if (Hawk.get("isFirstInApp", true)) {
                    new RegisterFCMParser(this);
                    Hawk.put("isFirstInApp", false);
                }

                goMainActivity();
            }, 1000);


        } else {
            bind.tvLoading.setText(String.format("%.2f", percentage * 100) + "% (" + event.speed + ")");
            bind.progressBar.setSmoothPercent((float) event.currentCount / (float) event.totalCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ForceUpdateEvent event) {
        // Reruns the company check, which goes back through the HomeCompanyApiFinshEvent handler.
        new HomeCompanyApiParser(this);
    }

    private void loginPage() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) ft.remove(prev);
        // A default language containing "zh" sets the login dialog to "tw"; every other language
        // gets "en".
        String language = Locale.getDefault().getLanguage();
        String loginVisibility;

        if (language.contains("zh")) {
            loginVisibility = "tw";
        } else {
            loginVisibility = "en";
        }
        LoginPage lpf = new LoginPage(true, loginVisibility);
        lpf.setCancelable(false);
        lpf.setOnLoginSentListener((account, password) ->
                new LoginParser(account, password).setCallBackListener(((result, token, email, name, userId, fileUrl, role) -> {
                    if (result.equals("isSuccess")) {
                        // isFirstInApp is set back to true, so the following company check takes
                        // the full rebuild path and registers for FCM again.
                        Hawk.put("isFirstInApp", true);
                        new HomeCompanyApiParser(WelcomActivity.this);
                    } else if (result.equals("password_error")) {
                        Toasty.error(WelcomActivity.this, getText(R.string.Message_Login_Checking), Toast.LENGTH_SHORT, true).show();
                        // Password and disabled-account errors reopen the login dialog. Any other
                        // failure only shows the connection toast.
                        loginPage();
                    } else if (result.equals("account_disabled")) {
                        Toasty.error(WelcomActivity.this, getText(R.string.Message_Login_Disable), Toast.LENGTH_SHORT, true).show();
                        loginPage();
                    } else {
                        Toasty.error(WelcomActivity.this, getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT, true).show();
                    }
                })));
        lpf.show(ft, "dialog");
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches the handlers after teardown starts.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 and 1 reopen the forced and optional update dialogs. Code 2, the return from
        // Wi-Fi settings, rechecks the connection, and code 3 handles the policy screen.
        if (requestCode == 0) {
            DialogFactory.openUpdateAppDialog(this);
        } else if (requestCode == 1) {
            DialogFactory.openAppUpdateDialog(this, homeCompanyApiFinshEvent);

        } else if (requestCode == 2) {
            openWifiDialog();
        } else if (requestCode == 3) {
            if (data == null) {
                // Back from the policy screen neither agrees nor declines: the policy is asked again.
                startActivityForResult(new Intent(this, PrivatePolicyActivity.class), 3);
                return;
            }
            // A missing agreement extra counts as declining, and the activity finishes.
            boolean agreed = data.getBooleanExtra("agreement", false);
            if (agreed) {
                startAPI();
            } else {
                finish();
            }
        }
    }

    private void goMainActivity() {
        if (isFirtst) {
            isFirtst = false;
            try {
                Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(
                        this, android.R.anim.fade_in,
                        android.R.anim.fade_out
                ).toBundle();
                // The main activity class is looked up by its name in ActivityTag. If it is not
                // found, the error is only logged, and this activity still finishes.
                startActivity(new Intent(this, Class.forName(ActivityTag.MainActivityName)), bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            finish();
        }

    }


    private void openWifiDialog() {
        // The dialog cannot be cancelled. OK while still offline opens Wi-Fi settings under
        // request 2; once connected, it calls startAPI.
        if (!StaticMethodPack.isNetworkConnecting(this)) {
            runOnUiThread(() -> {
                new androidx.appcompat.app.AlertDialog.Builder(
                        WelcomActivity.this)
                        .setTitle(getText(R.string.Message_please_connect_to_internet))
                        .setPositiveButton(getString(R.string.okay), (dialog, which) -> {
                            if (!StaticMethodPack.isNetworkConnecting(WelcomActivity.this)) {
                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 2);
                            } else {
                                startAPI();
                            }
                        }).setCancelable(false).show();

            });

        } else {
            startAPI();
        }
    }

    public void setProgressBarFullColor(int color) {
        // Sets the progress bar's fill color, while setProgressBarColor below changes the view's
        // background.
        bind.progressBar.setFillColor(color);
    }

    public void setProgressBarColor(int color) {
        bind.progressBar.setBackgroundColor(color);
    }

    public void setBackgroundColor(int color) {
        bind.mainLayout.setBackgroundColor(color);
    }

    public RelativeLayout getMainLayout() {
        return bind.mainLayout;
    }

    public void setMainImgCustom(int path) {
        // Both logo setters pass their argument to setBackgroundResource, so each takes a resource
        // id.
        bind.topLogo.setBackgroundResource(path);
    }

    public void setMainImgVi(int path) {
        bind.bottomLogo.setBackgroundResource(path);
    }

    public ImageView getMainImgVi() {
        return bind.bottomLogo;
    }

    public ImageView getMainImgCustom() {
        return bind.topLogo;
    }

    public TextView getTvVersion() {
        return bind.tvVersion;
    }

    public SpinKitView getLoadingView() {
        return bind.ivLoading;
    }

    public TextView getTvLoading() {
        return bind.tvLoading;
    }


}
