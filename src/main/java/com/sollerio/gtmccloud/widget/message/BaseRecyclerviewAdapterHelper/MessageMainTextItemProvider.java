/*
 * Binds text-only message posts in the home list: the author, time, title, a status button, a
 * collapsible body and a comment link. Each row's click handlers capture the item's id and the
 * row's view. The status button opens a bubble menu through popView, whose choice 0 chains into
 * statusPopView. Server work runs in dialog fragments shown through the home fragment's activity.
 * After a successful call, the callbacks either post a delete event to the activity-scoped event
 * bus or reload the listing and repaint the button in place.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.MessageTools;
import com.sollerio.gtmccloud.message.adapter.HomeAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.event.HomeDeletePostEvent;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptButton;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.dialog.ChangeStatusDialogFragment;
import com.sollerio.gtmccloud.message.ui.dialog.DeleteDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment.CommentArticleFragment;
import com.sollerio.gtmccloud.message.ui.fragment.HomeFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.ChangePermissionDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.CommentArticleDialogFragment;
import com.sollerio.gtmccloud.message.ui.popView.MorePopupView;
import com.sollerio.gtmccloud.message.ui.popView.StatusPopupView;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.message.EllipsizeTextView;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * Item provider that the home adapter uses for rows of its text view type. Most of its state comes
 * from the home fragment, which supplies the activity, resources, strings, fragment manager,
 * navigation and the listing reload.
 */
public class MessageMainTextItemProvider extends BaseItemProvider<DataItem, BaseViewHolder> {

    /**
     * Used for its activity, strings, navigation and runListingAPI. The success callbacks check it
     * and its activity before use, because a request can finish after the fragment is gone.
     */
    HomeFragment homeFragment;
    private HomeAdapter homeAdapter;

    public MessageMainTextItemProvider(HomeFragment homeFragment, HomeAdapter homeAdapter) {
        this.homeFragment = homeFragment;
        this.homeAdapter = homeAdapter;
    }

    @Override
    public int viewType() {
        // The adapter gives items of this type to this provider, and layout() supplies the row it
        // inflates.
        return HomeAdapter.TYPE_TEXT;
    }

    @Override
    public int layout() {
        return R.layout.item_message_text;
    }

