/*
 * Shows the files of one archive button, read from the local greenDAO database, in a RecyclerView
 * that is either a grid or a single-column list. getData fetches the button's data over the
 * network and hands it to ArchiveSaveDataBaseTask. refreshFileList builds the query from the
 * current folder, the search text, the two heart filters and the six display filters, then passes
 * the result to the adapter. The settings drawer reports back through onSettingViewCallback and
 * onCallBack. EventBus handlers on the main thread update visible rows for download and unzip
 * progress, using the shared static progress maps. onCreate must call initView before initData,
 * and initData before setRecyclerView.
 */
package com.sollerio.gtmccloud.archive;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.BaseActivity;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.api.Parser.ArchiveApiParser;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;
import com.sollerio.gtmccloud.archive.module.DownloadProgreesData;
import com.sollerio.gtmccloud.archive.module.FileDownloadRunnable;
import com.sollerio.gtmccloud.archive.module.SettingController;
import com.sollerio.gtmccloud.archive.module.SettingView;
import com.sollerio.gtmccloud.base.retrofit.ApiMethods;
import com.sollerio.gtmccloud.base.retrofit.observer.MyObserver;
import com.sollerio.gtmccloud.base.retrofit.observer.ObserverOnNextListener;
import com.sollerio.gtmccloud.databinding.ActivityArchiveBinding;
import com.sollerio.gtmccloud.dialog.NotifyMessageDialog;
import com.sollerio.gtmccloud.event.ArchiveDownLoadEvent;
import com.sollerio.gtmccloud.event.ArchiveRefreshViewEvent;
import com.sollerio.gtmccloud.event.ArchiveUnZipEvent;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.LanguageHelper;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.catalog.CatalogLoadingRunnable;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Implements both SettingController callbacks, so the settings drawer can ask for a requery or a
 * mode switch. The public setters near the end only change fields. Objects that were already built
 * with the old values keep those values, because primitives and layout ids are passed by value.
 */
public class ArchiveActivity extends BaseActivity implements SettingController.onRefreshCallback, SettingController.OnCallBackListener {
    /**
     * Assigned in onCreate before initView runs; every view access in this class goes through it.
     */
    ActivityArchiveBinding bind;

    /**
     * Both maps are static, so every instance shares them. They are keyed by file id and recreated
     * in initData. onDestroy sets them to null only if they are still the maps this instance
     * created, and clears those maps on a background thread.
     */
    public static HashMap<Long, DownloadProgreesData> url_progressMap;
    public static HashMap<Long, Long> unzip_progressMap;
    /**
     * These private references let the background clear in onDestroy reach this instance's maps
     * even after the static fields have been nulled or pointed at another instance's maps.
     */
    private HashMap<Long, DownloadProgreesData> ownUrlProgressMap;
    private HashMap<Long, Long> ownUnzipProgressMap;
    /**
     * Replaced on every setRecyclerView call, so any code holding an older adapter holds a
     * detached one.
     */
    private ArchiveAdapter archiveAdapter;
    private SettingController settingController;
    /**
     * Created while the activity is constructed on the main thread, and handed to each new
     * adapter.
     */
    private Handler handler = new Handler();
    private GridLayoutManager gridLayoutManager;

    private SettingView settingDialogView;
    ArchiveViewModel viewModel;

    private DrawerLayout mDrawerLayout;
    private RelativeLayout drawerLayout;
    /**
     * Six flags in filter_strings order; true means that file type is shown. The same array object
     * goes to SettingController and the adapter, so changes they make are seen by the next
     * refreshFileList.
     */
    private boolean[] display_filters;
    // Index 0: favourites only, index 1: downloaded files only
    private boolean[] heart_filters;
    private List<Table_File> fileList;
    private Table_FileDao fileDao;
    public String firstName;
    /**
     * false selects the grid column count, true the single list column; persisted under the Hawk
     * key "archive_mode".
     */
    private boolean currentMode = false;
    /**
     * -1 means no button is known yet; refreshFileList and getData both filter or request by this
     * id.
     */
    public long button_id = -1;
    private String userid = "-1";
    /**
     * 0 marks the top level of the button; back navigation walks up by parent_id until it reaches
     * 0 or a row with no parent.
     */
    private long currentParentFolder = 0;
    /**
     * Set by the drawer listener so that back closes the drawer before anything else.
     */
    private boolean isDrawerLayout = false;
    private NotifyMessageDialog notifyMessageDialog;
    /**
     * Read only when SettingView, SettingController and the adapter are built, so
     * setSettingModeEnable must run before onCreate reaches initView to take effect.
     */
    private boolean isModeEnable = true;
    private boolean isTypeThumbnail = true;

