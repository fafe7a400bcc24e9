/*
 * Binds the archive's file records (Table_File rows) to a RecyclerView as either a grid or a list,
 * and shows each row's download, update, unzip or "no longer available" state. The state is read
 * from ArchiveActivity's static url_progressMap and unzip_progressMap, which the download
 * runnables update while this adapter reads them during binding. Taps start or stop downloads on a
 * thread pool, accept a changed thumbnail, or purge dead entries from the database and disk. A
 * long press opens an action sheet for toggling the favourite flag or deleting the local copy.
 * Opening a row routes by type and extension to folder navigation, an image gallery, or the PDF,
 * catalog, video, web or external viewer.
 */
package com.sollerio.gtmccloud.archive;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.module.DownloadProgreesData;
import com.sollerio.gtmccloud.archive.module.FileDownloadRunnable;
import com.sollerio.gtmccloud.archive.module.ImageViewScale;
import com.sollerio.gtmccloud.archive.module.OfficeMIME;
import com.sollerio.gtmccloud.archive.module.SettingController;
import com.sollerio.gtmccloud.fragment.ArchiveActionPage;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.NoDoubleClickListener;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.Ruler;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.orhanobut.hawk.Hawk;
import com.skydoves.elasticviews.ElasticAnimation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Every row uses the same view type, taken from currentMode: 0 inflates the grid layout and 1 the
 * list layout. The adapter casts its activity to ArchiveActivity in several listeners, so it only
 * works when hosted by that activity. Views are driven from the ViewHolder constructor for sizing
 * and from onBindViewHolder for per-row state.
 */
