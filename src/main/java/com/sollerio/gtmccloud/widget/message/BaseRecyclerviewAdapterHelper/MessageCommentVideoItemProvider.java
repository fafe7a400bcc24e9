/*
 * Binds a comment that carries a video attachment into a list row, and handles long-press actions
 * on that row. convert fills in the author name, body, formatted time and avatar, then sets up a
 * SmartPickVideo player with the first attached file's public URL. Its fullscreen button opens a
 * play activity that is looked up by class name. A long press opens a bubble popup offering copy
 * or delete. Delete asks for confirmation, calls the delete API, and on success removes the row
 * from the shared adapter.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageTools;
import com.sollerio.gtmccloud.message.adapter.CommentMultipleAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.message.api.Parser.DeleteCommentMessageApiParser;
import com.sollerio.gtmccloud.message.event.CommentLongClickEvent;
import com.sollerio.gtmccloud.message.event.CommentLongClickSuccessEvent;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptButton;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.popView.CommentLongClickPopupView;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;
import com.sollerio.gtmccloud.widget.gsy_video.SwitchVideoModel;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class MessageCommentVideoItemProvider extends BaseItemProvider<LatestItem, BaseViewHolder> {

    /**
     * Host activity, used for the database, dialogs, event posting, clipboard access and starting
     * the play activity.
     */
    Activity activity;
    /**
     * The adapter that owns the rows; a successful delete removes the comment from it by id.
     */
    CommentMultipleAdapter commentMultipleAdapter;

    public MessageCommentVideoItemProvider(Activity activity,CommentMultipleAdapter commentMultipleAdapter){
        this.activity = activity;
        this.commentMultipleAdapter = commentMultipleAdapter;
    }

    @Override
    public int viewType() {
        // The adapter sends items of the video type to this provider.
        return CommentMultipleAdapter.TYPE_VIDEO;
    }

    @Override
    public int layout() {
        return R.layout.item_message_comment_video;
    }

    @Override
    public void convert(BaseViewHolder holder, LatestItem data, int position) {

        // Any exception during binding, such as one from an empty files list, ends binding for
        // this row with no message. Views that were set before the throw keep their new values.
        try {
            DBManager.
                    getInstance(activity.getApplicationContext())
                    .getMessageFileDao()
                    .queryBuilder()
                    .limit(1)
                    .where(Table_Message_FileDao.Properties.FileId.eq(data.getFiles().get(0).getId()))
                    .list();

            //加载名字
            if (data.getUser().getName()!=null) {
                // The name is only set when present, so a null name leaves the row's existing text
                // in place.
                holder.setText(R.id.tv_name, data.getUser().getName());
            }

            //加载内容
            if (data.getBody()!=null) holder.setText(R.id.tv_content,data.getBody());

            //加载时间
            if (data.getCreatedAt()!=null&&!data.getCreatedAt().equals("")){
                String showDate = MessageTools.formatDate(activity,data.getCreatedAt());
                // formatDate may return null, in which case the time view is left untouched.
                if (showDate!=null) holder.setText(R.id.tv_time,showDate);
            }

            //加载头像
            ImageView iv_avatar = holder.itemView.findViewById(R.id.iv_avatar);
            if (data.getUser()!=null&&data.getUser().getFile()!=null) {
                // Loading with the application context ties the request to the application's
                // lifecycle rather than the activity's.
                Glide.with(mContext.getApplicationContext())
                        .load(data.getUser().getFile().getPublicUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(iv_avatar);
            } else {
                // Clearing cancels any earlier request aimed at this reused view before the
                // placeholder is set, so a late avatar load cannot replace it.
                Glide.with(mContext.getApplicationContext()).clear(iv_avatar);
                iv_avatar.setImageResource(R.drawable.ic_user_avatar);
            }

            //往漂亮的容器塞视频
            String videoPath = data.getFiles().get(0).getPublicUrl();
            SmartPickVideo svp = holder.itemView.findViewById(R.id.video_player);
            // The back button has no use inside a list row, so it is hidden but still keeps its
            // layout space.
            svp.getBackButton().setVisibility(View.INVISIBLE);
            //禁止触摸手势
            svp.setIsTouchWiget(false);
            //非wifi不弹出提示
            svp.setNeedShowWifiTip(false);
            // The player takes a list of sources; this row always supplies exactly one, named
            // after the file's original name.
            SwitchVideoModel switchVideoModel = new SwitchVideoModel(data.getFiles().get(0).getOriginalName(), videoPath);
            List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
            switchVideoModels.add(switchVideoModel);
            svp.setUp(switchVideoModels, true, "");
            //全屏按钮打开播放页
            svp.getFullscreenButton().setOnClickListener(view -> {
                // The play screen receives the same URL under both url and FilePath, with an empty
                // FileName.
                Intent intent = new Intent();
                Bundle bd = new Bundle();
                bd.putString("url", videoPath);
                bd.putString("FilePath", videoPath);
                bd.putString("FileName", "");
                intent.putExtra("isShare", true);
                intent.putExtra("isDescription", false);
                try {
                    // The target activity is resolved by name at run time; if the class cannot be
                    // found, the tap only prints a stack trace.
                    Class<?> playActivity = Class.forName(ActivityTag.PlayActivityName);
                    intent.setClass(activity, playActivity);
                    intent.putExtras(bd);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            });
            //方便做封面；
            svp.loadCoverImage(videoPath, com.shuyu.gsyvideoplayer.R.drawable.video_error_normal);

        }catch (Exception e){

        }

    }

    @Override
    public void onClick(BaseViewHolder helper, LatestItem data, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, LatestItem data, int position) {
        // Returning true marks the long press as handled.
        popView(helper.itemView,data.getId(),position);
        return true;
    }

    //弹窗定義
    private void popView(View view, int commentID, int itemPosition) {

        // The bubble popup is anchored to the pressed row, with its preferred position below it.
        CommentLongClickPopupView popupView = (CommentLongClickPopupView)
                new CommentLongClickPopupView(activity)
                        .setPosition(BubbleDialog.Position.BOTTOM)
                        .setClickedView(view);

        popupView.setClickListener(i -> {
            // Index 0 is copy and index 1 is delete; any other index only dismisses the popup.
            if (i == 0) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                TextView re_content = view.findViewById(R.id.tv_content);
                // The copied text is what the row's content view currently shows, not the item's
                // body field.
                ClipData clip = ClipData.newPlainText(null, re_content.getText().toString());
                clipboard.setPrimaryClip(clip);
            } else if(i == 1) {
                // Sent before the confirmation dialog appears, so listeners learn about the delete
                // flow even if the user then cancels.
                EventBusActivityScope.getDefault(activity).post(new CommentLongClickEvent());
                // The delete action runs only after the user confirms in the warning dialog, and
                // opens its own loading dialog for the request.
                PromptButton deleteButton = new PromptButton(mContext.getResources().getString(R.string.message_delete), promptButton -> {
                    PromptDialog promptDialog = new PromptDialog(activity);
                    promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                    promptDialog.showLoading(mContext.getResources().getString(R.string.message_delete_loading));
                    // commentID is captured from the long-pressed item, so the request and the row
                    // removal both target that comment.
                    new DeleteCommentMessageApiParser(activity,commentID, new DeleteCommentMessageApiParser.RequestCallBack() {
                        @Override
                        public void success() {
                            // The row whose id matches the deleted comment is removed once the
                            // server confirms the delete, and the success message is shown.
                            commentMultipleAdapter.removeById(commentID);
                            promptDialog.showSuccess(mContext.getResources().getString(R.string.message_delete_success));
                            // Only on tablet layouts is the end of the flow announced after
                            // success.
                            if (StaticMethodPack.isPad(activity)){
                                EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                            }
                        }

                        @Override
                        public void fail() {
                            // A failed delete leaves the row in place and shows an error in the
                            // same dialog that showed the loading state.
                            promptDialog.showError(mContext.getResources().getString(R.string.message_delete_fail));
                            if (StaticMethodPack.isPad(activity)){
                                // On tablets the same completion event is posted on failure as on
                                // success, so listeners cannot tell the two outcomes apart from
                                // it.
                                EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                            }
                        }
                    }).run();
                });
                // A separate dialog from the loading one holds the confirmation prompt with its
                // two buttons.
                PromptDialog promptDialog3 = new PromptDialog(activity);
                promptDialog3.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                deleteButton.setTextColor(Color.parseColor("#CA202F"));
                deleteButton.setFocusBacColor(Color.parseColor("#E5E5E5"));
                deleteButton.setDelyClick(true);

                PromptButton cancelButton = new PromptButton(mContext.getResources().getString(R.string.message_cancel),
                        promptButton -> EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent()));
                promptDialog3.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete), cancelButton, deleteButton);
            }
            // The popup closes right after any choice, before the confirmation or the network
            // request has finished.
            popupView.dismiss();
        });

        // The popup may flip above or below the row to fit on screen.
        popupView.autoPosition(Auto.UP_AND_DOWN)
                .calBar(true)
                .setThroughEvent(false, true).show();

    }

}
