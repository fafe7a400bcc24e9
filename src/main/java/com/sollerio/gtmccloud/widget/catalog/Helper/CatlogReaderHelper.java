/*
 * Runs the catalog reader screen. It ties a page-flip view to per-page overlays (freehand strokes,
 * notes and tappable hotspot layers), a slide-up thumbnail strip with a seek bar, and a floating
 * tool menu. One touch listener on the root layout sends one-finger input to the flip view and
 * moves into a pinch-zoom mode on a second finger; a release that barely moved is hit-tested
 * against the hotspots of the visible page. Strokes and notes live in two maps keyed by page image
 * path. Overlays are rebuilt from those maps by a runnable posted 100 ms after each finished page
 * draw, and the maps are loaded from or written to a saved version on background tasks. The
 * constructor must run first: it builds the static hotspot and search indexes, binds views and
 * listeners, and picks a single, double or dynamic layout from the screen shape.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.CatalogReaderActivity;
import com.sollerio.gtmccloud.adapter.ThumbRecyclerViewAdapter;
import com.sollerio.gtmccloud.databinding.ActivityCatalogReaderBinding;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.DataBinding;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.sollerio.gtmccloud.widget.catalog.FlipPage.PageFlipView;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableViewConfig;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogColorSettingDialog;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogJumpPageDialog;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogPopLayout;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogSaveDataDialog;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogSearchBottomSheet;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogVersionInfosDialog;
import com.sollerio.gtmccloud.widget.catalog.view.DynamicsView;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the reader's mutable state (current page, touch and zoom modes, scale and pan, edit maps)
 * and owns every listener that changes it. All methods run on the UI thread except the
 * doInBackground bodies of the two AsyncTasks.
 */
public class CatlogReaderHelper {
    private final static String TAG = "CatlogReaderHelper";
    /**
     * Pinch zoom is clamped to this range in onScale. A finger lift that finds scale at exactly
     * MIN_ZOOM leaves zoom mode.
     */
    private final float MIN_ZOOM=1.0f;
    private final float MAX_ZOOM=2.0f;
    ActivityCatalogReaderBinding bind;
    private CatalogReaderActivity mActivity;
    private MenuAnimationHelper mMenuAnimationHelper;
    public ConstraintLayout mContentConstraintLayout;
    public DrawableView mDrawPageLeft;
    public DrawableView mDrawPageRight;
    public PageFlipView mPageFlipView;
    /**
     * Image paths in page order. Index i is what the thumbnail strip, the seek bar position i and
     * the zoom snapshots use for page i.
     */
    private ArrayList<String> mImagePathArrayList = new ArrayList<>();
    private InfoBean infoBean;
    private CatalogViewConfig mCatalogViewConfig;
    private CatalogViewConfig.ViewSizeConfig mViewSizeConfig;
    /**
     * One config object is handed to both drawing canvases and both note views. The pen dialog
     * edits it in place and saves the values through AppData.
     */
    private DrawableViewConfig mDrawableViewConfig = new DrawableViewConfig();
    private Table_File mFileInfo;
    public ImageView mTempZoomPageLeft;
    public ImageView mTempZoomPageRight;
    public LinearLayout menuLayout;
    public View menuBtn;
    public View noteTextBtn;
    public View noteDrawBtn;
    public View drawBtn;
    public View eraserBtn;
    public View setPenBtn;
    public View selectPageBtn;
    public View jumpPageBtn;
    public View selectVersionBtn;
    public View saveBtn;
    public View searchBtn;
    public ImageView noteTextImage;
    public ImageView noteDrawImage;
    public ImageView drawImage;
    public ImageView eraserImage;
    public ImageView setPenImage;
    public ImageView selectPageImage;
    public ImageView jumpPageImage;
    public ImageView selectVersionImage;
    public ImageView saveImage;
    public ImageView searchImage;
    public DynamicsView dynamicLeftPage;
    public DynamicsView dynamicRightPage;
    public NotesView notesViewLeft;
    public NotesView notesViewRight;
    public RecyclerView tumbListRecyclerView;
    public SeekBar pageBar;
    public TextView pageBarTxt;
    public View pageSelectLayout;
    private ThumbRecyclerViewAdapter mThumbRecyclerViewAdapter;
    public RelativeLayout mLoadingView;
    private CatalogPenColorHelper mCatalogPenColorHelper;
    private CatalogSaveDataHelper mCatalogSaveDataHelper;
    /**
     * Zoom factor and translation of the overlay container, pushed to the view together by
     * applyScaleAndTranslation. prevDx and prevDy keep the offset from the end of the last pan, so
     * the next pan continues from there instead of jumping back.
     */
    private float scale = 1f;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Zero means there is no previous factor. onScale multiplies scale only when the new factor
     * has the same sign as this one; otherwise it skips the step and resets this to zero.
     */
    private float lastScaleFactor = 0f;
    /**
     * At the start of a pan this holds the finger position minus the previous offset, so the
     * offset during the move is simply the current finger position minus this.
     */
    private float startX = 0.f;
    private float startY = 0.f;
    private float dx = 0.f;
    private float dy = 0.f;
             private float prevDx = 0.f;
    private float prevDy = 0.f;
    /**
     * Sub-state used only while TouchMode is ZOOM. DRAG pans a zoomed page, ZOOM is set while a
     * second finger is down, and NONE covers everything else.
     */
    private enum ZoomMode {NONE, DRAG, ZOOM}
    /**
     * Static, so every instance of this helper shares this value, and setDefData resets it for all
     * of them.
     */
    public static ZoomMode mZoomMode = ZoomMode.NONE;
    /**
     * NONE is idle. ZOOM starts on a second finger and ends when a lift finds scale at MIN_ZOOM.
     * FLIP is set while the flip view draws a moving page and cleared when it reports a full page.
     * mFullPageRun refreshes overlays only in NONE.
     */
    public enum TouchMode {NONE, ZOOM, FLIP}
    public static TouchMode mTouchMode = TouchMode.NONE;
    /**
     * Page number from the last OnDrawFullPage callback. The other methods derive left and right
     * pages from it with offsets that depend on what they index: the image list, the flip view's
     * path lookup or the hotspot map.
     */
    private int mPageNo = 0;
    /**
     * Strokes per page, keyed by the path from getPageImagePath. setPaintPath removes a page
     * rather than storing an empty list.
     */
    private HashMap<String, ArrayList<SerializablePath>> mPaintPathHashMap = new HashMap<>();
    /**
     * Hotspot objects grouped by their page field and rebuilt by each constructor call. Because
     * the map is static, the touch listener reads whatever the most recent constructor built.
     */
    public static HashMap<Integer, List<InfoBean.ObjectBean>> pageHashMap;
    /**
     * Search entries grouped by page. It is filled in the same pass as pageHashMap and is likewise
     * static.
     */
    public static HashMap<Integer, List<InfoBean.SearchBean>> searchHashMap;
    /**
     * Notes per page path. setNotesItem stores a shallow clone of the view's list, so later
     * changes to that list object do not change the map.
     */
    private HashMap<String, ArrayList<NoteItem>> mNotesMap = new HashMap<>();
    /**
     * Created on the constructing thread's looper. It delays mFullPageRun by 100 ms after page
     * draws, configuration changes and version loads.
     */
    private Handler mFullPageHandler = new Handler();
    /**
     * The most recent popup layout added over the reader for a "pop" hotspot or a video file.
     */
    public CatalogPopLayout cataLogPopLayout;
    /**
     * The config argument is stored only after initView. The listeners registered there read view
     * sizes only when events arrive, so that order does not matter at registration time.
     */
    public CatlogReaderHelper(ActivityCatalogReaderBinding bind, PageFlipView pageFlipView, CatalogReaderActivity mActivity, Table_File mFileInfo, CatalogViewConfig mCatalogViewConfig, ArrayList<String> mImagePathArrayList, InfoBean infoBean) {
        this.bind = bind;
        this.mActivity = mActivity;
        this.mFileInfo = mFileInfo;
        this.mPageFlipView = pageFlipView;
        this.mImagePathArrayList = mImagePathArrayList;
        this.infoBean = infoBean;
        // Both static maps are replaced here, so a new helper drops the indexes built by any
        // earlier one.
        pageHashMap = new HashMap<>();
        searchHashMap = new HashMap<>();
        if (infoBean != null) {
            for (InfoBean.ObjectBean s : infoBean.getObject()) {
                // Groups hotspots by page. The first object for a page creates its list and later
                // ones append, so a page with no objects has no key and get returns null. For
                // example, objects on pages 3, 3 and 5 give {3: [a, b], 5: [c]}.
                if (pageHashMap.get(s.getPage()) == null) {
                    LinkedList<InfoBean.ObjectBean> list = new LinkedList<>();
                    pageHashMap.put(s.getPage(), list);
                }
                pageHashMap.get(s.getPage()).add(s);
            }
            // Search data is optional. A null list leaves searchHashMap empty.
            if (infoBean.getSearch() != null) {
                for (InfoBean.SearchBean s : infoBean.getSearch()) {
                    if (searchHashMap.get(s.getPage()) == null) {
                        LinkedList<InfoBean.SearchBean> list = new LinkedList<>();
                        searchHashMap.put(s.getPage(), list);
                    }
                    searchHashMap.get(s.getPage()).add(s);
                }
            }
        }
        // initView must come before the listener wiring below because it assigns every view field.
        // It also registers all click and touch handlers.
        initView();
        this.mCatalogViewConfig = mCatalogViewConfig;
        mCatalogPenColorHelper = CatalogPenColorHelper.getInstance(mActivity);
        // Reads the file id, so mFileInfo must not be null. The save helper is tied to this file
        // and this image list.
        mCatalogSaveDataHelper = CatalogSaveDataHelper.newInstance(this.mActivity, this.mFileInfo.getFile_id(), mImagePathArrayList);
        // Starts the flip view at page 0. From here on its draw callbacks in mOnFlipDrawListener
        // set mPageNo and trigger the overlay refresh.
        this.mPageFlipView.init(mImagePathArrayList, 0);
        this.mPageFlipView.setOnDrawListener(mOnFlipDrawListener);
        mScaleDetector = new ScaleGestureDetector(mActivity, mOnScaleGestureListener);
        dynamicLeftPage.setOnEventListener(mDynamicsViewListener);
        dynamicRightPage.setOnEventListener(mDynamicsViewListener);
        mDrawPageLeft.setListener(mDrawableViewListener);
        mDrawPageRight.setListener(mDrawableViewListener);
        notesViewLeft.setOnChangeListener(mNotesViewListener);
        notesViewRight.setOnChangeListener(mNotesViewListener);
        notesViewLeft.setHideKeyboardRunable(hideKeybordRun);
        notesViewRight.setHideKeyboardRunable(hideKeybordRun);
        // The order matters. initDrawableViewConfig calls setPenColorMenuBtn, which needs
        // mCatalogPenColorHelper from above. initMenuBtn must run before setSaveBtn, which uses
        // the mMenuAnimationHelper it creates.
        initDrawableViewConfig();
        initMenuBtn();
        initDrawableView();
        initPageSelect();
        // Mode 0 hides the save button at start, since nothing has been edited yet.
        setSaveBtn(0);
        // getRealMetrics includes the system bar areas, so the landscape test below compares the
        // full physical width and height.
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenH = dm.heightPixels;
        int screenW = dm.widthPixels;

        // Landscape uses the dynamic layout when hotspot data exists and the plain double-page
        // layout without it; portrait uses the single-page layout. onConfigurationChanged repeats
        // this choice from the configuration's orientation.
        if (screenW > screenH) {
            mViewSizeConfig= mCatalogViewConfig.dynamicConfig;
            if(infoBean==null){
                mViewSizeConfig= mCatalogViewConfig.doubleConfig;
            }
        } else {
            mViewSizeConfig= mCatalogViewConfig.singleConfig;
        }
        // setView reads mViewSizeConfig, so it has to come after the choice above.
        setView();
    }

