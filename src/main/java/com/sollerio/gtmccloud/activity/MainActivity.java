/*
 * Runs the home screen. It builds a sliding side menu that lists every stored unit, picks a unit
 * to show (the saved id, else one matching the device language, else the first unit), then draws
 * that unit's background and its visible buttons at positions scaled from fractional coordinates
 * to the screen size. Most shared state lives in Hawk keys such as current_unit_id, viewUpdate,
 * home_force and home_notification. onResume, the EventBus handlers and openUpdateDialog each read
 * and reset those keys. onCreate must call initView before setShowView, because showUnitView
 * writes into the drawer views that initView looks up. Firebase Remote Config separately drives a
 * store-update prompt that cannot be dismissed.
 */
package com.sollerio.gtmccloud.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Button;
import com.sollerio.gtmccloud.Database.Table_ButtonDao;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.Database.Table_UnitDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Parser.HomeCompanyApiParser;
import com.sollerio.gtmccloud.api.Parser.LogParser;
import com.sollerio.gtmccloud.api.Parser.LoginParser;
import com.sollerio.gtmccloud.databinding.ActivityMainBinding;
import com.sollerio.gtmccloud.dialog.HomeProgressDialogFragment;
import com.sollerio.gtmccloud.event.HomeChangeUnitEvent;
import com.sollerio.gtmccloud.event.HomeCompanyApiFinshEvent;
import com.sollerio.gtmccloud.event.HomeImageDownEvent;
import com.sollerio.gtmccloud.fragment.LoginPage;
import com.sollerio.gtmccloud.fragment.LogoutPage;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.CheckAppVersionUtil;
import com.sollerio.gtmccloud.widget.DialogFactory;
import com.sollerio.gtmccloud.widget.GlideTool;
import com.sollerio.gtmccloud.widget.NoDoubleClickListener;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurringView;
import com.sollerio.gtmccloud.widget.overscroll.OverScrollDecoratorHelper;
import com.sollerio.gtmccloud.widget.sliding_rootNav.DrawerAdapter;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.skydoves.elasticviews.ElasticAnimation;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainActivity 是主畫面程式,照著如下順序呼叫
 * onCreate ->initView()
 * onResume ->startGroupAPI() ->{onEventAsync ->onEventAsync ->showUnitView}
 */

public class MainActivity extends BaseActivity implements DrawerAdapter.OnEnterCallBackListener {

    /**
     * Set to true in onCreate. It is static, so it is shared by every instance and outlives any
     * single one.
     */
    public static boolean isAlive = false;

    /**
     * Filled by the Remote Config listener in checkUpdate by splitting version names on dots.
     * remoteVersion stays null until a fetch has succeeded, and onRestart relies on that.
     */
    String[] nowVersion, remoteVersion;   //現存版本名稱
    /**
     * Non-null while the update dialog built in openUpdateDialog is showing. It acts as the guard
     * against stacking a second dialog, and both dialog buttons reset it to null.
     */
    AlertDialog.Builder builder;
    FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Avatar location, read from Hawk in initView and replaced on a successful login.
     * refreshSlideMenu loads it into memberIconView when it is non-null.
     */
    private String file_url;
    /**
     * Optional hooks. Each is null-checked before use, so leaving one unset just skips that
     * notification.
     */
    private OnShowViewCallBackListener onShowViewCallBackListener;
    private OnUnitClickListener onUnitClickListener;
    private OnButtonClickListener onButtonClickListener;

    /**
     * Cached profile of the signed-in user. userid "-1" means visitor, and the touch handlers and
     * showUnitView branch on that value.
     */
    private String email;
    private String name;
    private String role;
    private String userid;

    ActivityMainBinding bind;

    /**
     * Chosen by showUnitView and kept between calls. It is null until the first successful
     * showUnitView. openUpdateDialog returns early while it is null, and openLoginPage
     * dereferences it.
     */
    public Table_Unit currentUnit;
    public GlideTool glideTool;
    /**
     * Display size in pixels from onCreate. Button coordinates are multiplied by these values, and
     * toolbar icons are sized to viewHeight / 16.
     */
    public int viewWidth, viewHeight;  //螢幕寬高

    /**
     * The drawer's menu layout. The drag listeners and onEnterCallBack toggle its visibility.
     */
    ViewGroup viewGroup;
    ImageView slidingImageBg, memberIconView;
    TextView memberNameView, memberStatusView, memberLoginView;
    RelativeLayout drawerAccountLayout;
    RecyclerView menuRecycleView;
    SlidingRootNav slidingRootNav;
    /**
     * All units in database order, reloaded by each showUnitView. onEnterCallBack indexes it with
     * location - 1 because menu row 0 is not a unit.
     */
    List<Table_Unit> units;
    BasePopupView updateXPopup;
    DrawerAdapter menuAdapter;

    /**
     * Optional layout overrides supplied through the setText...Layout setters. While they are
     * null, showUnitView builds its own default square params.
     */
    RelativeLayout.LayoutParams MainTextUpdateLP = null;
    RelativeLayout.LayoutParams MainTextAccountLP = null;
    RelativeLayout.LayoutParams MainTextUnitLP = null;

    /**
     * Language code derived from the device locale in onCreate ("cn", "tw", "jp" or "en"). It only
     * matters when showUnitView has no unit id to load.
     */
    private String defaultLang = "en";

    /**
     * Set after a unit is picked from the menu, so the next drawer drag start keeps viewGroup
     * hidden. onDragEnd always clears it.
     */
    boolean meunItemClick = false;

    private final int REQUEST_CODE_UPDATE = 1991;
    /**
     * Millisecond timestamps for the press-back-twice-to-exit check in onBackPressedSupport.
     */
    long currentBackTime = 0;
    long lastBackTime = 0;

