/*
 * Downloads one file record's URL with OkHttp into app storage, and resumes with a Range header
 * when the record already holds a non-zero byte count. Each chunk posts a progress event on
 * EventBus. stopDownload clears a volatile flag that the copy loop checks, so a stopped run still
 * saves the partial length. Afterwards the path and length are written to this record and to every
 * other record with the same file_id. The finally block may drop the shared progress-map entry,
 * then runs catalog unzipping inline for books and zips or shows a success toast, and posts an
 * ended event.
 */
package com.sollerio.gtmccloud.archive.module;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveAdapter;
import com.sollerio.gtmccloud.event.ArchiveDownLoadEvent;
import com.sollerio.gtmccloud.event.ArchiveUnZipEvent;
import com.sollerio.gtmccloud.widget.catalog.CatalogLoadingRunnable;
import com.sollerio.gtmccloud.widget.toast.Toasty;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FileDownloadRunnable implements Runnable{

    //文件下载
    private Activity context;
    /**
     * Always replaced by the table_file passed to either constructor.
     */
    private Table_File table_file = new Table_File();
    private Handler handler;

    //同时更新activity中正在下载的视频map
    private HashMap<Long,DownloadProgreesData> url_progressMap;

    //对应的ViewHolder
    private ArchiveAdapter.ViewHolder holder;

    /**
     * Only the UI constructor sets this. Otherwise it stays null and the unzip marker is skipped.
     */
    private HashMap<Long,Long> unzip_progressMap;

    private Table_FileDao fileDao;

    /**
     * volatile so a stopDownload call from another thread is seen by the copy loop on this thread.
     */
    private volatile boolean downloading;

    //下载新文件
    public FileDownloadRunnable(Activity context, Handler handler, Table_File table_file, HashMap<Long,DownloadProgreesData> url_progressMap){
        this.context = context;
        this.handler = handler;
        this.table_file = table_file;
        this.url_progressMap = url_progressMap;
        fileDao = DBManager.getInstance(context).getFileDao();
        this.downloading = true;
    }

    //更新UI
    public FileDownloadRunnable(Activity context, Handler handler, Table_File table_file, HashMap<Long,DownloadProgreesData> url_progressMap, HashMap<Long,Long> unzip_progressMap, ArchiveAdapter.ViewHolder holder){
        this.holder = holder;
        this.context = context;
        this.table_file = table_file;
        this.handler = handler;
        this.url_progressMap = url_progressMap;
        this.unzip_progressMap = unzip_progressMap;
        fileDao = DBManager.getInstance(context).getFileDao();
        this.downloading = true;
    }

    /**
     * The loop stops before its next read. The record's needDownload is then not cleared, so the
     * finally block skips unzip, the toast and the ended event.
     */
    public void stopDownload(){
        this.downloading = false;
    }

    public String getUrl(){
        return table_file.getFile_url();
    }

    /**
     * Status codes carried in ArchiveDownLoadEvent: per-chunk progress, and task ended.
     */
    public static final int DOWNLOAD_PROCESS = 107;
    public static final int FileDownload_ENDED = 201;


    @Override
    public void run() {

        //检查本地文件已下载长度
        int currentSize = table_file.getCurrentSize();

        //取得本地储存路径
        String urlPath = table_file.getFile_url().split("[?#]")[0];
        String urlName = urlPath.substring(urlPath.lastIndexOf('/') + 1);
        // For file_id 42 and "doc.pdf" this gives "archive_file42_content.pdf". A name with no dot
        // gets no extension, and "a.tar.gz" keeps only ".gz".
        String defaultPathName = "archive_file"+table_file.getFile_id()+"_content"+(urlName.contains(".") ? urlName.substring(urlName.lastIndexOf(".")) : "");

        //创建OKHttpClient请求
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1)) //OkHttp请求协议，指定该请求的协议
                .build();

        //定义request对象
        Request request;

        //判断是否为续传
        if(currentSize == 0){
            try {
                request =
                        new Request.Builder()
                                .url(table_file.getFile_url())
                                .build();
            }catch (IllegalArgumentException e){
                // A malformed URL ends the run here, before the try, so no finally logic or ended
                // event runs.
                return;
            }
        }else {
            // Asks the server for the bytes from the saved offset up to the recorded size.
            try {
                request =
                        new Request.Builder()
                                .url(table_file.getFile_url())
                                .addHeader("Range", "bytes=" + currentSize + "-" + table_file.getSize())
                                .build();
            }catch (IllegalArgumentException e){
                return;
            }
        }

        //定义请求
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx reply returns quietly, but the finally block below still runs.
            if(response.code()/100!=2){
                return;
            } else {
                BufferedInputStream bis = new BufferedInputStream(response.body().byteStream());
                File file;
                if (defaultPathName.contains("files/attachments/")) {
                    file = new File(defaultPathName);
                } else {
                    // Files go in an "attachments" folder under the app's private files dir, which
                    // is created on first use.
                    File folder = new File(context.getFilesDir(), "attachments");
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    file = new File(folder, defaultPathName);
                }
                //服务器未按Range返回部分内容时，从头写入
                if (currentSize != 0 && response.code() != 206) currentSize = 0;
                // Appends when resuming, so the new bytes follow the partial file. A fresh start
                // truncates it instead.
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file, currentSize != 0))) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while (downloading&&(length= bis.read(buffer))!=-1){
                        bos.write(buffer,0,length);
                        // A running total. For example, resuming at 1000 and reading 1024 gives
                        // 2024, and the event carries both the chunk length and this total.
                        currentSize += length;
                        //更新进度
                        EventBus.getDefault().post(new ArchiveDownLoadEvent(table_file.getId(), table_file.getFile_id(), table_file.getFile_url(), DOWNLOAD_PROCESS, length, currentSize, "", true, table_file.getFile_extension(),table_file.getFile_path()));
                    }
                    bos.flush();
                    bos.close();
                }
                bis.close();
                response.close();
                //更新数据库
                final String filePath = file.getAbsolutePath();

                // The partial length is saved even when stopped, so the next run can resume from
                // it.
                table_file.setFile_path(filePath);
                table_file.setCurrentSize(currentSize);
                // Cleared only when the loop ended at end of stream, not through stopDownload.
                if(downloading) table_file.setFile_needDownload(false);
                fileDao.update(table_file);

                //查找并更新所有用到相同的文件的条目路径
                List<Table_File> similarFile = fileDao.queryBuilder()
                        .where(Table_FileDao.Properties.File_id.eq(table_file.getFile_id()))
                        .where(Table_FileDao.Properties.Id.notEq(table_file.getId()))
                        .list();
                // Other records with the same file_id get the same local path and progress, so
                // they share one downloaded file.
                for (int i = 0; i < similarFile.size(); i++) {
                    similarFile.get(i).setFile_path(filePath);
                    similarFile.get(i).setCurrentSize(currentSize);
                    if(downloading) similarFile.get(i).setFile_needDownload(false);
                }
                // Writes all sibling updates in one transaction.
                fileDao.updateInTx(similarFile);
            }
        }catch (IOException e){
            // A network or file error posts an ended event with -1 for the length and size.
            e.printStackTrace();
            //任务已结束
            EventBus.getDefault().post(new ArchiveDownLoadEvent(table_file.getId(), table_file.getFile_id(), table_file.getFile_url(), FileDownload_ENDED, -1, -1, "", true, table_file.getFile_extension(),table_file.getFile_path()));
        } finally {
            if (table_file == null) return;
            if (url_progressMap == null) return;
            //当文件大小与current相等时，直接删除map中的
            try {
            // The map is keyed by file_id. A missing entry throws, and the catch swallows it. The
            // stored size is not updated by this class.
            if(url_progressMap.get(table_file.getFile_id()).getCurrentSize()>=table_file.getSize()){
                url_progressMap.remove(table_file.getFile_id());
            }
            } catch (Exception ignored){

            }

            if(table_file.getFile_path()!=null) {
                if(table_file.getType().equals("book") || table_file.getFile_extension().equals("zip")) {
                    //下载完成启动ZIP解压
                    if (!table_file.getFile_needDownload()) {
                        // Unzipping runs inline on this thread through run(), not on a new thread,
                        // so this runnable returns only after it finishes.
                        if(unzip_progressMap!=null) unzip_progressMap.put(table_file.getId(), table_file.getId());
                        EventBus.getDefault().post(new ArchiveUnZipEvent(table_file.getId(), CatalogLoadingRunnable.Unzip_Process, 0, table_file.getName()));
                        new CatalogLoadingRunnable(context, table_file.getId().toString(), table_file.getFile_id().toString()).run();
                    }
                } else {
                    if(!table_file.getFile_needDownload()) {
                        // Toasts must be shown on the UI thread, so the call is posted there.
                        context.runOnUiThread(() -> {
                            Toasty.success(context, table_file.getName() + context.getResources().getString(R.string.Text_Archive_Download), Toast.LENGTH_SHORT, true).show();
                        });
                    }
                }
            }

            // A stopped or unfinished download keeps its map entry and posts no final event, so
            // the UI still treats it as pending.
            if(!table_file.getFile_needDownload()) {
                url_progressMap.remove(table_file.getFile_id());
                //任务已结束
                EventBus.getDefault().post(new ArchiveDownLoadEvent(table_file.getId(), table_file.getFile_id(), table_file.getFile_url(), FileDownload_ENDED, -1, -1, table_file.getName(), false, table_file.getFile_extension(), table_file.getFile_path()));
            }
        }
    }
}