    /**
     * Copies view references from the binding into fields, so the rest of the helper and outside
     * callers use short names.
     */
    private void initView() {
        mLoadingView = bind.loadingView;
        mContentConstraintLayout = bind.contentRl;
        mTempZoomPageLeft = bind.zoomLeftPage;
        mTempZoomPageRight = bind.zoomRightPage;
        mDrawPageLeft = bind.drawLeftPage;
        mDrawPageRight = bind.drawRightPage;
        menuLayout = bind.menuLayout;
        menuBtn = bind.menuSwitchBtn;
        noteTextBtn = bind.menuNoteKeyboardBtn;
        noteTextImage = bind.menuNoteKeyboardIv;
        noteDrawBtn = bind.menuNoteDrawBtn;
        noteDrawImage = bind.menuNoteDrawIv;
        drawBtn = bind.menuDrawBtn;
        drawImage = bind.menuDrawIv;
        eraserBtn = bind.menuEraserBtn;
        eraserImage = bind.menuEraserIv;
        setPenBtn = bind.menuSetPenBtn;
        setPenImage = bind.menuSetPenIv;
        selectPageBtn = bind.menuSelectPageBtn;
        selectPageImage = bind.menuSelectPageIv;
        jumpPageBtn = bind.menuJumpPageBtn;
        jumpPageImage = bind.menuJumpPageIv;
        selectVersionBtn = bind.menuSelectVersionBtn;
        selectVersionImage = bind.menuSelectVersionIv;
        saveBtn = bind.menuSaveBtn;
        saveImage = bind.menuSaveIv;
        searchBtn = bind.menuSearchBtn;
        searchImage = bind.menuSearchIv;
        dynamicLeftPage = bind.dynamicLeftPage;
        dynamicRightPage = bind.dynamicRightPage;
        notesViewLeft = bind.noteLeftPage;
        notesViewRight = bind.noteRightPage;
        tumbListRecyclerView = bind.thumbListRecyclerView;
        pageBar = bind.pageBar;
        pageBarTxt = bind.pageBarTxt;
        pageSelectLayout = bind.pageSelectLayout;
        setOnClickEvent();
    }