    /**
     * Defaults for row layouts and column counts. setRecyclerView reads them every time it
     * rebuilds, so the setters below apply from the next rebuild on.
     */
    int grid_res_layout = R.layout.item_archive_content_grid;
    int list_res_layout = R.layout.item_archive_content_list;
    int pad_horizontal_count = 4;
    int pad_vertical_count = 3;
    int phone_horizontal_count = 3;
    int phone_vertical_count = 2;
    int padding_Thumbnail = 0;

    /**
     * Hawk keys for the display filters. The position of each key is the index used in
     * display_filters and in the switch inside refreshFileList.
     */
    String[] filter_strings = new String[]{"FILTER_CATALOG", "FILTER_IMAGE", "FILTER_VIDEO",
            "FILTER_OFFICE", "FILTER_PDF", "FILTER_Folder"
    };
    private int listColCount;
    private int gridColCount;
    /**
     * Requeries the database on each edit. Non-empty text runs a name search; empty text falls
     * back to the current folder view.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Skips edits made before setRecyclerView has attached the first adapter.
            if (bind.recyclerView.getAdapter() != null) {
                if (bind.searchContent.getText().length() > 0) {
                    refreshFileList(true, bind.searchContent.getText().toString());
                } else {
                    refreshFileList(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Toggles search mode. The selected state of the search view serves as the search-mode flag
     * that the back handler, the settings button and the refresh event all check.
     */
    private View.OnClickListener onSearchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            // Leaving search mode. Clearing the text already fires textWatcher, so the folder list
            // is queried again after the keyboard is hidden.
            if (v.isSelected()) {
                bind.search.setVisibility(View.INVISIBLE);
                bind.searchContent.setText("");
                imm.hideSoftInputFromWindow(bind.searchContent.getWindowToken(), 0);
                refreshFileList(true);

            } else {
                // Entering search mode empties the shown list, so nothing appears until the user
                // types.
                fileList.clear();
                if (bind.recyclerView.getAdapter() != null) {
                    archiveAdapter.setNotifyDataSetChanged(fileList, currentMode);
                }
                bind.search.setVisibility(View.VISIBLE);
                bind.searchContent.requestFocus();
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
            // Flipped last because both branches above test the old state.
            v.setSelected(!v.isSelected());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any layout is built, because setRecyclerView picks the column count from it.
        currentMode = Hawk.get("archive_mode", false);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_archive);

        Bundle bundle = getIntent().getExtras();
        LanguageHelper languageHelper = new LanguageHelper();
        languageHelper.setLanguage(this);

