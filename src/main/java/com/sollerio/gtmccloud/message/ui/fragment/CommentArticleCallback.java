/*
 * Applies the result of a comment-thread request to CommentArticleFragment. On success, the first
 * message becomes the article header: author avatar, name, time, status control, subject, body and
 * an optional file pager. The remaining messages become the fragment's comment data. On failure or
 * deletion, it shows a toast and leaves the screen. Everything is written into the fragment's own
 * fields and its adapter, so this callback holds no data of its own beyond the fragment reference.
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageTools;
import com.sollerio.gtmccloud.message.adapter.FileViewPagerAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.CommentBean;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.Messages;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;
import com.sollerio.gtmccloud.message.api.Parser.GetCommentApiParser;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.message.EllipsizeTextView;
import com.sollerio.gtmccloud.widget.view_tool.Ruler;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Must only be given a fragment whose adapter, list fields and views already exist, because
 * onSuccess uses them directly.
 */
class CommentArticleCallback implements GetCommentApiParser.OnCallBackListener {
    /**
     * This is a outer class field
     */
    final CommentArticleFragment fragment;

    /**
     * constructor
     *
     * @param fragment a CommentArticleFragment instance
     */
    CommentArticleCallback(final CommentArticleFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CommentBean bean, List<Integer> groupParticipantsIds, List<Integer> participantsIds) {
        try {
            // Ids are appended to whatever the fragment lists already hold; nothing here clears
            // them first.
            fragment.group_recipients.addAll(groupParticipantsIds);
            fragment.recipients.addAll(participantsIds);
            String content;
            //文章內容
            Messages messages = bean.getMessages();
            List<FilesItem> filesItemList = null;
            int commentCount;
            // The first message is the article itself, so it is not counted. For example, 3 old
            // plus 2 latest messages give 4 comments, and an empty thread gives 0.
            if (messages.getOld().size() + messages.getLatest().size() > 0) {
                commentCount = messages.getOld().size() + messages.getLatest().size() - 1;
            } else {
                commentCount = 0;
            }

            ViewPager view_pager = null;
            View header;
            //將notice從old中删除，並入前面
            if (messages.getOld() != null && messages.getOld().size() > 0) {
                content = messages.getOld().get(0).getBody();
                if (messages.getOld().get(0).getFiles().size() > 0) {
                    // Only the file header layout is searched for a view_pager, so view_pager
                    // stays null for text-only articles and the pager setup below is skipped.
                    header = fragment.getLayoutInflater().inflate(R.layout.item_message_comment_header_file,
                            null);
                    view_pager = header.findViewById(R.id.view_pager);
                    filesItemList = messages.getOld().get(0).getFiles();
                } else {
                    header = fragment.getLayoutInflater().inflate(R.layout.item_message_comment_header_text,
                            null);
                }
                // The article is removed before copying so it is not also listed as a comment;
                // arrayList then holds the old messages followed by the latest ones.
                messages.getOld().remove(0);
                fragment.arrayList.addAll(messages.getOld());
                fragment.arrayList.addAll(messages.getLatest());
            } else {
                // If both lists are empty, this get(0) throws and the catch at the end logs it,
                // leaving the loading indicator shown.
                content = messages.getLatest().get(0).getBody();
                if (messages.getLatest().get(0).getFiles().size() > 0) {
                    header = fragment.getLayoutInflater().inflate(R.layout.item_message_comment_header_file,
                            null);
                    view_pager = header.findViewById(R.id.view_pager);
                    filesItemList = messages.getLatest().get(0).getFiles();
                } else {
                    header = fragment.getLayoutInflater().inflate(R.layout.item_message_comment_header_text,
                            null);
                }
                messages.getLatest().remove(0);
                fragment.arrayList.addAll(messages.getLatest());
            }
            //文章內容
            if (fragment.messageCommentAdapter.getHeaderLayoutCount() != 0) {
                fragment.messageCommentAdapter.removeAllHeaderView();
            }

            ImageView avatar = header.findViewById(R.id.avatar);
            Glide.with(fragment.getActivity().getApplicationContext())
                    .load(bean.getThread().getAuthor().getFile().getPublicUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatar);
            TextView tv_name = header.findViewById(R.id.tv_name);
            tv_name.setText(bean.getThread().getAuthor().getName());
            TextView tv_time = header.findViewById(R.id.tv_time);
            tv_time.setText(MessageTools.formatDate(fragment.getActivity(), bean.getThread().getCreatedAt()));
            fragment.state = header.findViewById(R.id.state);

            try {
                // If reading the status throws, the fallback status 1 is used so setStateView
                // still receives a value.
                fragment.status_id = bean.getThread().getStatusId();
            } catch (Exception e) {
                fragment.status_id = 1;
            }

            fragment.setStateView(fragment.status_id);
            // Roles other than the two named ones open the state popup with false. Users in those
            // roles open it with true only when their stored userid string matches the thread
            // author's id. Anyone else gets the state view hidden.
            if (!Hawk.get("role", "").equals("職員")
                    && !Hawk.get("role", "").equals("一般會員")) {
                fragment.state.setOnClickListener((View view) -> {
                    fragment.popView(fragment.state, fragment.thread_id, false);
                });
            } else if (Hawk.get("userid")
                    .equals("" + bean.getThread().getUserId())) {
                fragment.state.setOnClickListener((View view) -> {
                    fragment.popView(fragment.state, fragment.thread_id, true);
                });
            } else {
                fragment.state.setVisibility(View.INVISIBLE);
            }

            TextView tv_title = header.findViewById(R.id.tv_title);
            tv_title.setText(bean.getThread().getSubject());
            EllipsizeTextView tv_content = header.findViewById(R.id.tv_content);
            tv_content.setText(content);
            TextView tv_viewer = header.findViewById(R.id.tv_viewer);
            tv_viewer.setText(commentCount + fragment.getResources().getString(R.string.message_comment_));
            // A one-element array gives the click lambda a mutable flag, since captured locals
            // must be effectively final.
            final boolean[] flag_show = new boolean[]{false};
            LinearLayout layout_write = header.findViewById(R.id.layout_write);
            final AppCompatTextView tv_write = header.findViewById(R.id.tv_write);
            // With more than 5 comments, the button toggles between all comments and only the
            // latest. Otherwise it focuses the input and opens the keyboard.
            if (commentCount > 5) {
                tv_write.setText(fragment.getResources().getString(R.string.message_comment_all));
            } else {
                tv_write.setText(fragment.getResources().getString(R.string.message_comment));
            }

            layout_write.setOnClickListener((View view) -> {
                if (commentCount > 5) {
                    if (!flag_show[0]) {
                        // Expanding shows the full history stacked from the end so the newest
                        // items stay in view. Collapsing returns to the latest list and top-down
                        // stacking.
                        fragment.messageCommentAdapter.setNewData(fragment.arrayList);
                        if (fragment.linearLayoutManager != null) {
                            fragment.linearLayoutManager.setStackFromEnd(true);
                        }

                        flag_show[0] = true;
                        tv_write.setText(fragment.getResources().getString(R.string.message_comment_close));
                    } else {
                        // In the branch where old was empty, this list has already had the article
                        // removed, so it is the same data shown initially.
                        fragment.messageCommentAdapter.setNewData(messages.getLatest());
                        if (fragment.linearLayoutManager != null) {
                            fragment.linearLayoutManager.setStackFromEnd(false);
                        }

                        flag_show[0] = false;
                        tv_write.setText(fragment.getResources().getString(R.string.message_comment_all));
                    }
                } else {
                    fragment.editInput.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }

            });
            if (view_pager != null) {
                // Only one page on each side of the current file page is kept built off screen.
                view_pager.setOffscreenPageLimit(1);
                FileViewPagerAdapter adapter = new FileViewPagerAdapter(fragment.getActivity(),
                        filesItemList);
                final ViewPager finalView_pager = view_pager;
                // Copies of the pager and file list are needed because the listener lambda can
                // only capture effectively final locals.
                final List finalFilesItemList = filesItemList;
                adapter.setOpenListener((int position, FilesItem item) -> {
                    fragment.OnOpenFile(position, item, finalFilesItemList, finalView_pager);
                });
                view_pager.setAdapter(adapter);
                Ruler ruler = new Ruler(fragment.getActivity());
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ruler.getW(100.0D) * 9 / 14);
                view_pager.setLayoutParams(layoutParams);
            }

            // The header is added before the data is set, so it sits above the first comment row.
            fragment.messageCommentAdapter.addHeaderView(header);
            if (fragment.arrayList != null && fragment.messageCommentAdapter != null) {
                // The list initially shows only the latest messages; arrayList with the full
                // history is used only when the user expands it.
                fragment.messageCommentAdapter.setNewData(messages.getLatest());
            }

            if (fragment.isPostEvent) {
                // After the user posts, the list scrolls to its end so the new comment is visible.
                // The flag is then cleared so later reloads keep their position.
                fragment.recyclerview.smoothScrollToPosition(fragment.messageCommentAdapter.getData().size());
                fragment.isPostEvent = false;
            }

            fragment.ivLoading.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            // Any failure while building the header is only logged, which can leave the header and
            // list partly filled.
            Log.e("e", "" + e);
        }

    }

    @Override
    public void failure() {
        // A failed request is handled exactly like a deleted thread: the same toast, then a back
        // press on the hosting activity.
        T.showShort(fragment.getActivity(), fragment.getActivity().getResources().getString(
                R.string.message_comment_alread_delete));
        (fragment._mActivity).onBackPressed();
    }

    @Override
    public void delete() {
        // Shows the same message as failure() and then leaves the screen through the fragment's
        // activity.
        T.showShort(fragment.getActivity(), fragment.getActivity().getResources().getString(
                R.string.message_comment_alread_delete));
        (fragment._mActivity).onBackPressed();
    }
}
