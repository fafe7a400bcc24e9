/*
 * Brings the local file table for one button in line with the archive list in the response given
 * to the constructor; the arguments passed to execute are not read. When that list is null or
 * empty, each stored row of the button is marked not alive: folders are removed through
 * clearFolder, and rows flagged for download are removed through clearFile. Otherwise all rows get
 * isAlive_temp=false and are saved. Each listed item is then inserted or refreshed with the flag
 * set back to true, and rows still false are removed the same way. Both paths finish by posting
 * ArchiveRefreshViewEvent and calling the listener.
 */
package com.sollerio.gtmccloud.archive;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonItemBean;
import com.sollerio.gtmccloud.event.ArchiveRefreshViewEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;

public class ArchiveSaveDataBaseTask extends AsyncTask<ArchiveButtonBean, Long, String> {
    private OnCallBackListener onCallBackListener;
    private ArchiveButtonBean response;
    private Context context;
    private long button_id;

    /**
     * Invoked from doInBackground, so it runs on the worker thread, after the refresh event has
     * been posted.
     */
    public interface OnCallBackListener{
        void onApiCallBack();
    }
    public void setCallBackListener(OnCallBackListener onCallBackListener){
        this.onCallBackListener = onCallBackListener;
    }

    public ArchiveSaveDataBaseTask(Context context, long button_id, ArchiveButtonBean response){
        this.response = response;
        this.context = context;
        this.button_id = button_id;
    }


    @Override
    protected String doInBackground(ArchiveButtonBean... reamsGroupBeans) {

        List<ArchiveButtonItemBean> archive = this.response.getArchive();
        Table_FileDao dao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
        // An empty list is handled like a null one: it means the button has nothing set up, so all
        // its stored rows go.
        if (archive == null || archive.size()==0){
            //not data mean not setup
            List<Table_File> getAll = dao.queryBuilder().where(Table_FileDao.Properties.Button_id.eq(button_id)).list();
            for (Table_File table_file : getAll){
                table_file.setIsAlive(false);
                if (table_file.getType().equals("folder")){
                    //刪除資料夾
                    clearFolder(table_file);
                    continue;
                }
                if (table_file.getFile_needDownload()){
                    clearFile(table_file);
                }
            }
        }else{
            //have data we need to confirm all data
            List<Table_File> getAll = dao.queryBuilder().where(Table_FileDao.Properties.Button_id.eq(button_id)).list();
            //先將 temp 設定false 做記號
            for (Table_File table_file : getAll){
                    table_file.setIsAlive_temp(false);
            }
            // Saving the false marks first means any row whose id is not in the response keeps
            // false, and the sweep below removes it.
            dao.updateInTx(getAll);
            //開始記錄資料
            List<Table_File> getList = new ArrayList<>();
            for (int i=0; i<archive.size(); i++){
                Long file_id = Long.valueOf(archive.get(i).getId());
                // The server id is the table's primary key, so a file already stored under this id
                // is updated rather than duplicated.
                Table_File table_File = dao.load(file_id);
                if (table_File==null) {
                    table_File = new Table_File();
                    table_File.setId(file_id);
                    table_File.setButton_id(button_id);
                    table_File.setIsAlive(true);
                    table_File.setIsAlive_temp(true);
                    table_File.setIsLike(false);
                    table_File.setType(archive.get(i).getType());
                    // A new row is inserted right away with only its identity fields; the
                    // remaining fields are written by the updateInTx after the loop.
                    dao.insert(table_File);
                }else{
                    table_File.setIsAlive(true);
                    table_File.setIsAlive_temp(true);
                    if (table_File.getFile_needDownload()){
                        // For a row already flagged for download, the incoming thumbnail URL is
                        // also kept as old_thumbnail_url; thumbnail_url itself is overwritten
                        // below in every case.
                        table_File.setOld_thumbnail_url(archive.get(i).getThumbnailPublicUrl());
                    }
                }
                //更新資料
                table_File.setName(archive.get(i).getName());
                if (archive.get(i).getDescription()==null){
                    table_File.setDescription("");
                }else {
                    table_File.setDescription(archive.get(i).getDescription());
                }
                table_File.setDate(archive.get(i).getUpdatedAt());
                table_File.setParent_id(1L);
                table_File.setParent_id((long) archive.get(i).getParentPathId());
                table_File.setOrder(archive.get(i).getOrder());
                table_File.setShared(archive.get(i).getShared());
                table_File.setThumbnail_url(archive.get(i).getThumbnailPublicUrl());

                // Download fields are filled only while file_url is still null, that is, the first
                // time a file row is seen. Later syncs keep the stored file id, URL, size,
                // extension and currentSize. For example, a new archive URL from the server does
                // not replace the stored one.
                if (!table_File.getType().equals("folder")){
                    String file_url = archive.get(i).getArchivePublicUrl();
                    if (table_File.getFile_url()==null) {
                        table_File.setFile_id(Long.valueOf(archive.get(i).getFileId()));
                        table_File.setFile_url(file_url);//檔案網址
                        table_File.setCurrentSize(0);
                        table_File.setSize(archive.get(i).getSize());
                        table_File.setMime_type(archive.get(i).getMimeType());
                        // Extension is the text after the last dot of the last path segment. For
                        // "a/b.pdf" that is "pdf". The query is ignored; with no dot it is empty.
                        String file_name = Uri.parse(file_url).getLastPathSegment();
                        if (file_name==null) file_name = "";
                        table_File.setFile_extension(file_name.contains(".") ? file_name.substring(file_name.lastIndexOf(".")+1) : "");
                        table_File.setFile_needDownload(true);
                    }
                }else{
                    // Folders always get an empty extension; their download fields are left
                    // untouched.
                    table_File.setFile_extension("");
                }
                getList.add(table_File);

            }
            // One transaction writes the refreshed fields of every listed row, including the rows
            // inserted above.
            dao.updateInTx(getList);
            //清除已下架項目
            for (Table_File table_file : getAll){
                // Only rows not matched by any item in the response still hold false here.
                if (!table_file.getIsAlive_temp()) {
                    if (table_file.getType().equals("folder")){
                        clearFolder(table_file);
                        continue;
                    }
                    table_file.setIsAlive(false);
                    if (table_file.getFile_needDownload()){
                        clearFile(table_file);
                    }
                }
            }
        }
        // Posted from the background thread. Subscribers that touch views must switch to the main
        // thread themselves.
        EventBus.getDefault().post(new ArchiveRefreshViewEvent(""));
        if (onCallBackListener!=null){
            onCallBackListener.onApiCallBack();
        }
        return "";
    }