        userid = Hawk.get("userid", "-1");
        // initView creates the drawer views that initData hands to SettingController. initData
        // creates fileDao and the filter arrays that the first query in setRecyclerView needs.
        initView();
        initData();
        // With no extras the activity finishes. finish() does not return early, so setRecyclerView
        // below still runs once with button_id -1.
        if (bundle == null) {
            T.showShort(getApplicationContext(), getString(R.string.Message_Something_Error));
            finish();
        } else {
            // Extras with type "archive" come from a notification. That path reads the button id
            // and opens the dialog, and it does not call getData. Any other extras need a
            // "button_id" long.
            if (bundle.containsKey("type") && bundle.getString("type").equals("archive")) {
                setNotification(bundle);
            } else {
                button_id = getIntent().getLongExtra("button_id", -1);
                if (button_id == -1) {
                    T.showShort(getApplicationContext(), getString(R.string.Message_Something_Error));

                } else {
                    getData();
                }
            }
        }
        // Builds the layout manager, runs the first query and attaches the adapter. fileList is
        // null until this runs.
        setRecyclerView();
    }

    /**
     * Returns at once when there is no network and stops the pull-to-refresh spinner. Otherwise it
     * requests the button data, and on success hands it to ArchiveSaveDataBaseTask, which saves it
     * in the background.
     */
    public void getData() {

        if (!StaticMethodPack.isNetworkConnecting(this)) {
            T.showShort(this, getString(R.string.Message_please_connect_to_internet));
            bind.refreshLayout.setRefreshing(false);
            return;
        }

        String url = "app/button/" + button_id + "?user_id=" + userid + "&firebase_token=" + GtmcApplication.firebaseToken;
        ObserverOnNextListener<ArchiveButtonBean> archiveOnNextListener = new ObserverOnNextListener<ArchiveButtonBean>() {
            @Override
            public Response onNext(ArchiveButtonBean archiveButtonBean) {

                ArchiveSaveDataBaseTask task = new ArchiveSaveDataBaseTask(ArchiveActivity.this, button_id, archiveButtonBean);
                // Glide requests may have been paused by a scroll, so they are resumed on the UI
                // thread once the save task reports back.
                task.setCallBackListener(() -> runOnUiThread(() -> {
                    Glide.with(getApplicationContext()).resumeRequests();
                }));
                task.execute();
                return null;
            }

            @Override
            public void onError(Throwable e) {
                // Only the error path stops the spinner here. On success it stops when a later
                // refreshFileList runs.
                bind.refreshLayout.setRefreshing(false);
                T.showShort(ArchiveActivity.this, getString(R.string.Message_Something_Error));
            }
        };

        MyObserver myObserver = new MyObserver<>(this, archiveOnNextListener);
        ApiMethods.getArchiveData(this, myObserver, url);
    }

    /**
     * The "button_id" extra can arrive as a String or as a long. Bundle.getString returns null for
     * a non-String value, and that selects the getLong branch. Example: the string "42" is parsed
     * to 42. The field is filled only if it is still -1, but the dialog always gets the id from
     * this bundle.
     */
    private void setNotification(Bundle bundle) {

        long button_id;
        String titile = bundle.getString("title_notification");
        String filename = bundle.getString("filename");
        String ids = bundle.getString("ids");

        if (bundle.getString("button_id") == null) {
            button_id = bundle.getLong("button_id", -1);
            if (this.button_id == -1) {
                this.button_id = bundle.getLong("button_id", -1);
            }
        } else {
            // Long.parseLong throws NumberFormatException if the text is not a whole number.
            button_id = Long.parseLong(bundle.getString("button_id", "-1"));
            if (this.button_id == -1) {
                this.button_id = Long.parseLong(bundle.getString("button_id", "-1"));
            }
        }
        openNotifyMessage(titile, filename, ids, button_id);
    }

    public void initData() {

        // Sized to match the six filter_strings keys; a key missing from Hawk defaults to true,
        // meaning shown.
        display_filters = new boolean[6];
        for (int i = 0; i < filter_strings.length; i++) {
            display_filters[i] = Hawk.get(filter_strings[i], true);
        }
        // Both heart filters start false on each creation; they are never persisted.
        heart_filters = new boolean[2];
        // The static field and the private reference point at the same new map, which is what
        // onDestroy compares.
        url_progressMap = ownUrlProgressMap = new HashMap<>();
        unzip_progressMap = ownUnzipProgressMap = new HashMap<>();


        fileDao = DBManager.getInstance(this).getFileDao();
        firstName = getIntent().getStringExtra("archive_title");
        // Java binds the else to the inner if. So when a "filename" extra is present, the title is
        // left alone and firstName may stay null; refreshFileList handles a null firstName.
        if (getIntent().getStringExtra("filename") == null)
            if (firstName != null)
                bind.title.setText(firstName);
            else
                firstName = "";
        // Receives the filter arrays by reference and the drawer views created in initView.
        settingController = new SettingController(this, settingDialogView, heart_filters, display_filters, bind.search, bind.searchContent, mDrawerLayout, drawerLayout, isModeEnable);
        settingController.setCallBackListener(this);
    }

    public void initView() {

        viewModel = ViewModelProviders.of(this).get(ArchiveViewModel.class);
        bind.setViewModel(viewModel);
        // Pull-to-refresh fetches the button data again from the server.
        bind.refreshLayout.setOnRefreshListener(() -> getData());
        bind.recyclerView.setHasFixedSize(true);
        bind.recyclerView.setItemViewCacheSize(0);
        bind.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Image loading is paused while the list is dragged or settling, and resumed once
                // it comes to rest.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (getApplicationContext() != null)
                            Glide.with(getApplicationContext()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (getApplicationContext() != null)
                            Glide.with(getApplicationContext()).pauseRequests();
                        break;
                }
            }
        });
        bind.back.setOnClickListener(view -> onBackPressed());
        // Opening settings while in search mode clears the text and leaves search mode before the
        // drawer shows. Unlike onSearchClick, it leaves the search view visible.
        bind.setting.setOnClickListener(view -> {
            mDrawerLayout.openDrawer(drawerLayout);
            if (bind.search.isSelected()) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                bind.search.setVisibility(View.VISIBLE);
                bind.searchContent.setText("");
                imm.hideSoftInputFromWindow(bind.searchContent.getWindowToken(), 0);

                refreshFileList(true);
                bind.search.setSelected(!bind.search.isSelected());
            }
        });
        bind.home.setOnClickListener(view -> finish());
        bind.search.setSelected(false);
        bind.search.setOnClickListener(onSearchClick);
        bind.searchContent.addTextChangedListener(textWatcher);
        // Tapping the field enters search mode directly. It clears both heart filters because
        // refreshFileList gives them priority over the search text.
        bind.searchContent.setOnClickListener(view -> {
            if (!bind.search.isSelected()) {
                fileList.clear();
                if (bind.recyclerView.getAdapter() != null) {
                    archiveAdapter.setNotifyDataSetChanged(fileList, currentMode);
                }
                bind.search.setSelected(true);
                bind.search.setVisibility(View.VISIBLE);
                heart_filters[0] = false;
                heart_filters[1] = false;
            }
        });
        // The SettingView is added to the nav_view container, which is the drawer panel opened
        // from the settings button.
        drawerLayout = findViewById(R.id.nav_view);
        settingDialogView = new SettingView(this, isModeEnable);
        drawerLayout.addView(settingDialogView);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.END);
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                isDrawerLayout = false;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // The controller's dialog is refreshed each time the drawer opens, with the
                // current DAO.
                settingController.setSettingDialog(false, mDrawerLayout, fileDao);
                isDrawerLayout = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds all rows so that state changed while the activity was in the background is
        // redrawn.
        archiveAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Another ArchiveActivity may have replaced the static maps since this one was created;
        // those are left in place.
        if (url_progressMap == ownUrlProgressMap) {
            url_progressMap = null;
        }
        if (unzip_progressMap == ownUnzipProgressMap) {
            unzip_progressMap = null;
        }
        // The filter keys are deleted so that the next opening starts with every type shown. The
        // maps this instance owns are emptied on the same background thread.
        new Thread(() -> {
            for (int i = 0; i < filter_strings.length; i++) {
                Hawk.delete(filter_strings[i]);
            }

            if (ownUrlProgressMap != null) {
                ownUrlProgressMap.clear();
            }

            if (ownUnzipProgressMap != null) {
                ownUnzipProgressMap.clear();
            }
        }).start();

        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful office-file result triggers a requery; all other results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ArchiveAdapter.OFFICE_FILE_DOWNLOADED:
                refreshFileList(true);
                break;
            default:
                break;
        }
    }

    /**
     * Back has a fixed priority: close the drawer, then clear the favourites filter, then the
     * downloaded filter, then leave search, then leave the activity at the top level. Inside a
     * folder it moves to the parent instead. Example: folder 12 with parent_id 5 sets
     * currentParentFolder to 5 and requeries.
     */
    @Override
    public void onBackPressedSupport() {
        if (isDrawerLayout) {
            mDrawerLayout.closeDrawer(drawerLayout);
        } else if (heart_filters[0]) {
            heart_filters[0] = false;
            if (bind.search.isSelected()) {
                refreshFileList(true, bind.searchContent.getText().toString());
            } else {
                refreshFileList(true);
            }
        } else if (heart_filters[1]) {
            heart_filters[1] = false;
            if (bind.search.isSelected()) {
                refreshFileList(true, bind.searchContent.getText().toString());
            } else {
                refreshFileList(true);
            }
        } else if (bind.search.isSelected()) {
            onSearchClick.onClick(bind.search);
        } else if (currentParentFolder == 0) {

            // When MainActivity is not alive, the welcome activity is started by class name before
            // finishing, so leaving does not end the app's task.
            if (!MainActivity.isAlive) {
                Intent intent = new Intent();
                try {
                    intent.setClass(this, Class.forName(ActivityTag.WelcomeActivityName));
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                super.onBackPressedSupport();
            } else {
                super.onBackPressedSupport();
            }
        } else {
            // A folder row that is missing or has no parent ends the activity instead of moving
            // up.
            Table_File parentFile = fileDao.load(currentParentFolder);
            if (parentFile == null) {
                super.onBackPressedSupport();
            } else if (parentFile.getParent_id() == null) {
                super.onBackPressedSupport();
            } else {
                currentParentFolder = parentFile.getParent_id();
                refreshFileList(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager and adapter so that the grid column count follows the new
        // orientation.
        setRecyclerView();
    }

    /**
     * Example: a phone in portrait gets 2 columns, in landscape 3; a pad gets 3 and 4. List mode
     * always uses 1. runOnUiThread runs the block at once when already on the main thread, so the
     * adapter exists by the time onResume runs.
     */
    public void setRecyclerView() {
        runOnUiThread(() -> {
            listColCount = 1;

            if (!StaticMethodPack.isPad(getApplicationContext())) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gridColCount = phone_horizontal_count;
                } else {
                    gridColCount = phone_vertical_count;
                }
                gridLayoutManager = new GridLayoutManager(this, currentMode ? listColCount : gridColCount);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gridColCount = pad_horizontal_count;
                } else {
                    gridColCount = pad_vertical_count;
                }
                gridLayoutManager = new GridLayoutManager(this, currentMode ? listColCount : gridColCount);
            }

            bind.recyclerView.setLayoutManager(gridLayoutManager);
            // Runs before the new adapter is made so fileList is filled for its constructor. On a
            // rebuild the old adapter still receives this update.
            refreshFileList(false);

            archiveAdapter = new ArchiveAdapter(ArchiveActivity.this, currentMode, listColCount, gridColCount,
                    pad_horizontal_count, pad_vertical_count, phone_horizontal_count, phone_vertical_count, padding_Thumbnail,
                    grid_res_layout, list_res_layout
                    , fileList, handler, display_filters, heart_filters, bind.recyclerView, gridLayoutManager, mDrawerLayout, fileDao, settingController,
                    button_id, isTypeThumbnail);
            bind.recyclerView.setAdapter(archiveAdapter);
            // The adapter reports which folder was opened; that folder becomes the parent for the
            // next query.
            archiveAdapter.setRefreshFileListener(parentId -> {
                currentParentFolder = parentId;
                refreshFileList(true);
            });
            // A notification fetch is still running when archiveApiRunnable is non-null, so the
            // spinner is shown until its callback clears it.
            if (archiveApiRunnable != null) {
                bind.refreshLayout.setRefreshing(true);
            }

        });
    }

    /**
     * json rows are always excluded. The first matching branch decides the scope and the title:
     * favourites, then downloaded, then the folder view when content_SQL is null, then search. The
     * two heart-filter branches add no Button_id condition, so they span every button in the
     * table.
     */
    private synchronized void refreshFileList(boolean isOnResume, String content_SQL) {

        QueryBuilder<Table_File> queryBuilder = fileDao.queryBuilder().where(Table_FileDao.Properties.File_extension.notEq("json"));
        if (heart_filters[0]) {
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.IsLike.eq(true));
            bind.title.setText(R.string.Title_favorite_file);
        } else if (heart_filters[1]) {
            // A non-folder row counts as downloaded when File_needDownload is false.
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_needDownload.eq(false), Table_FileDao.Properties.Type.notEq("folder"));
            bind.title.setText(R.string.Text_Filter_Downloaded);
        } else if (content_SQL == null) {
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.Button_id.eq(button_id), Table_FileDao.Properties.Parent_id.eq(currentParentFolder));
            Table_File who = fileDao.load(currentParentFolder);
            if (who != null) {
                bind.title.setText(who.getName());
            } else {
                bind.title.setText(firstName == null ? "" : firstName);
            }
        } else {
            // Matches the text anywhere in the name, at any folder depth of this button. % and _
            // in the text act as LIKE wildcards. Empty text gives "%%", which matches every name.
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.Button_id.eq(button_id), Table_FileDao.Properties.Name.like("%" + content_SQL + "%"));
            bind.title.setText("");
        }
        // Rows come back sorted by the Order column, ascending.
        queryBuilder.orderAsc(Table_FileDao.Properties.Order);

        // Filter indices follow filter_strings: catalog (zip), image, video, office, pdf, folder
        for (int i = 0; i < 6; i++) {
            if (!display_filters[i]) {
                // Each hidden type adds more conditions, and greenDAO combines all where calls
                // with AND. Example: hiding images and PDFs removes png, jpg, jpeg and pdf rows.
                switch (i) {
                    case 0:
                        queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("zip"));
                        break;
                    case 1:
                        queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("png"), Table_FileDao.Properties.File_extension.notEq("jpg"), Table_FileDao.Properties.File_extension.notEq("jpeg"));
                        break;
                    case 2:
                        queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("mp4"), Table_FileDao.Properties.File_extension.notEq("wmv"),
                                Table_FileDao.Properties.File_extension.notEq("avi"), Table_FileDao.Properties.File_extension.notEq("mpeg"),
                                Table_FileDao.Properties.File_extension.notEq("mpg"));
                        break;
                    case 3:
                        queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("doc"), Table_FileDao.Properties.File_extension.notEq("dot"),
                                Table_FileDao.Properties.File_extension.notEq("docx"), Table_FileDao.Properties.File_extension.notEq("dotx"),
                                Table_FileDao.Properties.File_extension.notEq("docm"), Table_FileDao.Properties.File_extension.notEq("dotm"),
                                Table_FileDao.Properties.File_extension.notEq("xls"), Table_FileDao.Properties.File_extension.notEq("xlt"),
                                Table_FileDao.Properties.File_extension.notEq("xlsx"), Table_FileDao.Properties.File_extension.notEq("xltx"),
                                Table_FileDao.Properties.File_extension.notEq("xlsm"), Table_FileDao.Properties.File_extension.notEq("xltm"),
                                Table_FileDao.Properties.File_extension.notEq("xlam"), Table_FileDao.Properties.File_extension.notEq("xlsb"),
                                Table_FileDao.Properties.File_extension.notEq("ppt"), Table_FileDao.Properties.File_extension.notEq("pot"),
                                Table_FileDao.Properties.File_extension.notEq("pps"), Table_FileDao.Properties.File_extension.notEq("ppa"),
                                Table_FileDao.Properties.File_extension.notEq("pptx"), Table_FileDao.Properties.File_extension.notEq("potx"),
                                Table_FileDao.Properties.File_extension.notEq("ppsx"), Table_FileDao.Properties.File_extension.notEq("ppam"),
                                Table_FileDao.Properties.File_extension.notEq("pptm"), Table_FileDao.Properties.File_extension.notEq("potm"),
                                Table_FileDao.Properties.File_extension.notEq("ppsm"));
                        break;
                    case 4:
                        queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("pdf"));
                        break;
                    case 5:
                        // Folders are hidden by their type column rather than by extension.
                        queryBuilder = queryBuilder.where(Table_FileDao.Properties.Type.notEq("folder"));
                        break;
                }
            }
        }
        // Replaces fileList with a new list, so code that kept the old list object no longer sees
        // updates.
        fileList = queryBuilder.list();
        if (bind.recyclerView.getAdapter() != null) {
            archiveAdapter.setNotifyDataSetChanged(fileList, currentMode);
        }
        // Every query stops the pull-to-refresh spinner, whatever started it.
        bind.refreshLayout.setRefreshing(false);
    }

    private synchronized void refreshFileList(boolean isOnResume) {
        refreshFileList(isOnResume, null);
    }

    /**
     * An empty filetype requeries the folder view; anything else runs the search with the current
     * text, even when that text is empty.
     */
    @Override
    public void onSettingViewCallback(boolean isOnResume, String filetype) {

        if (filetype.equals(""))
            refreshFileList(true);
        else
            refreshFileList(true, bind.searchContent.getText().toString());
    }

    @Override
    public void onCallBack(boolean currentMode) {
        this.currentMode = currentMode;
        Hawk.put("archive_mode", currentMode);
        setRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ArchiveRefreshViewEvent event) {
        if (bind.search.isSelected()) {
            refreshFileList(true, bind.searchContent.getText().toString());
        } else {
            refreshFileList(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ArchiveDownLoadEvent event) {

        int count = bind.recyclerView.getChildCount();
        long file_id = event.getFile_id();
        String url = event.getUrl();
        DownloadProgreesData downloadProgreesData;

        if (event.getType() == FileDownloadRunnable.DOWNLOAD_PROCESS) {

            if (!url_progressMap.containsKey(file_id)) {
                return;
            }
            float progress = event.getProgress();
            int currentSize = event.getCurrentSize();
            // The event's progress is added to the size stored for this file, and the sum is
            // stored back below as the running total.
            float currentTotalSize = progress + url_progressMap.get(file_id).getCurrentSize();


            for (int i = 0; i < count; i++) {
                View view = bind.recyclerView.getChildAt(i);
                ArchiveAdapter.ViewHolder holder = (ArchiveAdapter.ViewHolder) bind.recyclerView.getChildViewHolder(view);

                if (holder != null && holder.tablefile != null && !holder.tablefile.getType().equals("folder") && holder.tablefile.getFile_id() == file_id) {

                    if (currentSize >= holder.tablefile.getSize()) {
                        holder.progress.setVisibility(View.INVISIBLE);
                        holder.download.setVisibility(View.GONE);


                    } else {
                        // Example: 512 of 2048 bytes gives 25; once currentSize reaches the row's
                        // size, the progress and download views are hidden instead.
                        int pr = (int) (((double) currentSize / holder.tablefile.getSize()) * 100);
                        holder.progress.setProgress(pr);
                    }

                }
            }
            downloadProgreesData = new DownloadProgreesData(url, (int) currentTotalSize);
            url_progressMap.put(file_id, downloadProgreesData);
        } else if (event.getType() == FileDownloadRunnable.FileDownload_ENDED) {
            // Once finished, the entry is removed, so any later progress event for this file is
            // ignored.
            url_progressMap.remove(file_id);

            for (int i = 0; i < count; i++) {
                View view = bind.recyclerView.getChildAt(i);
                ArchiveAdapter.ViewHolder holder = (ArchiveAdapter.ViewHolder) bind.recyclerView.getChildViewHolder(view);

                if (holder != null && holder.tablefile != null && holder.tablefile.getFile_url() != null && holder.tablefile.getFile_url().equals(url)) {

                    // A finished zip keeps its thumbnail disabled; any other file type enables it.
                    if (event.getFile_extension() != null && event.getFile_extension().equals("zip")) {
                        holder.thumbnail.setEnabled(false);
                    } else {
                        holder.thumbnail.setEnabled(true);
                    }
                    holder.download.setSelected(false);
                    holder.download.setEnabled(true);

                    if (holder.state != null) {
                        holder.state.setVisibility(View.INVISIBLE);
                    }
                    holder.progress.setVisibility(View.INVISIBLE);

                    // The download button shows again only if the row is still marked as needing
                    // download.
                    if (holder.tablefile.getFile_needDownload())
                        holder.download.setVisibility(View.VISIBLE);
                    else
                        holder.download.setVisibility(View.INVISIBLE);
                    if (holder.line != null)
                        holder.line.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ArchiveUnZipEvent event) {

        int count = bind.recyclerView.getChildCount();
        long id = event.getId();


        if (event.getType() == CatalogLoadingRunnable.Unzip_Process) {

            for (int i = 0; i < count; i++) {
                View view = bind.recyclerView.getChildAt(i);
                ArchiveAdapter.ViewHolder holder = (ArchiveAdapter.ViewHolder) bind.recyclerView.getChildViewHolder(view);

                if (holder.tablefile.getId() == id) {
                    if (holder.line != null)
                        holder.line.setVisibility(View.INVISIBLE);
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.progress.setProgress((int) (event.getProgress() * 100));
                    // The bar is hidden at exactly 100, and the card's click listener is removed
                    // while the unzip runs.
                    if (event.getProgress() * 100 == 100) {
                        holder.progress.setVisibility(View.INVISIBLE);
                    }
                    holder.cardView.setOnClickListener(null);
                }
            }
        } else if (event.getType() == CatalogLoadingRunnable.Unzip_End) {
            // On completion a success toast names the file, and the card regains the adapter's
            // enter handler.
            Toasty.success(this, event.getName() + getResources().getString(R.string.Text_Archive_Download), Toast.LENGTH_SHORT, true).show();
            for (int i = 0; i < count; i++) {
                View view = bind.recyclerView.getChildAt(i);
                ArchiveAdapter.ViewHolder holder = (ArchiveAdapter.ViewHolder) bind.recyclerView.getChildViewHolder(view);
                if (holder.tablefile.getId() == id) {
                    holder.progress.setVisibility(View.INVISIBLE);
                    holder.cardView.setOnClickListener(archiveAdapter.onEnterClick);
                }
            }
        }
    }

    /**
     * Non-null only while a notification-triggered fetch is pending; setRecyclerView reads it to
     * show the spinner.
     */
    private ArchiveApiParser archiveApiRunnable;
    String[] ids = null;

    public void openNotifyMessage(String titile, String filename, String idarray, long button_id) {

        // Quotes are removed, then the first and last characters, then the text is split on
        // commas. Example: ["a.pdf","b.jpg"] becomes [a.pdf,b.jpg], then a.pdf,b.jpg, giving two
        // names.
        String substring_name = filename.replaceAll("\"", "");
        substring_name = substring_name.substring(1, substring_name.length() - 1);
        String[] names = substring_name.split(",");
        String Toast_text = getString(R.string.Text_Archive_Add) + " " + names.length + " " + getString(R.string.Text_Archive_File);
        notifyMessageDialog = new NotifyMessageDialog(this);

        notifyMessageDialog.setTitleText(Toast_text);

        notifyMessageDialog.setItemText(names);
        notifyMessageDialog.Show();

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(1);

        String substring_id;
        // A null idarray makes replaceAll throw. The exception is caught and the method returns,
        // after the dialog is shown but before any fetch starts.
        try {
            substring_id = idarray.replaceAll("\"", "");
        } catch (Exception e) {
            return;
        }
        // Parsed the same way as the names, so ids[i] is matched to dialog item i by position.
        ids = substring_id.substring(1, substring_id.length() - 1).split(",");

        if (notifyMessageDialog != null) {
            ArrayList<NotifyMessageDialog.NotifyItemView> textViewItems = notifyMessageDialog.getTextViewItems();

            archiveApiRunnable = new ArchiveApiParser(this, userid, button_id, fileDao);
            // run() is called directly on the current thread, not on a new Thread, and the
            // callback is attached afterwards.
            archiveApiRunnable.run();
            if (textViewItems != null) {
                // When the parser reports success, each id still in the database gets its
                // thumbnail loaded and a click that opens the file through the current adapter.
                // View work is posted with runOnUiThread.
                archiveApiRunnable.setCallBackListener((idBoolean) -> {
                    try {
                        if (idBoolean) {
                            Table_FileDao fileDao = DBManager.getInstance(this.getApplicationContext()).getFileDao();
                            for (int i = 0; i < textViewItems.size(); i++) {
                                Table_File ffileTable_file = fileDao.load(Long.valueOf(ids[i]));
                                if (ffileTable_file != null) {
                                    // A per-iteration copy of i, because a lambda can capture only
                                    // effectively final locals.
                                    int index = i;
                                    runOnUiThread(() -> {
                                        Glide.with(this.getApplicationContext())
                                                .load(ffileTable_file.getThumbnail_url())
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .into(textViewItems.get(index).imageView);
                                        textViewItems.get(index).setOnClickListener(view -> {
                                            archiveAdapter.openFile(null, ffileTable_file, "notifymessage");
                                        });


                                    });
                                }
                            }
                        }
                        // Clearing the field lets later setRecyclerView calls stop showing the
                        // spinner.
                        archiveApiRunnable = null;
                    } catch (Exception e) {
                    }
                });
            }
        }
    }

    public void setTitleText(String s) {
        bind.title.setText(s);
    }

    public void setStateBarColor(@ColorInt int color) {
        StatusBarUtil.setColor(this, color);
    }

    public void setBackGroundResource(@DrawableRes int id) {
        bind.imageBg.setImageResource(id);
    }

    public void setBackGroundColor(@ColorInt int color) {
        bind.imageBg.setBackgroundColor(color);
    }

    /**
     * Used only by adapters built after this call, at the next setRecyclerView.
     */
    public void setList_res_layout(@LayoutRes int res) {
        this.list_res_layout = res;
    }

    public void setGrid_res_layout(@LayoutRes int res) {
        this.grid_res_layout = res;
    }

    public void setArchiveTitleLayoutColor(@ColorInt int color) {
        bind.archiveTitleLayout.setBackgroundColor(color);
    }

    public void setArchiveTitleLayoutBackgroundRse(@DrawableRes int id) {
        bind.archiveTitleLayout.setBackgroundResource(id);
    }

    public void setArchiveSearchLayoutColor(@ColorInt int color) {
        bind.archiveSearchLayout.setBackgroundColor(color);
    }

    /**
     * The counts take effect at the next setRecyclerView, which picks among them by device type
     * and orientation.
     */
    public void setGrideCount(int pad_horizontal_count, int pad_vertical_count, int phone_horizontal_count, int phone_vertical_count) {
        this.pad_horizontal_count = pad_horizontal_count;
        this.pad_vertical_count = pad_vertical_count;
        this.phone_horizontal_count = phone_horizontal_count;
        this.phone_vertical_count = phone_vertical_count;
    }

    public void setSettingModeEnable(boolean isModeEnable) {
        this.isModeEnable = isModeEnable;
    }

    /**
     * Passed to the adapter only at construction, so it affects adapters built afterwards.
     */
    public void setTypeThumbnailEnable(boolean isTypeThumbnail) {
        this.isTypeThumbnail = isTypeThumbnail;
    }

    public void setToastColor(@ColorInt int color) {
        // SUCCESS_COLOR is a static field, so the new color applies to every later Toasty success
        // toast, not just this screen's.
        Toasty.SUCCESS_COLOR = color;
    }

}
