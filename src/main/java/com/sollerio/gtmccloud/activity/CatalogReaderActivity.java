package com.sollerio.gtmccloud.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.ActivityCatalogReaderBinding;
import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;
import com.sollerio.gtmccloud.widget.catalog.DataObject.FilePathList;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.sollerio.gtmccloud.widget.catalog.FlipPage.PageFlipView;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatlogReaderHelper;
import com.sollerio.gtmccloud.widget.catalog.Helper.ViewConfigHelper;
import com.sollerio.gtmccloud.widget.catalog.JSONParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The catalog reader. For the file of the "FileId" extra it loads the unpacked page images, the
 * catalog's info/info.json and the page sizes, puts a PageFlipView under the layout's overlays and
 * hands all of it to CatlogReaderHelper, which runs the screen.
 */
public class CatalogReaderActivity extends BaseActivity {
    private CatlogReaderHelper mCatlogReaderHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page sizes are worked out for the whole display, so the system bars are hidden.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        ActivityCatalogReaderBinding bind = DataBindingUtil.setContentView(this, R.layout.activity_catalog_reader);
        bind.backBtn.setOnClickListener(v -> finish());

        Bundle bundle = getIntent().getExtras();
        long fileId = bundle == null ? -1 : bundle.getLong("FileId", -1);
        Table_File file = null;
        List<Table_File> rows = DBManager.getInstance(getApplicationContext()).getFileDao().queryBuilder()
                .where(Table_FileDao.Properties.File_id.eq(fileId)).list();
        for (Table_File row : rows) {
            if (!TextUtils.isEmpty(row.getUnzipFilesJsonString())) {
                file = row;
                break;
            }
        }
        // The unpacked files hold the pages (jpg/png outside the info folder) and info/info.json.
        ArrayList<String> pages = new ArrayList<>();
        String infoPath = null;
        if (file != null) {
            for (String path : new Gson().fromJson(file.getUnzipFilesJsonString(), FilePathList.class).filePathArrayList) {
                String lower = path.toLowerCase();
                if (lower.endsWith("/info/info.json")) {
                    infoPath = path;
                } else if ((lower.endsWith(".jpg") || lower.endsWith(".png")) && !lower.contains("/info/")) {
                    pages.add(path);
                }
            }
        }
        if (pages.isEmpty()) {
            Toast.makeText(this, R.string.Message_Something_Error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The archive's own unzip (CatalogLoadingRunnable) lists only the pages; info/ is beside them.
        if (infoPath == null) {
            infoPath = new File(new File(pages.get(0)).getParentFile(), "info/info.json").getPath();
        }
        InfoBean infoBean = readInfo(infoPath);
        CatalogViewConfig config = new ViewConfigHelper().calculateCatlogViewSize(this, pages.get(0),
                infoBean != null ? infoBean : new InfoBean());

        PageFlipView pageFlipView = new PageFlipView(this);
        bind.CatalogReaderLayoutMain.addView(pageFlipView, 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The helper starts with the page selector slid down by its own height: it is built once
        // the views are laid out.
        Table_File book = file;
        bind.getRoot().post(() -> mCatlogReaderHelper = new CatlogReaderHelper(bind, pageFlipView, this, book, config, pages, infoBean));
    }

    /**
     * The catalog's info data, or null when it has none. A hotspot file found in the info folder
     * (by its path) is used from there.
     */
    private static InfoBean readInfo(String infoPath) {
        String json = infoPath == null ? null : JSONParser.readFileString(infoPath);
        if (json == null) {
            return null;
        }
        InfoBean infoBean;
        try {
            infoBean = new Gson().fromJson(json, InfoBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
        if (infoBean == null) {
            return null;
        }
        File infoDir = new File(infoPath).getParentFile();
        for (InfoBean.ObjectBean object : infoBean.getObject()) {
            useLocalFile(object.getFile_url(), infoDir);
            if (object.getFile_array() != null) {
                for (InfoBean.ObjectBean.FileUrlBean fileUrl : object.getFile_array()) {
                    useLocalFile(fileUrl, infoDir);
                }
            }
        }
        return infoBean;
    }

    private static void useLocalFile(InfoBean.ObjectBean.FileUrlBean fileUrl, File infoDir) {
        if (fileUrl != null && fileUrl.getPath() != null && new File(infoDir, fileUrl.getPath()).isFile()) {
            fileUrl.setUrl(new File(infoDir, fileUrl.getPath()).getAbsolutePath());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mCatlogReaderHelper != null) {
            mCatlogReaderHelper.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        // A video opened from a hotspot plays in a shared player.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
