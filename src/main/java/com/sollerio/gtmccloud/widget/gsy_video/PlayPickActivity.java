/*
 * Plays one video chosen by the "FilePath" extra. A path starting with "/" is played as a local
 * file by a media3 ExoPlayer in a PlayerView. Any other value goes to the SmartPickVideo player as
 * a one-entry list. The other intent extras set the share and download state and the description.
 * The share button either shares a link as text or copies a local file under the display name and
 * shares it through FileProvider; for an http path it may first download the file. onPause and
 * onResume drive both players, and ExoPlayer is released on back or destroy.
 */
package com.sollerio.gtmccloud.widget.gsy_video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.archive.ArchiveSelectShareDialog;
import com.sollerio.gtmccloud.databinding.ActivityPlayBinding;
import com.sollerio.gtmccloud.message.ui.dialog.ProgressDialogFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PlayPickActivity extends AppCompatActivity {

    /**
     * Read from the TRANSITION extra. When true, playback waits for the shared-element enter
     * transition to end, and back uses the default exit; when false, playback starts at once and
     * back finishes with a delayed fade.
     */
    private boolean isTransition;
    boolean isDescription;
    String description;
    private String path;
    private String filename;
    private String url;

    SmartPickVideo videoPlayer;

    private PlayerView playerViewDownload;
    private ExoPlayer playerDownload;
    /**
     * Holds the ExoPlayer's playWhenReady value from onPause, so onResume restarts only a video
     * that was playing.
     */
    private boolean playDownloadOnResume;
    /**
     * The "FileUrl" extra; the link option of the local-file share dialog sends it as plain text.
     */
    private String originUrl;

    ActivityPlayBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bind = DataBindingUtil.setContentView(this, R.layout.activity_play);

        videoPlayer = bind.videoPlayer;
        playerViewDownload = bind.originalPlayerView;

        isTransition = getIntent().getBooleanExtra(TRANSITION, false);

        path = Objects.requireNonNull(getIntent().getExtras()).getString("FilePath");
        originUrl = Objects.requireNonNull(getIntent().getExtras()).getString("FileUrl");
        filename = getIntent().getExtras().getString("FileName");


        isShare = getIntent().getBooleanExtra("isShare",false);
        isDownload = getIntent().getBooleanExtra("isDownload",false);
        download_file_id = getIntent().getIntExtra("download_file_id",0);
        isMessageMode = getIntent().getBooleanExtra("isMessageMode",false);
        url = getIntent().getStringExtra("url");

        isDescription = getIntent().getBooleanExtra("isDescription",false);
        description = getIntent().getExtras().getString("description");


        isTransition = getIntent().getBooleanExtra(TRANSITION, false);
        // An absolute path such as "/storage/x/a.mp4" selects the ExoPlayer view, and only there
        // can the separate share button be shown; any other value (for example a URL) uses the GSY
        // player and hides that button.
        if(Objects.requireNonNull(getIntent().getExtras()).getString("FilePath").startsWith("/")) {
            initDownload();
            videoPlayer.setVisibility(View.GONE);
            playerViewDownload.setVisibility(View.VISIBLE);

            if(isShare){
                bind.videoShare.setVisibility(View.VISIBLE);
            }
        } else {
            init();
            videoPlayer.setVisibility(View.VISIBLE);
            playerViewDownload.setVisibility(View.GONE);
            bind.videoShare.setVisibility(View.GONE);
        }


    }

    private void init(){
        // The player gets a list holding exactly one entry, with a blank name and the FilePath as
        // its source.
        SwitchVideoModel switchVideoModel = new SwitchVideoModel(" ", Objects.requireNonNull(getIntent().getExtras()).getString("FilePath"));
        List<SwitchVideoModel> list = new ArrayList<SwitchVideoModel>();
        list.add(switchVideoModel);

        videoPlayer.setUp(list, true, "");

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);

        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());


        videoPlayer.setIsTouchWiget(true);


        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());


        // Starts playback either now or once the shared-element transition ends, so it must run
        // after the player is set up.
        initTransition();


        Log.d("download_file_id", String.valueOf(download_file_id));
        videoPlayer.setDownload_file_id(download_file_id);
        videoPlayer.setMessageMode(isMessageMode);
        videoPlayer.setFileName(filename);
        // The share button inside the GSY player is left in the layout as INVISIBLE, not GONE, so
        // the controls keep their positions.
        if(isShare){
            videoPlayer.btnShare.setVisibility(View.VISIBLE);
            videoPlayer.setShareOnclick(path, originUrl, filename);
        }
        else {
            videoPlayer.btnShare.setVisibility(View.INVISIBLE);
        }

        videoPlayer.setNeedShowWifiTip(false);

        videoPlayer.setView(isShare,isDescription,description,filename);
        // A second setView call, carrying the download state and url, is made only when a nonzero
        // download_file_id was passed; zero is the default when the extra is missing.
        if(download_file_id!=0) {
            videoPlayer.setView(isShare,isDescription,description,filename,isDownload,download_file_id,url);
        }


    }
    
    private void initDownload(){
        // The player is attached to the view before prepare, and play is called at once, so the
        // local file starts without user action.
        playerDownload = new ExoPlayer.Builder(this).build();

        playerViewDownload.setPlayer(playerDownload);

        String filePath = Objects.requireNonNull(getIntent().getExtras()).getString("FilePath");
        Uri uri = Uri.fromFile(new File(filePath));

        FileDataSource.Factory dataSourceFactory = new FileDataSource.Factory();
        ProgressiveMediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));

        playerDownload.setMediaSource(mediaSource);

        playerDownload.prepare();
        playerDownload.play();
        // The share listener is given the FilePath itself, not a copy; the copy is made only when
        // the user picks the file option.
        setShareOnclick(filePath, originUrl);
    }

    /**
     * The listener does nothing for a null or empty path argument. The branch tests the path
     * field, not the argument, and a finished download later replaces that field.
     */
    public void setShareOnclick(String path, String originUrl){
        bind.videoShare.setOnClickListener(view -> {
            if(path==null)
                return;
            if(path.equals(""))
                return;

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            if(this.path.contains("http")){
                // Choice 0 shares the url extra as plain text; any other choice downloads the
                // video first and shares the saved file.
                ArchiveSelectDialog dialog = new ArchiveSelectDialog(this,false,true,true, index -> {

                    if (index == 0) {
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        startActivity(Intent.createChooser(intent,"Share"));
                    } else {
                        FragmentManager fm = getSupportFragmentManager();
                        // Any earlier "progress_dialog" fragment is removed in the same
                        // transaction that shows the new one, so only one progress dialog is on
                        // screen.
                        Fragment prev = getSupportFragmentManager().findFragmentByTag("progress_dialog");
                        FragmentTransaction ft = fm.beginTransaction();
                        if (prev != null) {
                            ft.remove(prev);
                        }

                        ProgressDialogFragment progressDialog = new ProgressDialogFragment(url,
                                download_file_id,"mp4",isMessageMode);

                        progressDialog.show(ft, "progress_dialog");
                        progressDialog.setCallBackListener(savedPath -> {

                            // The saved path and download flag are stored before the null and
                            // empty checks, so even a failed download result replaces the path
                            // that later share clicks test.
                            this.path = savedPath;
                            isDownload = true;
                            if(savedPath==null)
                                return;
                            if(savedPath.equals(""))
                                return;

                            // The file is copied next to the download under the display name plus
                            // ".mp4", so the receiving app sees a readable name; the FileProvider
                            // authority used is the package name.
                            File file = createShareFile(savedPath,getFilename(),".mp4");
                            if (file == null)
                                return;
                            Uri shareUri = FileProvider.getUriForFile(this, getPackageName(), file);

                            intent.putExtra(Intent.EXTRA_SUBJECT, getFilename());
                            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                            intent.setType("video/*");

                            startActivity(Intent.createChooser(intent,"Share"));

                        });




                    }

                });



                dialog.show();
            } else {
                ArchiveSelectShareDialog dialog = new ArchiveSelectShareDialog(this, s -> {
                    // Only "link" and "file" are handled; any other string from the dialog does
                    // nothing.
                    if (s.equals("link")) {
                        intent.putExtra(Intent.EXTRA_TEXT, originUrl);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("text/plain");
                        startActivity(Intent.createChooser(intent,"Share"));
                    } else if (s.equals("file")) {
                        File file = createShareFile(path,getFilename(),".mp4");
                        if (file == null)
                            return;
                        Uri shareUri = FileProvider.getUriForFile(this, getPackageName(), file);

                        intent.putExtra(Intent.EXTRA_SUBJECT, filename);
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        intent.setType("video/*");
                        startActivity(Intent.createChooser(intent,"Share"));
                    }
                });
                dialog.show();
            }

        });
    }

    /**
     * Keeps the parent directory of originPath and swaps in the new name. For example
     * "/d/v/abc.tmp" splits into "", "d", "v", "abc.tmp"; dropping the last piece and joining with
     * "/" gives "/d/v/", so the result is "/d/v/Clip.mp4" for "Clip" and ".mp4". The empty first
     * piece is what brings back the leading slash.
     */
    private File createShareFile(String originPath, String filename, String ext){
        String[] path = originPath.split("/");
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<path.length-1;i++) {
            sb.append(path[i]);
            sb.append("/");
        }
        sb.append(filename);
        sb.append(ext);
        String newPath = sb.toString();

        File newfile = new File(newPath);

        try (FileInputStream inputStream = new FileInputStream(originPath);
             FileOutputStream outputStream = new FileOutputStream(newfile)) {

            byte[] buffer = new byte[1024];
            int byteread = 0;
            // read returns -1 at end of stream, which ends the loop; each pass copies only the
            // bytes actually read.
            while((byteread = inputStream.read(buffer))>0){
                outputStream.write(buffer, 0, byteread);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On any read or write error the partly written copy is deleted and null is returned;
            // callers then skip sharing.
            newfile.delete();
            return null;
        }


        return newfile;
    }

    private boolean isDownload;
    private int download_file_id;
    private boolean isMessageMode;
    private boolean isShare;

    public String getFilename(){
        return filename;
    }



    OrientationUtils orientationUtils;

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
        playerViewDownload.onPause();
        if (playerDownload != null) {
            // playWhenReady must be read before pause(), because pausing sets it to false.
            playDownloadOnResume = playerDownload.getPlayWhenReady();
            playerDownload.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        playerViewDownload.onResume();
        if (playerDownload != null && playDownloadOnResume)
            playerDownload.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep this from releasing twice when onBackPressed already
        // released the player.
        if (playerDownload != null) {
            playerDownload.release();
            playerDownload = null;
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {

        //释放所有
        videoPlayer.setVideoAllCallBack(null);

        if (playerDownload != null) {
            playerDownload.release();
            playerDownload = null;
        }
        GSYVideoManager.releaseAllVideos();
        // With a shared-element entry, the default back runs the return transition; otherwise
        // finishing waits 300 ms and then fades out.
        if(isTransition) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(() -> {
                this.finish();
                overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out);
            }, 300);
        }

    }


    public static final String TRANSITION = "TRANSITION";
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    private Transition transition;

    private void initTransition() {
        if (isTransition) {
            // The enter transition is held back until the player has the IMG_TRANSITION name,
            // which must match the name the launching activity gave its shared view.
            postponeEnterTransition();
            ViewCompat.setTransitionName(videoPlayer, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        }
        else {
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Returns true only when the window has a shared-element enter transition to attach to;
     * otherwise no listener is added.
     */
    private boolean addTransitionListener() {
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    videoPlayer.startPlayLogic();
                    // The listener removes itself so it starts playback only once.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }
}
