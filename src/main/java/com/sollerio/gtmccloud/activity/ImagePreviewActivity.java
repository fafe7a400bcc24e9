/*
 * Shows a swipeable full-screen gallery of the images passed in the launching Intent, with one
 * fragment per image and a top bar whose share, download/delete and info buttons are rebuilt for
 * each page. A bottom sheet holds the current image's description. initData reads the extras and
 * builds the fragments before initView wires the pager, so the adapter and the first refreshView
 * find them ready. currentIndex is the shared cursor: the page-change listeners move it, and the
 * top bar and the share, download and delete handlers all read the entry at that index from
 * imgUrls, idArray and urlArray. Leaving goes through transformOut, which plays the current
 * fragment's exit animation once before finishing.
 */
package com.sollerio.gtmccloud.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.archive.ArchiveSelectShareDialog;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.ui.dialog.ProgressDialogFragment;
import com.sollerio.gtmccloud.widget.ExpandIconView;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.ZoomMediaLoader;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.view.BasePhotoFragment;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight.BezierBannerView;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight.PhotoViewPager;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight.SmoothImageView;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity {
    /**
     * Index of the page on screen, used for imgUrls, fragments, idArray and urlArray alike; starts
     * at the "position" extra, or 0 if it is absent.
     */
    private int currentIndex;
    private List<UserViewInfo> imgUrls;
    PhotoViewPager viewPager;
    LinearLayout topRightLayout;
    TextView ltAddDot, tvTitle, tvDescription;
    ImageView ivBack, ivShare, ivDownload, ivInfo, downloadImage;
    RelativeLayout topLayout;
    private BezierBannerView bezierBannerView;
    /**
     * Indicator style from the Intent; Dot selects the bezier view, and any other value, null
     * included, selects the text counter.
     */
    private GPreviewBuilder.IndicatorType type;
    View bottomSheet;
    BottomSheetBehavior mBottomSheetBehavior;
    ExpandIconView arrowIV;
    /**
     * Last bottom-sheet state, written by the sheet callback and directly by the click, back and
     * collapse code. Its initial 0 is neither collapsed nor expanded, so a toggle before any
     * update takes the fallback branch.
     */
    int newState = 0;
    /**
     * Parallel to imgUrls by index: file ids used for downloading and for the database delete;
     * null when the extra is missing.
     */
    ArrayList<Integer> idArray;
    /**
     * Parallel to imgUrls by index: remote URLs used as the download source and restored after a
     * delete.
     */
    ArrayList<String> urlArray;
    /**
     * Set on the first transformOut so that repeated back presses start the exit animation only
     * once.
     */
    private boolean isTransformOut = false;
    private List<BasePhotoFragment> fragments = new ArrayList<>();
    private String name;
    private boolean isShow = true;
    String description;
    /**
     * isDownload means the current image is held locally; it decides whether the download button
     * downloads or deletes.
     */
    boolean isShare ,isDescription,isMessageMode,isDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false);
        setContentView(R.layout.activity_image_preview_photo);
        // initData must run first, because the pager adapter reads fragments and refreshView reads
        // imgUrls at currentIndex.
        initData();
        initView();
    }

    private void initData() {
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        currentIndex = getIntent().getIntExtra("position", 0);
        type = (GPreviewBuilder.IndicatorType) getIntent()
                .getSerializableExtra("type");
        //只有一张图片时是否显示指示器
        isShow = getIntent().getBooleanExtra("isShow", true);
        isMessageMode = getIntent().getBooleanExtra("isMessageMode", false);
        idArray = getIntent().getIntegerArrayListExtra("file_id");
        urlArray = getIntent().getStringArrayListExtra("urlArray");
        // The duration defaults to 300 and is set through a static call on SmoothImageView, not on
        // one instance.
        int duration = getIntent().getIntExtra("duration",300);
        try {
            SmoothImageView.setDuration(duration);
            // Any exception here, such as an extra that is not a Class, falls back to building the
            // pages with BasePhotoFragment.
            Class<? extends BasePhotoFragment> clazz = (Class<? extends BasePhotoFragment>) getIntent()
                    .getSerializableExtra("className");
            iniFragment(imgUrls, currentIndex, clazz);
        } catch (Exception e) {
            //如果类转换出错，直接使用默认的
            iniFragment(imgUrls, currentIndex, BasePhotoFragment.class);
        }
    }

    //根据传入的图片数组、位置以及自定义fragment生成展示的图片fragment
    protected void iniFragment(List<UserViewInfo> imgUrls, int currentIndex, Class<? extends BasePhotoFragment> clazz) {
        // Builds one fragment per entry in list order, so pager position i shows imgUrls index i.
        // Only the fragment whose index equals currentIndex gets true as its starting flag; for
        // example, position 2 of 5 flags only i == 2.
        if (null != imgUrls) {
            int size = imgUrls.size();
            boolean isSingleFling = getIntent().getBooleanExtra("isSingleFling", false);
            boolean isDrag = getIntent().getBooleanExtra("isDrag", false);
            for (int i = 0; i < size; i++) {
                BasePhotoFragment fragment = BasePhotoFragment.getInstance(clazz, imgUrls.get(i), currentIndex == i, isSingleFling, isDrag);
                fragments.add(fragment);
            }
        } else {
            //如果获取失败，直接关闭
            finish();
        }
    }

    /**
     * Rebuilds the top bar and the description sheet for the image at currentIndex. It runs once
     * from initView and again on every page change.
     */
    private void refreshView(){
        isDescription = imgUrls.get(currentIndex).getIsDescription();
        isShare = imgUrls.get(currentIndex).getIsShare();
        // Old buttons are removed first so they don't pile up across pages. New ones are then
        // added in the order share, download, info.
        topRightLayout.removeAllViews();

        if(isShare){
            ivShare = getIvShare();
            topRightLayout.addView(ivShare);
        }
        // The download button depends on the activity-wide message mode, not on the current image.
        if(isMessageMode){
            ivDownload = getIvDownload();
            topRightLayout.addView(ivDownload);
        }
        // With a description, the arrow is set to fraction 1 and the sheet is collapsed to a 40dp
        // peek so its handle shows. Without one, a peek of 0 hides it.
        if(isDescription){
            arrowIV.setFraction(1,false);
            closeSheetBehavior();
            ivInfo = getIvInfo();
            topRightLayout.addView(ivInfo);
            tvDescription.setText(imgUrls.get(currentIndex).getDescription());
        } else{
            mBottomSheetBehavior.setPeekHeight (0);
        }
        Log.e("count",topRightLayout.getChildCount()+"");

        //绑定返回按钮
        int dp = UtilTool.getDP(this,10);
        RelativeLayout.LayoutParams backParms = new RelativeLayout.LayoutParams(UtilTool.getDP(this,40), UtilTool.getDP(this,40));
        backParms.addRule(RelativeLayout.CENTER_VERTICAL);
        backParms.rightMargin = UtilTool.getDP(this,6);
        ivBack.setLayoutParams(backParms);
        ivBack.setPadding(dp,dp,dp,dp);
        ivBack.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        });

        // Places the title between the back button and the right-side button row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF,ivBack.getId());
        params.addRule(RelativeLayout.LEFT_OF,topRightLayout.getId());

        // The margin depends on the button count. With none, the title gets a 40dp right margin;
        // with exactly two, a 40dp left margin; with one or three, no extra margin.
        if(topRightLayout.getChildCount()==0)
            params.rightMargin = UtilTool.getDP(this,40);
        else if(topRightLayout.getChildCount()==2)
            params.leftMargin = UtilTool.getDP(this,40);

        //绑定标题
        tvTitle.setLayoutParams(params);
        tvTitle.setMaxLines(1);
        tvTitle.setTextSize(18);
        // valueOf("MIDDLE") gives TruncateAt.MIDDLE, so long names lose characters from the
        // middle.
        tvTitle.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText(imgUrls.get(currentIndex).getName());

        // setBottomSheetCallback replaces the previous callback rather than adding another, so
        // each refresh leaves exactly one.
        mBottomSheetBehavior.setBottomSheetCallback (new BottomSheetBehavior.BottomSheetCallback () {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The parameter shadows the field, so the qualified name is needed to store the
                // state on the activity.
                ImagePreviewActivity.this.newState = newState;
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Offsets that print as NaN are skipped. Otherwise the fraction is |offset - 1|:
                // offset 1 (expanded) gives 0 and offset 0 (collapsed) gives 1, the same value
                // refreshView sets for a collapsed sheet.
                if (!(slideOffset+"").equals("NaN")) {
                    arrowIV.setFraction (Math.abs(slideOffset - 1), true);
                }
            }
        });
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        PhotoPagerAdapter viewPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        // Keeps up to three pages on each side of the current one alive, so nearby fragments keep
        // their state while swiping.
        viewPager.setOffscreenPageLimit(3);

        //布局与button初始化
        topRightLayout = findViewById(R.id.top_right_layout);
        bezierBannerView = findViewById(R.id.bezierBannerView);
        ltAddDot = findViewById(R.id.ltAddDot);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        topLayout = findViewById(R.id.top_layout);
        bottomSheet = findViewById(R.id.bottom_sheet);
        tvDescription = findViewById(R.id.tvDescription);
        //初始化BottomSheetBehavior
        mBottomSheetBehavior = BottomSheetBehavior.from (bottomSheet);
        arrowIV = findViewById(R.id.expand_icon);
        arrowIV.setAnimationDuration (400);
        // refreshView must come after every findViewById above, because it uses topRightLayout,
        // arrowIV, tvDescription and the sheet behavior.
        refreshView();

        // In Dot mode the bezier view follows the pager itself. The listener below keeps
        // currentIndex and the top bar in step with the page.
        if (type == GPreviewBuilder.IndicatorType.Dot) {
            bezierBannerView.setVisibility(View.VISIBLE);
            bezierBannerView.attachToViewpager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentIndex = position;
                    refreshView();
                }
            });
        } else {
            // The text counter stays invisible but keeps its text current; on the first of five
            // images it is formatted with 1 and 5.
            ltAddDot.setVisibility(View.INVISIBLE);
            ltAddDot.setText(getString(R.string.string_count, currentIndex + 1, imgUrls.size()));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if(ltAddDot != null){
                        ltAddDot.setText(getString(R.string.string_count, position + 1, imgUrls.size()));
                    }
                    currentIndex = position;
                    // Re-selects the position the pager already shows, with smooth scrolling,
                    // before the top bar is rebuilt.
                    viewPager.setCurrentItem(currentIndex, true);
                    refreshView();
                }
            });
        }

        // A single image with isShow false hides both indicators.
        if (fragments.size() == 1 && !isShow) {
            bezierBannerView.setVisibility(View.GONE);
            ltAddDot.setVisibility(View.GONE);
        }

        // Waits for the first layout so the starting fragment has its size before transformIn. The
        // listener removes itself, so the animation runs only once.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                fragments.get(currentIndex).transformIn();
            }
        });
    }

    //根据当前图片位置执行相应的动画进行隐藏
    public void transformOut() {
        if (isTransformOut) {
            return;
        }
        isTransformOut = true;
        int position = viewPager.getCurrentItem();
        if (position < imgUrls.size()) {
            BasePhotoFragment fragment = fragments.get(position);
            // Only one indicator is hidden: the text counter when it exists, otherwise the bezier
            // view.
            if (ltAddDot != null) {
                ltAddDot.setVisibility(View.GONE);
            } else {
                bezierBannerView.setVisibility(View.GONE);
            }
            fragment.changeBg(Color.TRANSPARENT);
            // exit runs from the fragment's completion callback, so the activity closes only after
            // its animation.
            fragment.transformOut(isFinish -> exit());
        } else {
            exit();
        }
    }

    /**
     * Returns the live list itself, not a copy; after onDestroy this is null.
     */
    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    /**
     * Passing 0, 0 turns off the window transition, since the fragment has already animated the
     * image out.
     */
    private void exit() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Maps pager positions straight onto the fragments list; getCount reports 0 once the list has
     * been nulled in onDestroy.
     */
    private class PhotoPagerAdapter extends FragmentPagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Null after onDestroy.
     */
    public PhotoViewPager getViewPager() {
        return viewPager;
    }

    /**
     * When the sheet is expanded, the first back press collapses it and flips the arrow. Only a
     * later press runs the exit animation.
     */
    @Override
    public void onBackPressed() {
        if(newState == BottomSheetBehavior.STATE_EXPANDED){
            mBottomSheetBehavior.setState (BottomSheetBehavior.STATE_COLLAPSED);
            newState = BottomSheetBehavior.STATE_COLLAPSED;
            arrowIV.switchState ();
        }
        else{
            transformOut();
        }
    }

    /**
     * Shares the current image. One Intent is created up front, and whichever dialog choice is
     * made fills it in. If the entry has a non-empty path, the user picks link or file; otherwise,
     * link or download-then-share. The name argument names the copied file.
     */
    public void sendShareIntent(String url,String filePath,String name) {
        Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);

        if (imgUrls.get(currentIndex).getPath() != null && !imgUrls.get(currentIndex).getPath().equals("")) {
            ArchiveSelectShareDialog archiveSelectDialog = new ArchiveSelectShareDialog(this,
                    choice -> {
                            // The link choice sends the origin URL as text under an image MIME
                            // type.
                            if (choice.equals("link")) {
                                intent.putExtra(Intent.EXTRA_TEXT,imgUrls.get(currentIndex).getOrigin_url());
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setType("image/*");
                                startActivity(Intent.createChooser(intent, "Share"));
                            }
                            else if (choice.equals("file")) {
                                Uri uri;
                                String path = imgUrls.get(currentIndex).getPath();
                                // The extension is taken from the last dot, so "/a/b/photo.jpg"
                                // gives ".jpg". A path with no dot gives "." followed by the whole
                                // path.
                                String[] split = path.split("\\.");
                                String postfix = "." + split[split.length - 1];
                                // A plain file path is copied next to its source under the new
                                // name. A content URI is streamed into the attachments folder in
                                // internal storage instead.
                                if (!path.contains("content://")) {
                                    File shareFile = createShareFile(path, name,postfix);
                                    if (shareFile == null)
                                        return;
                                    // The FileProvider authority is the package name, so the
                                    // manifest must declare a provider with that authority or
                                    // getUriForFile throws.
                                    uri = Uri.parse(FileProvider.getUriForFile(getApplicationContext(), getPackageName(), shareFile).toString());
                                } else {
                                    // If the attachments folder does not exist, FileOutputStream
                                    // throws, the catch logs it, and nothing is shared.
                                    String path_share = getFilesDir() + "/attachments/" + name +postfix;
                                    File file = new File(path_share);
                                    Log.d("path", path_share);
                                    Uri uri1 = Uri.parse(path);
                                    try (InputStream inputStream = getContentResolver().openInputStream(uri1);
                                         OutputStream fs = new FileOutputStream(file)) {
                                        byte[] b = new byte[1024];
                                        int len = 0;
                                        // Copies in 1 KB chunks until read returns 0 or -1.
                                        while ((len = inputStream.read(b)) > 0) {
                                            fs.write(b, 0, len);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    uri = Uri.parse(FileProvider.getUriForFile(getApplicationContext(), getPackageName(),
                                            new File(path_share)).toString());
                                }
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setType ("image/*");
                                startActivity(Intent.createChooser(intent, "Share"));
                            }
                    });
            archiveSelectDialog.show();
        }
        else {
            // In this dialog, choice 0 shares the link and any other choice downloads the image
            // first and then shares the file.
            new ArchiveSelectDialog(this, false, false,true,which -> {
                    if(which == 0){
                        intent.putExtra(Intent.EXTRA_TEXT,imgUrls.get(currentIndex).getOrigin_url());
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("image/*");
                        startActivity(Intent.createChooser(intent, "Share"));
                    }
                    else {
                        //start download progress
                        FragmentTransaction mFragTransaction = getSupportFragmentManager ().beginTransaction ();
                        Fragment fragment1 = getSupportFragmentManager ().findFragmentByTag ("progress_dialog");
                        if (fragment1 != null) {
                            mFragTransaction.remove (fragment1);
                        }
                        ProgressDialogFragment progressFragment = new ProgressDialogFragment (imgUrls.get(currentIndex).getUrl(), (int)imgUrls.get(currentIndex).getFile_id(),"png",isMessageMode);
                        progressFragment.show (mFragTransaction, "progress_dialog");
                        // arg is stored as both url and path, so a later share takes the file
                        // branch. The icon switches before the check, and a null or empty arg ends
                        // without sharing.
                        progressFragment.setCallBackListener(arg -> {
                                isDownload = true;
                                imgUrls.get(currentIndex).setUrl(arg);
                                imgUrls.get(currentIndex).setPath(arg);
                                if(downloadImage!=null)
                                    downloadImage.setImageResource(R.drawable.ic_delete);
                                if (arg == null)
                                    return;
                                else if (arg.equals(""))
                                    return;
                                String[] split = arg.split("\\.");
                                String postfix = "." + split[split.length - 1];
                                File shareFile = createShareFile(arg, name, postfix);
                                if (shareFile == null)
                                    return;
                                Log.d("shareFile", shareFile.getPath());
                                // Here the provider Uri is passed as is, without the parse round
                                // trip used in the file branch.
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getPackageName(), shareFile));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setType ("image/*");
                                startActivity(Intent.createChooser(intent, "Share"));
                        });
                    }
            }).show();
        }
    }

    /**
     * Copies srcPath into the same folder under name + postfix, e.g. "/data/x/abc.png", "Cat",
     * ".png" gives "/data/x/Cat.png". On an IO error the copy is deleted and null is returned.
     */
    private File createShareFile(String srcPath, String name,String postfix) {
        //1.parse path
        String[] paths = srcPath.split("/");
        StringBuilder sb = new StringBuilder();
        // Rebuilds the folder by joining every segment but the last. The empty first segment of an
        // absolute path keeps its leading slash: "/data/x/abc.png" gives "", "data", "x",
        // "abc.png", which becomes "/data/x/".
        for (int i = 0; i < paths.length - 1; i++) {
            sb.append(paths[i]).append("/");
        }
        String path = sb.toString();
        String newPath = path + name + postfix;
        File shareFile = new File(newPath);
        //2.copy file
        try (InputStream inputStream = new FileInputStream(srcPath);
             OutputStream fs = new FileOutputStream(shareFile)) {
            byte[] b = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(b)) > 0) {
                fs.write(b, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written copy so a failed share leaves no truncated file behind.
            shareFile.delete();
            return null;
        }
        return shareFile;
    }

    /**
     * Downloads through the progress dialog using an explicit URL and id. On completion it updates
     * only the entry's url, not its path, and switches the icon to delete.
     */
    private void setDownload(String url, int fileID, ImageView downloadImage) {

        FragmentTransaction mFragTransaction = getSupportFragmentManager ().beginTransaction ();
        Fragment fragment1 = getSupportFragmentManager ().findFragmentByTag ("progress_dialog");
        if (fragment1 != null) {
            mFragTransaction.remove (fragment1);
        }
        ProgressDialogFragment progressFragment = new ProgressDialogFragment (url, fileID,"png",isMessageMode);
        progressFragment.show (mFragTransaction, "progress_dialog");
        progressFragment.setCallBackListener(arg -> {
                isDownload = true;
                imgUrls.get(currentIndex).setUrl(arg);

                if(downloadImage!=null)
                    downloadImage.setImageResource(R.drawable.ic_delete);
        });
    }
    /**
     * Public so hosted fragments can recolour the status bar.
     */
    public void setStatusBarColor(int statusBarColor){
        StatusBarUtil.setColor(this,statusBarColor);
    }
    public void setTopLayoutColor(int topLayoutColor){
        topLayout.setBackgroundColor(topLayoutColor);
    }
    /**
     * Collapses the sheet to a 40dp peek. newState is set directly so the toggle logic sees
     * collapsed at once, without waiting for the callback.
     */
    public void closeSheetBehavior(){
        mBottomSheetBehavior.setPeekHeight(UtilTool.dp2px(this,40));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        newState = BottomSheetBehavior.STATE_COLLAPSED;
    }

    @Override
    protected void onDestroy() {
        // Frees the image loader's memory cache first. The pager, fragment list and image list are
        // then released, so their getters return null afterwards.
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (imgUrls != null) {
            imgUrls.clear();
            imgUrls = null;
        }
        super.onDestroy();
    }

    /**
     * A new share button is made on each refresh. Its click reads currentIndex when it happens,
     * not when the button is built.
     */
    private ImageView getIvShare() {
        int dp = UtilTool.getDP(this,10);

        ImageView ivShare = new ImageView(this);
        LinearLayout.LayoutParams rightParms = new LinearLayout.LayoutParams(UtilTool.getDP(this,40), UtilTool.getDP(this,40));
        rightParms.gravity = Gravity.CENTER_VERTICAL;
        rightParms.rightMargin = UtilTool.getDP(this,6);
        ivShare.setLayoutParams(rightParms);
        ivShare.setPadding(dp,dp,dp,dp);
        ivShare.setImageResource(R.drawable.btn_image_share);
        ivShare.setOnClickListener(v -> {
            sendShareIntent(imgUrls.get(currentIndex).getUrl(),imgUrls.get(currentIndex).getPath(),imgUrls.get(currentIndex).getName());
        });

        return ivShare;
    }

    /**
     * The new view is also stored in downloadImage, so download callbacks update the button now on
     * screen.
     */
    private ImageView getIvDownload() {
        int dp = UtilTool.getDP(this,10);

        downloadImage = new ImageView(this);
        LinearLayout.LayoutParams downloadParams = new LinearLayout.LayoutParams(UtilTool.getDP(this,40), UtilTool.getDP(this,40));
        downloadParams.gravity = Gravity.CENTER_VERTICAL;
        downloadParams.rightMargin = UtilTool.getDP(this,6);
        downloadImage.setLayoutParams(downloadParams);
        downloadImage.setPadding(dp,dp,dp,dp);

        // A URL that starts with "http" (which includes "https") counts as remote and shows the
        // download icon; anything else counts as local and shows delete.
        if (imgUrls.get(currentIndex).getUrl().startsWith("http")){
            isDownload = false;
            downloadImage.setImageResource(R.drawable.ic_message_download);
        }
        else {
            isDownload = true;
            downloadImage.setImageResource(R.drawable.ic_delete);
        }

        downloadImage.setOnClickListener(v -> {
            // Downloading needs a file id; without idArray the click does nothing.
            if(!isDownload){
                //download
                if (idArray == null) {
                    return;
                } else {
                    int file_id = idArray.get(currentIndex);
                    FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
                    Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (fragment1 != null) {
                        mFragTransaction.remove(fragment1);
                    }
                    ProgressDialogFragment progressFragment = new ProgressDialogFragment(urlArray.get(currentIndex), file_id, "png",isMessageMode);
                    progressFragment.show(mFragTransaction, "progress_dialog");
                    // Only the url is replaced with the downloaded location; the path is left as
                    // it was.
                    progressFragment.setCallBackListener(arg -> {
                            isDownload = true;
                            imgUrls.get(currentIndex).setUrl(arg);
                            if(downloadImage!=null)
                                downloadImage.setImageResource(R.drawable.ic_delete);
                    });

                }
            }
            else {
                //delete
                Table_Message_FileDao fileDao = DBManager.getInstance(getApplicationContext()).getMessageFileDao();
                List<Table_Message_File> fileList = fileDao.queryBuilder()
                        .limit(1)
                        .where(Table_Message_FileDao.Properties.FileId.eq(idArray.get(currentIndex)))
                        .list();
                if(fileList.size()>0) {
                    String path = fileList.get(0).getPath();
                    File downFile = new File(path);
                    downFile.delete();
                    fileDao.deleteInTx(fileList);
                }
                imgUrls.get(currentIndex).setUrl(urlArray.get(currentIndex));
                isDownload = false;
                downloadImage.setImageResource(R.drawable.ic_message_download);
            }
        });
        return downloadImage;
    }
    /**
     * The info button and the sheet's arrow share one click listener, so both toggle the sheet the
     * same way.
     */
    private ImageView getIvInfo() {
        int dp = UtilTool.getDP(this,10);
        ImageView ivshow = new ImageView(this);
        LinearLayout.LayoutParams rightParms = new LinearLayout.LayoutParams(UtilTool.getDP(this,40), UtilTool.getDP(this,40));
        rightParms.gravity = Gravity.CENTER_VERTICAL;
        rightParms.rightMargin = UtilTool.getDP(this,6);
        ivshow.setLayoutParams(rightParms);
        ivshow.setPadding(dp,dp,dp,dp);
        ivshow.setImageResource(R.drawable.btn_image_info);
        ivshow.setOnClickListener (onSheetBehaviorClickListener);
        arrowIV.setOnClickListener (onSheetBehaviorClickListener);
        return ivshow;
    }

    /**
     * Toggles the sheet and records the new state at once. Any state other than collapsed or
     * expanded, such as dragging, settling or the initial 0, collapses it. The arrow flips in
     * every branch.
     */
    private View.OnClickListener onSheetBehaviorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                newState = BottomSheetBehavior.STATE_EXPANDED;
                arrowIV.switchState ();
            } else if(newState == BottomSheetBehavior.STATE_EXPANDED){
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                newState = BottomSheetBehavior.STATE_COLLAPSED;
                arrowIV.switchState ();
            } else {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                newState = BottomSheetBehavior.STATE_COLLAPSED;
                arrowIV.switchState ();
            }
        }
    };
}