public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveAdapter.ViewHolder> {
    /**
     * Request code passed to startActivityForResult when the web viewer is opened for an office
     * file that has not been downloaded yet. The host activity can match it in onActivityResult to
     * tell that launch apart from others.
     */
    public static final int OFFICE_FILE_DOWNLOADED = 951;
    /**
     * True selects list mode (view type 1), false selects grid mode (view type 0). It also decides
     * whether ViewHolder looks up the description, date and size views and whether
     * onBindViewHolder fills them. Changing it through setNotifyDataSetChanged makes RecyclerView
     * create holders of the new type.
     */
    private boolean currentMode;

    /**
     * Divisors for the row width: viewWidth / listColCount in list mode and viewWidth /
     * gridColCount in grid mode. A zero value would throw ArithmeticException when a ViewHolder is
     * built.
     */
    private int listColCount;
    private int gridColCount;

    /**
     * Grid-mode column counts per device class and orientation, replaced by the constructor. They
     * only pick the icon size and state padding. For tablets, only 4 and 3 (landscape) or 3 and 2
     * (portrait) match a branch; any other value leaves the icon size and padding at 0.
     */
    private int pad_horizontal_count = 4;
    private int pad_vertical_count = 3;
    private int phone_horizontal_count = 3;
    private int phone_vertical_count = 2;

    private int padding_Thumbnail;

    /**
     * Layout resources inflated by onCreateViewHolder: grid_res_layout for view type 0 and
     * list_res_layout for view type 1.
     */
    private int grid_res_layout;
    private int list_res_layout;


    /**
     * Kept as AppCompatActivity for the fragment manager, window manager and resources, and cast
     * to ArchiveActivity wherever its analytics, title or firstName are needed.
     */
    private AppCompatActivity activity;
    /**
     * Rows currently shown, indexed by adapter position. setNotifyDataSetChanged replaces it.
     * openFile also walks it to build the image gallery, so gallery order follows list order.
     */
    private List<Table_File> fileList;
    /**
     * Passed to each FileDownloadRunnable so the runnable can post back to the UI thread.
     */
    private Handler handler;
    /**
     * Gallery entries for the image preview. openFile creates a new list each time an image is
     * opened, and computeBoundsBackward appends to it. That is why the list must exist before
     * computeBoundsBackward runs.
     */
    ArrayList<UserViewInfo> mThumbViewInfoList;
    private OnRefreshFileListener onRefreshFileListener;

    /**
     * Filter arrays shared by reference with the caller. openFile writes heart_filters[0] = false
     * when a folder is entered, and the caller sees that change without a callback.
     */
    private boolean[] display_filters;
    private boolean[] heart_filters;

    /**
     * Used to walk the currently attached child views, so that every visible row sharing a file id
     * can be updated together after a tap.
     */
    private RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    /**
     * Screen size in pixels from the default display. Each ViewHolder constructor writes these
     * fields again before using them to size its row.
     */
    private int viewWidth;
    private int viewHeight;


    private DrawerLayout mDrawerLayout;
    /**
     * DAO used for the folder counters in onBindViewHolder and for the PDF and book lookups in
     * openFile. Other methods fetch the DAO again from DBManager.
     */
    private Table_FileDao fileDao;
    private SettingController settingController;
    /**
     * Scopes database queries to one archive section: clearFolder and the PDF and book lookups
     * filter on Button_id equal to this value.
     */
    private long button_id;
    /**
     * Filled from the constructor argument isTypeRow. When true, onBindViewHolder sets the small
     * type badge (folder, book, video, image, pdf and so on) on every row.
     */
    private boolean isTypeThumbnail;

    /**
     * Free bytes on the data partition, sampled once in the constructor and not refreshed.
     * onDownloadClick compares planned downloads against it.
     */
    private long availableBytes;
    /**
     * Running total of the bytes still to fetch for downloads started through onDownloadClick.
     * Example: with availableBytes 2,000,000,000, starting a 500,000,000-byte file that already
     * has 100,000,000 bytes adds 400,000,000. A further request is refused once the sum would
     * reach availableBytes.
     */
    private long currentDownloadSize;

    public int position;

    /**
     * Both pools have zero core threads, a maximum equal to the processor count and an unbounded
     * LinkedBlockingQueue. With that setup ThreadPoolExecutor queues each task and only starts a
     * worker when none is running, so queued downloads run one after another.
     */
    ThreadPoolExecutor executor;
    ThreadPoolExecutor unzip_executor;
    /**
     * Every runnable started from onDownloadClick is appended here. onStateClick scans the list by
     * URL so that a pause stops every runnable fetching the same file, not just the one attached
     * to the tapped row.
     */
    private ArrayList<FileDownloadRunnable> fileDownloadRunnables = new ArrayList<>();

    /**
     * Ruler supplies the grid card margins. isPad is cached once, and ViewHolder uses it for
     * padding and text sizes.
     */
    private Ruler ruler;
    private boolean isPad;

    /**
     * Stores the layout, filter, DAO and UI references given by the host, then measures free
     * storage and builds the two executors. Nothing here binds rows. RecyclerView calls
     * onCreateViewHolder and onBindViewHolder once the adapter is attached.
     */
    public ArchiveAdapter(AppCompatActivity activity, boolean mode, int listCol, int gridCol, int padHorizontal, int padVertical,
                          int phoneHorizontal, int phoneVertical, int padding_Thumbnail, int grid_res, int list_res, List<Table_File> fileList,
                          Handler handler, boolean[] display_filters, boolean[] heart_filters, RecyclerView recyclerView, GridLayoutManager gridLayoutManager,
                          DrawerLayout drawerLayout, Table_FileDao fileDao, SettingController settingController, long button_id, boolean isTypeRow) {
        this.activity = activity;
        this.currentMode = mode;
        this.listColCount = listCol;
        this.gridColCount = gridCol;
        this.pad_horizontal_count = padHorizontal;
        this.pad_vertical_count = padVertical;
        this.phone_horizontal_count = phoneHorizontal;
        this.phone_vertical_count = phoneVertical;
        this.padding_Thumbnail = padding_Thumbnail;
        this.grid_res_layout = grid_res;
        this.list_res_layout = list_res;
        this.fileList = fileList;
        this.handler = handler;
        this.display_filters = display_filters;
        this.heart_filters = heart_filters;
        this.recyclerView = recyclerView;
        this.gridLayoutManager = gridLayoutManager;
        this.mDrawerLayout = drawerLayout;
        this.fileDao = fileDao;
        this.settingController = settingController;
        this.button_id = button_id;
        this.isTypeThumbnail = isTypeRow;
        // StatFs on Environment.getDataDirectory reports the partition holding the app's internal
        // storage. getAvailableBytes gives the bytes usable by apps at that moment.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        this.availableBytes = stat.getAvailableBytes();
        this.currentDownloadSize = 0;
        // Both pools are sized from the processor count. allowCoreThreadTimeOut lets idle workers
        // end after the 60-second keep-alive, so the pools hold no threads while nothing is
        // queued.
        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        executor = new ThreadPoolExecutor(0, NUMBER_OF_CORES,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        unzip_executor = new ThreadPoolExecutor(0, NUMBER_OF_CORES,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        unzip_executor.allowCoreThreadTimeOut(true);
        // Ruler is built from the activity and later converts relative values into pixel margins
        // for the grid cards.
        ruler = new Ruler(activity);
        this.isPad = StaticMethodPack.isPad(activity);
    }

    /**
     * Register the listener before any row can be tapped. openFile and the "no longer available"
     * branch of onStateClick call onRefreshFileListener without a null check.
     */
    public void setRefreshFileListener(OnRefreshFileListener onRefreshFileListener) {
        this.onRefreshFileListener = onRefreshFileListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 inflates the grid layout and anything else the
        // list layout. attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate((viewType == 0) ? grid_res_layout : list_res_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(parent, view);
        // The root view carries its holder as its tag. The listeners instead read the tags set on
        // cardView, download and state.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Reset the thumbnail to the placeholder first, so a recycled holder does not show the
        // previous row's image while Glide loads the new one.
        if (viewHolder.thumbnail != null) {
            viewHolder.thumbnail.setImageResource(R.drawable.archive_null_bg);
        }
        // The position indexes fileList directly, so fileList must not change size without a
        // notify call. Otherwise get(i) can go out of range.
        Table_File fileItem = fileList.get(i);

        // The first time a row is bound, its current thumbnail URL is recorded as the "old" one
        // and saved. Later, a different thumbnail_url from the server makes old and new differ,
        // and that difference produces the refresh state below.
        if (fileItem.getOld_thumbnail_url() == null) {
            fileItem.setOld_thumbnail_url(fileItem.getThumbnail_url());
            DBManager.getInstance(activity.getApplicationContext()).getFileDao().update(fileItem);
        }

        // The Hawk preference FILTER_MARQUEE defaults to true. A TextView only scrolls a MARQUEE
        // ellipsis while it is selected, hence setSelected(true). Otherwise the name is cut with a
        // trailing ellipsis.
        if (!Hawk.get("FILTER_MARQUEE", true)) {
            viewHolder.name.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            viewHolder.name.setSelected(true);
            viewHolder.name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        viewHolder.name.setText(fileItem.getName());

        // Folder rows optionally show a counter and never show the download button. Their
        // thumbnail change is accepted silently instead of raising the refresh state.
        if (fileItem.getType().equals("folder")) {
            if (Hawk.get("FILTER_FolderCount", false)) {
                if (viewHolder.timeText != null) {
                    // Two count queries run on the UI thread for each bound folder. total counts
                    // every direct child; current counts direct children that are not folders and
                    // are already downloaded. Example: five children, one of them a subfolder and
                    // two downloaded files, gives "2/5".
                    int total = (int) fileDao.queryBuilder()
                            .where(Table_FileDao.Properties.Parent_id.eq(fileItem.getId()))
                            .count();
                    int current = (int) fileDao.queryBuilder()
                            .where(Table_FileDao.Properties.Parent_id.eq(fileItem.getId()))
                            .where(Table_FileDao.Properties.File_needDownload.eq(false), Table_FileDao.Properties.Type.notEq("folder"))
                            .count();
                    viewHolder.timeText.setVisibility(View.VISIBLE);
                    viewHolder.timeText.setText(current + "/" + total);
                }
            } else {
                if (viewHolder.timeText != null) {
                    viewHolder.timeText.setVisibility(View.INVISIBLE);
                }
            }
            viewHolder.download.setVisibility(View.GONE);
            // A changed folder thumbnail is accepted in memory only: the path is cleared and old
            // is set equal to new. The later old-versus-new comparison is then equal, so a folder
            // never enters item_stat 2. Nothing is saved to the database here.
            if (!TextUtils.equals(fileItem.getOld_thumbnail_url(), fileItem.getThumbnail_url())) {
                fileItem.setThumbnail_path(null);
                fileItem.setOld_thumbnail_url(fileItem.getThumbnail_url());
            }
        } else {
            // File rows hide the folder counter entirely (GONE), while folders without the counter
            // keep its space (INVISIBLE).
            if (viewHolder.timeText != null) {
                viewHolder.timeText.setVisibility(View.GONE);
            }

            // A file that still needs downloading shows the download button, unselected and tagged
            // with the holder so onDownloadClick can find its row.
            if (fileItem.getFile_needDownload()) {
                if (viewHolder.download != null) {
                    viewHolder.download.setVisibility(View.VISIBLE);
                    viewHolder.download.setTag(viewHolder);
                    viewHolder.download.setSelected(false);
                }
            } else {
                if (viewHolder.download != null) {
                    viewHolder.download.setVisibility(View.GONE);
                }
            }
        }
        // item_stat codes read by onStateClick: 3 means the entry is no longer alive (prohibition
        // icon), 2 means a downloaded file whose thumbnail changed (refresh icon), 1 means
        // downloading and 4 means unzipping (pause icon, progress bar visible). onStateClick only
        // acts on 1, 2 and 3.
        if (!fileItem.getIsAlive()) {
            viewHolder.item_stat = 3;
            if (viewHolder.state != null) {
                if (viewHolder.line != null) {
                    viewHolder.line.setVisibility(View.INVISIBLE);
                }
                viewHolder.state.setVisibility(View.VISIBLE);
                viewHolder.state.setImageResource(R.drawable.archive_btn_prohibition);
                viewHolder.progress.setVisibility(View.INVISIBLE);
            }
        } else {
            boolean isStateVisible = true;
            // The refresh state needs both URLs present and different, and the file already
            // downloaded. A file that still needs downloading skips it and falls through to the
            // download checks.
            if (fileItem.getOld_thumbnail_url() != null && fileItem.getThumbnail_url() != null
                    && !fileItem.getOld_thumbnail_url().equals(fileItem.getThumbnail_url()) && !fileItem.getFile_needDownload()) {
                viewHolder.item_stat = 2;
                if (viewHolder.state != null) {
                    viewHolder.line.setVisibility(View.INVISIBLE);
                    viewHolder.state.setVisibility(View.VISIBLE);
                    viewHolder.state.setImageResource(R.drawable.archive_btn_refresh);
                    viewHolder.progress.setVisibility(View.INVISIBLE);
                }
            } else if (ArchiveActivity.url_progressMap != null && fileItem.getFile_url() != null
                    && ArchiveActivity.url_progressMap.containsKey(fileItem.getFile_id())) {
                // A download is in progress when ArchiveActivity.url_progressMap holds this file
                // id. That map is filled by onDownloadClick, so rows rebound while scrolling keep
                // showing progress.
                viewHolder.item_stat = 1;
                if (viewHolder.state != null) {
                    viewHolder.state.setVisibility(View.VISIBLE);
                    viewHolder.state.setImageResource(R.drawable.archive_btn_pause);
                }
                if (viewHolder.line != null) {
                    viewHolder.line.setVisibility(View.INVISIBLE);
                }
                viewHolder.download.setSelected(true);
                viewHolder.download.setVisibility(View.INVISIBLE);
                viewHolder.progress.setVisibility(View.VISIBLE);
                // Percentage of bytes fetched, with a double cast to avoid integer division.
                // Example: 3,000,000 of 12,000,000 bytes gives 0.25 * 100 = 25.
                viewHolder.progress.setProgress((int) ((double) ArchiveActivity.url_progressMap.get(fileItem.getFile_id()).getCurrentSize() / fileItem.getSize() * 100));
            } else if (ArchiveActivity.unzip_progressMap != null
                    && ArchiveActivity.unzip_progressMap.containsKey(fileItem.getFile_id())) {
                // Unzipping is detected through unzip_progressMap. Only the progress bar's
                // visibility is set here; its value is left as it was.
                viewHolder.item_stat = 4;
                if (viewHolder.state != null) {
                    viewHolder.state.setVisibility(View.VISIBLE);
                    viewHolder.state.setImageResource(R.drawable.archive_btn_pause);
                }
                viewHolder.download.setSelected(true);
                viewHolder.download.setVisibility(View.INVISIBLE);
                viewHolder.progress.setVisibility(View.VISIBLE);
            } else {
                // No special state: the progress bar and the state icon are hidden, and the
                // download button keeps the visibility chosen above.
                viewHolder.progress.setVisibility(View.INVISIBLE);
                if (viewHolder.state != null) {
                    viewHolder.state.setVisibility(View.INVISIBLE);
                }
                isStateVisible = false;
            }
            if (viewHolder.state != null && !isStateVisible)
                viewHolder.state.setVisibility(View.INVISIBLE);
        }
        // The state, download and progress views are tagged with the holder on every bind, so a
        // recycled view always points its clicks at the row it currently shows.
        if (viewHolder.state != null) {
            viewHolder.state.setTag(viewHolder);
        }
        viewHolder.download.setTag(viewHolder);
        viewHolder.progress.setTag(viewHolder);

        // Listeners read the record through this field, so it must be set before any tap can reach
        // the row.
        viewHolder.tablefile = fileItem;

        // List mode fills the extra text views. An empty description falls back to the file name,
        // so the description line is never blank.
        if (currentMode) {
            if (fileItem.getDescription().equals("")) {
                viewHolder.descript.setText(fileItem.getName());
            } else {
                viewHolder.descript.setText(fileItem.getDescription());
            }

            viewHolder.date.setText(fileItem.getOld_date());

            if (fileItem.getType().equals("folder")) {
                viewHolder.fileSize.setText("");
            } else {
                // Bytes converted to mebibytes: 5,242,880 / 1024² = 5.0, shown as "5.00mb".
                // Folders show an empty size.
                float size = (float) (fileItem.getSize() / Math.pow(1024, 2));
                viewHolder.fileSize.setText(String.format(Locale.getDefault(), "%.02fmb", size));
            }
        }

        if (viewHolder.thumbnail != null) {
            viewHolder.thumbnail.setEnabled(true);

            // ARGB_8888 decoding keeps full colour quality, and optionalFitCenter scales the image
            // to fit without failing for drawables that cannot be transformed.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
            requestOptions.optionalFitCenter();
            // Glide is given the application context, so the request is not tied to the activity's
            // lifecycle. The cross fade starts from the placeholder set at the top of the method.
            Glide.with(activity.getApplicationContext())
                    .load(fileList.get(i).getThumbnail_url())
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.thumbnail);
        }

        // The type badge shows for folders only in list mode. Files marked "book" or with a zip
        // extension get the book badge, and other files are matched by extension.
        if (isTypeThumbnail) {
            if (viewHolder.tablefile.getType().equals("folder")) {
                if (currentMode) {
                    viewHolder.typeThumbnail.setVisibility(View.VISIBLE);
                    viewHolder.typeThumbnail.setView(R.drawable.archive_folder2, "folder_count");
                } else {
                    viewHolder.typeThumbnail.setVisibility(View.INVISIBLE);
                }
            } else {
                if (viewHolder.tablefile.getType().equals("book") || viewHolder.tablefile.getFile_extension().equals("zip")) {
                    viewHolder.typeThumbnail.setVisibility(View.VISIBLE);
                    viewHolder.typeThumbnail.setView(R.drawable.archive_book, "book");
                } else {
                    viewHolder.typeThumbnail.setVisibility(View.VISIBLE);
                    String extension = viewHolder.tablefile.getFile_extension();
                    // Extensions are compared case-sensitively, so an upper-case "PDF" or "JPG"
                    // falls to the default office badge.
                    switch (extension) {
                        case "avi":
                        case "mp4":
                        case "mpg":
                        case "wmv":
                        case "mpeg":
                            viewHolder.typeThumbnail.setView(R.drawable.archive_video, "video");
                            break;
                        case "jpg":
                        case "png":
                        case "jpeg":
                            viewHolder.typeThumbnail.setView(R.drawable.archive_image, "image");
                            break;
                        case "pdf":
                            viewHolder.typeThumbnail.setView(R.drawable.archive_pdf, "pdf");
                            break;
                        case "ppt":
                        case "pot":
                        case "ppa":
                        case "pps":
                        case "potm":
                        case "potx":
                        case "ppam":
                        case "ppsm":
                        case "ppsx":
                        case "pptm":
                        case "pptx":
                            viewHolder.typeThumbnail.setView(R.drawable.archive_ppt, "ppt");
                            break;
                        case "xls":
                        case "xlt":
                        case "xlam":
                        case "xlsb":
                        case "xlsm":
                        case "xlsx":
                        case "xltm":
                        case "xltx":
                            viewHolder.typeThumbnail.setView(R.drawable.archive_execl, "execl");
                            break;
                        case "doc":
                        case "dot":
                        case "docm":
                        case "docx":
                        case "dotm":
                        case "dotx":
                            viewHolder.typeThumbnail.setView(R.drawable.iv_word, "word");
                            break;
                        // Any extension not listed above, including unknown ones, shows the office
                        // badge.
                        default:
                            viewHolder.typeThumbnail.setView(R.drawable.archive_word, "office");
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows fileList. The adapter does no filtering of its own.
        return fileList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type. RecyclerView only reuses holders of a matching type, so a
        // mode change recreates the holders and the constructor re-runs its mode-specific sizing.
        return currentMode ? 1 : 0;
    }

    /**
     * Swaps the row list and the layout mode together and rebinds everything. Calling it with a
     * new mode is the only way in the shown code to switch between grid and list.
     */
    public void setNotifyDataSetChanged(List<Table_File> fileList, boolean mode) {
        this.currentMode = mode;
        this.fileList = fileList;
        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) class, so it can read adapter fields such as currentMode, activity and
     * the listeners. Its constructor also writes the adapter-wide viewWidth and viewHeight.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup viewGroup;
        public CardView cardView;
        public ImageView thumbnail;
        public TextView name;
        public ImageView download;
        public ImageView state;
        public NumberProgressBar progress;
        public TextView timeText;
        public ImageViewScale typeThumbnail;
        public View line;

        public TextView descript;
        public TextView date;
        public TextView fileSize;
        public ImageView like;
        public ImageView update;
        public ImageView clear;

        /**
         * Record currently bound to this row, set by onBindViewHolder and read by every listener.
         */
        public Table_File tablefile;
        /**
         * Row state code set in onBindViewHolder and onDownloadClick; see the codes listed above
         * the alive check in onBindViewHolder.
         */
        int item_stat = 0;
        /**
         * Set when this row starts a download, so a pause on the same row can stop it directly.
         */
        public FileDownloadRunnable downloadRunnable;


        /**
         * Looks up the row's views, attaches the shared listeners, and sizes the card, thumbnail
         * and icons from the screen width, mode, orientation and device class.
         */
        ViewHolder(ViewGroup parent, View itemView) {
            super(itemView);
            viewGroup = parent;
            cardView = itemView.findViewById(R.id.ArchiveItem_card);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            name = itemView.findViewById(R.id.ArchiveItem_name);
            download = itemView.findViewById(R.id.ArchiveItem_download);
            state = itemView.findViewById(R.id.ArchiveItem_state);
            progress = itemView.findViewById(R.id.ArchiveItem_progress_download);
            timeText = itemView.findViewById(R.id.ArchiveItem_time);
            typeThumbnail = itemView.findViewById(R.id.ArchiveItem_typeThumbnail);
            line = itemView.findViewById(R.id.line);
            // The description, date and size views are only looked up in list mode. In grid mode
            // they stay null, which is why onBindViewHolder only touches them when currentMode is
            // true.
            if (currentMode) {
                descript = itemView.findViewById(R.id.ArchiveItem_description);
                date = itemView.findViewById(R.id.ArchiveItem_date);
                date.setVisibility(View.INVISIBLE);
                fileSize = itemView.findViewById(R.id.ArchiveItem_size);
            }

            // The same listener objects serve every row. Each listener recovers its holder from
            // the view's tag: cardView's tag is set here, while the download and state tags are
            // set during binding. A long press on the card, download button or state icon opens
            // the same action sheet.
            download.setOnClickListener(onDownloadClick);
            cardView.setOnClickListener(onEnterClick);
            cardView.setTag(this);
            state.setOnClickListener(onStateClick);
            cardView.setOnLongClickListener(onLongClickListener);
            download.setOnLongClickListener(onLongClickListener);
            state.setOnLongClickListener(onLongClickListener);
            // Raw display metrics in pixels, read once per holder and stored on the adapter for
            // the sizing below.
            WindowManager wm = (WindowManager) activity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            viewWidth = outMetrics.widthPixels;
            viewHeight = outMetrics.heightPixels;
            // List mode uses fixed dp heights instead of the column count. A tablet gets a 200dp
            // card, a 160dp square thumbnail and a 40dp download icon; a phone gets 120, 100 and
            // 30dp.
            if (currentMode) {
                int itemWidth = viewWidth / listColCount;
                int ItemH = 0, ThumbnailH = 0, DownloadWH = 0;
                if (StaticMethodPack.isPad(activity)) {
                    ItemH = UtilTool.getDP(activity, 200);
                    ThumbnailH = UtilTool.getDP(activity, 160);
                    DownloadWH = UtilTool.getDP(activity, 40);
                } else {
                    ItemH = UtilTool.getDP(activity, 120);
                    ThumbnailH = UtilTool.getDP(activity, 100);
                    DownloadWH = UtilTool.getDP(activity, 30);
                }
                // The card spans the full width at the chosen height and is centred in its parent.
                // On tablets it also gets 20dp horizontal and 10dp vertical padding.
                RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ItemH);
                cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                cardView.setLayoutParams(cardParams);
                if (isPad) {
                    cardView.setPadding(UtilTool.getDP(activity, 20), UtilTool.getDP(activity, 10)
                            , UtilTool.getDP(activity, 20), UtilTool.getDP(activity, 10));
                }
                if (thumbnail != null) {
                    RelativeLayout.LayoutParams layoutThumbnailParams = new RelativeLayout.LayoutParams(ThumbnailH, ThumbnailH);
                    layoutThumbnailParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    thumbnail.setLayoutParams(layoutThumbnailParams);
                }
                if (download != null) {
                    RelativeLayout.LayoutParams layoutDownloadParams = new RelativeLayout.LayoutParams(DownloadWH, DownloadWH);
                    layoutDownloadParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutDownloadParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutDownloadParams.rightMargin = UtilTool.getDP(activity, 8);
                    download.setLayoutParams(layoutDownloadParams);
                }
                if (date != null) {
                    RelativeLayout.LayoutParams layoutDateParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutDateParams.bottomMargin = UtilTool.getDP(activity, 8);
                    date.setLayoutParams(layoutDateParams);
                }
                if (isPad) {
                    name.setTextSize(18);
                    date.setTextSize(16);
                    fileSize.setTextSize(16);
                    descript.setTextSize(16);
                } else {
                    name.setTextSize(16);
                    date.setTextSize(12);
                    fileSize.setTextSize(12);
                    descript.setTextSize(12);
                }
                typeThumbnail.setPadding(2);
            } else {
                // Grid cell width is the screen width split by gridColCount. Example: 1080px
                // across 3 columns gives a 360px cell.
                int itemWidth = viewWidth / gridColCount;
                float ThumbnailW = 0, ThumbnailH = 0;
                int IconWH = 0, IconTH = 0, IconTW = 0;
                // The card is 10% taller than it is wide, and the thumbnail is a square 68% of the
                // cell width. Example: a 360px cell gives a 360x396 card and a 244x244 thumbnail
                // (244.8 cut to int). The text box is 1/15 by 1/30 of the screen width: 72x36 at
                // 1080px.
                ThumbnailW = (itemWidth + (itemWidth * (float) 0.1));
                ThumbnailH = itemWidth * ((float) 0.68);
                IconTH = viewWidth / 30;
                IconTW = viewWidth / 15;
                int state_padding = 0;
                // The state icon's padding shrinks the icon inside its view and depends on
                // orientation, device class and column count. Example for a phone in portrait: a
                // 360px cell with phone_vertical_count 2 gives 180, then (180 / 3) * 2 = 120px.
                // Integer division runs before the multiply, so 200 gives 66 * 2 = 132.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (StaticMethodPack.isPad(activity)) {
                        if (pad_horizontal_count == 4) {
                            IconWH = UtilTool.getDP(activity, 26);
                            int itemW = itemWidth / pad_horizontal_count;
                            state_padding = (int) ((itemW / 2) * 3);
                        } else if (pad_horizontal_count == 3) {
                            IconWH = UtilTool.getDP(activity, 34);
                            state_padding = itemWidth / pad_horizontal_count;
                        }
                    } else {
                        IconWH = viewWidth / 26;
                        int itemW = itemWidth / phone_horizontal_count;
                        state_padding = itemW;
                    }
                } else {
                    // Tablet portrait with 3 columns: padding is a third of the cell width. With 2
                    // columns: half the cell, then two thirds of that. Phones size the download
                    // icon from 1/26 of the screen height here, rather than the width used in
                    // landscape.
                    if (StaticMethodPack.isPad(activity)) {
                        if (pad_vertical_count == 3) {
                            IconWH = UtilTool.getDP(activity, 26);
                            state_padding = itemWidth / pad_vertical_count;
                        } else if (pad_vertical_count == 2) {
                            IconWH = UtilTool.getDP(activity, 34);
                            int itemW = itemWidth / pad_vertical_count;
                            state_padding = (itemW / 3) * 2;
                        }
                    } else {
                        IconWH = viewHeight / 26;
                        int itemW = itemWidth / phone_vertical_count;
                        state_padding = (itemW / 3) * 2;
                    }
                }

                if (isPad) {
                    name.setTextSize(16);
                } else {
                    name.setTextSize(12);
                }

                // Card height uses the 1.1 factor computed in ThumbnailW, and all four margins
                // come from the ruler's relative unit.
                RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(itemWidth, (int) ThumbnailW);
                cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                cardParams.setMargins(ruler.getW(1.0), ruler.getW(1.0),
                        ruler.getW(1.0), ruler.getW(1.0));
                cardView.setLayoutParams(cardParams);
                // The thumbnail sits above the divider line when the layout has one, otherwise
                // above the name, and is centred in the card.
                RelativeLayout.LayoutParams layoutThumbnailParams = new RelativeLayout.LayoutParams((int) ThumbnailH, (int) ThumbnailH);
                layoutThumbnailParams.addRule(RelativeLayout.ABOVE, line != null ? line.getId() : name.getId());
                if (thumbnail != null) {
                    layoutThumbnailParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutThumbnailParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    thumbnail.setLayoutParams(layoutThumbnailParams);
                }
                if (download != null) {
                    // The download icon is a square pinned to the end edge, with the MS_1DP_LW
                    // dimension as its top and right margins.
                    RelativeLayout.LayoutParams layoutDownloadParams = new RelativeLayout.LayoutParams(IconWH, IconWH);
                    layoutDownloadParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutDownloadParams.setMargins(0,
                            (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW),
                            (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW),
                            0);
                    download.setLayoutParams(layoutDownloadParams);
                }
                if (typeThumbnail != null) {
                    // The type badge is a square of the same size in the top-left corner, using
                    // the same small margins.
                    RelativeLayout.LayoutParams layoutFolderCountParams = new RelativeLayout.LayoutParams(IconWH, IconWH);
                    layoutFolderCountParams.setMargins((int) activity.getResources().getDimension(R.dimen.MS_1DP_LW),
                            (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW),
                            0,
                            0);
                    typeThumbnail.setLayoutParams(layoutFolderCountParams);
                    typeThumbnail.setPadding(3);
                }
                if (timeText != null) {
                    // The folder counter is a fixed IconTW by IconTH box at the top right with
                    // centred text. Only tablets enlarge its text to 18sp.
                    RelativeLayout.LayoutParams layoutTimeTextParams = new RelativeLayout.LayoutParams(IconTW, IconTH);
                    layoutTimeTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    layoutTimeTextParams.setMargins(0,
                            (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW),
                            (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW),
                            (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW));
                    timeText.setLayoutParams(layoutTimeTextParams);
                    timeText.setGravity(Gravity.CENTER);
                    if (StaticMethodPack.isPad(activity)) {
                        timeText.setTextSize(18);
                    }
                }
                // The same padding is applied on all four sides of the state view.
                state.setPadding(state_padding, state_padding, state_padding, state_padding);
            }
        }
    }

    /**
     * Opening a row plays a 0.9 elastic scale for 200ms and only opens the file once the animation
     * ends. The analytics event is logged right away, before the file opens. The "archive" model
     * makes openFile build the image gallery from the whole list.
     */
    public View.OnClickListener onEnterClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            ElasticAnimation elasticAnimation = new ElasticAnimation(v).setScaleX(0.9f).setScaleY(0.9f).setDuration(200).setOnFinishListener(() -> {
                openFile(viewHolder, viewHolder.tablefile, "archive");
            });
            elasticAnimation.doAction();
            // Analytics parameters carry the host activity's firstName, the file name and its
            // extension.
            Bundle bundle = new Bundle();
            bundle.putString("主題", ((ArchiveActivity) activity).firstName);
            bundle.putString("名稱", viewHolder.tablefile.getName());
            bundle.putString("類型", viewHolder.tablefile.getFile_extension());
            ((ArchiveActivity) activity).getmFirebaseAnalytics().logEvent("開啟檔案", bundle);
        }
    };

    /**
     * Starts a download for the tapped row: it checks the network and free space, registers the
     * file id in the shared progress map, queues a FileDownloadRunnable and switches every visible
     * row with the same file id to the downloading look.
     */
    public View.OnClickListener onDownloadClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Without a network the tap only shows a toast. Nothing is queued and the row is left
            // as it was.
            if (!StaticMethodPack.isNetworkConnecting(activity.getApplicationContext())) {
                Toast.makeText(activity.getApplicationContext(), R.string.Message_please_connect_to_internet, Toast.LENGTH_SHORT).show();
                return;
            }
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            if (viewHolder.line != null) {
                viewHolder.line.setVisibility(View.INVISIBLE);
            }
            // Checks only the remaining bytes of this file plus earlier started downloads against
            // the free space sampled at construction. Example: 1,500,000,000 already planned plus
            // 600,000,000 remaining against 2,000,000,000 available is refused.
            if (currentDownloadSize + (viewHolder.tablefile.getSize() - viewHolder.tablefile.getCurrentSize()) < availableBytes) {
                Bundle bundle = new Bundle();
                bundle.putString("主題", ((ArchiveActivity) activity).firstName);
                bundle.putString("名稱", viewHolder.tablefile.getName());
                bundle.putString("類型", viewHolder.tablefile.getFile_extension());
                ((ArchiveActivity) activity).getmFirebaseAnalytics().logEvent("下載檔案", bundle);
                // The file id goes into url_progressMap before the runnable is built. Any row
                // rebound from then on sees the id and shows itself as downloading, and the
                // runnable receives the same map to update.
                ArchiveActivity.url_progressMap.put(viewHolder.tablefile.getFile_id(),
                        new DownloadProgreesData(viewHolder.tablefile.getFile_url(), viewHolder.tablefile.getCurrentSize()));
                currentDownloadSize += (viewHolder.tablefile.getSize() - viewHolder.tablefile.getCurrentSize());
                // The runnable receives the holder so it can update this row's progress. The
                // runnable is also stored on the holder and in fileDownloadRunnables so it can be
                // stopped later.
                viewHolder.downloadRunnable = new FileDownloadRunnable(activity, handler, viewHolder.tablefile
                        , ArchiveActivity.url_progressMap, ArchiveActivity.unzip_progressMap, viewHolder);
                executor.execute(viewHolder.downloadRunnable);
                fileDownloadRunnables.add(viewHolder.downloadRunnable);
                // Starts the bar at the share already downloaded, so a resumed file does not jump
                // back to zero. Example: 4,000,000 of 10,000,000 bytes starts at 40.
                viewHolder.progress.setProgress((int) ((double) viewHolder.tablefile.getCurrentSize() / viewHolder.tablefile.getSize() * 100));
                viewHolder.progress.setVisibility(View.VISIBLE);
                viewHolder.item_stat = 1;

                viewHolder.download.setVisibility(View.INVISIBLE);
                if (viewHolder.state != null) {
                    viewHolder.state.setVisibility(View.VISIBLE);
                    viewHolder.state.setImageResource(R.drawable.archive_btn_pause);
                }

                // Several rows can share one file id, so every visible row for that id is switched
                // to the downloading look, not only the tapped one. Visible rows without a file
                // id are skipped.
                int childCount = recyclerView.getChildCount();
                for (int x = 0; x < childCount; x++) {
                    View view = recyclerView.getChildAt(x);
                    ViewHolder vH = (ViewHolder) recyclerView.getChildViewHolder(view);
                    if (vH == null || vH.tablefile == null || vH.tablefile.getFile_id() == null || viewHolder.tablefile.getFile_id() == null) {
                        continue;
                    }
                    if (vH.tablefile.getFile_id().equals(viewHolder.tablefile.getFile_id())) {
                        vH.progress.setProgress((int) ((double) viewHolder.tablefile.getCurrentSize() / viewHolder.tablefile.getSize() * 100));
                        vH.progress.setVisibility(View.VISIBLE);
                        vH.item_stat = 1;
                        vH.download.setVisibility(View.INVISIBLE);
                        if (viewHolder.state != null) {
                            vH.state.setVisibility(View.VISIBLE);
                            vH.state.setImageResource(R.drawable.archive_btn_pause);
                        }
                    }
                }
            } else {
                // Free space shown in gibibytes with two decimals: 1,610,612,736 bytes / 1024³
                // gives "1.50".
                float size = (float) (availableBytes / Math.pow(1024, 3));
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.Message_not_enough_space)
                                + String.format(Locale.getDefault(), "%.02f", size)
                                + " gb",
                        Toast.LENGTH_LONG).show();

            }
            // Toggles the tapped view's selected flag whichever branch ran, including when the
            // space check refused the download.
            v.setSelected(!v.isSelected());
        }
    };

    /**
     * Acts on the row's item_stat: 1 pauses a running download, 2 asks whether to accept an
     * updated thumbnail, and 3 deletes a dead entry. A network connection is required before any
     * of them runs. Afterwards the settings controller recounts downloads and stars.
     */
    public View.OnClickListener onStateClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (!StaticMethodPack.isNetworkConnecting(activity.getApplicationContext())) {
                Toast.makeText(activity.getApplicationContext(), R.string.Message_please_connect_to_internet, Toast.LENGTH_SHORT).show();
                return;
            }
            ViewHolder viewHolder = (ViewHolder) v.getTag();

            // Codes 0 and 4 match no case and change nothing apart from the settings recount at
            // the end.
            switch (viewHolder.item_stat) {
                case 1:
                    // A pause is only handled while the file still needs downloading. Once the
                    // download has finished, the tap does nothing here.
                    if (viewHolder.tablefile.getFile_needDownload()) {
                        viewHolder.download.setVisibility(View.VISIBLE);
                        viewHolder.download.setSelected(false);
                        viewHolder.download.setEnabled(true);
                        viewHolder.download.setOnClickListener(onDownloadClick);

                        viewHolder.progress.setVisibility(View.INVISIBLE);
                        if (viewHolder.state != null) {
                            viewHolder.state.setVisibility(View.INVISIBLE);
                        }
                        if (viewHolder.downloadRunnable != null) {
                            viewHolder.downloadRunnable.stopDownload();
                        }
                        if (viewHolder.line != null) {
                            viewHolder.line.setVisibility(View.VISIBLE);
                        }
                        // Every runnable with the same URL is stopped, covering downloads started
                        // from other rows or from holders that have since been recycled.
                        for (int i = 0; i < fileDownloadRunnables.size(); i++) {
                            if (viewHolder.tablefile.getFile_url().equals(
                                    fileDownloadRunnables.get(i).getUrl())) {
                                fileDownloadRunnables.get(i).stopDownload();
                            }
                        }
                        // Removing the id means later rebinds no longer show progress for this
                        // file.
                        ArchiveActivity.url_progressMap.remove(viewHolder.tablefile.getFile_id());

                        // Every visible row for the same file id goes back to the download button,
                        // with the progress bar and state icon hidden and the divider line shown
                        // again.
                        int childCount = recyclerView.getChildCount();
                        for (int x = 0; x < childCount; x++) {
                            View view = recyclerView.getChildAt(x);
                            ViewHolder vH = (ViewHolder) recyclerView.getChildViewHolder(view);
                            if (vH == null || vH.tablefile == null || vH.tablefile.getFile_id() == null || viewHolder.tablefile.getFile_id() == null) {
                                continue;
                            }
                            if (vH.tablefile.getFile_id().equals(viewHolder.tablefile.getFile_id())) {
                                vH.download.setVisibility(View.VISIBLE);
                                vH.download.setSelected(false);
                                vH.download.setEnabled(true);
                                vH.download.setOnClickListener(onDownloadClick);
                                vH.progress.setVisibility(View.INVISIBLE);
                                if (vH.state != null) {
                                    vH.state.setVisibility(View.INVISIBLE);
                                }
                                if (vH.downloadRunnable != null) {
                                    vH.downloadRunnable.stopDownload();
                                }
                                if (vH.line != null) {
                                    vH.line.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    // Positive: accept the new thumbnail, reload it and save. Negative: keep the
                    // old state and open the file as a normal tap would.
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.Title_ask_for_update_archive_item)
                            .setPositiveButton(R.string.Message_Update_Now
                                    , (dialog, which) -> {
                                        if (!StaticMethodPack.isNetworkConnecting(activity.getApplicationContext())) {
                                            T.showShort(activity.getApplicationContext()
                                                    , activity.getText(R.string.Message_please_connect_to_internet));
                                            return;
                                        }
                                        ViewHolder holder = (ViewHolder) v.getTag();
                                        if (holder.line != null) {
                                            holder.line.setVisibility(View.VISIBLE);
                                        }
                                        final Table_FileDao fileDao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();
                                        // Copying the new URL into the old one makes the two
                                        // equal, so later binds no longer show the refresh state.
                                        holder.tablefile.setOld_thumbnail_url(holder.tablefile.getThumbnail_url());
                                        RequestOptions requestOptions = new RequestOptions();
                                        requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
                                        requestOptions.optionalFitCenter();
                                        if (viewHolder.thumbnail != null) {
                                            Glide.with(activity.getApplicationContext())
                                                    .load(holder.tablefile.getThumbnail_url())
                                                    .apply(requestOptions)
                                                    .transition(DrawableTransitionOptions.withCrossFade())
                                                    .into(viewHolder.thumbnail);
                                        }
                                        // The record is saved right after the thumbnail load is
                                        // queued. Glide loads asynchronously, so the save does not
                                        // wait for the image.
                                        fileDao.update(holder.tablefile);
                                        if (currentMode) {
                                            if (holder.tablefile.getType().equals("folder")) {
                                                holder.fileSize.setText("");
                                            } else {
                                                float size = (float) (holder.tablefile.getSize() / Math.pow(1024, 2));
                                                holder.fileSize.setText(String.format(Locale.getDefault(), "%.02fmb", size));
                                            }
                                        }
                                        // Hides the state icon that was tapped; the rest of the
                                        // row keeps its current views until the next bind.
                                        v.setVisibility(View.GONE);
                                    })
                            .setNegativeButton(R.string.Message_Update_Later
                                    , (dialog, which) -> {
                                        ViewHolder holder = (ViewHolder) v.getTag();
                                        // Goes through onClick, so the tap passes through the
                                        // listener's own click handling and then the elastic
                                        // animation before the file opens.
                                        onEnterClick.onClick(holder.cardView);
                                    })
                            .show();
                    break;
                case 3:
                    // A dead folder is removed with all its descendants; a dead file is removed
                    // with its local copy unless another live entry shares it. The parent folder
                    // is then reloaded so the row disappears.
                    if (viewHolder.tablefile.getType().equals("folder")) {
                        clearFolder(viewHolder.tablefile);
                    } else {
                        clearFile(viewHolder.tablefile);
                    }
                    // The reload uses the removed entry's parent id, so the list shows that folder
                    // again without the deleted row. The case then falls through to default, which
                    // only breaks.
                    onRefreshFileListener.onRefreshFile(viewHolder.tablefile.getParent_id());
                default:
                    break;
            }

            // Runs after every state tap, including ones that changed nothing, so the download and
            // star counts stay current.
            settingController.setFreshDownload(fileDao);
            settingController.setFreshStar(fileDao);
        }

    };

    /**
     * Builds the action sheet for the pressed row. Any earlier "dialog" fragment is removed in the
     * same transaction that shows the new one, so only one sheet is on screen.
     */
    public View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final ViewHolder viewHolder = (ViewHolder) v.getTag();
            ArchiveActionPage archiveActionPage = new ArchiveActionPage();
            Bundle archiveActionArgument = new Bundle();
            ArrayList<Integer> VisibleRes = new ArrayList<Integer>();

            // Exactly one favourite action is offered, chosen from the current like flag.
            VisibleRes.add((viewHolder.tablefile.getIsLike()) ? R.id.ArchiveAction_remove_Favorite : R.id.ArchiveAction_add_Favorite);

            // Delete is offered only for downloaded non-folder files, so action 2 can expect a
            // local path to be present.
            if (!viewHolder.tablefile.getFile_needDownload() && !viewHolder.tablefile.getType().equals("folder")) {
                VisibleRes.add(R.id.ArchiveAction_delete_File);
            }
            archiveActionArgument.putIntegerArrayList("VisibleRes", VisibleRes);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            archiveActionPage.setArguments(archiveActionArgument);
            archiveActionPage.setOnArchiveActionSelectListener(select -> {
                switch (select) {
                    // The add and remove favourite actions both call the same toggle, which flips
                    // the stored flag.
                    case 0:
                    case 1:
                        favoritAction(viewHolder);
                        break;
                    case 2:
                        final Table_File tablefile = viewHolder.tablefile;
                        final Table_FileDao fileDao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();
                        if (tablefile.getFile_path() != null) {
                            // The local copy is the file at File_path plus a directory with the
                            // same path minus its last extension, where unzipped content lives.
                            // Example: ".../book.zip" also removes the ".../book" directory.
                            File file = new File(tablefile.getFile_path().substring(0, tablefile.getFile_path().lastIndexOf(".")));
                            logFile(file.getAbsolutePath());
                            try {
                                FileUtils.deleteDirectory(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            logFile(file.getAbsolutePath());
                            // The archive file itself is deleted after its directory; the boolean
                            // result of delete() is ignored.
                            new File(tablefile.getFile_path()).delete();
                            // Every record sharing this file id points at the same local file, so
                            // all of them are reset to "needs download" with no path, no progress
                            // and no unzip listing.
                            List<Table_File> fileList = fileDao.queryBuilder()
                                    .where(Table_FileDao.Properties.File_id.eq(tablefile.getFile_id())).list();

                            for (int i = 0; i < fileList.size(); i++) {
                                fileList.get(i).setFile_path("");
                                fileList.get(i).setFile_needDownload(true);
                                fileList.get(i).setCurrentSize(0);
                                fileList.get(i).setUnzipFilesJsonString("");

                                // Visible rows for each reset record get the download button back
                                // and have their click listeners attached again.
                                int childCount = recyclerView.getChildCount();
                                for (int x = 0; x < childCount; x++) {
                                    View view = recyclerView.getChildAt(x);
                                    ViewHolder vH = (ViewHolder) recyclerView.getChildViewHolder(view);
                                    if (fileList.get(i).getId().equals(vH.tablefile.getId())) {
                                        vH.progress.setVisibility(View.INVISIBLE);
                                        if (viewHolder.state != null) {
                                            vH.state.setVisibility(View.INVISIBLE);
                                        }
                                        vH.download.setVisibility(View.VISIBLE);
                                        vH.download.setOnClickListener(onDownloadClick);
                                        vH.cardView.setOnClickListener(onEnterClick);
                                    }
                                }
                            }
                            // All reset records are written in one transaction, so a failure
                            // leaves none of them half-saved.
                            fileDao.updateInTx(fileList);

                            if (tablefile.getFile_path() != null) {
                                viewHolder.download.setTag(viewHolder);
                                viewHolder.download.setVisibility(View.VISIBLE);
                                if (viewHolder.state != null) {
                                    viewHolder.state.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        break;
                }
                // Runs after any action, so the settings drawer counts follow the new favourite or
                // download state.
                settingController.setSettingDialog(true, mDrawerLayout, fileDao);
            });
            archiveActionPage.show(transaction, "dialog");
            // Returning true consumes the long press, so the view's click listener does not run
            // when the finger lifts.
            return true;
        }
    };

    /**
     * Recursively visits every entry under path without changing anything. listFiles returns null
     * for an unreadable directory or a non-directory, hence the null check.
     */
    private void logFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null)
                for (int i = 0; i < listFiles.length; i++)
                    logFile(listFiles[i].getAbsolutePath());
        }
    }

    /**
     * Flips the like flag and saves it at once. The row is not rebound here, so the favourite
     * state on screen only changes on the next bind.
     */
    private void favoritAction(final ViewHolder viewHolder) {
        final Table_File tablefile = viewHolder.tablefile;
        tablefile.setIsLike(!tablefile.getIsLike());
        DBManager.getInstance(activity.getApplicationContext()).getFileDao().update(tablefile);
    }

    /**
     * Stops the running downloads of the visible rows whose file id is still in url_progressMap,
     * hides their progress bars and removes the ids from the map.
     */
    private void stopAllCurrentDownload() {
        int childCount = recyclerView.getChildCount();
        for (int x = 0; x < childCount; x++) {
            View view = recyclerView.getChildAt(x);
            ViewHolder vH = (ViewHolder) recyclerView.getChildViewHolder(view);
            // The loop exits (break) rather than skipping when a row has no record or runnable, or
            // when the map is missing.
            if (vH.tablefile == null
                    || vH.downloadRunnable == null
                    || ArchiveActivity.url_progressMap == null) break;

            if (ArchiveActivity.url_progressMap.containsKey(vH.tablefile.getFile_id())
                    && vH.downloadRunnable != null) {
                vH.downloadRunnable.stopDownload();

                vH.progress.setVisibility(View.INVISIBLE);
                ArchiveActivity.url_progressMap.remove(vH.tablefile.getFile_id());

            }
        }
    }

    /**
     * Depth-first deletion of a folder's database subtree within the current button: subfolders
     * recurse, files go through clearFile, and the folder's own row is deleted last, after all its
     * children.
     */
    public void clearFolder(Table_File tablefile) {
        Table_FileDao fileDao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();
        // Only direct children are fetched at each level; deeper levels are reached through the
        // recursive call.
        List<Table_File> children = fileDao.queryBuilder()
                .where(Table_FileDao.Properties.Button_id.eq(button_id), Table_FileDao.Properties.Parent_id.eq(tablefile.getId()))
                .list();
        for (Table_File child : children) {
            if (child.getType().equals("folder")) {
                clearFolder(child);
                continue;
            }
            clearFile(child);
        }
        fileDao.delete(tablefile);
    }

    /**
     * Deletes one file record. The file on disk is removed only when no record sharing its file id
     * is still alive.
     */
    public void clearFile(Table_File tablefile) {
        Table_FileDao fileDao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();
        // The query also returns the record being deleted. Example: two records share an id and
        // one is alive, so the disk file stays and only this record is removed.
        List<Table_File> sameFiles = fileDao.queryBuilder()
                .where(Table_FileDao.Properties.File_id.eq(tablefile.getFile_id()))
                .list();
        // the stored file is kept while any entry sharing it is still alive
        boolean isAlive = false;
        for (Table_File sameFile : sameFiles) {
            isAlive = sameFile.getIsAlive();
            if (isAlive) {
                break;
            }
        }
        // The disk copy is removed only when every sharing record is dead and a path is stored.
        if (!isAlive && tablefile.getFile_path() != null) {
            File file = new File(tablefile.getFile_path());
            if (file.exists()) {
                file.delete();
            }
        }
        fileDao.delete(tablefile);
    }

    /**
     * Receives a folder id whose contents the host should show: openFile passes the opened folder,
     * and onStateClick passes the parent of a removed entry.
     */
    public interface OnRefreshFileListener {
        void onRefreshFile(long id);
    }

    /**
     * Routes a tap by record type and extension. Folders navigate inside the list, while images,
     * PDFs, books, videos and other files start their viewers. Files that still need downloading
     * either offer streaming versus downloading through ArchiveSelectDialog or show a toast.
     * viewHolder may be null; the "download" choice then does nothing.
     */
    public void openFile(ViewHolder viewHolder, Table_File tablefile, String model) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Folders change the list's parent, set the title and switch off the favourites filter, so
        // the folder shows all of its content.
        if (tablefile.getType().equals("folder")) {
            onRefreshFileListener.onRefreshFile(tablefile.getId());
            ((ArchiveActivity) activity).setTitleText(tablefile.getName());
            if (heart_filters[0]) {
                heart_filters[0] = false;
            }
            return;
        }
        String extension = tablefile.getFile_extension();
        // A switch on a String throws NullPointerException for a null extension, so every
        // non-folder record needs an extension value.
        switch (extension) {
            case "folder":
                onRefreshFileListener.onRefreshFile(tablefile.getId());
                if (heart_filters[0]) {
                    heart_filters[0] = false;
                }
                break;
            case "jpg":
            case "png":
            case "jpeg":
                // The gallery is rebuilt for each tap. imagePaths holds what the viewer loads, a
                // content URI for downloaded files or the remote URL, and its order must match
                // mThumbViewInfoList, which computeBoundsBackward fills in the same order.
                mThumbViewInfoList = new ArrayList<>();

                // The index is held in a one-element array and starts at 0, so the gallery opens
                // at the first image if the tapped file is not found.
                final int[] focusIndex = {0};
                final ArrayList<Table_File> galleryFiles = new ArrayList<>();
                List<String> imagePaths = new ArrayList<>();
                // A "notifymessage" call shows only the tapped image, at position 0, instead of
                // every image in the list.
                if (model.equals("notifymessage")) {
                    if (!tablefile.getType().equals("folder")) {
                        if (tablefile.getMime_type().equals("image/png") || tablefile.getMime_type().equals("image/jpeg")) {
                            if (tablefile.getFile_needDownload()) {
                                imagePaths.add(tablefile.getFile_url());
                                computeBoundsBackward(0, tablefile, tablefile.getFile_url());
                                galleryFiles.add(tablefile);
                                if (tablefile.getId().equals(tablefile.getId())) {
                                    focusIndex[0] = imagePaths.indexOf(tablefile.getFile_url());
                                }
                            } else {
                                if (tablefile.getFile_path() != null) {
                                    try {
                                        Uri shareFileUri = FileProvider.getUriForFile(this.activity.getApplicationContext(),
                                                this.activity.getPackageName(), new File(tablefile.getFile_path()));
                                        String filePath = shareFileUri.toString();
                                        imagePaths.add(filePath);
                                        computeBoundsBackward(0, tablefile, filePath);
                                        if (tablefile.getId().equals(tablefile.getId())) {
                                            focusIndex[0] = imagePaths.indexOf(filePath);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Every png or jpeg record in the list becomes a gallery page in list order.
                    // Folders and other MIME types are skipped, and the loop index i is the
                    // adapter position used to find each thumbnail on screen.
                    for (int i = 0; i < fileList.size(); i++) {
                        Table_File fileItem = fileList.get(i);
                        if (!fileItem.getType().equals("folder")) {
                            if (fileItem.getMime_type().equals("image/png") || fileItem.getMime_type().equals("image/jpeg")) {
                                // Offline, only downloaded images with a path are included, and
                                // tapping an image that is not yet downloaded shows a toast and
                                // opens nothing. Example: a remote A, a local B and a tapped B
                                // give a one-page gallery at index 0.
                                if (!StaticMethodPack.isNetworkConnecting(activity)) {
                                    if (tablefile.getFile_needDownload()) {
                                        Toast.makeText(activity, activity.getString(R.string.Message_please_connect_to_internet)
                                                , Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (fileItem.getFile_path() != null) {
                                        try {
                                            Uri shareFileUri = FileProvider.getUriForFile(this.activity.getApplicationContext(),
                                                    this.activity.getPackageName(), new File(fileItem.getFile_path()));
                                            String filePath = shareFileUri.toString();
                                            imagePaths.add(filePath);
                                            computeBoundsBackward(i, fileItem, filePath);
                                            galleryFiles.add(fileItem);
                                            // The focus is the last added path, so it lands on the
                                            // tapped file's page. Example: a remote A, a folder
                                            // and a local tapped B give paths [A url, B uri] and
                                            // focus 1.
                                            if (fileItem.getId().equals(tablefile.getId())) {
                                                focusIndex[0] = imagePaths.size() - 1;
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    // Online, images not yet downloaded are shown from their
                                    // remote URL and downloaded ones through FileProvider. A
                                    // failure building the URI skips that image without an error.
                                    if (fileItem.getFile_needDownload()) {
                                        imagePaths.add(fileItem.getFile_url());
                                        computeBoundsBackward(i, fileItem, fileItem.getFile_url());
                                        if (fileItem.getId().equals(tablefile.getId())) {
                                            focusIndex[0] = imagePaths.size() - 1;
                                        }
                                    } else {
                                        if (fileItem.getFile_path() != null) {
                                            try {
                                                Uri shareFileUri = FileProvider.getUriForFile(this.activity.getApplicationContext(),
                                                        this.activity.getPackageName(), new File(fileItem.getFile_path()));
                                                String filePath = shareFileUri.toString();
                                                imagePaths.add(filePath);
                                                computeBoundsBackward(i, fileItem, filePath);
                                                if (fileItem.getId().equals(tablefile.getId())) {
                                                    focusIndex[0] = imagePaths.size() - 1;
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                    galleryFiles.add(fileItem);
                                }
                            }
                        }
                    }
                }
                // Starts the preview on the entry at focusIndex, with single-fling paging and a
                // numeric page indicator.
                GPreviewBuilder.from(activity)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(focusIndex[0])
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();

                break;
            case "pdf":
                // Only records of type "file" look for a matching PDF record: a name LIKE match, a
                // "pdf" extension and the same button, limited to one row.
                if (tablefile.getType().equals("file")) {
                    intent = new Intent();
                    bundle.putLong("FileId", tablefile.getFile_id());
                    // Name.like uses the name as the pattern, so any SQL wildcard characters in
                    // the name also act as wildcards.
                    QueryBuilder<Table_File> fileQueryBuilder = fileDao.queryBuilder().where(Table_FileDao.Properties.Name.like(tablefile.getName())
                            , Table_FileDao.Properties.File_extension.eq("pdf"), Table_FileDao.Properties.Button_id.eq(button_id)).limit(1);
                    List<Table_File> pdfs = fileQueryBuilder.list();
                    if (pdfs.size() > 0) {
                        if (tablefile.getFile_needDownload()) {
                            final Intent pdfIntent = intent;
                            // The dialog's choice 0 streams the PDF from its URL in the PDF
                            // activity; any other choice starts the download for the row instead.
                            new ArchiveSelectDialog(activity, false, false, false, select -> {
                                if (select == 0) {
                                    pdfIntent.putExtra("type", "file");
                                    pdfIntent.putExtra("pdfname", tablefile.getName());
                                    pdfIntent.putExtra("pdfpath", tablefile.getFile_url());
                                    pdfIntent.putExtra("isShare", tablefile.getShared() == 1);
                                    pdfIntent.putExtra("isDescription", !tablefile.getDescription().equals(""));
                                    pdfIntent.putExtra("description", tablefile.getDescription());
                                    pdfIntent.putExtra("download_file_id", tablefile.getFile_id().intValue());
                                    // The later "type" extra replaces the earlier one, so the PDF
                                    // activity receives "url" here and "path" in the local branch
                                    // below.
                                    pdfIntent.putExtra("type", "url");
                                    try {
                                        pdfIntent.setClass(this.activity, Class.forName(ActivityTag.PdfActivityName));
                                        pdfIntent.putExtras(bundle);
                                        activity.startActivity(pdfIntent);
                                    } catch (ClassNotFoundException classNotFoundException) {
                                        classNotFoundException.printStackTrace();
                                    }
                                } else {
                                    if (viewHolder != null) {
                                        onDownloadClick.onClick(viewHolder.download);
                                    }
                                }
                            }).show();
                        } else {
                            // A downloaded PDF opens from its local path, with the URL passed
                            // along as well.
                            intent.putExtra("type", "file");
                            intent.putExtra("pdfname", tablefile.getName());
                            intent.putExtra("pdfpath", tablefile.getFile_path());
                            intent.putExtra("url", tablefile.getFile_url());
                            intent.putExtra("isShare", tablefile.getShared() == 1);
                            intent.putExtra("download_file_id", tablefile.getFile_id().intValue());
                            intent.putExtra("type", "path");
                            try {
                                intent.setClass(this.activity, Class.forName(ActivityTag.PdfActivityName));
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
                // Reached when no matching PDF record exists or the type is not "file". Such a
                // record is opened as a catalog: the loading activity when it has no unzip listing
                // yet, otherwise the reader.
                if (tablefile.getFile_needDownload()) {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getText(R.string.Message_cannot_open_without_download), Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtras(bundle);
                    // A null or empty unzip listing means the content has not been extracted yet,
                    // so the loading activity is started instead of the reader.
                    if (tablefile.getUnzipFilesJsonString() == null || tablefile.getUnzipFilesJsonString().equals("")) {
                        try {
                            intent.setClass(this.activity, Class.forName(ActivityTag.CatalogLoadingActivityName));
                            this.activity.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            intent.setClass(this.activity, Class.forName(ActivityTag.CatalogReaderActivityName));
                            this.activity.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "zip":
            case "book":
                // Zip files and books use a JSON record with the same name as their online
                // catalog. Only type "book" or "file" is handled; other types do nothing.
                if (tablefile.getType().equals("book") || tablefile.getType().equals("file")) {
                    intent = new Intent();
                    bundle.putLong("FileId", tablefile.getFile_id());
                    Log.d("tag", String.valueOf(tablefile.getFile_id()));
                    // Same LIKE name match as for PDFs, but on the "json" extension within the
                    // current button, limited to one row.
                    QueryBuilder<Table_File> fileQueryBuilder = fileDao.queryBuilder().where(Table_FileDao.Properties.Name.like(tablefile.getName())
                            , Table_FileDao.Properties.File_extension.eq("json"), Table_FileDao.Properties.Button_id.eq(button_id)).limit(1);
                    List<Table_File> jsonFils = fileQueryBuilder.list();
                    final Intent bookIntent = intent;
                    // When the catalog JSON exists and the book is not downloaded, choice 0 reads
                    // online by passing the JSON record's URL to the reader, and any other choice
                    // starts the download.
                    if (jsonFils.size() > 0 && tablefile.getFile_needDownload()) {
                        new ArchiveSelectDialog(activity, true, false, false, select -> {
                            if (select == 0) {
                                bundle.putString("url", jsonFils.get(0).getFile_url());
                                bookIntent.putExtras(bundle);
                                try {
                                    bookIntent.setClass(this.activity, Class.forName(ActivityTag.CatalogReaderActivityName));
                                    this.activity.startActivity(bookIntent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (viewHolder != null) {
                                    onDownloadClick.onClick(viewHolder.download);
                                }
                            }
                        }).show();
                    } else {
                        // Without an online catalog, a book that is not downloaded cannot open. A
                        // downloaded one goes to loading or reading depending on its unzip
                        // listing.
                        if (tablefile.getFile_needDownload()) {
                            Toast.makeText(this.activity.getApplicationContext(), this.activity.getText(R.string.Message_cannot_open_without_download), Toast.LENGTH_SHORT).show();
                        } else {
                            intent.putExtras(bundle);
                            if (tablefile.getUnzipFilesJsonString() == null || tablefile.getUnzipFilesJsonString().equals("")) {
                                try {
                                    intent.setClass(this.activity, Class.forName(ActivityTag.CatalogLoadingActivityName));
                                    this.activity.startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    intent.setClass(this.activity, Class.forName(ActivityTag.CatalogReaderActivityName));
                                    this.activity.startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                break;
            case "avi":
            case "mp4":
            case "mpg":
            case "wmv":
            case "mpeg":
                // Videos not yet downloaded can stream from their URL (choice 0) or start the
                // download; downloaded videos play from the local path.
                if (tablefile.getFile_needDownload()) {
                    final Intent playIntent = intent;
                    new ArchiveSelectDialog(activity, false, false, false, select -> {
                        if (select == 0) {
                            bundle.putString("FilePath", tablefile.getFile_url());
                            bundle.putString("FileName", tablefile.getName());
                            playIntent.putExtra("isShare", tablefile.getShared() == 1);
                            playIntent.putExtra("isDescription", !tablefile.getDescription().equals(""));
                            playIntent.putExtra("description", tablefile.getDescription());

                            playIntent.putExtra("download_file_id", tablefile.getFile_id().intValue());
                            playIntent.putExtra("url", tablefile.getFile_url());
                            try {
                                playIntent.setClass(this.activity, Class.forName(ActivityTag.PlayActivityName));
                                playIntent.putExtras(bundle);
                                activity.startActivity(playIntent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (viewHolder != null) {
                                onDownloadClick.onClick(viewHolder.download);
                            }
                        }
                    }).show();
                } else {
                    // File path, URL and name go in the bundle, and the share and description
                    // flags go in intent extras; the player reads both.
                    bundle.putString("FilePath", tablefile.getFile_path());
                    bundle.putString("FileUrl", tablefile.getFile_url());
                    bundle.putString("FileName", tablefile.getName());
                    intent.putExtra("isShare", tablefile.getShared() == 1);
                    intent.putExtra("isDescription", !tablefile.getDescription().equals(""));
                    intent.putExtra("description", tablefile.getDescription());

                    intent.putExtra("download_file_id", tablefile.getFile_id().intValue());
                    try {
                        intent.setClass(this.activity, Class.forName(ActivityTag.PlayActivityName));

                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // Any other extension is treated as an office document. Not yet downloaded, it can
                // be shown through an online document viewer in the web activity, started for a
                // result with OFFICE_FILE_DOWNLOADED.
                if (tablefile.getFile_needDownload()) {
                    final Intent webIntent = intent;
                    new ArchiveSelectDialog(activity, false, false, false, select -> {
                        if (select == 0) {
                            bundle.putString("FilePath", tablefile.getFile_url());
                            bundle.putString("FileName", tablefile.getName());
                            webIntent.putExtra("table_file", tablefile);
                            webIntent.putExtra("title", tablefile.getName());
                            webIntent.putExtra("url", "http://docs.google.com/gview?embedded=true&url=" + tablefile.getFile_url());
                            webIntent.putExtra("isShare", tablefile.getShared() == 1);
                            webIntent.putExtra("isDescription", !tablefile.getDescription().equals(""));
                            webIntent.putExtra("description", tablefile.getDescription());
                            webIntent.putExtra("isFileMode", true);

                            webIntent.putExtra("download_file_id", tablefile.getFile_id().intValue());
                            webIntent.putExtra("isMessageMode", false);

                            webIntent.putExtra("mine", tablefile.getMime_type());
                            webIntent.putExtra("isFileMode", true);

                            try {
                                webIntent.setClass(this.activity, Class.forName(ActivityTag.WebActivityName));
                                // The result code lets the host react when the web activity
                                // returns.
                                activity.startActivityForResult(webIntent, OFFICE_FILE_DOWNLOADED);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (viewHolder != null) {
                                onDownloadClick.onClick(viewHolder.download);
                            }
                        }
                    }).show();
                } else {
                    // Downloaded documents are offered to other apps through a FileProvider
                    // content URI whose authority is the package name.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri shareFileUri = FileProvider.getUriForFile(this.activity.getApplicationContext(),
                            this.activity.getPackageName(), new File(tablefile.getFile_path()));
                    OfficeMIME officeMIME = new OfficeMIME();
                    // OfficeMIME maps the extension to a MIME type; an empty string means the type
                    // is unknown, and the user only sees a toast.
                    String mime = officeMIME.getMIME(tablefile.getFile_extension());

                    if (!mime.equals("")) {
                        viewIntent.setDataAndType(shareFileUri, mime);
                        // The read-permission flag lets the receiving app open the content URI,
                        // which it could not read otherwise.
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        try {
                            this.activity.startActivity(viewIntent);
                        } catch (Exception e) {
                            if (StaticMethodPack.isNetworkConnecting(activity)) {
                                // no local app can open the file, fall back to the online viewer
                                if (e.toString().contains("No Activity found to handle Intent")) {
                                    viewIntent.putExtra("title", tablefile.getName());
                                    viewIntent.putExtra("url", "http://docs.google.com/gview?embedded=true&url=" + tablefile.getFile_url());
                                    try {
                                        viewIntent.setClass(activity, Class.forName(ActivityTag.WebActivityName));
                                        activity.startActivity(viewIntent);
                                    } catch (ClassNotFoundException classNotFoundException) {
                                        classNotFoundException.printStackTrace();
                                    }
                                }
                            } else
                                Toast.makeText(this.activity.getApplicationContext(), R.string.Message_please_connect_to_internet, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this.activity.getApplicationContext(), R.string.Message_not_opne_software, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Adds one gallery entry and records where its thumbnail sits on screen. If the row at index
     * is not laid out, the bounds stay an empty rect, so the preview has no start rectangle for
     * that image.
     */
    private void computeBoundsBackward(int index, Table_File tablefile, String imagePath) {
        // index is an adapter position; findViewByPosition returns null for rows that are scrolled
        // off screen.
        View v = gridLayoutManager.findViewByPosition(index);
        Rect bounds = new Rect();
        if (v != null) {
            ImageView thumView = v.findViewById(R.id.thumbnail);
            // The Point argument is an output for the global offset and is overwritten by the
            // call; the rect itself receives the thumbnail's visible area in window coordinates.
            thumView.getGlobalVisibleRect(bounds, new Point(0, -UtilTool.dp2px(activity, 52)));
        }
        // Shifts the rect up by 52dp. Example: at density 3, 52dp is 156px, so a thumbnail top at
        // 400px becomes 244.
        bounds.offset(0, -UtilTool.dp2px(activity, 52));
        // imagePath is what the viewer loads. The id, URL, local path, name, share flag and
        // description travel with it so the preview can offer the same actions as the list.
        UserViewInfo info = new UserViewInfo(bounds, tablefile.getFile_id(), imagePath, tablefile.getFile_url(), tablefile.getFile_path(), tablefile.getName(), tablefile.getShared() == 1, !tablefile.getDescription().equals(""), tablefile.getDescription());
        mThumbViewInfoList.add(info);
    }
}
