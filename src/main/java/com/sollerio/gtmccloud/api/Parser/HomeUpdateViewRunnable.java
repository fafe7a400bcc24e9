/*
 * Deletes stale image files for home-screen units and buttons, downloads fresh copies in parallel
 * into the app's attachments folder, writes the new local paths back to the database, and signals
 * completion. run() first removes old files and counts the planned downloads into totalCount.
 * init_download() then builds one okdownload task per image and tags it so the shared listener can
 * tell which entity and which image slot each finished file belongs to. currentCount goes up as
 * each task ends and drives the progress sent to an optional callback or over EventBus. Both the
 * empty case and the end of the queue finish through postHandler, which clears two Hawk flags and
 * posts a finished event.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.content.Context;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Button;
import com.sollerio.gtmccloud.Database.Table_ButtonDao;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.Database.Table_UnitDao;
import com.sollerio.gtmccloud.event.HomeImageDownEvent;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeUpdateViewRunnable implements Runnable {

    /**
     * Built in init_download; its context listener saves both lists and reports completion once
     * every task in the queue has ended.
     */
    private DownloadContext downloadContext;
    /**
     * Fed per-task byte deltas by calcSpeed and shared by all tasks, so the speed it reports
     * covers the whole batch.
     */
    private SpeedCalculator speedCalculator;
    private Table_UnitDao unitDao;
    private Table_ButtonDao buttonDao;
    /**
     * Number of images planned for download, counted in run(); it has to equal the number of tasks
     * bound in init_download, because progress divides by it.
     */
    private int totalCount;
    /**
     * Number of tasks that have ended, successfully or not; reset to zero before the queue starts.
     */
    private int currentCount;
    Context context;
    List<Table_Unit> updateUnitList;
    List<Table_Button> updateButtonList;

    /**
     * Stored in tag 0 of each task so taskEnd knows whether tag 3 holds a Table_Unit or a
     * Table_Button.
     */
    private final int TYPE_UNIT = 0X00;
    private final int TYPE_BUTTON = 0X01;

    /**
     * Stored in tag 1 of unit tasks to say which of a unit's six images the file is for.
     */
    private final int UNIT_BACKGROUND = 0x00;
    private final int UNIT_UPDATE = 0x01;
    private final int UNIT_UPDATE_ACTIVE = 0x02;
    private final int UNIT_MEMBER = 0x03;
    private final int UNIT_MEMBER_LOGOUT = 0x04;
    private final int UNIT_GROUP = 0x05;

    /**
     * Set when the matching list is empty; when both are set, run() finishes at once without
     * downloading.
     */
    boolean unit_check = false;
    boolean button_check = false;

    /**
     * The listener edits these lists in place and queueEnd writes them back to the database, so
     * they must be lists that accept set().
     */
    public HomeUpdateViewRunnable(Context context, List<Table_Unit> updateUnitList, List<Table_Button> updateButtonList) {
        this.context = context;
        this.updateUnitList = updateUnitList;
        this.updateButtonList = updateButtonList;
    }
    private OnCallBackListener onCallBackListener;

    /**
     * Receives progress as a fraction from 0 to 1; while a listener is set, progress goes here
     * instead of to EventBus.
     */
    public interface OnCallBackListener {
        public abstract void onApiCallBack(float progress);
    }
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Target folder for downloads, created in run() if missing and used as the queue's parent
     * path.
     */
    File newpath;
    @Override
    public void run() {
        // The DAOs are fetched here and used later by queueEnd to persist the updated rows.
        unitDao = DBManager.getInstance(context).getUnitDao();
        buttonDao = DBManager.getInstance(context).getButtonDao();
        newpath = new File(context.getFilesDir(), "attachments");
        if (!newpath.exists()) newpath.mkdir();

        // With no units and no buttons there is nothing to delete or download, so completion is
        // reported before any file work.
        if (updateUnitList.size() == 0) unit_check = true;
        if (updateButtonList.size() == 0) button_check = true;
        if (unit_check && button_check) {
            postHandler(false);
            return;
        }


        if (this.updateUnitList != null) {
            for (Table_Unit unit : updateUnitList) {
                unit.getId();


                // Each flagged image has its old file removed and adds one to totalCount; these
                // six checks match the six bind calls in init_download one to one. Example: a unit
                // with only the background and group flags set adds 2.
                if (unit.getBackground_need_download()) {
                    // delete unit background image file before download
                    if (unit.getBackground_path() != null && !unit.getBackground_path().equals(""))
                        new File(unit.getBackground_path()).delete();

                    totalCount++;
                }

                if (unit.getTool_update_file_need_download()) {
                    // delete unit tool image file before download
                    if (unit.getTool_update_file_path() != null && !unit.getTool_update_file_path().equals(""))
                        new File(unit.getTool_update_file_path()).delete();

                    totalCount++;
                }

                if (unit.getTool_update_active_need_download()) {
                    // delete unit tool image file before download
                    if (unit.getTool_update_active_file_path() != null && !unit.getTool_update_active_file_path().equals(""))
                        new File(unit.getTool_update_active_file_path()).delete();

                    totalCount++;
                }

                if (unit.getTool_member_file_need_download()) {
                    // delete unit tool image file before download
                    if (unit.getTool_member_file_path() != null && !unit.getTool_member_file_path().equals(""))
                        new File(unit.getTool_member_file_path()).delete();

                    totalCount++;
                }

                if (unit.getTool_member_logout_file_need_download()) {
                    // delete unit tool image file before download
                    if (unit.getTool_member_logout_file_path() != null && !unit.getTool_member_logout_file_path().equals(""))
                        new File(unit.getTool_member_logout_file_path()).delete();

                    totalCount++;
                }

                if (unit.getTool_group_file_need_download()) {
                    // delete unit tool image file before download
                    if (unit.getTool_group_file_path() != null && !unit.getTool_group_file_path().equals(""))
                        new File(unit.getTool_group_file_path()).delete();

                    totalCount++;
                }
            }
        }
        // Every button is counted and its old thumbnail deleted, with no need-download check,
        // matching init_download, which binds a task for every button. Example: 2 flagged unit
        // images plus 3 buttons gives totalCount 5.
        if (this.updateButtonList != null) {
            for (Table_Button item : this.updateButtonList) {
                // delete button thumbnail before download
                if (item.getThumbnail_path() != null && !item.getThumbnail_path().equals(""))
                    new File(item.getThumbnail_path()).delete();

                totalCount++;
            }
        }

        // If every unit flag is clear and the button list is empty, totalCount stays 0, so the
        // download stage is skipped and completion is reported directly.
        if (totalCount == 0) postHandler(false);
        else init_download();
    }

    private void init_download() {
        currentCount = 0;

        // Allows up to 10 tasks to download at once.
        DownloadDispatcher.setMaxParallelRunningCount(10);
        // Files are saved in the attachments folder, and progress callbacks for a task are spaced
        // at least 30 ms apart.
        DownloadContext.Builder builder = new DownloadContext.QueueSet()
                .setParentPathFile(newpath)
                .setMinIntervalMillisCallbackProcess(30)
                .commit();

        // Tags: 0 holds the entity type, 1 the image slot for units, 3 the entity itself and 4 its
        // index in the list. Tag 2 is left free because calcSpeed stores the last offset there.
        for (int i = 0; i < updateUnitList.size(); i++) {
             Table_Unit unit = updateUnitList.get(i);
            if (unit.getBackground_need_download())
            builder.bind(unit.getBackground_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_BACKGROUND)
                    .addTag(3, unit)
                    .addTag(4, i);


           if (unit.getTool_update_file_need_download())
           builder.bind(unit.getTool_update_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_UPDATE)
                    .addTag(3, unit)
                    .addTag(4, i);

            if (unit.getTool_update_active_need_download())
            builder.bind(unit.getTool_update_active_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_UPDATE_ACTIVE)
                    .addTag(3, unit)
                    .addTag(4, i);

            if (unit.getTool_member_file_need_download())
            builder.bind(unit.getTool_member_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_MEMBER)
                    .addTag(3, unit)
                    .addTag(4, i);

            if (unit.getTool_member_logout_file_need_download())
            builder.bind(unit.getTool_member_logout_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_MEMBER_LOGOUT)
                    .addTag(3, unit)
                    .addTag(4, i);

            if (unit.getTool_group_file_need_download())
            builder.bind(unit.getTool_group_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_GROUP)
                    .addTag(3, unit)
                    .addTag(4, i);

        }
        // Buttons get no slot tag, since each has only a thumbnail.
        for (int i = 0; i < updateButtonList.size(); i++) {
            Table_Button button = updateButtonList.get(i);
            builder.bind(button.getThumbnail_url())
                    .addTag(0, TYPE_BUTTON)
                    .addTag(3, button)
                    .addTag(4, i);
        }

        // This listener's taskEnd does nothing; per-task results are handled by the
        // DownloadListener1 passed to startOnParallel.
        downloadContext = builder.setListener(new DownloadContextListener() {

            @Override
            public void queueEnd(DownloadContext context) {
                // Runs after all tasks have ended, so both lists already hold the paths and flags
                // set in taskEnd. Flags are cleared only for downloads that completed.
                unitDao.updateInTx(updateUnitList);
                buttonDao.updateInTx(updateButtonList);

                postHandler(true);
            }

            @Override
            public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause, Exception realCause, int remainCount) {
            }

        }).build();
        speedCalculator = new SpeedCalculator();
        // Starts all bound tasks in parallel; per-task events go to the listener below, and
        // queueEnd runs after the last task ends.
        downloadContext.startOnParallel(listener);
    }

    private DownloadListener1 listener = new DownloadListener1() {
        @Override
        public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {

        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {

        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

        }

        // currentCount only changes in taskEnd, so the fraction moves once per finished task: with
        // 2 of 5 ended it reports 0.4 whatever bytes have arrived. Without a callback, the counts
        // and batch speed are posted with the finished flag false.
        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            if (onCallBackListener != null) {
                float pro = (float) currentCount/totalCount;
                onCallBackListener.onApiCallBack(pro);
            }
            else EventBus.getDefault().post(new HomeImageDownEvent(currentCount, totalCount, calcSpeed(task, currentOffset), false));
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
            // Tags 0, 3 and 4 were set for every task in init_download, so these casts match what
            // was bound.
            int type = (int) task.getTag(0);
            if (type == TYPE_UNIT) {
                Table_Unit unit = (Table_Unit) task.getTag(3);
                // The path and flag change only when the download completed and a file exists; on
                // any other end cause the unit keeps its need-download flag set.
                if(task.getFile() != null && cause == EndCause.COMPLETED){
                    if((int)task.getTag(1)==(UNIT_BACKGROUND)) {
                        if(task.getFile().getPath() != null) {
                            unit.setBackground_path(task.getFile().getPath());
                        }
                        unit.setBackground_need_download(false);
                    }else if((int)task.getTag(1)==(UNIT_UPDATE)) {
                        if(task.getFile().getPath() != null) {
                            unit.setTool_update_file_path(task.getFile().getPath());
                        }
                        unit.setTool_update_file_need_download(false);
                    }else if((int)task.getTag(1)==(UNIT_UPDATE_ACTIVE)) {
                        if(task.getFile().getPath() != null) {
                            unit.setTool_update_active_file_path(task.getFile().getPath());
                        }
                        unit.setTool_update_active_need_download(false);
                    }else if((int)task.getTag(1)==(UNIT_MEMBER)) {
                        if(task.getFile().getPath() != null) {
                            unit.setTool_member_file_path(task.getFile().getPath());
                        }
                        unit.setTool_member_file_need_download(false);
                    }else if((int)task.getTag(1)==(UNIT_MEMBER_LOGOUT)) {
                        if(task.getFile().getPath() != null) {
                            unit.setTool_member_logout_file_path(task.getFile().getPath());
                        }
                        unit.setTool_member_logout_file_need_download(false);
                    }else if((int)task.getTag(1)==(UNIT_GROUP)) {
                        if(task.getFile().getPath() != null) {
                            unit.setTool_group_file_path(task.getFile().getPath());
                        }
                        unit.setTool_group_file_need_download(false);
                    }
                }
                // Puts the unit back at the index it was bound with, so queueEnd persists the
                // updated row.
                updateUnitList.set((int)task.getTag(4), unit);
            }
            else if (type == TYPE_BUTTON) {
                Table_Button button = (Table_Button) task.getTag(3);
                button.setThumbnail_url(button.getThumbnail_url());
                // As with units, the path and need-download flag change only when the task
                // completed.
                if(cause == EndCause.COMPLETED && task.getFile() != null && task.getFile().getPath() != null) {
                    button.setThumbnail_path(task.getFile().getPath());
                }
                if (cause == EndCause.COMPLETED) button.setNeed_download(false);

                // Runs whatever the end cause: the old coordinates are copied from the current
                // ones, with left edges raised to at least 0 and right edges capped at 1. Example:
                // left_x -0.2 becomes 0, right_x 1.3 becomes 1, and left_y 0.4 stays 0.4.
                button.setOld_left_x((button.getLeft_x() < (double) 0) ? (double) 0 : button.getLeft_x());
                button.setOld_left_y((button.getLeft_y() < (double) 0) ? (double) 0 : button.getLeft_y());
                button.setOld_right_x((button.getRight_x() > (double) 1) ? (double) 1 : button.getRight_x());
                button.setOld_right_y((button.getRight_y() > (double) 1) ? (double) 1 : button.getRight_y());
                updateButtonList.set((int) task.getTag(4), button);
            }
            // Counted for every ended task, failed ones included, so progress reaches 1.0 once all
            // tasks have ended.
            currentCount++;
        }
    };

    /**
     * Returns the batch speed text after feeding in the bytes gained since this task's previous
     * call. Example: last offset 4096 and now 10240 feeds 6144; on the first call tag 2 is empty,
     * so the whole offset is fed.
     */
    private String calcSpeed(DownloadTask task, long currentOffset) {
        long shiftBytes = currentOffset;

        Object lastCurrentOffset = task.getTag(2);
        if (lastCurrentOffset != null) {
            shiftBytes = (currentOffset - (long) lastCurrentOffset);
        }

        speedCalculator.downloading(shiftBytes);
        task.addTag(2, currentOffset);

        return speedCalculator.speed();
    }

    /**
     * The argument does not change what happens: both the empty case and queueEnd clear the same
     * two Hawk keys and post a zero-count event with the finished flag true.
     */
    private void postHandler(boolean data) {
        Hawk.put("viewUpdate", false);
        Hawk.put("home_notification", false);
        EventBus.getDefault().post(new HomeImageDownEvent(0, 0, "", true));
    }
}
