/*
 * Binds a text-only comment row: name, body, formatted time and avatar, with no attachment
 * handling. Taps on these rows do nothing. A long press opens the same copy/delete bubble menu
 * that attachment rows use. A confirmed delete sends a remove request and, if it succeeds, drops
 * the row from the shared adapter and redraws the list.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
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
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * The adapter uses this provider for items of type TYPE_TEXT. The adapter field is used only to
 * remove a row after a delete succeeds.
 */
public class MessageCommentTextItemProvider extends BaseItemProvider<LatestItem, BaseViewHolder> {
    Activity activity;
    CommentMultipleAdapter commentMultipleAdapter;
    public MessageCommentTextItemProvider(Activity activity, CommentMultipleAdapter commentMultipleAdapter){
        this.activity  = activity;
        this.commentMultipleAdapter = commentMultipleAdapter;
    }


    @Override
    public int viewType() {
        return CommentMultipleAdapter.TYPE_TEXT;
    }

    @Override
    public int layout() {
        return R.layout.item_message_comment_text;
    }

    @Override
    public void convert(BaseViewHolder helper, LatestItem item, int position) {
        // The user is read without a null check, so each item bound here needs a non-null user.
        helper.setText(R.id.tv_name,item.getUser().getName());
        helper.setText(R.id.tv_content,item.getBody());
        /*
         * Set LatestItem Time
         */
        if((item.getCreatedAt() != null && !item.getCreatedAt().equals(""))){
            /*
             * Translate The Time
             */
            String timeString = MessageTools.formatDate(activity,item.getCreatedAt());
            // tv_time is set only when the creation string is non-empty and formats to a non-null
            // result. Otherwise it keeps its previous text.
            if(timeString != null){
                helper.setText(R.id.tv_time,timeString);
            }
        }

        ImageView avatar = helper.itemView.findViewById(R.id.iv_avatar);
        if(item.getUser() != null && item.getUser().getFile() != null){

            Glide.with(mContext.getApplicationContext())
                    .load(item.getUser().getFile().getPublicUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatar);
        }else{
            // Clearing cancels any pending avatar load on this reused view before the default icon
            // is set.
            Glide.with(mContext.getApplicationContext()).clear(avatar);
            avatar.setImageResource(R.drawable.ic_user_avatar);
        }
    }

    /**
     * Text rows have no tap action.
     */
    @Override
    public void onClick(BaseViewHolder helper, LatestItem item, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, LatestItem item, int position) {
        // Returning true marks the long press as handled.
        this.popView(helper.itemView,item.getId(),position);
        return true;
    }

    /**
     * Index 0 copies the text shown in tv_content and index 1 starts the delete confirmation. The
     * bubble is dismissed after either.
     */
    private void popView(View clickedView,int itemId,int item_position){

        final CommentLongClickPopupView bubbleDialog = (CommentLongClickPopupView) new CommentLongClickPopupView(activity)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(clickedView);
        bubbleDialog.setClickListener(index -> {
            if(index == 0){
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, ((TextView)clickedView.findViewById(R.id.tv_content)).getText().toString());
                clipboard.setPrimaryClip(clip);
            }else if(index == 1){
                // Cancel always posts CommentLongClickSuccessEvent to close out this event. After
                // a confirmed delete, the closing event is posted only on pads.
                EventBusActivityScope.getDefault(activity).post(new CommentLongClickEvent());
                PromptButton okButton = new PromptButton(
                        mContext.getResources().getString(R.string.message_delete),
                        button -> {
                            PromptDialog loadingDialog = new PromptDialog(activity);
                            loadingDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                            loadingDialog.showLoading(mContext.getResources().getString(R.string.message_delete_loading));

                            new DeleteCommentMessageApiParser(activity, itemId, new DeleteCommentMessageApiParser.RequestCallBack() {
                                @Override
                                public void success() {

                                    // On phones, neither success nor failure posts
                                    // CommentLongClickSuccessEvent.
                                    if(StaticMethodPack.isPad(activity))
                                        EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());

                                    // Removes the row whose id matches the deleted comment, then
                                    // redraws the whole list.
                                    commentMultipleAdapter.removeById(itemId);
                                    commentMultipleAdapter.notifyDataSetChanged();
                                    loadingDialog.showSuccess(mContext.getResources().getString(R.string.message_delete_success));
                                }

                                @Override
                                public void fail() {
                                    if(StaticMethodPack.isPad(activity))
                                        EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());

                                    // After a failed delete the row stays in the list and only the
                                    // error message is shown.
                                    loadingDialog.showError(mContext.getResources().getString(R.string.message_delete_fail));
                                }
                            }).run();
                        }
                );

                // The confirmation dialog offers cancel and the red delete button built above.
                PromptDialog warnDialog = new PromptDialog(activity);
                warnDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                okButton.setTextColor(Color.parseColor("#CA202F"));
                okButton.setFocusBacColor(Color.parseColor("#E5E5E5"));
                okButton.setDelyClick(true);
                warnDialog.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete),
                        new PromptButton(mContext.getResources().getString(R.string.message_cancel),
                                button -> EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent())),
                        okButton);
            }
            bubbleDialog.dismiss();
        });
        bubbleDialog.autoPosition(Auto.UP_AND_DOWN); //set dialog position
        bubbleDialog.calBar(true); //depends screen position to calculate bar position
        bubbleDialog.setThroughEvent(false,true);
        bubbleDialog.show();
    }
}