    //刪除資料夾(所有檔案)
    public void clearFolder(Table_File table_file){
        Table_FileDao dao = DBManager.getInstance(context.getApplicationContext()).getFileDao();

        Property button_idProp = Table_FileDao.Properties.Button_id;
        Property parent_idProp = Table_FileDao.Properties.Parent_id;

        List<Table_File> getfiles = dao.queryBuilder().where(button_idProp.eq(button_id), parent_idProp.eq(table_file.getId())).list();
        for (Table_File getfile : getfiles){
            if (getfile.getType().equals("folder")){
                clearFolder(getfile);
                continue;
            }
            getfile.setIsAlive(false);
            clearFile(getfile);
        }
        dao.delete(table_file);
    }


    //刪除檔案
    public void clearFile(Table_File table_file){
        Table_FileDao dao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
        Property file_id_prop = Table_FileDao.Properties.File_id;

        //確認無其他是同檔案
        boolean isStillAlive = false;
        List<Table_File> getSameFileName = dao.queryBuilder().where(file_id_prop.eq(table_file.getFile_id())).list();
        for (Table_File table_file1 : getSameFileName){
            isStillAlive = table_file1.getIsAlive();
            if (isStillAlive){
                break;
            }
        }
        if (!isStillAlive){
            //需刪除檔案
            if (table_file.getFile_path()!=null){
                File downfile = new File(table_file.getFile_path());
                if (downfile.exists()){
                    downfile.delete();
                }
            }

        }
        dao.delete(table_file);
    }


    protected void onProgressUpdate(Integer... values) {
    }

    protected void onPostExecute(Integer result) {
    }
}