    /**
     * Gives every drawing canvas, hotspot layer and note layer the same base size from the
     * config's small dimensions. setView later scales all of them by drawableScale.
     */
    private void initDrawableView() {
        int w = mCatalogViewConfig.smallW;
        int h = mCatalogViewConfig.smallH;
        mDrawPageLeft.setCanvasSize(w, h);
        mDrawPageRight.setCanvasSize(w, h);
        dynamicLeftPage.setSize(w, h);
        dynamicRightPage.setSize(w, h);
        notesViewLeft.setSize(w, h);
        notesViewRight.setSize(w, h);
    }
    /**
     * Builds the thumbnail strip and the seek bar. Both pick a page by image path through
     * changePage(String).
     */
    private void initPageSelect() {

        // CenterLayoutManager makes smoothScrollToPosition center the thumbnail instead of
        // stopping once it is just in view.
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        tumbListRecyclerView.setLayoutManager(linearLayoutManager);
        mThumbRecyclerViewAdapter = new ThumbRecyclerViewAdapter(mActivity, mCatalogViewConfig, mImagePathArrayList);
        // Tapping a thumbnail jumps by image path, which works the same in single and double view.
        mThumbRecyclerViewAdapter.setOnItemClickListener(path -> {
            changePage(path);
        });
        tumbListRecyclerView.setAdapter(mThumbRecyclerViewAdapter);

        // The bar runs from 0 to size - 1, one step per image. The label adds 1 so pages count
        // from 1: progress 4 with 10 images reads "5 - 10".
        pageBar.setMax(mImagePathArrayList.size() - 1);
        pageBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                pageBarTxt.setText(String.valueOf(progress + 1) + " - " + String.valueOf(mImagePathArrayList.size()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                pageBarTxt.setText(String.valueOf(seekBar.getProgress() + 1) + " - " + String.valueOf(mImagePathArrayList.size()));
                pageBarTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The page changes only when the drag ends. Scrubbing updates just the label, so
                // the reader does not flip through every page along the way.
                pageBarTxt.setVisibility(View.INVISIBLE);
                tumbListRecyclerView.smoothScrollToPosition(seekBar.getProgress());
                changePage(mImagePathArrayList.get(seekBar.getProgress()));
            }
        });
        // Starts the panel slid down by its own height. showHideSelectLayout treats a translation
        // of 0 as shown.
        ObjectAnimator.ofFloat(pageSelectLayout, View.TRANSLATION_Y, 0, pageSelectLayout.getHeight()).start();
    }
    /**
     * Loads the brush color and width saved through AppData and passes the same config object to
     * both canvases and both note views. It then retints the pen icons to match the color.
     */
    private void initDrawableViewConfig() {
        mDrawableViewConfig.setStrokeColor(AppData.getCanvasBrushColor(mActivity));
        mDrawableViewConfig.setShowCanvasBounds(false);
        mDrawableViewConfig.setStrokeWidth(AppData.getCanvasBrushWidth(mActivity));
        mDrawPageLeft.setConfig(mDrawableViewConfig);
        mDrawPageRight.setConfig(mDrawableViewConfig);
        notesViewLeft.setmDrawableViewConfig(mDrawableViewConfig);
        notesViewRight.setmDrawableViewConfig(mDrawableViewConfig);
        setPenColorMenuBtn();
    }

    /**
     * Mode 0 hides the save button and mode 1 shows it. Any other value recomputes: the button
     * shows if any page has at least one stroke or note, or if a saved version is selected. The
     * delete callbacks pass -1, so removing the last item can hide the button again.
     */
    private void setSaveBtn(int mode) {
        if (mode == 0) {
            mMenuAnimationHelper.addHideId(saveBtn.getId());
        } else if (mode == 1) {
            mMenuAnimationHelper.removeHideId(saveBtn.getId());
        } else {
            // The labeled loops stop at the first non-empty list. Null and empty lists count as no
            // content, and the notes map is scanned only if no strokes were found.
            boolean isShow = false;
            mainFor1:
            for (ArrayList<SerializablePath> paths : mPaintPathHashMap.values()) {
                if (paths != null) {
                    if (paths.size() > 0) {
                        isShow = true;
                        break mainFor1;
                    }
                }
            }
            if (!isShow) {
                mainFor2:
                for (ArrayList<NoteItem> items : mNotesMap.values()) {
                    if (items != null) {
                        if (items.size() > 0) {
                            isShow = true;
                            break mainFor2;
                        }
                    }
                }
            }


            // A selected version keeps the button visible even with no edits, because the save
            // button then writes straight to that version without asking for a name.
            if (isShow || mCatalogSaveDataHelper.getSelectedVersion() != null) {
                mMenuAnimationHelper.removeHideId(saveBtn.getId());
            } else {
                mMenuAnimationHelper.addHideId(saveBtn.getId());
            }
        }
    }

    /**
     * Both pen-related icons share the background resource that the color helper maps to the
     * current stroke color.
     */
    private void setPenColorMenuBtn() {
        int resourceId = mCatalogPenColorHelper.getMenuBtnBg(mDrawableViewConfig.getStrokeColor());
        drawImage.setBackgroundResource(resourceId);
        noteDrawImage.setBackgroundResource(resourceId);
    }

    /**
     * Makes the menu visible and creates the animator over the menu buttons, starting in the
     * closed state.
     */
    private void initMenuBtn() {
        menuLayout.setVisibility(View.VISIBLE);
        mMenuAnimationHelper = new MenuAnimationHelper(menuLayout, menuBtn, noteTextBtn, noteDrawBtn, drawBtn, eraserBtn, setPenBtn, selectPageBtn, jumpPageBtn, selectVersionBtn, searchBtn, saveBtn);
        mMenuAnimationHelper.close();
    }

    /**
     * Applies mViewSizeConfig. The flip view gets its size and its single or double mode, the flip
     * view and the overlay container get the same margins so they line up, and every overlay gets
     * drawableScale.
     */
    private void setView() {
        mPageFlipView.setSize(mViewSizeConfig.width, mViewSizeConfig.height);
        mPageFlipView.setIsDoubleView(mViewSizeConfig.isDouble);

        // The casts require the parent of both views to be a RelativeLayout; any other parent
        // makes them throw ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = ((RelativeLayout.LayoutParams) mPageFlipView.getLayoutParams());
        marginLayoutParams.setMargins(mViewSizeConfig.left, mViewSizeConfig.top, mViewSizeConfig.left, mViewSizeConfig.top);
        ((RelativeLayout.LayoutParams) mContentConstraintLayout.getLayoutParams()).setMargins(mViewSizeConfig.left, mViewSizeConfig.top, mViewSizeConfig.left, mViewSizeConfig.top);
        mDrawPageRight.setScale(mViewSizeConfig.drawableScale);
        mDrawPageLeft.setScale(mViewSizeConfig.drawableScale);
        // One ConstraintSet is cloned from the current layout, changed by each overlay's setScale
        // and by the visibility calls below, then applied once so all changes take effect
        // together.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mContentConstraintLayout);
        dynamicLeftPage.setScale(constraintSet,mViewSizeConfig.drawableScale);
        dynamicRightPage.setScale(constraintSet,mViewSizeConfig.drawableScale);
        notesViewLeft.setScale(constraintSet,mViewSizeConfig.drawableScale);
        notesViewRight.setScale(constraintSet,mViewSizeConfig.drawableScale);
        // The right-hand drawing and note layers are removed (GONE) in single view. The right
        // hotspot layer's visibility is set later by mFullPageRun.
        if (mViewSizeConfig.isDouble) {
            constraintSet.setVisibility(mDrawPageRight.getId(), View.VISIBLE);
            constraintSet.setVisibility(notesViewRight.getId(), View.VISIBLE);
        } else {
            constraintSet.setVisibility(mDrawPageRight.getId(), View.GONE);
            constraintSet.setVisibility(notesViewRight.getId(), View.GONE);
        }
        constraintSet.applyTo(mContentConstraintLayout);
    }


    /**
     * Runs when pinch zoom starts. It loads the current page images into the snapshot ImageViews
     * and shows them over a grey background.
     */
    private void showTempPage() {
        mContentConstraintLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.md_grey_200));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mContentConstraintLayout);
        constraintSet.setVisibility(mTempZoomPageLeft.getId(), View.VISIBLE);
        // In double view the left snapshot is image mPageNo - 1 and the right is image mPageNo;
        // for mPageNo 4 that is images 3 and 4. At mPageNo 0 there is no left image, so the left
        // view is set INVISIBLE and keeps its space.
        if (!mPageFlipView.isSinglePage()) {
            if (mPageNo > 0) {
                Glide.with(mActivity).load(mImagePathArrayList.get(mPageNo - 1)).into(mTempZoomPageLeft);
            } else {
                constraintSet.setVisibility(mTempZoomPageLeft.getId(), View.INVISIBLE);
            }
            constraintSet.setVisibility(mTempZoomPageRight.getId(), View.VISIBLE);
            // When mPageNo is at or past the end of the image list there is no right page, so the
            // right snapshot is hidden the same way.
            if (mPageNo < mImagePathArrayList.size()) {
                Glide.with(mActivity).load(mImagePathArrayList.get(mPageNo)).into(mTempZoomPageRight);
            } else {
                constraintSet.setVisibility(mTempZoomPageRight.getId(), View.INVISIBLE);
            }
        } else {
            // In single view only the left snapshot is used, loaded with image mPageNo, and the
            // right one is removed from the layout.
            Glide.with(mActivity).load(mImagePathArrayList.get(mPageNo)).into(mTempZoomPageLeft);
            constraintSet.setVisibility(mTempZoomPageRight.getId(), View.GONE);
        }
        constraintSet.applyTo(mContentConstraintLayout);
    }

    /**
     * Undoes showTempPage: the background goes back to transparent (color 0) and both snapshots
     * become GONE.
     */
    private void hideTempPage() {
        mContentConstraintLayout.setBackgroundColor(0);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mContentConstraintLayout);
        constraintSet.setVisibility(mTempZoomPageLeft.getId(), View.GONE);
        constraintSet.setVisibility(mTempZoomPageRight.getId(), View.GONE);
        constraintSet.applyTo(mContentConstraintLayout);
    }

    /**
     * Scale and translation apply to the whole overlay container. A View scales around its center
     * by default, and the pan limits in the touch listener are derived from that.
     */
    private void applyScaleAndTranslation() {
        mContentConstraintLayout.setScaleX(scale);
        mContentConstraintLayout.setScaleY(scale);
        mContentConstraintLayout.setTranslationX(dx);
        mContentConstraintLayout.setTranslationY(dy);
    }

    public PageFlipView getPageFlipView() {
        return mPageFlipView;
    }

    /**
     * Resets zoom, touch modes and overlays, installs fresh touch and click handlers, and picks
     * the layout for the new orientation. It then schedules the overlay refresh 100 ms later.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        setDefData();
        applyScaleAndTranslation();
        hideTempPage();
        // Each setter replaces the listener already on the view, so the handlers do not pile up.
        // The new touch listener starts with zeroed gesture fields.
        setOnClickEvent();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewSizeConfig = mCatalogViewConfig.dynamicConfig;
            if(infoBean==null){
                mViewSizeConfig = mCatalogViewConfig.doubleConfig;
            }
            setView();
        } else {
            mViewSizeConfig = mCatalogViewConfig.singleConfig;
            setView();
        }
        // Overlays were cleared by setDefData, so this delayed run is what redraws strokes, notes
        // and hotspots for the new layout.
        mFullPageHandler.postDelayed(mFullPageRun, 100);
    }

    /**
     * Returns to an unzoomed, idle state. It resets both mode enums and every zoom and pan number,
     * switches the drawing and note tools off, and clears every overlay. Callers follow it with
     * applyScaleAndTranslation, which sends scale 1 and offset 0 to the view.
     */
    private void setDefData() {
        mTouchMode = TouchMode.NONE;
        mZoomMode = ZoomMode.NONE;
        scale = 1f;
        lastScaleFactor = 0f;
        startX = 0.f;
        startY = 0.f;
        dx = 0.f;
        dy = 0.f;
        prevDx = 0.f;
        prevDy = 0.f;
        setDrawableViewNon();
        setNoteViewNon();
        // Overlays are only cleared here, not refilled. mFullPageRun reloads them from the maps.
        mDrawPageLeft.clear();
        mDrawPageRight.clear();
        notesViewLeft.setAllGone();
        notesViewRight.setAllGone();
        dynamicLeftPage.clear();
        dynamicRightPage.clear();
    }

    /**
     * Receives draw events from the flip view. A moving page blanks the overlays and a finished
     * page schedules their refresh.
     */
    private PageFlipView.OnDrawListener mOnFlipDrawListener = new PageFlipView.OnDrawListener() {
        // Called while a page is being turned. It sets FLIP and blanks every overlay so strokes,
        // notes and hotspots from the old page do not stay over the turning page. During zoom the
        // call is logged and ignored.
        @Override
        public void OnDrawMovingGPage() {

            if (mTouchMode == TouchMode.ZOOM) {
                Log.e(TAG, "!!!!!!!!!OnDrawMovingGPage 却在ZOOM mod!!!!!!!!!");
                return;
            }
            mTouchMode = TouchMode.FLIP;
            mDrawPageLeft.clear();
            mDrawPageRight.clear();
            notesViewLeft.setAllGone();
            notesViewRight.setAllGone();
            dynamicLeftPage.clear();
            dynamicRightPage.clear();
        }

        // Called when a page has finished drawing. It records the page number and preloads the
        // zoom snapshots with the same left and right indexing as showTempPage, so zoom can start
        // with images already in place.
        @Override
        public void OnDrawFullPage(int pageNo) {
            mPageNo = pageNo;
            if(mImagePathArrayList==null){
                return;
            }
            if (mViewSizeConfig.isDouble) {
                if (mPageNo < mImagePathArrayList.size()) {
                    Glide.with(mActivity).load(mImagePathArrayList.get(mPageNo)).into(mTempZoomPageRight);
                }
                if (mPageNo > 0) {
                    Glide.with(mActivity).load(mImagePathArrayList.get(mPageNo - 1)).into(mTempZoomPageLeft);
                }
            } else {
                if (mPageNo < mImagePathArrayList.size()) {
                    Glide.with(mActivity).load(mImagePathArrayList.get(mPageNo)).into(mTempZoomPageLeft);
                }
            }
            // Only FLIP is reset here. A ZOOM state is left alone, and mFullPageRun then returns
            // without refreshing.
            if (mTouchMode == TouchMode.FLIP) {
                mTouchMode = TouchMode.NONE;

            }
            // Each call posts a new run. A second post before the first one fires queues a second
            // refresh rather than replacing the first.
            mFullPageHandler.postDelayed(mFullPageRun, 100);
        }
    };
    /**
     * Refills the overlays for the current spread from the stroke and note maps and the hotspot
     * data, sets their visibility in one ConstraintSet, hides the loading view, and moves the
     * thumbnail strip and seek bar to match. It does nothing unless the touch mode is NONE.
     */
    private Runnable mFullPageRun = new Runnable() {
        @Override
        public void run() {
            if (mTouchMode != TouchMode.NONE) {
                return;
            }
                // The left overlay data is keyed by the flip view's path for mPageNo. An empty or
                // null path (TextUtils.isEmpty covers both) makes the left drawing and note layers
                // INVISIBLE.
                String pagePath = mPageFlipView.getPageImagePath(mPageNo);
                mDrawPageLeft.updatePaths(mPaintPathHashMap.get(pagePath));
                notesViewLeft.updateNotes(mNotesMap.get(pagePath));
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(mContentConstraintLayout);
                constraintSet.setVisibility(mDrawPageLeft.getId(), TextUtils.isEmpty(pagePath) ? View.INVISIBLE : View.VISIBLE);
                constraintSet.setVisibility(notesViewLeft.getId(), TextUtils.isEmpty(pagePath) ? View.INVISIBLE : View.VISIBLE);
                constraintSet.setVisibility(dynamicLeftPage.getId(), View.VISIBLE);
                // Hotspot layers use their own page numbering. In double view the left layer gets
                // mPageNo - 1 and the right gets mPageNo; in single view the left layer gets
                // mPageNo.
                if (infoBean != null) {
                    if (!mPageFlipView.isSinglePage()) {
                        dynamicLeftPage.addNewView(mPageNo - 1,infoBean);
                    } else {
                        dynamicLeftPage.addNewView(mPageNo,infoBean);
                    }
                
                }
                // Double view: the right side uses the path for mPageNo + 1. The thumbnail strip
                // highlights both paths, and every right layer is hidden when that path is empty,
                // for example past the last page.
                if (!mPageFlipView.isSinglePage()) {
                    int rightPageNo = mPageNo + 1;
                    String rightPagePath = mPageFlipView.getPageImagePath(rightPageNo);
                    mThumbRecyclerViewAdapter.updateSelect(pagePath, rightPagePath);
                    Log.d("DEVLOG", "right no = " + rightPageNo + " rightPath = " + rightPagePath);
                    mDrawPageRight.updatePaths(mPaintPathHashMap.get(rightPagePath));
                    notesViewRight.updateNotes(mNotesMap.get(rightPagePath));
                    if (infoBean != null) {
                        dynamicRightPage.addNewView(mPageNo,infoBean);

                    }
                    constraintSet.setVisibility(mDrawPageRight.getId(), TextUtils.isEmpty(rightPagePath) ? View.INVISIBLE : View.VISIBLE);
                    constraintSet.setVisibility(notesViewRight.getId(), TextUtils.isEmpty(rightPagePath) ? View.INVISIBLE : View.VISIBLE);
                    constraintSet.setVisibility(dynamicRightPage.getId(), TextUtils.isEmpty(rightPagePath) ? View.INVISIBLE : View.VISIBLE);
                } else {
                    mThumbRecyclerViewAdapter.updateSelect(pagePath);
                    constraintSet.setVisibility(mDrawPageLeft.getId(), View.VISIBLE);
                    constraintSet.setVisibility(mDrawPageRight.getId(), View.GONE);
                    constraintSet.setVisibility(notesViewLeft.getId(), View.VISIBLE);
                    constraintSet.setVisibility(notesViewRight.getId(), View.GONE);
                    constraintSet.setVisibility(dynamicLeftPage.getId(), View.VISIBLE);
                    constraintSet.setVisibility(dynamicRightPage.getId(), View.GONE);
                }
                setLoadingView(View.GONE);
                constraintSet.applyTo(mContentConstraintLayout);
                // Moves the strip and seek bar to the left path's index in the image list. A path
                // not in the list, including an empty one, falls back to index 0.
                int index = mImagePathArrayList.indexOf(pagePath);
                if (index == -1) {
                    index = 0;
                }
                tumbListRecyclerView.smoothScrollToPosition(index);
                // A programmatic setProgress still triggers onProgressChanged (fromUser false),
                // which updates the label text while the label stays hidden.
                pageBar.setProgress(index);

        }
    };
    /**
     * Every note event copies the view's full list into mNotesMap for its page, with the right
     * view writing under page mPageNo + 1. Edits show the save button, and deletions recompute it.
     */
    private NotesView.OnChangeListener mNotesViewListener = new NotesView.OnChangeListener() {
        @Override
        public void onAddNote(NotesView notesView, ArrayList<NoteItem> list) {
            // Adding a note puts both note views back into MODE_NON and clears the note icons
            // before the list is stored.
            setNoteViewNon();
            setNotesItem(list, notesView.getId() == notesViewRight.getId());
            setSaveBtn(1);
        }

        @Override
        public void onNoteVisibleChange(NotesView notesView, ArrayList<NoteItem> list) {
            setNotesItem(list, notesView.getId() == notesViewRight.getId());
            setSaveBtn(1);
        }

        @Override
        public void onDeleteNote(NotesView notesView, ArrayList<NoteItem> list) {
            setNotesItem(list, notesView.getId() == notesViewRight.getId());
            setSaveBtn(-1);
        }

        @Override
        public void onDragChanged(NotesView notesView, ArrayList<NoteItem> list) {
            setNotesItem(list, notesView.getId() == notesViewRight.getId());
            setSaveBtn(1);
        }

        @Override
        public void onTextChange(NotesView notesView, ArrayList<NoteItem> list) {
            setNotesItem(list, notesView.getId() == notesViewRight.getId());
            setSaveBtn(1);
        }

        @Override
        public void onDrawChange(NotesView notesView, ArrayList<NoteItem> list) {
            setNotesItem(list, notesView.getId() == notesViewRight.getId());
            setSaveBtn(1);
        }

        @Override
        public void onEditStatusChange(NotesView notesView, ArrayList<NoteItem> list) {
            setNotesItem(list, notesView.getId() == notesViewRight.getId());
            setSaveBtn(1);
        }
    };
    /**
     * Given to both note views so they can close the keyboard through this helper.
     */
    private Runnable hideKeybordRun = ()->{hideSoftKeyboard();};
    /**
     * Stroke events are stored per page in the same way as notes. The right canvas maps to mPageNo
     * + 1.
     */
    private DrawableView.Listener mDrawableViewListener = new DrawableView.Listener() {
        @Override
        public void onEraserCleared(DrawableView drawableView, ArrayList<SerializablePath> list) {
            // Finishing an eraser clear also switches the pen and eraser tools off. Because it is
            // a removal, the save button is recomputed rather than forced on.
            setDrawableViewNon();
            setPaintPath(list, drawableView.getId() == mDrawPageRight.getId());
            setSaveBtn(-1);
        }

        @Override
        public void onPainted(DrawableView drawableView, ArrayList<SerializablePath> list) {
            setPaintPath(list, drawableView.getId() == mDrawPageRight.getId());
            setSaveBtn(1);
        }

        // A touch on either canvas closes the keyboard that a text note may have left open.
        @Override
        public void onDrawTouch(DrawableView drawableView) {
            hideSoftKeyboard();
        }

        @Override
        public void onUndo(DrawableView drawableView, ArrayList<SerializablePath> list) {

        }
    };

    /**
     * Maps the view's side to a page number (right = mPageNo + 1) and stores the list under that
     * page's path. The list is stored as given, not cloned, unlike setNotesItem.
     */
    private void setPaintPath(ArrayList<SerializablePath> list, boolean isRight) {
        int pageNo = mPageNo;
        if (isRight) {
            pageNo += 1;
        }
        // An empty list removes the page's key, so the emptiness checks in setSaveBtn and in the
        // save button handler see no content for that page.
        if (list.size() == 0) {
            mPaintPathHashMap.remove(mPageFlipView.getPageImagePath(pageNo));
        } else {
            mPaintPathHashMap.put(mPageFlipView.getPageImagePath(pageNo), list);
        }
    }

    /**
     * Uses the same page mapping as setPaintPath. The stored value is ArrayList.clone, which is a
     * new list holding the same NoteItem objects.
     */
    private void setNotesItem(ArrayList<NoteItem> list, boolean isRight) {
        int pageNo = mPageNo;
        if (isRight) {
            pageNo += 1;
        }
        if (list.size() == 0) {
            mNotesMap.remove(mPageFlipView.getPageImagePath(pageNo));
        } else {
            mNotesMap.put(mPageFlipView.getPageImagePath(pageNo), (ArrayList<NoteItem>) list.clone());
        }
    }

    /**
     * Listens to the hotspot layers. A layer can ask for a jump by page number.
     */
    private DynamicsView.OnEventListener mDynamicsViewListener = new DynamicsView.OnEventListener() {
        @Override
        public void onPopEvent(View view, String path) {


        }

        @Override
        public void onJumpPage(View view, int pageNo) {
            // Jumps through the flip view directly. Unlike changePage, this does not reset zoom or
            // show the loading view.
            mPageFlipView.jumpPage(pageNo);
        }
    };

    /**
     * Registers the root touch handler and every menu and panel click handler. It is called from
     * initView and again on each configuration change.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setOnClickEvent() {
        // One handler serves the whole reader and consumes every event by returning true. It
        // passes one-finger input inside the flip area to the flip view, handles pinch and pan
        // while zoomed, and runs the hotspot hit test on a short tap.
        bind.CatalogReaderLayoutMain.setOnTouchListener(new View.OnTouchListener() {
            // These fields hold the down position of the current gesture and how much zoomed
            // content lies past the left and top edges. They belong to this listener object, so
            // they start at zero whenever setOnClickEvent installs a new one.
            float origin_x;
            float origin_y;
            float distanceDx;
            float distanceDy;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                // ACTION_MASK removes the pointer index bits, so pointer down and up match
                // whichever finger caused them.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        origin_x = event.getX();
                        origin_y = event.getY();
                        // While zoomed, a down starts a pan only above MIN_ZOOM. Subtracting the
                        // previous offset makes the pan continue from where the last one ended:
                        // prevDx 30 and a down at x 200 give startX 170, so a move to x 210 sets
                        // dx to 40.
                        if (mTouchMode == TouchMode.ZOOM) {
                            if (scale > MIN_ZOOM) {
                                mZoomMode = ZoomMode.DRAG;
                                startX = event.getX() - prevDx;
                                startY = event.getY() - prevDy;
                            }
                        } else {
                            if (mPageFlipView != null) {
                                // Outside zoom, the point is shifted into flip-view space by the
                                // layout margins and sent on only if it falls within the
                                // configured width and height. With a left margin of 40, a touch
                                // at x 30 becomes -10 and is not sent.
                                float x = event.getX() - mViewSizeConfig.left;
                                float y = event.getY() - mViewSizeConfig.top;
                                if (x >= 0 && x <= mViewSizeConfig.width && y >= 0 && y <= mViewSizeConfig.height) {
                                    mPageFlipView.onFingerDown(x, y);
                                }
                            }

                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.w(TAG, "ACTION_MOVE");
                        if (mTouchMode == TouchMode.ZOOM) {
                            if (mZoomMode == ZoomMode.DRAG) {
                                dx = event.getX() - startX;
                                dy = event.getY() - startY;
                            }
                        } else {
                            if (mPageFlipView != null) {
                                float x = event.getX() - mViewSizeConfig.left;
                                float y = event.getY() - mViewSizeConfig.top;
                                if (x >= 0 && x <= mViewSizeConfig.width && y >= 0 && y <= mViewSizeConfig.height) {
                                    mPageFlipView.onFingerMove(x, y);
                                    // The move was handled by the flip view, so returning here
                                    // skips the zoom block at the end.
                                    return true;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.w(TAG, "ACTION_UP");
                        // Lifting a finger while zoomed ends any pan and keeps its offset for the
                        // next one. If zoom is back at exactly 1, the reader leaves zoom mode and
                        // removes the snapshots.
                        if (mTouchMode == TouchMode.ZOOM) {
                            mZoomMode = ZoomMode.NONE;
                            prevDx = dx;
                            prevDy = dy;
                            if (scale == MIN_ZOOM) {
                                mTouchMode = TouchMode.NONE;
                                hideTempPage();
                            }
                        } else {
                            if (mPageFlipView != null) {
                                // Outside zoom every up is passed to the flip view, whether or not
                                // the down landed inside the flip area.
                                mPageFlipView.onFingerUp(event.getX(), event.getY());
                            }
                        }
                        // The hotspot test runs only when not flipping and when the finger moved
                        // at most 20 px on each axis since the down. Longer moves count as swipes
                        // and stop here.
                        if(mTouchMode!=TouchMode.FLIP){
                            if(Math.abs((int)(event.getX()-origin_x))>20||Math.abs((int)(event.getY()-origin_y))>20){
                                return true;
                            }

                            // Outside zoom the hidden-edge offsets are zeroed, so a tap is tested
                            // at its raw coordinates.
                            if(mTouchMode== TouchMode.NONE){
                                distanceDx=0;
                                distanceDy=0;
                            }
                            // Converts hotspot coordinates from the data's page size to screen
                            // pixels. It stays 1 unless the flip view fills the screen width (page
                            // width, halved in double view, divided by the data width) or the
                            // screen height, which takes precedence. A 2000 px wide double view
                            // with data width 500 gives (2000 / 2) / 500 = 2.
                            float brg2pdf_scale=1;
                            if (infoBean != null) {

                            if(mPageFlipView.getWidth()==DataBinding.getScreenWidth()){
                                if(mPageFlipView.isSinglePage()){
                                    brg2pdf_scale=(float) mPageFlipView.getWidth()/infoBean.getWidth();
                                }else {
                                    brg2pdf_scale=(float) (mPageFlipView.getWidth()/2)/infoBean.getWidth();
                                }
                            }
                            if(mPageFlipView.getHeight()==DataBinding.getScreenHeight()){
                                brg2pdf_scale=(float) mPageFlipView.getHeight()/infoBean.getHeight();
                            }
                        }

                            // The page origin and the tap point are divided by scale to bring them
                            // into unzoomed coordinates. distanceDx and distanceDy add back the
                            // part of the scaled content that lies past the left and top edges.
                            float pageleft = mPageFlipView.getX() / scale;
                            float pagetop= mPageFlipView.getY() / scale;

                            float click_x = (event.getX() + distanceDx) / scale;
                            float click_y = (event.getY()+distanceDy) / scale;


                            List<InfoBean.ObjectBean> infoList;
                            float tmp_offset_x=0;
                                // Hotspot keys are one higher than mPageNo for the page they
                                // cover. Single view tests key mPageNo + 1; double view tests
                                // mPageNo for the left half and mPageNo + 1 for the right. If
                                // neither key exists the tap does nothing.
                                if (pageHashMap.get(mPageNo + 1 )!= null || (!mPageFlipView.isSinglePage() && pageHashMap.get(mPageNo) != null)) {
                                    if(mPageFlipView.isSinglePage()){
                                        infoList = pageHashMap.get(mPageNo + 1 );
                                    }else {
                                        // In double view the side is chosen by comparing the tap
                                        // with half the screen width. The right page is measured
                                        // from that midpoint, plus the notch height on notched
                                        // screens, with its origin reset to 0. On a 2400 px wide
                                        // screen a tap at 1500 hits the right page at local x 300.
                                        if(click_x>DataBinding.getScreenWidth()/2){
                                            infoList = pageHashMap.get(mPageNo + 1 );
                                            tmp_offset_x = (float) (DataBinding.getScreenWidth()/2f);
                                            pageleft = 0;
                                            if(ImmersionBar.hasNotchScreen(mActivity)){
                                                tmp_offset_x += (float) ImmersionBar.getNotchHeight(mActivity);
                                            }
                                        }
                                        else {
                                            infoList = pageHashMap.get(mPageNo );
                                            tmp_offset_x = 0;
                                        }
                                    }

                                    // A chosen side with no hotspots ends the tap here.
                                    if(infoList==null){
                                        return true;
                                    }
                                    // Each hotspot box is scaled by brg2pdf_scale and shifted by
                                    // the page origin. The first box that strictly contains the
                                    // tap wins, and the break after the type branches ends the
                                    // search.
                                    for (InfoBean.ObjectBean objectBean : infoList) {
                                        float left = (float) objectBean.getX()*brg2pdf_scale + pageleft;
                                        float right = left + (float) objectBean.getW()*brg2pdf_scale;
                                        float top = (float) objectBean.getY()*brg2pdf_scale + pagetop;
                                        float bottom = top + (float) objectBean.getH()*brg2pdf_scale;
                                        if (left < click_x-tmp_offset_x && click_x-tmp_offset_x < right && top < click_y && click_y < bottom) {
                                            // The stored target page is reduced by 1 before the
                                            // jump, as the search result handler also does.
                                            if (objectBean.getType().equals("page")) {
                                                changePage(objectBean.getToPage() - 1);
                                            } else if (objectBean.getType().equals("pop")) {
                                                // A "pop" hotspot opens a full-screen popup for the
                                                // URL of the first entry in its file array, tinted
                                                // with the catalog color. The array needs at least
                                                // one entry.
                                                List<InfoBean.ObjectBean.FileUrlBean> fileUrlBeans = objectBean.getFile_array();
                                                cataLogPopLayout=new CatalogPopLayout(mActivity,fileUrlBeans.get(0).getUrl(), infoBean.getColor());
                                                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                                                bind.CatalogReaderLayoutMain.addView(cataLogPopLayout, layoutParams);


                                            } else if (objectBean.getType().equals("photo")) {
                                                // For "photo" hotspots the action depends on the
                                                // URL's extension. Videos open the popup layout, pdf
                                                // opens the activity named by
                                                // ActivityTag.PdfActivityName with the path in the
                                                // "pdfpath" extra, and the listed image types open
                                                // the preview viewer. Any other extension does
                                                // nothing.
                                                String downloadPath = objectBean.getFile_url().getUrl();
                                                if(downloadPath!=null) {
                                                    // The extension is the text after the last dot,
                                                    // compared case-sensitively. A URL with no dot gives
                                                    // lastIndexOf -1, so the whole string is compared.
                                                    String type = downloadPath.substring(downloadPath.lastIndexOf(".") + 1);
                                                    if(type.equals("mp4")||type.equals("mov")){
                                                        cataLogPopLayout=new CatalogPopLayout(mActivity,downloadPath, infoBean.getColor());
                                                        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                                                        bind.CatalogReaderLayoutMain.addView(cataLogPopLayout, layoutParams);
                                                        break;
                                                    }else if(type.equals("pdf")){
                                                        // The activity class is looked up by name at run
                                                        // time. If it is not found, the stack trace is
                                                        // printed and nothing opens.
                                                        try {
                                                            Intent intent = new Intent();
                                                            intent.setClass(mActivity, Class.forName(ActivityTag.PdfActivityName));
                                                            intent.putExtra("pdfpath",downloadPath);
                                                            mActivity.startActivity(intent);
                                                        } catch (ClassNotFoundException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    }else if(type.equals("png")||type.equals("jpg")||type.equals("jpeg")||type.equals("jepg")||type.equals("gif")){
                                                        // Turns the hotspot box back into on-screen pixels
                                                        // for the preview's source rectangle: remove the
                                                        // hidden-edge shift, multiply by scale, then move it
                                                        // up by 52 dp.
                                                        float actual_left = (left-distanceDx/scale)*scale;
                                                        float actual_top = (top-distanceDy/scale)*scale;
                                                        float actual_right = (right-distanceDx/scale)*scale;
                                                        float actual_bottom = (bottom-distanceDy/scale)*scale;
                                                        ArrayList<UserViewInfo> list = new ArrayList<>();
                                                        Rect rect =new Rect();
                                                        rect.set((int) actual_left,(int) actual_top,(int) actual_right,(int) actual_bottom);
                                                        rect.offset(0,-UtilTool.dp2px(mActivity,52));
                                                        list.add(new UserViewInfo(rect, downloadPath,"",false,false,""));
                                                        GPreviewBuilder.from(mActivity)
                                                                .setData(list)
                                                                .setCurrentIndex(0).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number)
                                                                .start();
                                                    }
                                                }

                                            }
                                            break;
                                        }
                                    }
                            }
                            }
                        break;
                    // A second finger while idle starts zoom and shows the snapshots. Any pointer
                    // down while zoomed sets the sub-mode to ZOOM, which cancels a pan. A second
                    // finger during FLIP changes nothing.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        Log.w(TAG, "ACTION_POINTER_DOWN");
                        if (mTouchMode == TouchMode.NONE) {
                            mTouchMode = TouchMode.ZOOM;
                            showTempPage();
                        }
                        if (mTouchMode == TouchMode.ZOOM) {
                            mZoomMode = ZoomMode.ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        Log.w(TAG, "ACTION_POINTER_UP");
                        // Lifting one of two fingers ends the pinch. The remaining finger does not
                        // pan until a new down starts a drag.
                        if( mTouchMode== TouchMode.ZOOM){
                            mZoomMode = ZoomMode.NONE;
                        }
                        break;
                }
                // The scale detector receives events only in zoom mode, so it first sees a pinch
                // at the ACTION_POINTER_DOWN that switched the mode.
                if (mTouchMode == TouchMode.ZOOM) {
                    mScaleDetector.onTouchEvent(event);
                    if ((mZoomMode == ZoomMode.DRAG && scale >= MIN_ZOOM) || mZoomMode == ZoomMode.ZOOM) {
                        // Clamps the pan so the scaled content never uncovers empty space. With a
                        // center pivot the content overhangs each side by (W - W / scale) / 2 *
                        // scale = W(scale - 1) / 2. For W 1000 and scale 2, maxDx is 500, so dx
                        // stays within [-500, 500].
                        float maxDx = (mContentConstraintLayout.getWidth() - (mContentConstraintLayout.getWidth() / scale)) / 2 * scale;
                        float maxDy = (mContentConstraintLayout.getHeight() - (mContentConstraintLayout.getHeight() / scale)) / 2 * scale;
                        dx = Math.min(Math.max(dx, -maxDx), maxDx);
                        dy = Math.min(Math.max(dy, -maxDy), maxDy);

                        // Measures how much scaled content lies past the left and top edges. With
                        // dx 0 and maxDx 500 this is 500, so a tap at x 100 maps to (100 + 500) /
                        // 2 = 300 in unzoomed content.
                        distanceDx = maxDx - dx;
                        distanceDy = maxDy - dy;
                        Log.e(TAG, "Width: " + mContentConstraintLayout.getWidth() + ", scale " + scale + ", dx "
                                + dx + ", dy " + dy + ", maxDx " + maxDx + ", maxDy " + maxDy + ", distanceDx " + distanceDx + ", distanceDy " + distanceDy);
                        applyScaleAndTranslation();
                    }
                }
                return true;
            }
        });


        // Pressing the active note button again returns to MODE_NON, and the left view's mode
        // stands for both.
        bind.menuNoteKeyboardBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            if (notesViewLeft.getMode() == NotesView.MODE_TEXT) {
                setNoteViewNon();
            } else {
                useNoteText();
            }
        });
        bind.menuNoteDrawBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            if (notesViewLeft.getMode() == NotesView.MODE_DRAW) {
                setNoteViewNon();
            } else {
                useNoteDraw();
            }
        });
        // Pen mode is 1 and eraser mode is 2 on the canvases, and 0 is off. The left canvas's mode
        // stands for both, so pressing the active tool again turns it off.
        bind.menuDrawBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            if (mDrawPageLeft.getMode() == 1) {
                setDrawableViewNon();
            } else {
                useDrawable();
            }
        });
        // The pen dialog opens with the current color and the width truncated to an int. Each
        // change updates the shared config, saves it through AppData and retints the menu icons.
        bind.menuSetPenBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            setPenImage.setSelected(true);
            // The setting icon stays highlighted until the dialog reports it was dismissed.
            CatalogColorSettingDialog dialog = new CatalogColorSettingDialog(mActivity, mDrawableViewConfig.getStrokeColor(), (int)mDrawableViewConfig.getStrokeWidth());
            new XPopup.Builder(mActivity)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(dialog).show();
            dialog.setOnColorSettingListener(new CatalogColorSettingDialog.OnColorSettingListener() {
                @Override
                public void onSettingChange(int color, int broadWidth) {
                    mDrawableViewConfig.setStrokeColor(color);
                    mDrawableViewConfig.setStrokeWidth(broadWidth);
                    AppData.setCanvasBrushColor(mActivity, color);
                    AppData.setCanvasBrushWidth(mActivity, broadWidth);
                    setPenColorMenuBtn();
                }

                @Override
                public void onDismiss() {
                    setPenImage.setSelected(false);
                }
            });
        });
        bind.menuEraserBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            if (mDrawPageLeft.getMode() == 2) {
                setDrawableViewNon();
            } else {
                useEraser();
            }
        });
        bind.menuSelectPageBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            showHideSelectLayout();
        });
        // The jump dialog is told the page count and opens with the keyboard, moving up above it.
        bind.menuJumpPageBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            jumpPageImage.setSelected(true);
            XPopup.Builder builder = new XPopup.Builder(mActivity)
                   .popupAnimation(PopupAnimation.ScaleAlphaFromCenter).autoOpenSoftInput(true)
                    .moveUpToKeyboard(true)
                   ;
            CatalogJumpPageDialog dialog = new CatalogJumpPageDialog(mActivity,mImagePathArrayList.size());
            builder.asCustom(dialog).show();
            dialog.setListener(new CatalogJumpPageDialog.Listener() {
                @Override
                public void onOk(String str) {
                    try {
                        int no = Integer.valueOf(str);
                        // The input is read as a page number starting at 1. Values outside
                        // 1..size, or text that is not a number, are ignored silently; 3 opens
                        // image index 2.
                        if (no > 0 && no <= mImagePathArrayList.size()) {
                            changePage(mImagePathArrayList.get(no - 1));
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onDismiss() {
                    jumpPageImage.setSelected(false);
                }
            });

        });
        // The version dialog can jump to a page, load another version, delete the current version,
        // or export one.
        bind.menuSelectVersionBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            selectVersionImage.setSelected(true);
            CatalogVersionInfosDialog dialog = new CatalogVersionInfosDialog(mActivity,mActivity.getSupportFragmentManager());
            new XPopup.Builder(mActivity)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter).autoOpenSoftInput(true)
                    .asCustom(dialog).show();
            dialog.setListener(new CatalogVersionInfosDialog.Listener() {
                @Override
                public void onPageChange(String path) {
                    changePage(path);
                }

                // Loading another version hides the save button until something changes.
                @Override
                public void onVersionChange(CatalogEditVersion catalogEditVersion) {
                    changeVersion(catalogEditVersion);
                    setSaveBtn(0);
                }

                // Deleting the current version clears the selection and every stroke and note held
                // in memory, then redraws the visible spread from the now-empty maps.
                @Override
                public void onDeleteCurrentVersion() {
                    mCatalogSaveDataHelper.setSelectVersion(null);
                    mPaintPathHashMap = new HashMap<>();
                    mNotesMap = new HashMap<>();
                    updateBurshNote();
                    setSaveBtn(0);
                }

                @Override
                public void onDismiss() {
                    selectVersionImage.setSelected(false);
                }

                // Export needs the catalog downloaded and hotspot data present. Otherwise a toast
                // is shown, or nothing happens when the data is missing.
                @Override
                public void onVersionExport(CatalogEditVersion mSelectedVersion) {
                    if(mFileInfo.getFile_needDownload()){
                        T.showShort(mActivity,"請先下載型錄才能匯出");
                    }else if (infoBean != null) {
                        new CatalogExportHelper(mActivity,mImagePathArrayList,infoBean,mSelectedVersion);
                    }

                }
            });
        });
        // With a version selected, the button writes straight to it. Otherwise saving needs at
        // least one stroke or note and first asks for a version name.
        bind.menuSaveBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            if (mCatalogSaveDataHelper.getSelectedVersion() == null) {
                // Both maps drop pages whose lists became empty, so two empty maps mean there is
                // nothing to save.
                if (mPaintPathHashMap.size() == 0 && mNotesMap.size() == 0) {
                    Toast.makeText(mActivity, R.string.there_is_no_change, Toast.LENGTH_SHORT).show();
                } else {
                    String defaultName = mCatalogSaveDataHelper.getVersionDefName();
                    CatalogSaveDataDialog dialog = new CatalogSaveDataDialog(mActivity, R.string.catalog_version_name, defaultName,"");
                    new XPopup.Builder(mActivity).autoOpenSoftInput(true).moveUpToKeyboard(true)
                            .asCustom(dialog).show();
                    dialog.setListener(name -> {
                        // The version must be created before the write so that onSaveDataInDB has
                        // a target. The save button is then hidden until the next edit.
                        mCatalogSaveDataHelper.initSelectVersion(name);
                        onSaveDataInDB();
                        setSaveBtn(0);
                    });
                }

            } else {
                onSaveDataInDB();
            }
        });
        // Search needs hotspot data. A chosen result jumps to its page through changePage(int).
        bind.menuSearchBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            if (infoBean == null) {
                return;
            }
            searchImage.setSelected(true);
            // The sheet is limited to the screen height minus 100 px and has no dimmed background.
            XPopup.Builder builder = new XPopup.Builder(mActivity)
                    .maxHeight(DataBinding.getScreenHeight()-100)
                    .hasShadowBg(false)
                    ;
            CatalogSearchBottomSheet bottomSheet = new CatalogSearchBottomSheet(mActivity, infoBean.getSearch());
            builder.asCustom(bottomSheet).show();
            bottomSheet.setListener(new CatalogSearchBottomSheet.Listener() {
                @Override
                public void onSelect(int pageNo) {
                    // Results count pages from 1, so 1 is subtracted as for "page" hotspots.
                    changePage(pageNo - 1);
                }

                @Override
                public void onDismiss() {
                    searchImage.setSelected(false);
                }
            });

        });
        bind.pageSelectCloseBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            showHideSelectLayout();
        });
        // A tap on the panel's dialog button only closes the keyboard.
        bind.pageSelectDialogBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
        });
    }
    /**
     * Shows the loading view and returns to unzoomed, cleared overlays before jumping.
     * mFullPageRun hides the loading view once the new page has drawn.
     */
    private void changePage(String path) {
        setLoadingView(View.VISIBLE);
        setDefData();
        applyScaleAndTranslation();
        hideTempPage();
        // The jump is posted to the flip view's queue, so it runs after the current event has
        // finished and the reset has been applied.
        mPageFlipView.post(()->{mPageFlipView.jumpPage(path);});
    }
    /**
     * Same steps as the path version, but the flip view is given a page number.
     */
    private void changePage(int pageNo) {
        setLoadingView(View.VISIBLE);
        setDefData();
        applyScaleAndTranslation();
        hideTempPage();
        mPageFlipView.post(()->{mPageFlipView.jumpPage(pageNo);});
    }
    /**
     * Selects the version, then reads its strokes and notes on a background thread into local
     * maps. The results are moved into the live maps on the UI thread, so the live maps are never
     * touched in the background.
     */
    private void changeVersion(CatalogEditVersion version) {
        mCatalogSaveDataHelper.setSelectVersion(version);
        // The raw AsyncTask runs doInBackground on a worker thread and onPreExecute and
        // onPostExecute on the UI thread.
        new AsyncTask() {
            String leftPagePath = null;
            String rightPagePath = null;
            HashMap<String, ArrayList<SerializablePath>> loadedPaths = new HashMap<>();
            HashMap<String, ArrayList<NoteItem>> loadedNotes = new HashMap<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                setLoadingView(View.VISIBLE);
                leftPagePath = mPageFlipView.getPageImagePath(mPageNo);
                if (!mPageFlipView.isSinglePage()) {
                    int rightPageNo = mPageNo + 1;
                    rightPagePath = mPageFlipView.getPageImagePath(rightPageNo);
                }
            }

            // Reads through the save helper, which uses the version selected above.
            @Override
            protected Object doInBackground(Object[] objects) {
                loadedPaths.putAll(mCatalogSaveDataHelper.getSelectedPaintPathHashMap());
                loadedNotes.putAll(mCatalogSaveDataHelper.getSelectedNoteHashMap());
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Clearing and refilling keeps the same map objects instead of replacing them. The
                // spread is then reset and redrawn through mFullPageRun.
                mPaintPathHashMap.clear();
                mPaintPathHashMap.putAll(loadedPaths);
                mNotesMap.clear();
                mNotesMap.putAll(loadedNotes);
                setDefData();
                applyScaleAndTranslation();
                hideTempPage();
                mFullPageHandler.postDelayed(mFullPageRun, 100);
                setLoadingView(View.GONE);
            }
        }.execute();
    }
    /**
     * Writes strokes and notes to the selected version on a background thread. The helper's return
     * values replace both maps, and the visible spread is redrawn from them.
     */
    private void onSaveDataInDB() {
        new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                setLoadingView(View.VISIBLE);
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                // Each map field is reassigned to what the save helper returns, so later edits go
                // into those returned maps.
                mPaintPathHashMap = mCatalogSaveDataHelper.saveBursh(mPaintPathHashMap);
                mNotesMap = mCatalogSaveDataHelper.saveNote(mNotesMap);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Refreshes only the stroke and note overlays. Visibility and hotspots stay as
                // they are.
                updateBurshNote();
                setLoadingView(View.GONE);
                Toast.makeText(mActivity, R.string.save_complete, Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
    /**
     * Redraws strokes and notes for the current spread from the maps, using the same path lookup
     * as mFullPageRun. The right side is updated only in double view.
     */
    private void updateBurshNote() {
        Log.e("updateBurshNote", "updateBurshNote");
        String leftPagePath = mPageFlipView.getPageImagePath(mPageNo);
        mDrawPageLeft.updatePaths(mPaintPathHashMap.get(leftPagePath));
        notesViewLeft.updateNotes(mNotesMap.get(leftPagePath));
        if (!mPageFlipView.isSinglePage()) {
            int rightPageNo = mPageNo + 1;
            String rightPagePath = mPageFlipView.getPageImagePath(rightPageNo);
            mDrawPageRight.updatePaths(mPaintPathHashMap.get(rightPagePath));
            notesViewRight.updateNotes(mNotesMap.get(rightPagePath));
        }
    }
    /**
     * Mode 0 turns pen and eraser off on both canvases and clears both icons.
     */
    private void setDrawableViewNon() {
        mDrawPageLeft.setMode(0);
        mDrawPageRight.setMode(0);
        drawImage.setSelected(false);
        eraserImage.setSelected(false);
    }

    /**
     * The tools exclude each other. Choosing the eraser, the pen or a note tool first switches the
     * other group off, so strokes and note input never run at the same time.
     */
    private void useEraser() {
        setNoteViewNon();
        mDrawPageLeft.setMode(2);
        mDrawPageRight.setMode(2);
        drawImage.setSelected(false);
        eraserImage.setSelected(true);
    }

    private void useDrawable() {
        setNoteViewNon();
        mDrawPageLeft.setMode(1);
        mDrawPageRight.setMode(1);
        drawImage.setSelected(true);
        eraserImage.setSelected(false);
    }

    /**
     * Puts both note views into MODE_NON and clears both note icons.
     */
    private void setNoteViewNon() {
        notesViewLeft.setMode(NotesView.MODE_NON);
        notesViewRight.setMode(NotesView.MODE_NON);
        noteTextImage.setSelected(false);
        noteDrawImage.setSelected(false);
    }

    private void useNoteText() {
        setDrawableViewNon();
        notesViewLeft.setMode(NotesView.MODE_TEXT);
        notesViewRight.setMode(NotesView.MODE_TEXT);
        noteTextImage.setSelected(true);
        noteDrawImage.setSelected(false);
    }

    private void useNoteDraw() {
        setDrawableViewNon();
        notesViewLeft.setMode(NotesView.MODE_DRAW);
        notesViewRight.setMode(NotesView.MODE_DRAW);
        noteDrawImage.setSelected(true);
        noteTextImage.setSelected(false);
    }

    /**
     * Feeds pinch steps into scale. The touch listener then clamps the pan and applies both to the
     * view.
     */
    private ScaleGestureDetector.OnScaleGestureListener mOnScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            Log.i(TAG, "onScaleBegin");
            return true;
        }

        @Override
        public boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
            // Multiplies scale by this step's factor and clamps it to [MIN_ZOOM, MAX_ZOOM]. Scale
            // 1.8 times 1.25 gives 2.25, which is clamped to 2.
            final float scaleFactor = scaleGestureDetector.getScaleFactor();
            // A step whose sign differs from the previous factor's is skipped, and lastScaleFactor
            // is reset to 0 so that the next step is accepted.
            if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {

                scale *= scaleFactor;
                scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
                lastScaleFactor = scaleFactor;
            } else {
                lastScaleFactor = 0;
            }

            Log.i(TAG, "onScale" + scaleFactor);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            Log.i(TAG, "onScaleEnd");
        }
    };

    /**
     * Hides the keyboard for the focused view, if there is one. The touch handler and the menu
     * handlers call it first.
     */
    public void hideSoftKeyboard() {
        View v = mActivity.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Clearing focus from an EditText stops it from taking further key input after the
            // keyboard closes.
            if (v instanceof EditText) {
                v.clearFocus();
            }
        }
    }

    private void setLoadingView(int visibility) {
        mLoadingView.setVisibility(visibility);
    }

    /**
     * Toggles the thumbnail panel by animating its Y translation. At 0 the panel counts as shown
     * and slides down by its height; at any other value it slides back to 0 and the menu icon is
     * highlighted.
     */
    private void showHideSelectLayout() {
        if (pageSelectLayout.getTranslationY() == 0) {
            selectPageImage.setSelected(false);
            ObjectAnimator.ofFloat(pageSelectLayout, View.TRANSLATION_Y, 0, pageSelectLayout.getHeight()).start();
        } else {
            pageSelectLayout.setVisibility(View.VISIBLE);
            selectPageImage.setSelected(true);
            ObjectAnimator.ofFloat(pageSelectLayout, View.TRANSLATION_Y, pageSelectLayout.getHeight(), 0).start();
        }
    }

    /**
     * A horizontal list manager whose smooth scroll puts the target item at the center of the list
     * instead of its nearest edge.
     */
    public static class CenterLayoutManager extends LinearLayoutManager {
        public CenterLayoutManager(@NonNull Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // A new scroller is created for each request. It aims at the given position and uses
            // the centering rule below.
            CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            centerSmoothScroller.setTargetPosition(position);
            startSmoothScroll(centerSmoothScroller);
        }

        private static class CenterSmoothScroller extends LinearSmoothScroller {
            CenterSmoothScroller(Context context) {
                super(context);
            }

            /**
             * Returns the shift that lines up the item's center with the box's center, using
             * integer halves. For a box 0–1000 and an item 1200–1400 this is 500 - 1300 = -800,
             * which moves the item 800 px toward the start.
             */
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        }
    }
}