    public MainActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //鎖住手機轉向：確認是否為平板和是否為平板模式。
        if (StaticMethodPack.isPad(MainActivity.this) && !GtmcApplication.isMobileMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The binding must exist before initView, which attaches touch listeners to
        // bind.MainTextAccount and bind.MainTextUpdate.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_main);
        //檢查版號
        checkUpdate();
        isAlive = true;
        glideTool = new GlideTool();
        initView(savedInstanceState);
        // Extras come from the launching intent. "ad" only stores the ad fields in Hawk under
        // notification_* keys. "home" and "update" both finish this instance and start the welcome
        // activity, looked up by class name.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String type = bundle.getString("type");
            if (type.equals("ad")) {
                Hawk.put("notification_ad", true);
                Hawk.put("notification_url", bundle.getString("url"));
                Hawk.put("notification_id", bundle.getString("ad_schedule_id"));
            } else if (type.equals("home")) {
                try {
                    // finish() does not end onCreate, so the rest of this method still runs for
                    // the finishing instance, including setShowView.
                    finish();
                    startActivity(new Intent(this, Class.forName(ActivityTag.WelcomeActivityName)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("update")) {
                finish();
                try {
                    startActivity(new Intent(this, Class.forName(ActivityTag.WelcomeActivityName)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Clearing these at launch means a fresh start does not trigger a forced refresh or the
        // update dialog in onResume from values left over in Hawk.
        Hawk.put("home_force", false);
        Hawk.put("home_notification", false);

        // Mapping: display country "中国" gives "cn", any other Chinese language gives "tw",
        // Japanese gives "jp", and anything else gives "en". For example, a ja_JP device gets "jp"
        // and fr_FR gets "en".
        if (Locale.getDefault().getDisplayCountry().equals("中国")) {
            this.defaultLang = "cn";
        } else if (Locale.getDefault().getLanguage().contains("zh")) {
            this.defaultLang = "tw";
        } else if (Locale.getDefault().getLanguage().equals(Locale.JAPAN.getLanguage())) {
            this.defaultLang = "jp";
        } else {
            this.defaultLang = "en";
        }
        //關於取得螢幕寬度高度方法
        DisplayMetrics dm = new DisplayMetrics();
        // Read before setShowView on purpose: button rectangles are fractions of these two
        // numbers, so zeros here would size every button to 0×0.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        viewHeight = dm.heightPixels;
        viewWidth = dm.widthPixels;
        setShowView();
    }

    /**
     * 檢查版本更新
     */
    private void checkUpdate() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(30)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The XML defaults apply whenever a key was never fetched. An empty default version name
        // is what the emptiness check below handles.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The task completes asynchronously. A listener added without an executor runs on the main
        // thread, so the popup can be built directly inside it.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Log.d("tag", firebaseRemoteConfig.getString("description"));
                            Log.d("tag", task.getResult().toString());
                            CheckAppVersionUtil checkAppVersionUtil = new CheckAppVersionUtil(MainActivity.this);
                            // Each version string must have at least three dot-separated numeric
                            // parts, because indexes 0 to 2 are parsed with Integer.parseInt
                            // below.
                            nowVersion = checkAppVersionUtil.getNowVersion().split("\\.");//本地端版號
                            remoteVersion = firebaseRemoteConfig.getString(ActivityTag.version_name).split("\\.");//遠端版號
                            // "".split("\\.") yields a one-element array holding "", so an empty
                            // remote version leaves remoteVersion[0] empty and skips the
                            // comparison entirely.
                            if (!remoteVersion[0].equals("")) {//由於會抓空白值所以進行此步驟去除空白
                                // Arguments are the local major, minor and patch followed by the
                                // remote ones. Only a true result opens the prompt.
                                boolean isGreaterVersion = new CheckAppVersionUtil(MainActivity.this).isGreaterVersion(Integer.parseInt(nowVersion[0]), Integer.parseInt(nowVersion[1]), Integer.parseInt(nowVersion[2]), Integer.parseInt(remoteVersion[0]), Integer.parseInt(remoteVersion[1]), Integer.parseInt(remoteVersion[2]));
                                if (isGreaterVersion) {
                                    String title = getResources().getString(R.string.update_title);
                                    String Message = getResources().getString(R.string.update_message);
                                    String buttonText = getResources().getString(R.string.update_button);
                                    // Back and outside taps are ignored, and the trailing true
                                    // hides the cancel button, so the store button is the only way
                                    // out. The popup is kept in updateXPopup so that onStop and
                                    // startPlayStore can dismiss it.
                                    updateXPopup = new XPopup.Builder(MainActivity.this)
                                            .dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .asConfirm(title, Message, "", buttonText, () -> startPlayStore(), null, true).show();
                                }
                            }
                        }
                    }
                });
    }

    private void startPlayStore() {
        // Dismissed first, so the prompt is not left showing behind the store. onRestart rebuilds
        // it if the installed version is still older.
        updateXPopup.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        Log.d("intent", "market://details?id=" + getPackageName());
        // resolveActivity returns null when no installed app handles the market: scheme. The same
        // intent is then retried with the web link, and if neither resolves, nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            //沒有商店程式時改用網頁連結
            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.setData(Uri.parse(appLink));  //play google 商店連結
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * initView() 方法定義以下作業
     * 1,左滑功能側邊欄效果
     * 2,側邊欄圖片套用高斯方法
     * 3,會員及個單位相關設定
     */
    private void initView(Bundle savedInstanceState) {
        //1,左滑功能側邊欄套版
        if ((Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ar")) || Locale.getDefault().getLanguage().trim().equals("iw")) {
            slidingRootNav = new SlidingRootNavBuilder(this)
                    .withDragDistance(200)
                    .withRootViewScale(0.9f)
                    .withRootViewElevation(0)
                    .withRootViewYTranslation(0)
                    .withGravity(SlideGravity.LEFT)
                    .withMenuOpened(false)
                    .withContentClickableWhenMenuOpened(false)
                    .withSavedState(savedInstanceState)
                    .withMenuLayout(R.layout.menu_right_drawer)
                    .addDragStateListener(new DragStateListener() {
                        @Override
                        public void onDragStart() {
                            // A drag that begins just after a menu item click keeps the menu
                            // layout hidden while the content slides back. Any other drag shows
                            // it.
                            if (meunItemClick) {
                                viewGroup.setVisibility(View.INVISIBLE);
                            } else {
                                viewGroup.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onDragEnd(boolean b) {
                            // The layout is shown again only if the drag left the menu open. The
                            // click flag is cleared in either case, so the next drag starts fresh.
                            if (slidingRootNav.isMenuOpened()) {
                                viewGroup.setVisibility(View.VISIBLE);
                            }
                            meunItemClick = false;
                        }
                    })
                    .inject();
        } else {
            slidingRootNav= new SlidingRootNavBuilder(this)
                    .withDragDistance(200)
                    .withRootViewScale(0.9f)
                    .withRootViewElevation(0)
                    .withRootViewYTranslation(0)
                    .withGravity(SlideGravity.RIGHT)
                    .withMenuOpened(false)
                    .withContentClickableWhenMenuOpened(false)
                    .withSavedState(savedInstanceState)
                    .withMenuLayout(R.layout.menu_right_drawer)
                    .addDragStateListener(new DragStateListener() {
                        @Override
                        public void onDragStart() {
                            // Same visibility rule as the left-gravity listener above.
                            if (meunItemClick) {
                                viewGroup.setVisibility(View.INVISIBLE);
                            } else {
                                viewGroup.setVisibility(View.VISIBLE);
                            }
                        }
                        @Override
                        public void onDragEnd(boolean b) {
                            if (slidingRootNav.isMenuOpened()) {
                                viewGroup.setVisibility(View.VISIBLE);
                            }
                            meunItemClick = false;
                        }
                    })
                    .inject();
        }


        // These lookups come after inject(), which inflates menu_right_drawer into the activity's
        // view tree. The drag listeners only touch viewGroup at drag time, after it has been
        // assigned.
        viewGroup = findViewById(R.id.main_menu_layout);

        //2,設定側邊欄圖片高斯模糊
        slidingImageBg = findViewById(R.id.menu_imageview_bg);
        BlurringView blurringView = findViewById(R.id.blurring_view);
        // The blur source is wired up here while it is still empty. showUnitView later loads the
        // unit background into slidingImageBg.
        blurringView.blurredView(slidingImageBg);

        menuRecycleView = findViewById(R.id.list);
        drawerAccountLayout = findViewById(R.id.account_layout);

        //3,會員及單位相關設定
        memberIconView = findViewById(R.id.menu_member_icon);
        memberNameView = findViewById(R.id.menu_member_name);
        memberStatusView = findViewById(R.id.menu_member_status);
        memberLoginView = findViewById(R.id.menu_member_login);
        if ((Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ar")) || Locale.getDefault().getLanguage().trim().equals("iw")) {
            // Right-to-left locales align the member name to the end.
            memberNameView.setGravity(Gravity.END);
        } else {
            memberNameView.setGravity(Gravity.START);
        }
        //自動判斷是否已登入，取得所存資料並且將它更新
        name = Hawk.get("name", null);
        email = Hawk.get("email", null);
        userid = Hawk.get("userid", "-1");
        role = Hawk.get("role", null);
        file_url = Hawk.get("file_url", null);

        // These are touch listeners, not click listeners. They act only on ACTION_UP and consume
        // every event of the gesture.
        bind.MainTextAccount.setOnTouchListener(OnAccountClick);
        bind.MainTextUpdate.setOnTouchListener(OnUpdateClick);
        memberLoginView.setOnTouchListener(OnAccountClick);

        refreshSlideMenu();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // remoteVersion is non-null only after an earlier fetch succeeded, so a launch whose first
        // check failed is not rechecked on restart.
        if (remoteVersion != null) {
            checkUpdate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The forced update popup is dismissed when the activity stops. onRestart calls
        // checkUpdate again, so the popup reappears when the user comes back.
        if (updateXPopup != null) {
            updateXPopup.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // Flags are checked in priority order and only the first set one is handled per resume.
        // The others stay set in Hawk for a later resume. Each handled flag is cleared before
        // acting, which matters because onEventAsync calls onResume directly after setting
        // home_force.
        if (Hawk.get("home_force", false)) {
            Hawk.put("home_force", false);
            startGroupAPI();
        } else if (Hawk.get("file_force", false)) {
            Hawk.put("file_force", false);
            // An informational popup only; nothing is refreshed in this branch.
            new XPopup.Builder(this).asConfirm(getString(R.string.Text_Archive_chage), getString(R.string.Text_Home_chage), "", getString(R.string.okay), null, null, true).show();
        } else if (Hawk.get("home_notification", false)) {
            Hawk.put("home_notification", false);
            openUpdateDialog();
        } else if (Hawk.get("account_disable", false)) {
            // Refreshes data and tells the user the account was disabled, using a single OK
            // button.
            startGroupAPI();
            Hawk.put("account_disable", false);
            new XPopup.Builder(this).asConfirm(getString(R.string.Message_Update_Now), getString(R.string.Message_Login_Disable), "", getString(R.string.okay), null, null, true).show();
        }
        // Resumes any Glide requests paused on the application context before the superclass
        // resume runs.
        Glide.with(getApplicationContext()).resumeRequests();
        super.onResume();
    }

    /**
     * onBackPressedSupport() 判斷是否要返回
     * 需在兩秒內按壓兩下返回才會退出，避免誤觸
     * <p>
     * 判斷是否 dismiss advertisingDialog 物件
     * 							 and  若是CurrentBackTime-LastBackTime>2秒  就給提示訊息“再一次 返回鍵 來關閉此應用程式”
     */
    @Override
    public void onBackPressedSupport() {
        // A showing advertisingDialog takes the back press. It is dismissed and nulled, so the
        // next press reaches the exit logic.
        if (advertisingDialog != null) {
            advertisingDialog.dismiss();
            advertisingDialog = null;
        } else {
            currentBackTime = System.currentTimeMillis();
            // Two presses within 2000 ms exit. Example: lastBackTime 0, press at 10000 gives a gap
            // of 10000, so a hint is shown and last becomes 10000. A press at 11500 (gap 1500)
            // exits, while a press at 12500 (gap 2500) only shows the hint again.
            if ((currentBackTime - lastBackTime) > 2000) {
                T.showShort(this, getResources().getString(R.string.Title_ask_for_again));
                lastBackTime = currentBackTime;
            } else {
                super.onBackPressedSupport();
            }
        }

    }

    /**
     * Delivered on the main thread. Only a finished event redraws; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeImageDownEvent event) {
        if (event.isFinsh) {//下載完始畫面後要做的事情
            // Without a saved id, -1 is passed on. No row has that id, so unitDao.load returns
            // null and showUnitView falls back to its language rules.
            Long unit_id = Hawk.get("current_unit_id", Long.valueOf(-1));//get unit_id
            // viewUpdate is cleared before redrawing, so showUnitView draws the inactive update
            // icon.
            Hawk.put("viewUpdate", false);
            Hawk.put("home_notification", false);
            showUnitView(unit_id);
        }
    }

    /**
     * Handles the result of the company API. The app_allowable check and the update checks are
     * independent, so a disabled app can still open an update dialog behind its own dialog.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeCompanyApiFinshEvent event) {
        boolean app_allowable = event.getApp_allowable();
        String updated = event.getUpdated();
        int update = event.getUpdate();
        int force = event.getForce();
        if (!app_allowable) {
            // Pressing OK records app_disable in Hawk and finishes the activity. The dialog is not
            // cancelable by a button other than OK.
            runOnUiThread(() -> new AlertDialog.Builder(this)
                    .setTitle(getText(R.string.Title_App_unused).toString())
                    .setPositiveButton(getString(R.string.okay), (dialog, which) -> {
                        Hawk.put("app_disable", true);
                        finish();
                    })
                    .show());
        }
        // updated must be non-null. "2" opens the app-update dialog. Otherwise force == 1 sets
        // home_force and calls onResume directly, which consumes the flag and starts
        // startGroupAPI. update == 1, or a pending viewUpdate flag, opens the data-update dialog.
        if (updated.equals("2")) {
            DialogFactory.openUpdateAppDialog(MainActivity.this);
        } else {
            if (force == 1) {
                Hawk.put("home_force", true);
                onResume();
            } else if (update == 1) {
                openUpdateDialog();
            } else {
                if (Hawk.get("viewUpdate", false)) {
                    openUpdateDialog();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the session flags so the next launch does not inherit a pending force refresh,
        // notification prompt or disabled state.
        super.onDestroy();
        dismissLoading();
        Hawk.put("setting_check", false);
        Hawk.put("home_force", false);
        Hawk.put("home_notification", false);
        Hawk.put("app_disable", false);
    }

    /**
     * setShowView() 方法顯示目前的單位
     * 自動抓取現在的單位ID，再使用資料庫 dao 取得單位
     */
    public void setShowView() {
        Table_UnitDao unit_dao = DBManager.getInstance(getApplicationContext()).getUnitDao();
        // -1 is the "none saved" marker in Hawk. It and any saved id whose row no longer exists
        // both become null, which makes showUnitView choose a unit by language instead. For
        // example, a saved id 7 that was deleted gives null.
        Long unit_id = Hawk.get("current_unit_id", (long) -1);
        if (unit_id == -1) {
            unit_id = null;
        }
        if (unit_id != null && unit_dao.load(unit_id) == null) {
            unit_id = null;
        }
        showUnitView(unit_id);
    }

    /**
     * showUnitView() 方法負責顯示點陣圖及功能按鍵
     *
     * @param user_id 單位ID
     */
    public void showUnitView(Long user_id) {
        // Passing false means no unit-change analytics event is logged.
        showUnitView(user_id, false);
    }

    public void showUnitView(Long user_id, boolean isChange) {
        // runOnUiThread runs the block at once on the main thread, or posts it from any other
        // thread, so EventBus and parser callbacks can call this.
        runOnUiThread(() -> {
            // Previously drawn buttons are removed before anything else. With zero units the
            // method returns after the toast, leaving the button area empty.
            bind.activityLayoutMain.removeAllViews();
            Table_UnitDao unitDao = DBManager.getInstance(getApplicationContext()).getUnitDao();

            if (unitDao.count() == 0) {     //判斷單位個數
                Toast.makeText(getApplicationContext(), R.string.Message_No_Unit, Toast.LENGTH_SHORT).show();
                return;
            }

            Table_ButtonDao buttonDao = DBManager.getInstance(getApplicationContext()).getButtonDao();

            //get Target Unit
            if (user_id == null) {//user_id 為null代表沒有reUnit的動作所以抓全部資料且由DB升冪方式取出
                int defaultUnitID = 0;
                if (unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq(this.defaultLang)).list().size() > 0) {
                    currentUnit = unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq(this.defaultLang)).list().get(defaultUnitID);
                } else if (defaultLang.equals("cn") || defaultLang.contains("zh")) {
                    if (unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("tw")).list().size() > 0) {
                        currentUnit = unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("tw")).list().get(defaultUnitID);
                    }
                    if (defaultLang.equals("cn")) {
                        if (unitDao.queryBuilder().where(Table_UnitDao.Properties.Tw_name.eq("简体中文")).list().size() > 0) {
                            currentUnit = unitDao.queryBuilder().where(Table_UnitDao.Properties.Tw_name.like("简体中文")).list().get(defaultUnitID);
                        }
                        if (unitDao.queryBuilder().where(Table_UnitDao.Properties.Tw_name.eq("簡體中文")).list().size() > 0) {
                            currentUnit = unitDao.queryBuilder().where(Table_UnitDao.Properties.Tw_name.like("簡體中文")).list().get(defaultUnitID);
                        }
                    }
                } else if (unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("en")).list().size() > 0) {
                    currentUnit = unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("en")).list().get(defaultUnitID);
                }
            } else {//get user_id
                // An explicit id loads that row directly. A missing row gives null and falls
                // through to the checks below.
                currentUnit = unitDao.load(user_id);
            }

            // Because currentUnit is a field, a null id for which no rule above matched keeps the
            // previously shown unit. Only a genuinely null value reaches these fallbacks: the
            // first "en" unit (unless defaultLang is already "en"), then the first unit of all.
            if (currentUnit == null) {
                if (!defaultLang.equals("en") && (unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("en")).list().size() > 0)) {
                    currentUnit = unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("en")).list().get(0);
                }
            }

            if (currentUnit == null) {
                // count() was above zero, so get(0) has a row to return.
                currentUnit = unitDao.loadAll().get(0);
            }

            if (currentUnit == null) {//判斷null
                Toast.makeText(getApplicationContext(), R.string.Message_No_Unit, Toast.LENGTH_SHORT).show();
                return;
            }

            units = unitDao.loadAll();
            ArrayList<String> names = new ArrayList<>();
            int nowLocation = 0;

            // Menu labels follow the current unit's language. "tw", "jp" and "en" pick the
            // matching name column, and any other code adds a null label.
            for (int i=0;i<units.size();i++) {
                String name = null;
                switch (currentUnit.getLanguage()) {
                    case "tw":
                        name = units.get(i).getTw_name();
                        break;
                    case "jp":
                        name = units.get(i).getJp_name();
                        break;
                    case "en":
                        name = units.get(i).getEn_name();
                        break;
                }
                names.add(name);
                if (units.get(i).getId() == currentUnit.getId()) {
                    // Menu rows are shifted by one. For example, the third unit (i = 2) becomes
                    // highlighted row 3.
                    nowLocation = i + 1;//0給visitor mode用
                }
            }
            // Only a menu-driven switch (isChange true) logs the unit-change analytics event.
            if (isChange) {//單位選擇生變
                Bundle bundle = new Bundle();
                bundle.putString("名稱", currentUnit.getTw_name());
                getmFirebaseAnalytics().logEvent("單位切換", bundle);
            }
            //進行資料的取出及判別
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            // A unit whose Tw_name is a simplified-Chinese label forces the "cn" locale regardless
            // of its language column. Otherwise tw, jp and anything else (mapped to English) set
            // the locale.
            if (currentUnit.getTw_name().equals("简体中文") || currentUnit.getTw_name().equals("簡體中文")) {
                Hawk.put("now_unit_lang", "cn");
                config.locale = Locale.CHINA;
            } else {
                switch (currentUnit.getLanguage()) {
                    case "tw":
                        Hawk.put("now_unit_lang", "tw");
                        config.locale = Locale.TRADITIONAL_CHINESE;
                        break;
                    case "jp":
                        Hawk.put("now_unit_lang", "jp");
                        config.locale = Locale.JAPANESE;
                        break;
                    default:
                        Hawk.put("now_unit_lang", "en");
                        config.locale = Locale.ENGLISH;
                        break;
                }
            }


            // Updating this Resources configuration makes later getString calls, including the
            // ones below, return text in the unit's language.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            Hawk.put("now_unit", currentUnit.getId());
            // userid is re-read from Hawk each time, so the icon and menu reflect whatever login
            // state was last stored there. The login flow only sets the field.
            userid = Hawk.get("userid", "-1");
            boolean isLogout = !userid.equals("-1");
            // The adapter gets the label list, whether a user is signed in, and the highlighted
            // row. Callbacks come back through onEnterCallBack.
            menuAdapter = new DrawerAdapter(this, names, isLogout, nowLocation);
            menuAdapter.setEnterCallBackListener(this);
            menuRecycleView.setNestedScrollingEnabled(false);
            menuRecycleView.setLayoutManager(new LinearLayoutManager(this));
            menuRecycleView.setAdapter(menuAdapter);
            OverScrollDecoratorHelper.setUpOverScroll(menuRecycleView, 0);//垂直方向

            bind.MainTextUnit.setOnTouchListener(OnUnitClick);

            //make button set layout (button list)
            List<Table_Button> buttonList = buttonDao.queryBuilder().where(Table_ButtonDao.Properties.Unit_id.eq(currentUnit.getId()),
                    Table_ButtonDao.Properties.IsVisible.eq(true)).list();
            //create imageview button
            bind.MainBackground.setImageDrawable(null);//確保圖片完全更換
            if (currentUnit.getBackground_path() != null) {//判斷是否有 background
                // Decoded as ARGB_8888, without hardware bitmaps, at half the screen size in each
                // dimension. For example, a 1080×2340 display loads 540×1170. The same image goes
                // to the main background and to the blurred drawer image.
                RequestOptions options = new RequestOptions();
                options.format(DecodeFormat.PREFER_ARGB_8888);
                options.disallowHardwareConfig();
                options.override(viewWidth / 2, viewHeight / 2);
                // getUriForFile uses the package name as the FileProvider authority. It throws
                // IllegalArgumentException for a file outside the provider's configured paths.
                Uri cacheUriPath = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(currentUnit.getBackground_path()));
                // Skips Glide loads once the activity is finishing, which also covers the home and
                // update intents that finish in onCreate.
                if (!isFinishing()) {
                    Glide.with(getApplicationContext()).load(cacheUriPath).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(bind.MainBackground);//讀取bg
                    glideTool.Glide(MainActivity.this, slidingImageBg, cacheUriPath, options);
                }
            }
            // 24dp converted to pixels. It is the top margin of each toolbar icon and also trims
            // the height used for button placement below.
            int margine = UtilTool.getDP(this, 24);//margin(configuration,imageview button)
            // A pending update notice shows the active update icon. Units without custom icons use
            // the built-in drawable, whose selected state marks active (true) or inactive (false).
            if (Hawk.get("viewUpdate", false)) {//是否有查看按鈕更新的通知
                if (currentUnit.getTool_update_active_file_path() != null) {
                    Uri cacheUriPath = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(currentUnit.getTool_update_active_file_path()));
                    glideTool.Glide(MainActivity.this, bind.MainTextUpdate, cacheUriPath);
                } else {
                    glideTool.Glide(MainActivity.this, bind.MainTextUpdate, R.drawable.button_click_update);
                    bind.MainTextUpdate.setSelected(true);
                }
            } else {
                if (currentUnit.getTool_update_file_path() != null) {
                    Uri cacheUriPath = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(currentUnit.getTool_update_file_path()));
                    glideTool.Glide(MainActivity.this, bind.MainTextUpdate, cacheUriPath);
                } else {
                    glideTool.Glide(MainActivity.this, bind.MainTextUpdate, R.drawable.button_click_update);
                    bind.MainTextUpdate.setSelected(false);
                }
            }
            if (MainTextUpdateLP != null) {
                bind.MainTextUpdate.setLayoutParams(MainTextUpdateLP);
            } else {
                // Default icons are squares of viewHeight / 16 (146 px on a 2340-pixel screen).
                // Unit is aligned to the end, account sits before unit, and update sits before
                // account, forming one row at the top end.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewHeight / 16, viewHeight / 16);
                layoutParams.addRule(RelativeLayout.START_OF, R.id.Main_text_account);//置於帳號按鍵之前
                layoutParams.topMargin = margine;
                bind.MainTextUpdate.setLayoutParams(layoutParams);
            }
            //判斷是否是user role 否的話且非visitor則draw user icon
            if (userid != null && !userid.equals("-1")) {//user id 不是-1draw user icon
                if (currentUnit.getTool_member_logout_file_path() != null) {
                    Uri cacheUriPath = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(currentUnit.getTool_member_logout_file_path()));
                    glideTool.Glide(MainActivity.this, bind.MainTextAccount, cacheUriPath);
                } else {
                    glideTool.Glide(MainActivity.this, bind.MainTextAccount, R.drawable.ic_account_circle_black_24dp);
                }
                memberLoginView.setVisibility(View.INVISIBLE);
                memberStatusView.setVisibility(View.VISIBLE);
                // Called only for signed-in users, so name, role and avatar come from the cached
                // fields.
                refreshSlideMenu();
            } else {
                if (currentUnit.getTool_member_file_path() != null) {
                    Uri cacheUriPath = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(currentUnit.getTool_member_file_path()));
                    glideTool.Glide(MainActivity.this, bind.MainTextAccount, cacheUriPath);
                } else {
                    glideTool.Glide(MainActivity.this, bind.MainTextAccount, R.drawable.ic_account_circle_black_24dp);
                }
                memberLoginView.setVisibility(View.VISIBLE);
                memberStatusView.setVisibility(View.INVISIBLE);
                memberNameView.setText(getString(R.string.Message_Visitor));
                memberLoginView.setText(getString(R.string.Text_Account_Login));
                glideTool.Glide(MainActivity.this, memberIconView, R.drawable.ic_user_avatar);
            }
            //visitor draw user icon then set layout
            if (MainTextAccountLP != null) {
                bind.MainTextAccount.setLayoutParams(MainTextAccountLP);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewHeight / 16, viewHeight / 16);
                layoutParams.addRule(RelativeLayout.START_OF, R.id.Main_text_unit);
                layoutParams.topMargin = margine;
                bind.MainTextAccount.setLayoutParams(layoutParams);
            }
            //draw unit icon then set layout
            if (currentUnit.getTool_group_file_path() != null) {
                Uri cacheUriPath = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(currentUnit.getTool_group_file_path()));
                glideTool.Glide(MainActivity.this, bind.MainTextUnit, cacheUriPath);
            } else {
                glideTool.Glide(MainActivity.this, bind.MainTextUnit, R.drawable.ic_public_black_24dp);
            }
            if (MainTextUnitLP != null) {
                bind.MainTextUnit.setLayoutParams(MainTextUnitLP);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewHeight / 16, viewHeight / 16);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.topMargin = margine;
                bind.MainTextUnit.setLayoutParams(layoutParams);
            }
            //draw button
            if (!GtmcApplication.isCustomizedMainMode) {
                for (Table_Button btn : buttonList) {
                    //================== Create The Button ==================
                    if (btn.getThumbnail_path() != null) {
                        // Stored coordinates are fractions of the screen. For example, left 0.1
                        // and right 0.4 on a 1080-pixel width give 108 to 432, so the button is
                        // 324 px wide.
                        int left_x = (int) (btn.getOld_left_x() * viewWidth);
                        int right_x = (int) (btn.getOld_right_x() * viewWidth);
                        int top_y = (int) (btn.getOld_left_y() * viewHeight);
                        int bot_y = (int) (btn.getOld_right_y() * viewHeight);

                        // 無瀏海或 OPPO 瀏海機型，以扣除邊距後的高度計算
                        if (!ImmersionBar.hasNotchScreen(this) || ImmersionBar.hasNotchScreen(this) && Build.BRAND.equals("OPPO")) {
                            top_y = (int) (btn.getOld_left_y() * (viewHeight - margine));
                            bot_y = (int) (btn.getOld_right_y() * (viewHeight - margine));
                        }

                        ImageView img = new ImageView(this);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(right_x - left_x, bot_y - top_y);
                        // Right-to-left locales measure the horizontal offset from the right edge.
                        if ((Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ar")) || Locale.getDefault().getLanguage().trim().equals("iw")) {
                            layoutParams.rightMargin = left_x;
                            layoutParams.topMargin = top_y;
                        } else {
                            layoutParams.leftMargin = left_x;
                            layoutParams.topMargin = top_y;
                        }
                        img.setLayoutParams(layoutParams);
                        // The view id is button_id narrowed to int. The tag carries the whole row
                        // so the click handler can read its type and content.
                        img.setId(btn.getButton_id().intValue());
                        Uri CurrentbuttonCacheUriPath = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(btn.getThumbnail_path()));
                        glideTool.Glide(MainActivity.this, img, CurrentbuttonCacheUriPath);
                        img.setTag(btn);
                        // "image" buttons get no listener and are purely decorative.
                        if (!btn.getFunction_type().equals("image")) {
                            img.setOnClickListener(onButtonClick);
                        }
                        bind.activityLayoutMain.addView(img);
                    }
                }
            }

            //save unit_id & lang
            Hawk.put("current_unit_id", currentUnit.getId());
            Hawk.put("lang", currentUnit.getLanguage());
            dismissLoading();

            // Runs only when a unit was found. The early returns above skip it.
            if (onShowViewCallBackListener != null) {
                onShowViewCallBackListener.onShowViewCallBack();
            }
        });
    }

    public NoDoubleClickListener onButtonClick = new NoDoubleClickListener() {//創建的button監聽事件
        @Override
        public void onNoDoubleClick(View v) {
            // The button shrinks to 0.87 over 200 ms, and the action runs only when the animation
            // finishes.
            new ElasticAnimation(v).setScaleX(0.87f).setScaleY(0.87f)
                    .setDuration(200).setOnFinishListener(() -> {
                ImageView imageView = (ImageView) v;
                // Clicks on a view with no drawable do nothing.
                if ((imageView.getDrawable() != null && imageView.getDrawable().mutate() != null)) {
                    imageView.getDrawable().mutate().clearColorFilter();
                    Table_Button btnData = (Table_Button) v.getTag();
                    // Login-only buttons are never opened from this handler. A visitor is sent to
                    // the login page, and a signed-in user gets a no-permission message.
                    if (btnData.getIsLogin()) {//判斷button的使否為需要獲取登入權限
                        if (Hawk.get("userid", "-1").equals("-1")) {//判斷是否為登入的狀態
                            openLoginPage("", "");
                            T.showShort(MainActivity.this, getText(R.string.Message_private_app_need_login));
                        } else {
                            T.showShort(MainActivity.this, getText(R.string.Message_private_no_permission));
                        }
                    } else {
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onButtonClick();
                        }
                        // Every target receives the unit language and the button name as its
                        // title.
                        Intent intent = new Intent();
                        intent.putExtra("lang", currentUnit.getLanguage());
                        intent.putExtra("title", btnData.getName());
                        //依照function type 執行：thread, archive, news, url, tel
                        switch (btnData.getFunction_type()) {
                            case "thread":
                                sendButtonEvent(btnData.getName(), btnData.getFunction_type());
                                try {
                                    intent.setClass(MainActivity.this, Class.forName(ActivityTag.MessageServiceActivityName));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "archive":
                                sendButtonEvent(btnData.getName(), btnData.getFunction_type());
                                // The archive screen also gets the button id and the current
                                // userid.
                                intent.putExtra("button_id", btnData.getButton_id());
                                intent.putExtra("userid", userid);
                                intent.putExtra("archive_title", btnData.getName());
                                try {
                                    intent.setClass(MainActivity.this, Class.forName(ActivityTag.ArchiveActivityName));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case "news":
                                sendButtonEvent(btnData.getName(), btnData.getFunction_type());
                                intent.setClass(MainActivity.this, NewsActivity.class);
                                intent.putExtra("lang", currentUnit.getLanguage());
                                intent.putExtra("name", btnData.getName());
                                startActivity(intent);
                                break;

                            case "url":
                                sendButtonEvent(btnData.getName(), btnData.getFunction_type());
                                if (btnData.getFunction_content() != null) {
                                    // Play Store web links are rewritten to the market: scheme.
                                    // The +4 skips "?id=", so ".../details?id=com.example.app"
                                    // yields "com.example.app". Any other link opens in the web
                                    // activity.
                                    if (btnData.getFunction_content().contains("https://play.google.com") && btnData.getFunction_content().contains("?id")) {
                                        String appId = btnData.getFunction_content().substring(btnData.getFunction_content().indexOf("?id") + 4, btnData.getFunction_content().length());
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
                                    } else {
                                        intent.putExtra("url", btnData.getFunction_content());
                                        try {
                                            intent.setClass(MainActivity.this, Class.forName(ActivityTag.WebActivityName));
                                            startActivity(intent);
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // A url button with no content shows this toast instead of
                                    // navigating.
                                    Toasty.success(MainActivity.this, "url error", Toast.LENGTH_SHORT, true).show();
                                }
                                break;
                            case "tel":
                                sendButtonEvent(btnData.getName(), btnData.getFunction_type());
                                // ACTION_DIAL only opens the dialer with the number filled in; it
                                // does not place the call.
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + btnData.getFunction_content()));
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }).doAction();
        }
    };

    /**
     * function_type 傳入，發送此則事件，執行事件設定
     *
     * @param name		 名稱
     * @param function_type 類型
     */
    private void sendButtonEvent(String name, String function_type) {
        // Logs a home-button analytics event carrying the button name and its function type.
        Bundle bundle = new Bundle();
        bundle.putString("名稱", name);
        bundle.putString("類型", function_type);
        getmFirebaseAnalytics().logEvent("主畫面按鈕", bundle);
    }

    @Override
    public void onEnterCallBack(int location,int totalUnitSize, boolean isLogout) {
        // The logout row opens the logout page. Other rows are unit rows numbered from 1, and row
        // 0 or out-of-range values are ignored.
        if (isLogout) {
            openLogoutPage();
        } else {
            if (location>0 && location<=totalUnitSize) {
                if (onUnitClickListener != null) {
                    onUnitClickListener.onUnitClick();
                }
                // Order matters: the menu closes, the unit is redrawn with isChange true, then the
                // flag is set and the menu layout hidden so the closing drag keeps it hidden. For
                // example, location 2 loads units.get(1).
                slidingRootNav.closeMenu();
                showUnitView(units.get(location-1).getId(), true);
                new HomeCompanyApiParser(this);
                meunItemClick = true;
                viewGroup.setVisibility(View.INVISIBLE);
                // Subscribers are told that the unit changed after the redraw has been requested.
                EventBus.getDefault().post(new HomeChangeUnitEvent());
            }
        }
    }

    //主畫面更新按鍵
    private View.OnTouchListener OnUpdateClick = (view, motionEvent) -> {
        // Only the finger-up event refreshes. Returning true for every action keeps the whole
        // gesture on this listener.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            startGroupAPI();
            Bundle bundle = new Bundle();
            bundle.putString("名稱", "主畫面更新");
            getmFirebaseAnalytics().logEvent("主畫面更新", bundle);
        }
        return true;
    };

    //觸控事件，回傳 true 即吃掉事件
    //區別登入及呼叫logout動作
    private View.OnTouchListener OnAccountClick = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // userid "-1" means visitor, so the account icon and the drawer login label open
                // login. Any other value opens logout.
                if (userid.equals("-1")) {
                    openLoginPage("", "");
                } else {
                    openLogoutPage();
                }
            }
            return true;
        }
    };

    //開啟側邊選單，並吃掉事件
    private View.OnTouchListener OnUnitClick = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Tapping the unit icon opens the drawer that lists the units.
                slidingRootNav.openMenu();
            }
            return true;
        }
    };

    /**
     * startGroupAPI() 方法顯示 HomeProgressDialogFragment 進行資料更新
     */
    private void startGroupAPI() {
        startGroupAPI("");
    }

    public void startGroupAPI(String type) {
        // Any dialog already under the "progress_dialog" tag is removed in the same transaction
        // that shows the new one, so only one progress dialog exists. type is "" for a plain
        // refresh, or "login" / "logout" from the account flows.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("progress_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        HomeProgressDialogFragment homeProgressDialogFragment = new HomeProgressDialogFragment(type);
        homeProgressDialogFragment.setCancelable(true);
        homeProgressDialogFragment.show(ft, "progress_dialog");
    }

    /**
     * Null fields leave the matching drawer views unchanged.
     */
    public void refreshSlideMenu() {
        if (name != null) {
            memberNameView.setText(name);
        }
        if (role != null) {
            // Roles are stored as fixed Chinese names, and their position selects the display text
            // from R.array.member_status. That array must keep the same four-entry order. A role
            // matching none of the names leaves the status text unchanged.
            List<String> member_character = new ArrayList<>();
            member_character.add("系統管理者");
            member_character.add("公司管理者");
            member_character.add("單位管理者");
            member_character.add("一般會員");
            List<String> member_status = Arrays.asList(getResources().getStringArray(R.array.member_status));
            for (int i = 0; i < member_character.size(); i++) {
                if (role.equals(member_character.get(i))) {
                    memberStatusView.setText(member_status.get(i));
                }
            }
        }
        if (file_url != null) {
            glideTool.Glide(MainActivity.this, memberIconView, file_url);
        }
    }


    /**
     * 選擇更新
     */
    private void openUpdateDialog() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Nothing is shown before a unit has been chosen.
        if (currentUnit == null) {
            return;
        }
        // While builder is non-null a dialog is already up, so repeated calls do nothing. Either
        // button sets it back to null, and "refresh" also starts startGroupAPI.
        if (builder == null) {
            String versionString = getString(R.string.now_refresh);
            builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(R.string.Title_ask_for_update);
            builder.setMessage(R.string.Message_ask_for_update);
            builder.setCancelable(false);
            builder.setPositiveButton(versionString, (dialog, which) -> {
                startGroupAPI();
                builder = null;
            });
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> builder = null);
            builder.show();

            // Marks the update icon active while the prompt is shown, matching the viewUpdate
            // branch of showUnitView.
            if (currentUnit.getTool_update_active_file_path() != null) {
                Uri CurrentbuttonCacheUriPath = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(currentUnit.getTool_update_active_file_path()));
                glideTool.Glide(MainActivity.this, bind.MainTextUpdate, CurrentbuttonCacheUriPath);
            } else {
                glideTool.Glide(MainActivity.this, bind.MainTextUpdate, R.drawable.button_click_update);
                bind.MainTextUpdate.setSelected(true);
            }

            // Clears the pending-update flags and cancels notification id 0, so the same notice
            // does not prompt again.
            Hawk.put("viewUpdate", false);
            Hawk.put("home_notification", false);
            notificationManager.cancel(0);
        }
    }

    private void openLoginPage(String account, String password) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("login_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // currentUnit must already be set, because the login page receives its language.
        LoginPage loginPage = new LoginPage(account, password, currentUnit.getLanguage());
        loginPage.setCancelable(true);

        loginPage.setOnLoginSentListener((myaccount, mypassword) -> {
            LoginParser loginParser = new LoginParser(myaccount, mypassword);
            loginParser.setCallBackListener((status, token, myemail, myname, myuserid, myfile_url, myrole) -> {
                // On success the fields are updated here but not written to Hawk. Analytics
                // records role and name, then startGroupAPI("login") and a login log entry follow.
                if (status.equals("isSuccess")) {
                    email = myemail;
                    name = myname;
                    userid = myuserid;
                    file_url = myfile_url;
                    role = myrole;
                    Bundle bundle = new Bundle();
                    bundle.putString("名稱", myname);
                    getmFirebaseAnalytics().setUserProperty("角色", role);
                    getmFirebaseAnalytics().setUserProperty("姓名", name);
                    getmFirebaseAnalytics().logEvent("登入", bundle);
                    startGroupAPI("login");
                    new LogParser("login", myuserid);
                } else if (status.equals("password_error")) {
                    Toasty.error(this, getText(R.string.Message_Login_Checking), Toast.LENGTH_SHORT, true).show();
                    openLoginPage(myaccount, mypassword);
                    dismissLoading();
                } else if (status.equals("account_disabled")) {
                    Toasty.error(this, getText(R.string.Message_Login_Disable), Toast.LENGTH_SHORT, true).show();
                    openLoginPage(myaccount, mypassword);
                    dismissLoading();
                } else {
                    Toasty.error(this, getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT, true).show();
                    openLoginPage(myaccount, mypassword);
                    dismissLoading();
                }
            });
        });

        loginPage.show(ft, "login_dialog");
    }

    private void openLogoutPage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("logout_dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        //role mapping
        String role_would_show_text = role;
        List<String> member_character = new ArrayList<>();
        member_character.add("系統管理者");
        member_character.add("公司管理者");
        member_character.add("單位管理者");
        member_character.add("一般會員");
        List<String> member_status = Arrays.asList(getResources().getStringArray(R.array.member_status));
        for (int i = 0; i < member_character.size(); i++) {
            if (role.equals(member_character.get(i))) {
                role_would_show_text = member_status.get(i);
            }
        }

        LogoutPage logoutPage = new LogoutPage(name, email, role_would_show_text);

        logoutPage.setCancelable(true);
        // The role is captured when the dialog opens, so the logout analytics event reports the
        // role the user had then.
        String current_role = role;
        logoutPage.setOnLogoutSentListener(() -> {
            // Logout proceeds only with a network connection. Offline, it shows a message and
            // keeps the user signed in.
            if (StaticMethodPack.isNetworkConnecting(MainActivity.this)) {
                startGroupAPI("logout");
                new LogParser("logout", userid);
                Bundle bundle = new Bundle();
                bundle.putString("名稱", name);
                bundle.putString("角色", current_role);
                getmFirebaseAnalytics().setUserProperty("角色", "訪客");
                getmFirebaseAnalytics().setUserProperty("姓名", "訪客");
                getmFirebaseAnalytics().logEvent("登出", bundle);
            } else {
                T.showShort(MainActivity.this, getString(R.string.Message_please_connect_to_internet));
            }
        });
        logoutPage.show(ft, "logout_dialog");
    }

    /**
     * Exposes drawer and home-screen views to other components that adjust their appearance.
     */
    public RelativeLayout getDrawerAccountLayout() {
        return drawerAccountLayout;
    }

    public RelativeLayout getActivityLayoutMain() {
        return bind.activityLayoutMain;
    }

    public ImageView getMainBackground() {
        return bind.MainBackground;//主畫面背景
    }

    public ImageView getMainTextUepdate() {
        return bind.MainTextUpdate;
    }

    public ImageView getMainTextAccount() {
        return bind.MainTextAccount;
    }

    public ImageView getMainTextUnit() {
        return bind.MainTextUnit;
    }

    /**
     * The stored params take effect on the next showUnitView call, and replace the default square
     * layout for that icon.
     */
    public void setTextUrepdateLayout(RelativeLayout.LayoutParams layoutParams) {
        MainTextUpdateLP = layoutParams;
    }

    public void setTextAccountLayout(RelativeLayout.LayoutParams layoutParams) {
        MainTextAccountLP = layoutParams;
    }

    public void setTextUnitLayout(RelativeLayout.LayoutParams layoutParams) {
        MainTextUnitLP = layoutParams;
    }


    /**
     * 設定畫面顯示完成後的 callback
     *
     * @param onShowViewCallBackListener
     */
    public void setShowViewCallBackListener(OnShowViewCallBackListener onShowViewCallBackListener) {
        // The listener fires at the end of every showUnitView that finds a unit to show.
        this.onShowViewCallBackListener = onShowViewCallBackListener;
    }

    /**
     * Called from onEnterCallBack before a unit row switches the shown unit.
     */
    public void setUnitClickkListener(OnUnitClickListener onUnitClickListener) {
        this.onUnitClickListener = onUnitClickListener;
    }

    /**
     * Called before a non-login button runs its function type.
     */
    public void setButtonClickkListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnShowViewCallBackListener {
        public void onShowViewCallBack();
    }

    public interface OnUnitClickListener {
        void onUnitClick();
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }
}
