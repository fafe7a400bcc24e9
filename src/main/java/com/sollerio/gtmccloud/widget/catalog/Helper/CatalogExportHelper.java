/*
 * Exports one catalog version as a zip of JPEG pages and note cards, then lets the user share it.
 * The constructor builds the zip path in the app files directory, starts FilesTask and shows a
 * progress dialog whose share and cancel callbacks use that path and that task. FilesTask draws
 * each background image together with its page objects and strokes, then draws each note through
 * CataExportNoteHelper. It saves every result as a JPEG, reports progress to the dialog and
 * finally zips the saved files.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.PathDrawer;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogExportProgressDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CatalogExportHelper {

    private String path;
    private Activity activity;
    private CatalogExportProgressDialog dialog;

    public CatalogExportHelper(Activity activity, ArrayList<String> mImagePathArrayList, InfoBean infoBean, CatalogEditVersion selectVersion) {
        this.activity = activity;
        // Slashes in the version name become underscores, so the name stays a single file name.
        // For example, "A/B" gives files/A_B.zip.
        this.path = activity.getFilesDir() + "/" + selectVersion.getName().replaceAll("/", "_") + ".zip";
        // The empty array fills params, which doInBackground ignores because it reads the task's
        // fields instead.
        AsyncTask asyncTask = new FilesTask((activity), mImagePathArrayList, infoBean, selectVersion).execute(new ArrayList[0]);

        new XPopup.Builder(activity).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .autoOpenSoftInput(true)
                .asCustom(dialog = new CatalogExportProgressDialog(activity, selectVersion.getName())).show();


        dialog.setOnExportProgressListener(new CatalogExportProgressDialog.OnExportProgressListener() {
            @Override
            public void onShare() {
                share(path);
            }

            @Override
            public void onCancel() {
                // Once cancelled, the image loop stops after the page it is working on. The note
                // loop and the zip step that follow do not check for cancellation. AsyncTask then
                // calls onCancelled rather than onPostExecute.
                asyncTask.cancel(true);
                dialog.dismiss();

            }
        });


    }

    private void share(String path) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // getUriForFile uses the package name as the authority. It throws IllegalArgumentException
        // if no provider with that authority covers the files directory.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(
                activity.getApplicationContext(),
                activity.getPackageName(),
                new File(path)).toString()));

        // Without this flag, the receiving app could not read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        shareIntent.setType("application/zip");
        activity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }


    /**
     * Each source file becomes one entry named after its last path segment, copied in 1024-byte
     * chunks. Two sources with the same file name make putNextEntry throw ZipException. That
     * exception, like any other, is printed and leaves a partial zip.
     */
    public void zip(ArrayList<String> sourceFileList, String destinationZipFileName) {
        try (FileOutputStream dest = new FileOutputStream(destinationZipFileName);
             ZipOutputStream out = new ZipOutputStream(new
                    BufferedOutputStream(dest))) {
            byte data[] = new byte[1024];
            for (int i = 0; i < sourceFileList.size(); i++) {
                // This stream is closed through the BufferedInputStream that wraps it in the
                // try-with-resources below.
                FileInputStream fi = new FileInputStream(sourceFileList.get(i));
                try (BufferedInputStream origin = new
                        BufferedInputStream(fi, 1024)) {
                ZipEntry entry = new ZipEntry(sourceFileList.get(i).substring(sourceFileList.get(i).lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, 1024)) != -1) {
                    out.write(data, 0, count);
                }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the image decoded as ARGB_8888, or null if the file cannot be opened. decodeStream
     * itself also returns null for data it cannot decode.
     */
    public Bitmap getBitmap(String path) {
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream in = new FileInputStream(file)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Renders and zips the export off the main thread. It ignores its params, always returns 0L
     * and reports progress as a percent from 0 to 100.
     */
    private class FilesTask extends AsyncTask<ArrayList<String>, Integer, Long> {


        ArrayList<String> mImagePathArrayList;

        Activity activity;

        InfoBean infoBean;

        CatalogEditVersion version;

        public FilesTask(Activity activity, ArrayList<String> mImagePathArrayList, InfoBean infoBean, CatalogEditVersion version) {
            this.activity = activity;
            this.mImagePathArrayList = mImagePathArrayList;
            this.infoBean = infoBean;
            this.version = version;

        }

        @Override
        protected Long doInBackground(ArrayList<String>... params) {
            // This single bitmap is reused for every page and is never cleared. Each page starts
            // by drawing its background at 0,0 over whatever the previous page left.
            Bitmap bitmap = Bitmap.createBitmap(infoBean.getWidth(), infoBean.getHeight(), Bitmap.Config.RGB_565);
            //获取原始数据
            CatalogSaveDataHelper catalogSaveDataHelper = CatalogSaveDataHelper.getInstance();
            catalogSaveDataHelper.setSelectVersion(version);
            HashMap<String, ArrayList<SerializablePath>> paths_hashmap = catalogSaveDataHelper.getSelectedPaintPathHashMap();
            HashMap<String, ArrayList<NoteItem>> noteHashMap = catalogSaveDataHelper.getSelectedNoteHashMap();
            ArrayList<String> mImagePathCombingArrayList = new ArrayList<>();
            int count = mImagePathArrayList.size();
            // The progress total counts one step per background image plus one per note map entry.
            // With 8 pages and 2 entries, the total is 10, so the third page reports 30.
            int totalCount = count + noteHashMap.size();


            // 背景图片
            for (int i = 0; i < mImagePathArrayList.size(); i++) {
                Canvas canvas = new Canvas(bitmap);
                // Page files take the 1-based index padded to three digits, so i = 0 gives
                // 001.jpg.
                String pathTemp = activity.getFilesDir() + "/" + String.format("%03d", i + 1) + ".jpg";
                Log.e("pathTemp", "" + pathTemp);
                canvas.drawBitmap(getBitmap(mImagePathArrayList.get(i)), 0, 0, new Paint());
                //绘制image中的内容
                HashMap<Integer, List<InfoBean.ObjectBean>> pageHashMap = new HashMap<>(CatlogReaderHelper.pageHashMap);
                if (pageHashMap.get(i + 1) != null) {
                    List<InfoBean.ObjectBean> objectBeanList = pageHashMap.get(i + 1);
                    for (InfoBean.ObjectBean objectBean : objectBeanList) {

                        // Objects of type "page", "pop" and "photo" draw their image unscaled at
                        // the origin. A "cycle" object draws only the first image of its array,
                        // fitted to w by h at x,y. A "collection" object draws nothing.
                        if (objectBean.getType().equals("page")
                                || objectBean.getType().equals("pop")
                                || objectBean.getType().equals("photo")) {
                            if (objectBean.getFile_url() != null) {
                                if (objectBean.getFile_url().getUrl() != null) {
                                    canvas.drawBitmap(getBitmap(objectBean.getFile_url().getUrl()), 0, 0, new Paint());
                                }
                            }


                        } else if (objectBean.getType().equals("cycle")) {
                            List<InfoBean.ObjectBean.FileUrlBean> fileArray = objectBean.getFile_array();
                            if (fileArray != null && fileArray.size() != 0) {
                                Bitmap bitmapTemp = getBitmap(fileArray.get(0).getUrl());
                                Matrix matrix = new Matrix();
                                // Scaling before translating keeps the position unscaled. For
                                // example, a 200×100 image with w = 400 and h = 50 scales by 2 and
                                // 0.5 and is then moved to x,y.
                                matrix.postScale((float) objectBean.getW() / bitmapTemp.getWidth(), (float) objectBean.getH() / bitmapTemp.getHeight());
                                matrix.postTranslate(objectBean.getX(), objectBean.getY());
                                canvas.drawBitmap(bitmapTemp, matrix, new Paint());

                            }

                        } else if (objectBean.getType().equals("collection")) {


                        }


                    }
                }

                // Strokes are looked up by background image path, not by page number.
                if (paths_hashmap.containsKey(mImagePathArrayList.get(i))) {
                    ArrayList<SerializablePath> paths = paths_hashmap.get(mImagePathArrayList.get(i));
                    PathDrawer pathDrawer = new PathDrawer();

                    pathDrawer.onDraw(canvas, paths.get(0), paths, false);
                }
                try (FileOutputStream fos = new FileOutputStream(pathTemp)) {
                    // If this write fails, the page is left out of the zip list but still counts
                    // toward progress.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    mImagePathCombingArrayList.add(pathTemp);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Dividing as a float before multiplying avoids integer division. For example, (2
                // / 10f) * 100 gives 20.
                publishProgress((int) (((i + 1) / (float) totalCount) * 100));
                if (isCancelled())
                    break;
            }

            int i = 0;
            CataExportNoteHelper cataExportNoteHelper = new CataExportNoteHelper();
            for (Map.Entry<String, ArrayList<NoteItem>> entry : noteHashMap.entrySet()) {
                ArrayList<NoteItem> noteItems = entry.getValue();
                for (int j = 0; j < noteItems.size(); j++) {
                    NoteItem noteItem = noteItems.get(j);
                    noteItem.textToPath();
                    Bitmap textBitmap = null;
                    if (noteItem.mode == NotesView.MODE_TEXT) {
                        // The note card's header shows imagePosition + 1, the same 1-based page
                        // number used in the file names.
                        textBitmap = cataExportNoteHelper.getTextBitMap(noteItem.imagePosition + 1, noteItem.text);
                    } else {
                        textBitmap = cataExportNoteHelper.getDrawBitMap(noteItem.imagePosition + 1, noteItem.paths);
                    }
                    try {

                        // Note files append the 1-based index within their entry, so imagePosition
                        // 2 and j = 0 give 003-1.jpg.
                        String path = activity.getFilesDir() + "/" + String.format("%03d", noteItem.imagePosition + 1) + "-" + (j + 1) + ".jpg";
                        try (FileOutputStream fos = new FileOutputStream(path)) {
                            textBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        }
                        mImagePathCombingArrayList.add(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Progress advances once per map entry, after all of that entry's notes. The
                // pre-increment means the last entry reaches count + size = totalCount, which is
                // 100.
                publishProgress((int) (((count + (++i)) / (float) totalCount) * 100));


            }


            // Here path is the outer class's zip path, because the local path declared in the note
            // loop is out of scope.
            zip(mImagePathCombingArrayList, path);
            return 0L;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            // The dialog expects a fraction, so 45 percent becomes 0.45.
            dialog.setProgress((float) values[0] / 100);
            Log.e("progress", "" + values[0]);


        }

        @Override
        protected void onPostExecute(Long result) {

            dialog.finish();


        }


    }
}
