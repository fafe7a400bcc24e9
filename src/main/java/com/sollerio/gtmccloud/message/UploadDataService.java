/*
 * Runs as a started service, registered on the default EventBus from onCreate to onDestroy, with
 * isRunning mirroring that span. Each UploadFileEvent becomes one MultipartUploadRequest built on
 * the main thread. The request's delegate reports back through events, and any failure ends in
 * T.showShort with R.string.message_fail.
 */
package com.sollerio.gtmccloud.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.event.PostDataSuccessEvent;
import com.sollerio.gtmccloud.message.event.UploadFileEvent;
import com.sollerio.gtmccloud.message.event.UploadFileProcessEvent;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.MultipartUploadRequest;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.ServerResponse;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadInfo;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadStatusDelegate;
import com.sollerio.gtmccloud.widget.T;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uploads the threads that the post screens hand over as UploadFileEvent: one multipart POST to
 * <lang>/threads with subject, message, files and recipients. Progress goes out as
 * UploadFileProcessEvent and a stored thread as PostDataSuccessEvent, on the default EventBus.
 */
public class UploadDataService extends Service {
    /**
     * Static and unsynchronized. It is set true in onCreate and false in onDestroy, so it reflects
     * only this process.
     */
    public static boolean isRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // does no work itself, because uploads arrive as events.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering is needed here; otherwise EventBus would keep delivering events to a
        // destroyed service.
        EventBus.getDefault().unregister(this);
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not a bound service, so binding returns no channel.
        return null;
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, whatever the method name says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(UploadFileEvent event) {
        // Any stored unit language other than "tw", including the empty default, selects the en
        // path.
        String lang = Hawk.get("now_unit_lang", "").equals("tw") ? "tw" : "en";
        String url = GtmcApplication.baseurl + lang + "/threads?token=" + Hawk.get("token");
        // A random UUID followed by Date.toString(), so two uploads started in the same second
        // still get different ids.
        String uploadId = UUID.randomUUID().toString() + new Date();
        try {
            MultipartUploadRequest request = new MultipartUploadRequest(this, uploadId, url);
            request.setMethod("POST");
            request.setUtf8Charset();
            request.addParameter("subject", event.subject);
            request.addParameter("message", event.message);
            // A null pathArray adds no file parts; otherwise each path becomes one message_files[]
            // part.
            if (event.pathArray != null) {
                for (String path : event.pathArray) {
                    request.addFileToUpload(path, "message_files[]");
                }
            }
            // A public thread goes to every group and person, a private one to the chosen ones.
            for (Permission group : recipients(event.groupArrayList, event.isPublic)) {
                // Ids are sent as strings, and the same key repeats once per recipient; for
                // example, ids 3 and 7 give two group_recipients[] values.
                request.addParameter("group_recipients[]", group.getId() + "");
            }
            for (Permission people : recipients(event.peopleArrayList, event.isPublic)) {
                request.addParameter("recipients[]", people.getId() + "");
            }
            request.setDelegate(new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                    // The library's percent value is forwarded as is, in one event for each
                    // progress report.
                    EventBus.getDefault().post(new UploadFileProcessEvent(uploadInfo.getProgressPercent()));
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    T.showShort(context, context.getString(R.string.message_fail));
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    // Only HTTP 200 counts as stored; any other completed status, even 201, shows
                    // the failure message.
                    if (serverResponse.getHttpCode() == 200) {
                        EventBus.getDefault().post(new PostDataSuccessEvent());
                    } else {
                        T.showShort(context, context.getString(R.string.message_fail));
                    }
                }

                // A cancelled upload posts no event and shows no message.
                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                }
            });
            request.startUpload();
            // Posts a 0 percent step once the upload has been started.
            EventBus.getDefault().post(new UploadFileProcessEvent(0));
        } catch (Exception e) {
            T.showShort(this, getString(R.string.message_fail));
        }
    }

    /**
     * Keeps every item when all is true, otherwise only the items whose isSelect() is true; for
     * three items with one selected, a private thread sends one id and a public thread sends
     * three. A null list gives an empty result, so no recipient parameters are added.
     */
    private static ArrayList<Permission> recipients(ArrayList<Permission> list, boolean all) {
        ArrayList<Permission> result = new ArrayList<>();
        if (list != null) {
            for (Permission item : list) {
                if (all || item.isSelect()) result.add(item);
            }
        }
        return result;
    }
}