    @Override
    public void convert(BaseViewHolder helper, DataItem item, int position) {
        // Every field defaults to an empty string, so a post without an author binds blanks rather
        // than leaving text from a recycled row.
        String name = "";
        String subject = "";
        String url = "";
        String publishingtime = "";
        String message = "";
        String comment = "";

        if (item.getAuthor() != null) {
            name = item.getAuthor().getName();
            url = item.getAuthor().getAvatar() != null ? item.getAuthor().getAvatar().getPublicUrl() : "";
            subject = item.getSubject();
            // The date is formatted with the fragment's activity, so binding requires the fragment
            // to be attached.
            publishingtime = MessageTools.formatDate(homeFragment.getActivity(), item.getCreatedAt());

            if (item.getMessage() != null) {
                if (item.getMessage().getBody() != null) {
                    message = item.getMessage().getBody();
                }
            }
            comment = item.getMessagesCount() - 1 + "";
        }

        if (item.getAuthor() != null) {
            helper.setText(R.id.tv_name, name);
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_time, publishingtime);
        helper.setText(R.id.tv_title, subject);

        // Clearing Glide's request on the recycled ImageView cancels any load still pending for
        // the row's previous item, so an old avatar cannot land here after the placeholder is set.
        ImageView avatar = helper.itemView.findViewById(R.id.avatar);
        Glide.with(mContext.getApplicationContext()).clear(avatar);
        avatar.setImageResource(R.drawable.ic_user_avatar);

        // The placeholder stays when there is no author or the author has no avatar. Otherwise the
        // public URL loads over it with a cross-fade.
        if (item.getAuthor() != null) {
            if (item.getAuthor().getAvatar() != null) {
                Glide.with(mContext.getApplicationContext())
                        .load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(avatar);
            }
        }

        StateButton stateButton = helper.itemView.findViewById(R.id.state);
        // The three arrays are indexed in parallel: one stroke and text colour, one pressed colour
        // and one label for each status.
        int[] colors = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors);
        int[] colorPress = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors_press);
        String[] status = homeFragment.getActivity().getResources().getStringArray(R.array.message_status);

        //狀態列
        int state = item.getStatusId();
        // Status ids are treated as starting at 1 while the arrays start at 0. For example,
        // statusId 2 reads colors[1], colorPress[1] and status[1].
        stateButton.setNormalStrokeWidth(4);
        stateButton.setNormalStrokeColor(colors[state - 1]);
        stateButton.setTextColor(colors[state - 1]);
        stateButton.setNormalBackgroundColor(Color.WHITE);
        stateButton.setPressedBackgroundColor(colorPress[state - 1]);
        stateButton.setText(status[state - 1]);

        // The two role strings stored in Hawk get owner-only access: the menu opens with auth true
        // only when the stored userid string equals the post's userId. Other users with those
        // roles get a null listener, so the listener left by the row's previous item is removed.
        // Any other role can open the menu with auth false.
        if (Hawk.get("role").equals("職員") || Hawk.get("role").equals("一般會員")) {
            if (Hawk.get("userid").equals(item.getUserId() + "")) {
                stateButton.setOnClickListener(view -> popView(stateButton, item.getId(), position, true, ((BaseViewHolder) helper).itemView, state));
            } else {
                stateButton.setOnClickListener(null);
            }
        } else {
            //更多按鈕
            stateButton.setOnClickListener(view -> popView(stateButton, item.getId(), position, false, ((BaseViewHolder) helper).itemView, state));
        }

        EllipsizeTextView tv_content = helper.itemView.findViewById(R.id.tv_content);
        // The "read more" marker is tinted grey over its whole length so it stands apart from the
        // body text.
        SpannableString span = new SpannableString(homeFragment.getString(R.string.message_read_more));
        span.setSpan(new ForegroundColorSpan(Color.GRAY), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setEllipsizeText(span, 1);
        // The limit is reset to 3 lines on every bind, because a recycled view keeps whatever
        // expansion an earlier item reached.
        tv_content.setMaxLines(3);//初始化設定可見行數
        tv_content.setTextColor(0xFF484848);
        try {
            tv_content.setText(message);

            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap adds ten lines, so the limit goes 3, 13, 23 and so on. Nothing in
                    // this class collapses the body again until the row is rebound.
                    tv_content.setMaxLines(tv_content.getMaxLines() + 10);//漸進顯示文字，逐次添加十行
                }
            });

            TextView tv_write = helper.itemView.findViewById(R.id.tv_write);
            // The label shows messagesCount minus one. For example, a count of 5 displays "4"
            // followed by the comment string.
            tv_write.setText((item.getMessagesCount() - 1) + " " + homeFragment.getString(R.string.message_comment_));

            helper.itemView.findViewById(R.id.layout_write).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any playing videos are released before the comment screen opens.
                    GSYVideoManager.releaseAllVideos();
                    // On a pad, the comments open as a dialog under the tag "dialog". An existing
                    // fragment with that tag is removed in the same transaction, so only one is
                    // shown. The transaction goes on the back stack. On other devices, the comment
                    // page is started as a full fragment through the home fragment.
                    if (StaticMethodPack.isPad(mContext)) {
                        FragmentTransaction transaction = homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                        Fragment fragment = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                        if (fragment != null) {
                            transaction.remove(fragment);
                        }
                        transaction.addToBackStack(null);
                        CommentArticleDialogFragment dialog = new CommentArticleDialogFragment(item.getId());
                        dialog.show(transaction, "dialog");
                    } else {
                        homeFragment.start(CommentArticleFragment.newInstance(item.getId()));
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Shows the bubble menu anchored under the status button. Every choice first needs a network
     * connection; without one, only a short toast is shown and the menu stays open. Choice 0 opens
     * the status picker, 1 opens the permission dialog, 2 does nothing and 3 asks to confirm a
     * delete. Every connected choice ends by dismissing the menu. auth decides which option row is
     * removed before showing.
     */
    private void popView(StateButton stateButton, int id, int position, boolean auth, View v, int state) {
        MorePopupView moreDialog = (MorePopupView) new MorePopupView(homeFragment.getActivity())
                .setPosition(BubbleDialog.Position.BOTTOM)//设置dialog addarrow的位置，会根据目标View位置自适应
                .setClickedView(stateButton);

        moreDialog.setClickListener(choice -> {
            if (!StaticMethodPack.isNetworkConnecting(mContext)) {
                T.showShort(mContext.getApplicationContext(), mContext.getText(R.string.Message_please_connect_to_internet));
            } else {
                if (choice == 0) {//更改狀態
                    statusPopView(stateButton, id, position, auth, v, state);
                    moreDialog.dismiss();
                } else if (choice == 1) {
                    // Any earlier fragment tagged "more_dialog" is removed before the permission
                    // dialog is shown under that same tag.
                    FragmentTransaction transaction = homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment fragment = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("more_dialog");
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                    ChangePermissionDialogFragment dialog = new ChangePermissionDialogFragment(id);
                    dialog.setCancelable(true);
                    dialog.show(transaction, "more_dialog");

                } else if (choice == 2) {

                } else if (choice == 3) {//刪除
                    //展示通過和取消雙按鈕
                    PromptButton deleteButton = new PromptButton(mContext.getResources().getString(R.string.message_delete), promptButton -> {
                        // This runs only when the red delete button in the warning prompt is
                        // pressed. The cancel button's handler is empty, so cancelling only closes
                        // the prompt.
                        FragmentTransaction transaction = homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                        Fragment fragment = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
                        if (fragment != null) {
                            transaction.remove(fragment);
                        }
                        // The delete request runs inside DeleteDialogFragment. Its callbacks
                        // decide whether the list learns of the deletion; fail() is empty, so a
                        // failed request leaves the row unchanged.
                        DeleteDialogFragment dialog = new DeleteDialogFragment(id, new DeleteDialogFragment.RequestCallBack() {
                            @Override
                            public void success() {
                                if (homeFragment != null && homeFragment.getActivity() != null) {
                                    if (StaticMethodPack.isNetworkConnecting(mContext)) {
                                        // The list removes the row with the deleted post's id. It
                                        // happens only if the fragment is still attached and the
                                        // network is up.
                                        EventBusActivityScope.getDefault(homeFragment.getActivity()).post(new HomeDeletePostEvent(id));
                                    }
                                }
                            }

                            @Override
                            public void fail() {

                            }
                        });
                        dialog.show(transaction, "delete_dialog");
                    });
                    // The cast requires the adapter's context to be a MessageServiceActivity; any
                    // other host context would throw here.
                    PromptDialog promptDialog = new PromptDialog((MessageServiceActivity) mContext);
                    promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                    deleteButton.setTextColor(Color.parseColor("#CA202F"));
                    deleteButton.setFocusBacColor(Color.parseColor("#E5E5E5"));
                    deleteButton.setDelyClick(true);
                    promptDialog.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete), new PromptButton(mContext.getResources().getString(R.string.message_cancel), promptButton -> {
                    }), deleteButton);
                }
                moreDialog.dismiss();
            }
        });

        //若自己關注／發布文章則隱藏某些選項
        if (auth) {
            // Owners (auth true) lose the edit-permission row. Everyone else loses the email row.
            moreDialog.removeEditPermissiomView();
        } else {
            moreDialog.removeEmailView();
        }

        moreDialog.autoPosition(Auto.UP_AND_DOWN);
        moreDialog.calBar(true);
        moreDialog.setThroughEvent(false, true);
        moreDialog.show();
    }

    /**
     * Shows the status picker, pre-set to the current 1-based state, on the same button. The
     * picked choice is 0-based and is sent to the server as choice + 1. For example, choice 2
     * requests status id 3.
     */
    private void statusPopView(StateButton stateButton, int id, int position, boolean auth, View v, int state) {
        StatusPopupView mentionDialog = (StatusPopupView) new StatusPopupView(homeFragment.getActivity())
                .setPosition(BubbleDialog.Position.BOTTOM)//设置dialog addarrow的位置，会根据目标View位置自适应
                .setClickedView(stateButton);
        mentionDialog.setState(state);
        // As in the more menu, a missing connection shows a toast and sends nothing.
        mentionDialog.setClickListener(choice -> {
            if (!StaticMethodPack.isNetworkConnecting(mContext)) {
                T.showShort(mContext.getApplicationContext(), mContext.getText(R.string.Message_please_connect_to_internet));
            } else {
                FragmentTransaction transaction = homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                Fragment fragment = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                // The ChangeStatusDialogFragment performs the update. Only success() changes the
                // UI: it dismisses the picker, reloads the listing, and repaints the captured row
                // view at once.
                ChangeStatusDialogFragment dialog = new ChangeStatusDialogFragment(id, choice + 1, new ChangeStatusDialogFragment.RequestCallBack() {
                    @Override
                    public void success() {
                        if (homeFragment != null && homeFragment.getActivity() != null) {
                            mentionDialog.dismiss();
                            homeFragment.runListingAPI();
                            if (v != null) {
                                StateButton stateButton = v.findViewById(R.id.state);
                                int[] colors = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors);
                                int[] colorPress = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors_press);
                                String[] status = homeFragment.getActivity().getResources().getStringArray(R.array.message_status);
                                //狀態列
                                int state = choice;
                                stateButton.setNormalStrokeWidth(4);
                                stateButton.setNormalStrokeColor(colors[state]);
                                stateButton.setTextColor(colors[state]);
                                stateButton.setNormalBackgroundColor(Color.WHITE);
                                stateButton.setPressedBackgroundColor(colorPress[state]);
                                stateButton.setText(status[state]);
                            }
                        }
                    }

                    @Override
                    public void fail() {

                    }
                });
                // The dialog is shown under the tag "status_dialog", while the lookup above
                // removes a fragment tagged "progress_dialog".
                dialog.show(transaction, "status_dialog");
            }
        });

        mentionDialog.autoPosition(Auto.UP_AND_DOWN);
        mentionDialog.calBar(true);
        mentionDialog.setThroughEvent(false, true);
        mentionDialog.show();
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DataItem data, int position) {
        // Returning true marks the long press as handled, and no action is taken for it.
        return true;
    }

}
