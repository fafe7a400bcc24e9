/*
 * Loads the page-image list of a downloaded archive for one file record, unzipping the archive on
 * first use and caching the result. run() starts an AsyncTask whose background step looks the
 * record up by fileId. A stored JSON path list is reused if present. Otherwise unzipImage extracts
 * the archive next to itself, initDataInBackground sorts the paths and posts the end event,
 * updatePath rewrites info/info.json, and the list is saved back to the record. The fields file
 * and dirPath are set during this pass and read by the later steps, so the call order matters, and
 * an empty list ends in an error toast.
 */
package com.sollerio.gtmccloud.widget.catalog;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.event.ArchiveUnZipEvent;
import com.sollerio.gtmccloud.widget.catalog.DataObject.FilePathList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogLoadingRunnable implements Runnable {
    private String id;
    private String fileId;
    /**
     * Event type codes carried by ArchiveUnZipEvent: one for progress during extraction, one for
     * the end once the paths are sorted.
     */
    public static final int Unzip_Process = 301;
    public static final int Unzip_End = 302;
    private int bigW;
    private int bigH;
    Table_File file;
    String dirPath;
    /**
     * Entry count of the open archive, used as the progress denominator.
     */
    private int total_size;
    private Activity activity;
    private int mInSampleSize = 1;

    /**
     * id is parsed as a long for every event, so it must be numeric; fileId selects the database
     * record.
     */
    public CatalogLoadingRunnable(Activity activity, String id, String fileId) {
        this.activity = activity;
        this.id = id;
        this.fileId = fileId;
    }

    @Override
    public void run() {
        new AsyncTask() {
            ArrayList<String> imagePathArrayList = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                Table_FileDao dao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();
                // Only records already downloaded match; if several do, the first one is used.
                List<Table_File> list = dao.queryBuilder().where(Table_FileDao.Properties.File_id.eq(fileId)).where(Table_FileDao.Properties.File_needDownload.eq(false)).list();
                if (list != null && list.size() > 0) {
                    try {
                        file = list.get(0);
                        // A non-empty stored path list skips extraction entirely, so later loads
                        // do no archive work.
                        if (!TextUtils.isEmpty(file.getUnzipFilesJsonString())) {
                            FilePathList filePathList = new Gson().fromJson(file.getUnzipFilesJsonString(), FilePathList.class);
                            imagePathArrayList.addAll(filePathList.filePathArrayList);
                        }
                        if (imagePathArrayList.size() == 0) {
                            if (!TextUtils.isEmpty(file.getFile_path())) {
                                imagePathArrayList = initDataInBackground(file.getFile_path());
                                if (!imagePathArrayList.isEmpty()) {
                                    // Results are saved only when extraction found at least one
                                    // image; an empty result leaves the record unchanged, so the
                                    // next run tries again.
                                    file.setUnzipFilesJsonString(new Gson().toJson(new FilePathList(imagePathArrayList)));
                                    // updatePath relies on dirPath, which unzipImage set during
                                    // the call above.
                                    updatePath();
                                    dao.update(file);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // doInBackground runs off the main thread, so the toast is posted to the
                        // UI thread; onPostExecute may show a second one if the list is still
                        // empty.
                        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getResources().getText(R.string.Message_Something_Error), Toast.LENGTH_SHORT).show());
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object object) {
                super.onPostExecute(object);
                // Runs on the main thread after the background step, so error() can show its toast
                // directly.
                if (imagePathArrayList.size() == 0) {
                    error();
                }
            }
        }.execute();
    }

    private void error() {
        Toast.makeText(activity, R.string.Message_Something_Error, Toast.LENGTH_SHORT).show();
    }

    public ArrayList<String> initDataInBackground(String dataPath) {
        ArrayList<String> strings = unzipImage(dataPath);
        // Case-insensitive lexicographic order: for example "Page10.jpg" sorts before "page2.jpg"
        // because '1' < '2'.
        Collections.sort(strings, (o1, o2) -> o1.compareToIgnoreCase(o2));
        // EventBus
        EventBus.getDefault().post(new ArchiveUnZipEvent(Long.parseLong(id), Unzip_End, 0, file.getName()));
        return strings;
    }

    private ArrayList<String> unzipImage(String filePath) {
        File extFolder = new File(filePath);
        // dirPath is the archive path without its extension, e.g. "/sdcard/x/book.zip" gives
        // "/sdcard/x/book"; a path lacking a "/", or an extension after the last "/", throws here,
        // outside the try.
        dirPath = filePath.substring(0, filePath.lastIndexOf("/")) + "/" +
                filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
        ArrayList<String> filePathList = new ArrayList<>();
        // 讀取手機裡所選的檔案
        try (ZipFile zipFile = new ZipFile(extFolder)) {

            // 建立 "解壓縮完後，檔案存放的資料夾"
            new File(dirPath).mkdirs();
            // info holds the archive's metadata and flattened nested entries, kept apart from the
            // listed page images.
            new File(dirPath + "/info").mkdirs();
            // 取得ZipFile內所有檔案
            total_size = zipFile.size();
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            int process = 0;
            while (enumeration.hasMoreElements()) {
                // Counted before the skip checks, so hidden and directory entries advance progress
                // too; dividing by twice the entry count caps extraction progress at 0.5, e.g.
                // entry 5 of 10 posts 5/20 = 0.25.
                process++;
                // EventBus
                EventBus.getDefault().post(new ArchiveUnZipEvent(Long.parseLong(id), Unzip_Process,
                        (float) process / (total_size * 2), extFolder.getName()));
                // 2. 迴圈取出ZipEntry
                ZipEntry zipEntry = enumeration.nextElement();
                // 3. 取出解壓縮檔案之檔案名稱
                String fileName = zipEntry.getName();
                // Skips hidden names and macOS metadata entries.
                if (fileName.substring(0, 1).equals(".") || fileName.contains("__MACOSX") ||
                        fileName.contains(".DS_Store")) {
                    continue;
                }
                // Normalises Windows separators so the "/" checks below work for archives built on
                // any system.
                fileName = fileName.replace('\\', '/');
                // 判斷是資料夾或是檔案，資料夾略過
                if (zipEntry.isDirectory()) {
                    continue;
                } else {
                    // 4-2. 如果是檔案，且不存在，則開始解壓縮
                    File newFile;
                    // Any nested entry except info/info.json is flattened into info/ under its
                    // last name segment, e.g. "pages/p1.png" becomes dirPath/info/p1.png;
                    // top-level entries keep their own name.
                    if (fileName.contains("/") && !fileName.equals("info/info.json")) {
                        // 取出檔名
                        newFile = new File(dirPath, "info/" + fileName.substring(fileName.lastIndexOf("/")));
                    } else {
                        newFile = new File(dirPath, fileName);
                    }

                    Log.e("path", "" + newFile.getAbsolutePath());
                    String fileType = newFile.getAbsolutePath()
                            .substring(newFile.getAbsolutePath().lastIndexOf(".") + 1);
                    // Only top-level jpg/png files are listed, since nested ones now sit under
                    // /info/; the extension check is case-sensitive, so ".JPG" is not listed.
                    if ((fileType.equals("jpg") || fileType.equals("png")) &&
                            !newFile.getAbsolutePath().contains("/info/")) {
                        Log.e("path", "" + newFile.getAbsolutePath());
                        filePathList.add(newFile.getAbsolutePath());
                    }
                    // Check Duplicate File
                    if (newFile.exists()) {
                        // An existing file is kept and not rewritten, but it was already added to
                        // the list above, so a rerun still lists it.
                        continue;
                    }
                    // 宣告緩沖大小
                    byte[] buffer = new byte[4096];
                    // 5. 取得ZipFile檔案串流
                    // 6. 將檔案內容寫入至新檔案 - 使用新檔案的輸出串流
                    try (BufferedInputStream bufferedInputStream = new BufferedInputStream(
                            zipFile.getInputStream(zipEntry));
                         FileOutputStream fileOutputStream = new FileOutputStream(newFile);
                         BufferedOutputStream bufferedOutputStream =
                                 new BufferedOutputStream(fileOutputStream,
                                         buffer.length)) {
                        // 將解壓縮檔案 寫入新檔案
                        int readLen = 0;
                        // Copies in 4096-byte chunks until read returns -1 at the end of the
                        // entry.
                        while ((readLen = bufferedInputStream.read(buffer, 0, buffer.length)) != -1) {
                            bufferedOutputStream.write(buffer, 0, readLen);
                        }
                        bufferedOutputStream.flush();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ERROR: ", "" + e.getMessage());
            // Any failure discards the collected paths so the caller sees an empty list, while
            // files already written stay on disk.
            filePathList.clear();
        }
        return filePathList;
    }

    private void updatePath() {
        // Reads back the info.json extracted by unzipImage; null means there is nothing to
        // rewrite.
        String rawJSON = JSONParser.readFileString(dirPath + "/info/info.json");
        if (rawJSON != null) {
            try {
                JSONObject dataList = new JSONObject(rawJSON);
                JSONArray jsonArray = dataList.getJSONArray("object");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each group gets a fresh url under dirPath/info/ made of the current time in
                    // milliseconds followed by a random number below 100000.
                    String randomFileName = System.currentTimeMillis() + "" +
                            new Random().nextInt(100000);
                    JSONObject groupJsonObject = jsonArray.getJSONObject(i);
                    groupJsonObject.put("url", dirPath + "/info/" + randomFileName);
                    try {
                        JSONArray groupArray = groupJsonObject.getJSONArray("file_array");
                        for (int j = 0; j < groupArray.length(); j++) {
                            JSONObject itemJsonObject = groupArray.getJSONObject(j);
                            // Only items that already have a url key are rewritten, to
                            // dirPath/info/ plus their path, e.g. path "p1.png" gives
                            // ".../book/info/p1.png"; a group without file_array is skipped
                            // silently.
                            if (itemJsonObject.has("url")) {
                                itemJsonObject.put("url", dirPath + "/info/" +
                                        itemJsonObject.getString("path"));
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }

                try {
                    // Overwrites info.json in place with the rewritten JSON; write errors are
                    // ignored.
                    File downloadedFile = new File(dirPath + "/info/info.json");
                    BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(downloadedFile));
                    bufferedWriter.write(dataList.toString());

                    bufferedWriter.close();
                } catch (Exception ignored) {
                } // End of try-catch
            } catch (JSONException e) {
                // A missing "object" array or malformed JSON lands here, and the file is left as
                // extracted.
                e.printStackTrace();
            }
        }
    }
}
