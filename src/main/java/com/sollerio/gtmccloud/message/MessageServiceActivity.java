/*
 * Hosts the messaging screens: it loads HomeFragment as the root fragment and starts
 * UploadDataService if it is not running. As a subscriber, it receives PostDataSuccessEvent and
 * UploadFileProcessEvent and re-posts them on the activity-scoped bus. File pickers return here:
 * onActivityResult turns each result into a list of paths and posts it as a
 * FileActivityForResultEvent. A result from the compose screen (request code 777) is instead sent
 * as a multipart POST to the threads endpoint. GSYVideoManager playback is paused, resumed and
 * released along with the activity's lifecycle.
 */
package com.sollerio.gtmccloud.message;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.BaseActivity;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.message.base.MySupportFragment;
import com.sollerio.gtmccloud.message.event.FileActivityForResultEvent;
import com.sollerio.gtmccloud.message.event.PostDataSuccessEvent;
import com.sollerio.gtmccloud.message.event.UploadFileProcessEvent;
import com.sollerio.gtmccloud.message.module.UploadService.NotificationConfig;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.MultipartUploadRequest;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.ServerResponse;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadInfo;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadStatusDelegate;
import com.sollerio.gtmccloud.message.ui.fragment.HomeFragment;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.AndroidBug5497Workaround;
import com.sollerio.gtmccloud.widget.HideUtil;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageServiceActivity extends BaseActivity {
    /**
     * Request code for the compose screen; its result bundle carries the subject, message, file
     * paths and recipients passed to uploadFile.
     */
    public static final int MessagePostActivity_TAG = 777;
    /**
     * Resource id stored by setTopLayoutColor.
     */
    public int title_res;
    private MySupportFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are held in sensor portrait, which allows either upright direction; tablets keep
        // the default orientation.
        if(!StaticMethodPack.isPad(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.activity_message_service);
        new AndroidBug5497Workaround(findViewById(R.id.fl_container));
        Bundle param = getIntent().getExtras();

        // After recreation, findFragment returns the existing HomeFragment, so a new root is
        // loaded only when none exists yet.
        fragment = findFragment(HomeFragment.class);
        // Example: extras {type: thread, thread_id: 42} load HomeFragment.newInstance("42").
        // Extras with no thread_id, or any other type, load the plain HomeFragment.
        if (param != null && param.containsKey("type") && param.getString("type").equals("thread") && fragment == null && param.containsKey("thread_id")) {
            loadRootFragment(R.id.fl_container,HomeFragment.newInstance(param.getString("thread_id")));
        }else{
            if (fragment == null) {
                loadRootFragment(R.id.fl_container, HomeFragment.newInstance());
            }
        }

        // isRunning is a static flag on the service, checked so the service is not started a
        // second time.
        if (!UploadDataService.isRunning) {
            startService(new Intent(this, UploadDataService.class));
        }
        HideUtil.init(this);
    }

    @Override
    public void onBackPressedSupport() {
        // If MainActivity is not alive, the welcome activity named in ActivityTag is started
        // before the normal back handling. If that class is not found, only the stack trace is
        // printed, and back still proceeds.
        if(!MainActivity.isAlive){
            Intent intent = new Intent();
            try {
                intent.setClass(this, Class.forName(ActivityTag.WelcomeActivityName));
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            super.onBackPressedSupport();
        }else{
            super.onBackPressedSupport();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video player follows the activity: resumed here, paused in onPause, and all videos
        // released in onDestroy.
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向
        return new DefaultHorizontalAnimator();
    }

    /**
     * Despite its name, this runs on the main thread; it only re-posts the event on this
     * activity's scoped bus for subscribers registered there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(PostDataSuccessEvent event) {
        EventBusActivityScope.getDefault(this).post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(UploadFileProcessEvent event) {
        EventBusActivityScope.getDefault(this).post(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch posts this list; for request code 103 it stays empty.
        ArrayList<String> filePath=new ArrayList<String>();
        String path=null;
        switch (requestCode) {
            // 103 only reports success; the posted path list is empty.
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    EventBusActivityScope.getDefault(this).post(new FileActivityForResultEvent(requestCode, resultCode, filePath));
                }
                break;
            // 104 resolves the returned content URI to a file path through MediaStore before
            // posting it.
            case 104://get uri
                if (resultCode == Activity.RESULT_OK && data!=null) {
                    filePath.add(getRealPathFromURI(data.getData()));
                    EventBusActivityScope.getDefault(this).post(new FileActivityForResultEvent(requestCode, resultCode, filePath));
                }
                break;
            case 233:
                if (resultCode == Activity.RESULT_OK && data!=null) {
                    // 233 and 234 take their paths from the SELECTED_PHOTOS or SELECTED_DOCS
                    // extra; an empty selection posts nothing.
                    if(data.getStringArrayListExtra("SELECTED_PHOTOS").size()>0){
                        filePath.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        EventBusActivityScope.getDefault(this).post(new FileActivityForResultEvent(requestCode, resultCode, filePath));
                    }
                }
                break;
            case 234:
                if (resultCode == Activity.RESULT_OK && data!=null) {
                    if(data.getStringArrayListExtra("SELECTED_DOCS").size()>0){
                        filePath.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                        EventBusActivityScope.getDefault(this).post(new FileActivityForResultEvent(requestCode, resultCode, filePath));
                    }
                }
                break;
            case MessagePostActivity_TAG:
                if (resultCode == Activity.RESULT_OK) {
                    // Upload only on RESULT_OK; the bundle keys supply every argument of
                    // uploadFile.
                    final Bundle bundle = data.getExtras();
                    uploadFile(bundle.getString("edSubject"),
                            bundle.getString("edMessage"),
                            bundle.getStringArrayList("filePath"),
                            bundle.getStringArrayList("group_recipients"),
                            bundle.getStringArrayList("recipients"));
                }
                break;
            default:
                // Other request codes treat data as a content URI. Its MIME type gives an
                // extension, and a target file in getFilesDir is named from the URI path plus that
                // extension. MessageTools.getPathIfFail receives the URI and that target file, and
                // a non-null result is posted.
                if (data != null) {
                    Uri uri = data.getData();
                    ContentResolver cR = this.getContentResolver();
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cR.getType(uri));
                    MessageTools tool = new MessageTools(this);
                    if (extension != null) {
                        // URIs whose text contains com.google.android.apps take the name after the
                        // last '=': a path ending in id=abc with extension jpg gives abc.jpg.
                        // Other URIs take the name after the last '/' and must pass checkFormat.
                        if (uri.toString().contains("com.google.android.apps")) {
                            File photoFile = new File(getFilesDir(), uri.getPath().toString().substring(uri.getPath().toString().lastIndexOf("=") + 1, uri.getPath().toString().length()) + "." + extension);
                            path = tool.getPathIfFail(this, uri, photoFile);
                        } else if (tool.checkFormat(extension)) {
                            File photoFile = new File(getFilesDir(), uri.getPath().toString().substring(uri.getPath().toString().lastIndexOf("/") + 1, uri.getPath().toString().length()) + "." + extension);
                            path = tool.getPathIfFail(this, uri, photoFile);
                        } else {
                            path = null;
                            T.showShort(this, getString(R.string.message_post_file_no_sup));
                        }
                        if (path != null) {
                            filePath.add(path);
                            EventBusActivityScope.getDefault(this).post(new FileActivityForResultEvent(requestCode, resultCode, filePath));
                        }
                    } else {
                        // A MIME type with no known extension is rejected with the
                        // unsupported-file message.
                        T.showShort(this, getString(R.string.message_post_file_no_sup));
                    }
                }
                break;
        }

    }

    private void uploadFile(String edSubject, String edMessage, ArrayList<String> filePath, ArrayList<String> group_recipients, ArrayList<String> recipients) {
        // The endpoint language is tw only when the stored now_unit_lang equals tw; any other
        // value, or none, gives en.
        String lang = "en";
        if (Hawk.get("now_unit_lang", "").equals("tw")) {
            lang = "tw";
        }
        // A random UUID followed by the current date's text, used both as the request id and for
        // its notification.
        final String uploadId = UUID.randomUUID().toString() + new Date();
        // The URL is baseurl, the language, then /threads?token= and the stored token; a missing
        // token becomes the text null.
        String baseurl = GtmcApplication.baseurl + lang + "/threads?token=" + String.valueOf((Object) Hawk.get("token"));
        try {
            MultipartUploadRequest request = (MultipartUploadRequest) new MultipartUploadRequest(this, uploadId, baseurl)
                    .setMethod("POST")
                    .setUtf8Charset()
                    .setNotificationConfig(new NotificationConfig().getNotificationConfig(this, uploadId, R.string.multipart_upload))
                    .setDelegate(new UploadStatusDelegate() {
                        // These callbacks have empty bodies, so this activity gives no progress,
                        // error or completion feedback; its only messages are the toasts after
                        // startUpload.
                        @Override
                        public void onProgress(Context context, UploadInfo uploadInfo) {

                        }

                        @Override
                        public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {

                        }

                        @Override
                        public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {

                        }

                        @Override
                        public void onCancelled(Context context, UploadInfo uploadInfo) {

                        }
                    }).setUsesFixedLengthStreamingMode(true);
            request.addParameter("subject", edSubject);
            request.addParameter("message", edMessage);
            // Each path becomes a message_files[] file part, and each recipient a repeated
            // group_recipients[] or recipients[] field; an empty list adds no entries.
            for (String s : filePath) {
                request.addFileToUpload(s, "message_files[]");
            }
            for (String s : group_recipients) {
                request.addParameter("group_recipients[]", s);
            }
            for (String s : recipients) {
                request.addParameter("recipients[]", s);
            }
            request.startUpload();
        } catch (Exception exc) {
            exc.printStackTrace();
            T.showShort(this, getResources().getString(R.string.message_fail));
            return;
        }
        // This shows once startUpload returns. The upload itself
        // continues in the background.
        T.showShort(this, getResources().getString(R.string.message_post_upload));
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns that column from the first row;
     * managedQuery ties the cursor to this activity's lifecycle.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public void setTopLayoutColor(int res) {
        this.title_res = res;
    }
}
