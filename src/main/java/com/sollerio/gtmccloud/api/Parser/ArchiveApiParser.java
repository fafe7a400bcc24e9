/*
 * Syncs one archive button's folder and file tree from the server into the local Table_File
 * database. run() queues a request for the button, saves the returned browse mode, then hands the
 * response to an AsyncTask that reconciles rows in the background. Reconciliation marks every
 * stored row of the button as unseen, upserts each returned item, then removes rows still unseen,
 * using clearFolder and clearFile to delete subtrees and local downloads. Completion is announced
 * by an ArchiveRefreshViewEvent and a true callback, and request errors give a false callback.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Method.ArchiveButtonIDAPI;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonItemBean;
import com.sollerio.gtmccloud.event.ArchiveRefreshViewEvent;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiveApiParser implements Runnable {

    /**
     * Called with true from the AsyncTask worker thread once rows are reconciled, and with false
     * when the response is unsuccessful, has no body, or the request fails.
     */
    private OnCallBackListener onCallBackListener;
    private Context context;
    private String userid;
    private long button_id;
    private Table_FileDao fileDao;

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public ArchiveApiParser(Context context, String userid, long button_id, Table_FileDao fileDao) {
        this.context = context;
        this.userid = userid;
        this.button_id = button_id;
        this.fileDao = fileDao;
    }

    @Override
    public void run() {

        // Only errors thrown while building or queuing the request are caught here; exceptions
        // inside the callbacks or the AsyncTask happen later and are not covered by this catch.
        try {
            if (userid == null) {
                userid = "-1";
            }
            // A missing user id is sent as -1; for example, button 5 with no user gives
            // "app/button/5?user_id=-1&firebase_token=" followed by the current token.
            String finalHttpdata = "app/button/" + button_id + "?user_id=" + userid + "&firebase_token=" + GtmcApplication.firebaseToken;

            ArchiveButtonIDAPI request = RRetrofit.create(ArchiveButtonIDAPI.class);
            Call<ArchiveButtonBean> call = request.getAndroidInfo(finalHttpdata);
            call.enqueue(new Callback<ArchiveButtonBean>() {
                @Override
                public void onResponse(Call<ArchiveButtonBean> call, Response<ArchiveButtonBean> response) {
                    if (response.body() != null && response.isSuccessful()) {

                        // The browse mode is saved before any rows are synced, so it is stored
                        // even if the background work fails afterwards.
                        Hawk.put("defaultMode", response.body().getBrowse());

                        // The task reads the Response passed to its constructor, not the arguments
                        // of execute, which are left empty.
                        new FilesTask(response).execute();

                    } else {
                        if(onCallBackListener!=null){
                            onCallBackListener.onApiCallBack(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArchiveButtonBean> call, Throwable t) {
                    Toasty.error(context, "api error", 2000).show();

                    if(onCallBackListener!=null){
                        onCallBackListener.onApiCallBack(false);
                    }
                }
            });


        } catch (Exception e) {
            Log.e("e", "" + e);
        }


    }



    public interface OnCallBackListener {
        /**
         * 這樣在實現Callback的時候，就可以直接把你的數據帶到實現的方法裡面
         *
         * @param isSuccess 回調的參數
         */
        void onApiCallBack(boolean isSuccess);
    }

    private class FilesTask extends AsyncTask<ArchiveButtonBean, Integer, String> {

        private Response<ArchiveButtonBean> response;

        public FilesTask(Response<ArchiveButtonBean> response) {

            this.response = response;
        }


        @Override
        protected String doInBackground(ArchiveButtonBean... infos) {

            List<ArchiveButtonItemBean> archive = response.body().getArchive();

            // An absent or empty archive list clears every stored row of this button: folders
            // recursively through clearFolder, and documents through clearFile only when they are
            // marked for download.
            if (archive == null || archive.size() == 0) {
                List<Table_File> allDBFile = fileDao.queryBuilder().where(Table_FileDao.Properties.Button_id.eq(button_id)).list();

                for (Table_File file : allDBFile) {
                    file.setIsAlive(false);

                    if (file.getType().equals("folder")) {
                        clearFolder(file);
                    } else {
                        if (file.getFile_needDownload()) {
                            clearFile(file);
                        }
                    }

                }

            } else {

                Table_FileDao fileDao = DBManager.getInstance(context.getApplicationContext()).getFileDao();

                //把這個button的目錄+檔案 全設定為假
                List<Table_File> old_files = fileDao.queryBuilder().where(Table_FileDao.Properties.Button_id.eq(button_id)).list();
                for (Table_File file : old_files) {
                    file.setIsAlive_temp(false);
                }

                // Persisting the false flag first means any row the loop below does not reach
                // stays marked unseen in the database.
                fileDao.updateInTx(old_files);

                ArrayList<Table_File> file_to_update = new ArrayList<>();

                for (int i = 0; i < archive.size(); i++) {
                    // The server item's id is the row's primary key, so the same item always maps
                    // to the same row; an unknown id is inserted as a live row before its fields
                    // are filled.
                    Long id = Long.valueOf(archive.get(i).getId());
                    Table_File file = fileDao.load(id);
                    if (file == null) {

                        //新增詳細資訊到db
                        file = new Table_File();
                        file.setId(id);
                        file.setButton_id(button_id);
                        file.setIsAlive(true);//新增的是活
                        file.setIsAlive_temp(true);
                        file.setIsLike(false);
                        file.setType(archive.get(i).getType());//這僅僅只是 folder or document
                        fileDao.insert(file);
                    } else {//如果已經存在db了
                        file.setIsAlive(true);
                        file.setIsAlive_temp(true);
                        if (file.getFile_needDownload()) {//需要下載檔案的 記錄縮圖url

                            // The previous thumbnail URL is kept for downloadable files before the
                            // current one is written further down, so both are stored on the row.
                            file.setOld_thumbnail_url(archive.get(i).getThumbnailPublicUrl());
                        }

                    }

                    file.setName(archive.get(i).getName());//update後 確保file的名字正確
                    if(archive.get(i).getDescription()==null){
                        file.setDescription("");
                    }else {
                        file.setDescription(archive.get(i).getDescription());//詳細說明
                    }
                    file.setDate(archive.get(i).getUpdatedAt());
                    file.setParent_id(1L);
                    file.setParent_id(Long.valueOf(archive.get(i).getParentPathId()));
                    file.setOrder(archive.get(i).getOrder());//給file_order 初始值
                    file.setShared(archive.get(i).getShared());
                    file.setThumbnail_url(archive.get(i).getThumbnailPublicUrl());

                    if (!file.getType().equals("folder")) {//如果這個file不是資料夾的話
                        String fileUrl = archive.get(i).getArchivePublicUrl();
                        // Download data is written only while the row has no file_url; for an
                        // existing document, a changed server URL, size or file id is not copied
                        // here. The extension is the text after the last dot of the URL's last
                        // path segment: ".../docs/report.final.pdf" gives "pdf", and a segment
                        // with no dot gives "".
                        if (file.getFile_url() == null) {//這個檔案是新下來的
                            file.setFile_id(Long.valueOf(archive.get(i).getFileId()));//第一次下來時，就寫入file_id
                            file.setFile_url(fileUrl);//第一次下來時，就寫入URL
                            file.setCurrentSize(0);
                            file.setSize(archive.get(i).getSize());
                            file.setMime_type(archive.get(i).getMimeType());//第一次下來時，就寫入MimeType
                            String file_name = Uri.parse(fileUrl).getLastPathSegment();
                            if (file_name == null) file_name = "";
                            file.setFile_extension(file_name.contains(".") ? file_name.substring(file_name.lastIndexOf(".") + 1) : "");//第一次下來時，就寫入Extension
                            file.setFile_needDownload(true);//有url 和 固定檔名 ，所以可以下載
                        }
                    } else {
                        file.setFile_extension("");
                    }

                    file_to_update.add(file);
                }

                fileDao.updateInTx(file_to_update);

                //清掉所有假資料(本次檔案依然為假) (可能是刪除 或新增)
                for (Table_File file : old_files) {
                    // Rows in old_files whose isAlive_temp is still false were not in this
                    // response and are removed: folders with their whole subtree, and documents
                    // after being marked not alive, with clearFile only for those marked for
                    // download.
                    if (!file.getIsAlive_temp()) {
                        if (file.getType().equals("folder")) {
                            clearFolder(file);
                        } else {//刪掉其他item 需要檢查是否正在下載
                            file.setIsAlive(false);
                            if (file.getFile_needDownload()) {
                                clearFile(file);
                            }
                        }
                    }
                }
            }

            // Both branches end here, so the refresh event and the true callback are sent even
            // when the archive list was empty.
            EventBus.getDefault().post(new ArchiveRefreshViewEvent(""));

            if(onCallBackListener!=null){
                onCallBackListener.onApiCallBack(true);
            }

            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        protected void onPostExecute(Integer result) {

        }

    }

    /**
     * Depth-first delete of a folder: children are found by matching button_id and a parent_id
     * equal to this folder's id. Subfolders are cleared recursively, and documents are marked not
     * alive and passed to clearFile whatever their download flag. The folder row is deleted last.
     */
    public void clearFolder(Table_File table_file) {
        //遞迴刪除資料夾內的目錄+檔案，最後刪除資料夾本身
        Table_FileDao fileDao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
        Property temp1 = Table_FileDao.Properties.Button_id;
        Property temp2 = Table_FileDao.Properties.Parent_id;

        List<Table_File> children = fileDao.queryBuilder().
                where(temp1.eq(button_id),
                        temp2.eq(table_file.getId())).list();

        for (Table_File child : children) {
            if (child.getType().equals("folder")) {
                clearFolder(child);
            } else {
                child.setIsAlive(false);
                clearFile(child);
            }
        }

        fileDao.delete(table_file);
    }

    /**
     * Deletes a document's row, and deletes its local copy only if no row sharing its file_id is
     * still alive; for example, if two folders hold file_id 42 and one of them is alive, the file
     * on disk is kept. The loop stops at the first alive row, so hasOtherFile ends true exactly
     * when any match is alive.
     */
    public void clearFile(Table_File table_file) {
        //如果沒有任何其他檔案編號 相同，就可刪除本機檔案。否則只刪Table_File (允許多個資料夾想用同一個檔案編號) in button journey
        Table_FileDao fileDao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
        Property temp1 = Table_FileDao.Properties.File_id;

        List<Table_File> files = fileDao.queryBuilder().
                where(temp1.eq(table_file.getFile_id())).list();

        boolean hasOtherFile = false;
        for (Table_File sameFile : files) {
            hasOtherFile = sameFile.getIsAlive();
            if (hasOtherFile) {
                break;
            }
        }


        if (!hasOtherFile && table_file.getFile_path() != null) {
            File file = new File(table_file.getFile_path());
            if (file.exists()) {
                file.delete();
            }
        }

        fileDao.delete(table_file);
    }


}
