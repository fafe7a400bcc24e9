/*
 * Downloads a file into app storage while a non-cancellable dialog shows first a loading prompt,
 * then a progress bar, and passes the saved path to an OnCallBackListener. onCreateView builds and
 * starts an okdownload DownloadContext; its listener switches the views on connect and, on task
 * end, updates Table_File rows and posts ProgressDownloadSuccessEvent. The dialog is subscribed to
 * EventBus from onCreateDialog to onDestroy, and its handler turns that event, 500 ms later, into
 * a Table_Message_File row, the callback and dismissal. URLs not starting with http skip the
 * download.
 */
package com.sollerio.gtmccloud.message.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.DialogProgressBinding;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.event.progress.ProgressConnectEvent;
import com.sollerio.gtmccloud.message.event.progress.ProgressDownloadSuccessEvent;
import com.sollerio.gtmccloud.message.event.progress.ProgressEvent;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgressDialogFragment extends DialogFragment {

    DialogProgressBinding bind;
    PromptDialog promptDialog;

    /**
     * Called with the stored path on success only; a failed download shows an error and never
     * calls it.
     */
    private OnCallBackListener onCallBackListener;

    String url;

    /**
     * Key for the Table_File rows updated on completion and the fileId of the Table_Message_File
     * row inserted on success.
     */
    int download_file_id;
    /**
     * Copied as is into the inserted Table_Message_File row.
     */
    String mine;

    /**
     * Chooses the download folder under the app's files directory: message_download when true,
     * attachments when false.
     */
    boolean isMessageMode;

    /**
     * Must be set before onCreateView runs; without it the dialog dismisses without downloading.
     */
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
        // Back presses and outside taps cannot close it; it stays until dismissed in code.
        setCancelable(false);
        if (!StaticMethodPack.isNetworkConnecting(getContext())) {
            Toast.makeText(getContext(), R.string.Message_please_connect_to_internet, Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    /**
     * Used in taskEnd; assigned only by the argument constructor.
     */
    private Table_FileDao fileDao;

    /**
     * Used when the framework recreates the fragment; every field then keeps its default.
     */
    public ProgressDialogFragment() {
    }

    public ProgressDialogFragment(String url, int download_file_id, String mine, boolean isMessageMode) {
        this.url = url;
        this.download_file_id = download_file_id;
        this.mine = mine;
        this.isMessageMode = isMessageMode;

        fileDao = DBManager.getInstance(getActivity()).getFileDao();
    }

    /**
     * Starts undimmed, while only the loading prompt is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        setTransparent(true);
    }

    /**
     * Kept so onDestroy can stop a download still running when the dialog goes away.
     */
    DownloadContext context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bind = DataBindingUtil.inflate(inflater, R.layout.dialog_progress, container, false);
        // Offline, onCreate has shown the toast and dismissed: nothing is downloaded.
        if (!StaticMethodPack.isNetworkConnecting(getContext()))
            return bind.getRoot();
        // Restored after a turn, the dialog has no callback to hand a file to.
        if (onCallBackListener == null) {
            dismiss();
            return bind.getRoot();
        }
        // Matches both http and https; any other URL skips the download and posts an empty path.
        if (url.startsWith("http")) {
            // Strips the Google Docs viewer prefix (http or https) so the raw file URL is downloaded.
            url = url.replaceAll("https?://docs\\.google\\.com/gview\\?embedded=true&url=", "");
            // The progress bar stays hidden until the server connects; the loading prompt covers
            // the wait.
            bind.progressLayout.setVisibility(View.INVISIBLE);
            promptDialog = new PromptDialog(getActivity());
            promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
            promptDialog.showLoading(getActivity().getResources().getString(R.string.message_download));
            String path = "";
            if (isMessageMode) {
                path = getActivity().getFilesDir() + "/message_download";
            }else{
                path = getActivity().getFilesDir() + "/attachments";
            }
            File file = new File(path);
            // mkdir creates one level, which is enough because the files directory already exists.
            if (!file.isDirectory()) {
                file.mkdir();
            }
            // One queue rooted at that folder; progress callbacks come at most every 100 ms, which
            // bounds how often the bar is redrawn.
            DownloadContext.Builder builder = new DownloadContext.QueueSet()
                    .setParentPathFile(file)
                    .setMinIntervalMillisCallbackProcess(100)
                    .commit();
            // A single task for the cleaned URL.
            builder.bind(url);
            context = builder.build();

            // taskStart and retry change nothing; connect, progress and end drive the views.
            DownloadListener1 downloadListener1 = new DownloadListener1() {
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }

                // Swaps the loading prompt for the progress bar and dims the background to 0.4.
                @Override
                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                    if (promptDialog != null) {
                        promptDialog.dismissImmediately();
                    }

                    setTransparent(false);
                    if (bind.progressLayout != null)
                        bind.progressLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {

                    calcProgressToViewAndMark(currentOffset, totalLength);
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {

                    // Every Table_File row with this file id gets the local path and has
                    // needDownload cleared, in one transaction; no match means an empty update.
                    if (cause == EndCause.COMPLETED) {
                        List<Table_File> list = fileDao.queryBuilder().where(Table_FileDao.Properties.File_id.eq(download_file_id)).list();
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setFile_path(task.getFile().getAbsolutePath());
                            list.get(i).setFile_needDownload(false);
                        }
                        fileDao.updateInTx(list);
                    }

                    // The event is posted on every task end. A download that did not complete
                    // posts a null path, which the handler shows as a failure.
                    EventBus.getDefault().post(new ProgressDownloadSuccessEvent(cause == EndCause.COMPLETED ? task.getFile().getPath() : null));
                }
            };
            // Starts the one task asynchronously with downloadListener1.
            context.startOnParallel(downloadListener1);
        } else {
            EventBus.getDefault().post(new ProgressDownloadSuccessEvent(""));
        }
        return bind.getRoot();
    }

    /**
     * Within int range the divisor is 1, so percent holds the byte offset and the bar gets offset
     * over length: 500 of 2000 bytes gives 0.25 and the text 25.00%.
     */
    public void calcProgressToViewAndMark(long currentOffset, long totalLength) {
        int lengthAfter = reducePrecision(totalLength);
        final float percent = currentOffset / (lengthAfter == 0 ? 1 : (int) (totalLength / lengthAfter));
        if (bind.demoMpc != null) {
            bind.demoMpc.setPercent(((float) percent) / totalLength);
        }
        if (bind.demoTv != null) {
            float p = ((float) percent) / totalLength * 100.0f;
            bind.demoTv.setText(String.format("%.2f", p) + "%");
        }
    }

    // Scales the length down until it fits in an int.
    private int reducePrecision(long totalLength) {
        if (totalLength <= Integer.MAX_VALUE) return (int) totalLength;
        // The divisor grows fivefold each pass, dividing by 10, then 50, then 250: 30,000,000,000
        // gives 3,000,000,000, still too big, then 60,000,000.
        int divisor = 10;
        while (totalLength > Integer.MAX_VALUE) {
            totalLength /= divisor;
            divisor *= 5;
        }
        return (int) totalLength;
    }

    /**
     * True removes the dim behind the dialog, false sets it to 0.4; the loading phase uses the
     * first, the progress phase the second.
     */
    private void setTransparent(boolean isTrue) {
        // A dialog closed by a turn still gets the download's queued callbacks.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        if (isTrue) {
            windowParams.dimAmount = 0.0f;
            window.setAttributes(windowParams);
        } else {
            windowParams.dimAmount = 0.4f;
            window.setAttributes(windowParams);
        }
    }

    /**
     * Delivered on the main thread; the work runs 500 ms later, so the progress view stays up that
     * long after the download ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ProgressDownloadSuccessEvent event) {
        new Handler().postDelayed(() -> {
            // The screen was turned during the wait, so this dialog is gone.
            if (getActivity() == null) return;
            if (bind.progressLayout != null)
                bind.progressLayout.setVisibility(View.INVISIBLE);
            setTransparent(true);

            // A null path means the download did not complete; any other path, the empty one
            // included, is recorded and passed on.
            if (event.path != null && getActivity() != null) {
                if (promptDialog != null)
                    promptDialog.showSuccess(getActivity().getResources().getString(R.string.message_success));
                // Stores path, mine and file id in a new Table_Message_File row before the
                // callback runs.
                Table_Message_FileDao messageFileDao = DBManager.getInstance(getActivity().getApplicationContext()).getMessageFileDao();
                Table_Message_File messageFile = new Table_Message_File();
                messageFile.setPath(event.path);
                messageFile.setMine(mine);
                messageFile.setFileId(download_file_id);
                messageFileDao.insert(messageFile);
                onCallBackListener.onCallBack(event.path);
            } else if (promptDialog != null && getActivity() != null) {
                promptDialog.showError(getActivity().getResources().getString(R.string.message_fail));
            }
            // Dismisses after either outcome, once the result prompt is shown.
            this.dismiss();
        }, 500);

    }


    /**
     * Does what connected does, minus the dimming: drops the loading prompt and shows the progress
     * bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ProgressConnectEvent event) {

        if (getActivity() != null) {
            if (promptDialog != null)
                promptDialog.dismissImmediately();
            if (bind.progressLayout != null)
                bind.progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a ready fraction rather than byte counts: a value of 0.5 fills half the bar and shows
     * 50.00%.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ProgressEvent event) {

        if (getActivity() != null) {
            if (bind.demoMpc != null)
                bind.demoMpc.setPercent(event.value);
            if (bind.demoTv != null) {
                float p = event.value * 100.0f;
                bind.demoTv.setText(String.format("%.2f", p) + "%");
            }
        }
    }

    /**
     * Runs before onCreateView, so the subscription exists when onCreateView posts the result for
     * a non-http URL.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    /**
     * Stops a running download and ends EventBus delivery to this dialog.
     */
    @Override
    public void onDestroy() {
        if (context != null) {
            context.stop();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the local path of a successful download.
     */
    public interface OnCallBackListener {
        void onCallBack(String path);
    }
}
