/*
 * Prepares a zipped catalog for reading, then hands off to the reader screen. It looks up the
 * downloaded file record named by the "FileId" extra and reuses the JSON list of extracted image
 * paths stored on it. If that list is empty, it extracts the zip, sizes single-page and
 * double-page frames from the screen and the first image, and downsamples each image into a JPEG.
 * It then saves the path list and the frame config back to the record. The work runs in an
 * AsyncTask behind a progress dialog; on success the reader starts with the same FileId, and an
 * empty result shows an error toast and closes the screen.
 */
package com.sollerio.gtmccloud.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;
import com.sollerio.gtmccloud.widget.catalog.DataObject.FilePathList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CatalogLoadingActivity extends AppCompatActivity {
    /**
     * Filled by calculateSize and setViewSizeScaleConfig, then saved as JSON into the record's tag
     * after a fresh extraction.
     */
    private CatalogViewConfig mCatalogViewConfig = new CatalogViewConfig();
    /**
     * The smaller of the two sample sizes from calculateCatlogViewSize; it stays 1 until that
     * runs.
     */
    private int mInSampleSize = 1;
    /**
     * bigW and bigH are the page size of the larger frame, which reSizeImage uses as its output
     * canvas.
     */
    private int bigW;
    private int bigH;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_loading);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getText(R.string.Message_Loading));
        mProgressDialog.show();
        Bundle bundle = getIntent().getExtras();
        // -1 is the missing-value sentinel, so a stored id of -1 is treated the same as no id.
        if(bundle == null || -1 == bundle.getLong("FileId", -1)){
            error();
            return;
        }
        Long id = bundle.getLong("FileId", -1);
        new AsyncTask() {
            // Filled in doInBackground and read in onPostExecute, which the AsyncTask runs after
            // the background work ends.
            ArrayList<String> imagePathArrayList = new ArrayList<>();
            Table_File file;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog.setMessage(getText(R.string.unzip_file));
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                Table_FileDao tableFileDao = DBManager.getInstance(getApplicationContext()).getFileDao();
                // Only records already downloaded (File_needDownload false) qualify; if several
                // match, the first is used.
                List<Table_File> list = tableFileDao.queryBuilder()
                        .where(Table_FileDao.Properties.File_id.eq(id))
                        .where(Table_FileDao.Properties.File_needDownload.eq(false)).list();
                if(list != null && list.size() > 0){
                    file = list.get(0);
                    if(!TextUtils.isEmpty(file.getUnzipFilesJsonString())){
                        imagePathArrayList.addAll(new Gson().fromJson(file.getUnzipFilesJsonString(), FilePathList.class).filePathArrayList);
                    }
                    // Extraction runs only when there is no cached list. A failed extraction is
                    // not saved, so the next visit tries again.
                    if(imagePathArrayList.size() == 0 && !TextUtils.isEmpty(file.getFile_path())){
                        imagePathArrayList = initDataInBackground(CatalogLoadingActivity.this, file.getFile_path(), id);
                        if(!imagePathArrayList.isEmpty()){
                            file.setUnzipFilesJsonString(new Gson().toJson(new FilePathList(imagePathArrayList)));
                            file.setTag(new Gson().toJson(mCatalogViewConfig));
                            tableFileDao.update(file);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Empty here covers a missing record, a missing zip path and a failed extraction.
                if(imagePathArrayList.size() == 0){
                    error();
                }else{
                    // Recomputed on the main thread from the first path so the frame fields are
                    // set; this result is not written back to the record.
                    calculateCatlogViewSize(CatalogLoadingActivity.this, imagePathArrayList.get(0));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putLong("FileId", id);
                    intent.putExtras(bundle);
                    try {
                        intent.setClass(CatalogLoadingActivity.this, Class.forName(ActivityTag.CatalogReaderActivityName));
                        CatalogLoadingActivity.this.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Reached even when the reader class cannot be found, so the screen still
                    // closes.
                    CatalogLoadingActivity.this.finish();
                }
            }
        }.execute();
    }

    private void error(){
        Toast.makeText(this, R.string.Message_Something_Error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also covers the error path, because error() finishes the activity.
        mProgressDialog.dismiss();
    }

    public ArrayList<String> initDataInBackground(Activity context, String zipPath, Long id) {
        // The first entry that is a regular file (directory entries are skipped) sizes the frames,
        // then every entry is resized. If the zip holds no files, nothing is resized. An
        // IOException on one image is logged and the loop continues.
        ArrayList<String> AllImg = unzipImage(zipPath, id);
        String firstFile = null;
        for (String p : AllImg) {
            if (new File(p).isFile()) {
                firstFile = p;
                break;
            }
        }
        if (firstFile != null) {
            calculateCatlogViewSize(context, firstFile);
            for (String path : AllImg) {
                try {
                    reSizeImage(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return AllImg;
    }

    /**
     * Returns absolute paths of all entries inside the target folder, directory entries included.
     * Files that already exist are listed but not rewritten. Any exception ends extraction and
     * returns an empty list.
     */
    private ArrayList<String> unzipImage(String zipPath, Long id){
        File f = new File(zipPath);
        // The target folder name joins the zip's parent folder, its file name and its full path as
        // given, e.g. "/a/b.zip" becomes "/a/b.zip_/a/b.zip".
        String filePath = zipPath.substring(0, zipPath.lastIndexOf("/")) + "/" + f.getName() + "_" + f;
        ArrayList<String> AllImg = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(f)) {
            new File(filePath).mkdirs();
            Enumeration<? extends ZipEntry> li = zipFile.entries();
            while (li.hasMoreElements()) {
                ZipEntry ze = li.nextElement();
                // Backslash separators are turned into slashes so entries from such archives still
                // land in subfolders.
                String pa = ze.getName().replace('\\', '/');
                File ff = new File(filePath, pa);
                // skip entries that would be written outside the target folder
                if (!ff.getCanonicalPath().startsWith(new File(filePath).getCanonicalPath() + File.separator)) {
                    continue;
                }
                AllImg.add(ff.getAbsolutePath());
                // Entries already on disk are listed but not rewritten, so running again after a
                // full extraction writes nothing new.
                if (ff.exists()) {
                    continue;
                }
                if (!ze.isDirectory()) {
                    ff.getParentFile().mkdirs();
                    try (BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(ze));
                         FileOutputStream fos = new FileOutputStream(ff);
                         BufferedOutputStream bos = new BufferedOutputStream(fos, 4096)) {
                        byte[] barray = new byte[4096];
                        int i = 0;
                        while ((i = bis.read(barray, 0, 4096)) != -1) {
                            bos.write(barray, 0, i);
                        }
                        bos.flush();
                    } catch (IOException e) {
                        // The partial file is deleted so the exists check above does not skip it
                        // on a later run. The rethrow reaches the outer catch, which empties the
                        // list.
                        ff.delete();
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            AllImg.clear();
        }
        return AllImg;
    }

    public void calculateCatlogViewSize(Activity context, String path) {
        // Frames are measured against the real display size. The single frame is laid out portrait
        // (short side as width) and the double frame landscape. Decoding bounds only reads the
        // header, without loading pixels.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int ScreenH = dm.heightPixels;
        int ScreenW = dm.widthPixels;
        int ScreenL;
        int ScreenS;
        if (ScreenW > ScreenH) {
            ScreenL = ScreenW;
            ScreenS = ScreenH;
        } else {
            ScreenL = ScreenH;
            ScreenS = ScreenW;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imageW = options.outWidth;
        int imageH = options.outHeight;
        int insize1 = calculateSize(mCatalogViewConfig.singleConfig, 1, ScreenS, ScreenL, imageW, imageH);
        int insize2 = calculateSize(mCatalogViewConfig.doubleConfig, 2, ScreenL, ScreenS, imageW, imageH);
        // Taking the smaller sample keeps enough detail for the frame that needs more pixels.
        // Example: a 3000x4200 image on a 1080x1920 screen gives 3 for the single frame
        // (1080x1512) and 2 for the double frame (1542x1080), so 2 is used.
        mInSampleSize = (insize1 < insize2) ? insize1 : insize2;
        setViewSizeScaleConfig();
    }

    /**
     * pagesSideBySide is the number of pages side by side (1 or 2). The frame is fitted to the width
     * first, then to the height if it overflows, then centred. imageW and imageH must be positive.
     * Example: a 1000x1400 image on a 1080x1920 screen gives single 1080x1512 with top 204. The
     * double frame (1920x1080 screen) gives 1542x1080 with left 189.
     */
    private static int calculateSize(CatalogViewConfig.ViewSizeConfig sizeConfig, int pagesSideBySide, int ScreenW, int ScreenH, int imageW, int imageH) {
        sizeConfig.width = ScreenW;
        // For two pages side by side, the combined width is twice the image width, which halves
        // the height that fits the screen width.
        sizeConfig.height = (ScreenW * imageH) / (imageW * pagesSideBySide);
        if (sizeConfig.height > ScreenH) {
            sizeConfig.width = (ScreenH * imageW * pagesSideBySide) / imageH;
            sizeConfig.height = ScreenH;
        }

        sizeConfig.top = (ScreenH - sizeConfig.height) / 2;
        sizeConfig.left = (ScreenW - sizeConfig.width) / 2;
        // An image that already fits needs no downsampling. Otherwise both ratios are rounded and
        // the smaller one is used, e.g. 3000x4200 into 1080x1512 gives round(2.78) = 3 on both
        // sides.
        if (imageW <= sizeConfig.width && imageH <= sizeConfig.height) {
            return 1;
        } else {
            int widthRatio = Math.round((float) imageW / (float) sizeConfig.width);
            int heightRatio = Math.round((float) imageH / (float) sizeConfig.height);
            int inSampleSize = Math.min(widthRatio, heightRatio);

            return inSampleSize;
        }
    }

    private void setViewSizeScaleConfig() {
        // Each page of the double frame gets half its width. Whichever layout has the shorter page
        // becomes "small" with scale 1, and the other layout's page size becomes the resize
        // target. Example: single 1080x1512 and double 1542x1080 leave the small page at 771x1080
        // and the target at 1080x1512, with a single-frame drawableScale of 1512/1080 = 1.4.
        mCatalogViewConfig.smallW = (mCatalogViewConfig.doubleConfig.width / 2);
        mCatalogViewConfig.smallH = mCatalogViewConfig.doubleConfig.height;
        bigW = mCatalogViewConfig.singleConfig.width;
        bigH = mCatalogViewConfig.singleConfig.height;
        if (mCatalogViewConfig.singleConfig.height < mCatalogViewConfig.doubleConfig.height) {
            mCatalogViewConfig.smallW = (mCatalogViewConfig.singleConfig.width);
            mCatalogViewConfig.smallH = mCatalogViewConfig.singleConfig.height;
            bigW = mCatalogViewConfig.doubleConfig.width / 2;
            bigH = mCatalogViewConfig.doubleConfig.height;
            setConfigScale(mCatalogViewConfig.singleConfig, mCatalogViewConfig.doubleConfig);
        } else {
            setConfigScale(mCatalogViewConfig.doubleConfig, mCatalogViewConfig.singleConfig);
        }
    }

    private void setConfigScale(CatalogViewConfig.ViewSizeConfig small, CatalogViewConfig.ViewSizeConfig big) {
        small.drawableScale = 1;
        // The scale is the height ratio of the two frames, so it is always 1 or more given the
        // order chosen above.
        big.drawableScale = (float) big.height / small.height;
    }

    private void reSizeImage(String path) throws IOException {
        // The image is decoded with the shared sample size, fitted into the bigW x bigH canvas,
        // and written back over the same path as JPEG at quality 80 whatever the original format;
        // the file size is logged before and after.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = mInSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // not a decodable image (e.g. a folder entry)
        if (bitmap == null) {
            return;
        }
        Bitmap outBitmap = scaleFitCenter(bitmap, bigH, bigW);
        bitmap.recycle();
        File f = new File(path);
        Log.i("KARA", "path size = " + f.length());
        FileOutputStream fos = new FileOutputStream(f);
        outBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        outBitmap.recycle();
        fos.close();
        Log.i("KARA", "path size = " + f.length());
    }

    /**
     * Fits the source inside the target by the smaller axis scale and centres it, leaving light
     * grey bands. Example: a 2000x2000 source into 1080x1512 scales by 0.54 to 1080x1080, with top
     * 216. The height parameter comes before the width.
     */
    public Bitmap scaleFitCenter(Bitmap source, int newHeight, int newWidth) {
        if (source == null) {
            return source;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.min(xScale, yScale);
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawARGB(255, 238,238,238);
        canvas.drawBitmap(source, null, targetRect, null);
        return dest;
    }
}
