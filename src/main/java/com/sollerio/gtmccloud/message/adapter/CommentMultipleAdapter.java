/*
 * Binds a list of LatestItem comments to a RecyclerView through the multi-provider adapter.
 * getViewType sorts each comment by its first attached file, and the providers registered in
 * registerItemProvider draw the rows for those types. The activity and layout manager given to the
 * constructor are passed on to the providers. removeById lets callers drop a single comment by its
 * id.
 */
package com.sollerio.gtmccloud.message.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageCommentImageItemProvider;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageCommentTextItemProvider;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageCommentVideoItemProvider;

import java.util.List;

public class CommentMultipleAdapter extends MultipleItemRvAdapter<LatestItem, BaseViewHolder> {

    public static final int TYPE_TEXT = 100;
    public static final int TYPE_VIDEO = 200;
    public static final int TYPE_FILE = 300;
    Activity activity;
    LinearLayoutManager linearLayoutManager;
    /**
     * Fields are assigned before finishInitialize, because provider registration reads activity
     * and linearLayoutManager.
     */
    public CommentMultipleAdapter(List<LatestItem> data, Activity activity, LinearLayoutManager linearLayoutManager) {
        super(data);
        this.activity = activity;
        this.linearLayoutManager = linearLayoutManager;
        finishInitialize();
    }

    @Override
    protected int getViewType(LatestItem data) {
        // Only the first file decides the type. A null or empty file list gives TYPE_TEXT and a
        // MIME type containing "video" gives TYPE_VIDEO. Anything else, images included, gives
        // TYPE_FILE, so "image/png" and "application/pdf" both map to 300.
        if (data.getFiles() != null && data.getFiles().size() != 0) {

            if (((FilesItem) data.getFiles().get(0)).getMimeType().contains("image")) {
                return TYPE_FILE;
            } else if (((FilesItem) data.getFiles().get(0)).getMimeType().contains("video")) {
                return TYPE_VIDEO;
            }else {
                return TYPE_FILE;
            }

        } else {
            return TYPE_TEXT;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MessageCommentTextItemProvider(activity,this));
        mProviderDelegate.registerProvider(new MessageCommentVideoItemProvider(activity,this));
        mProviderDelegate.registerProvider(new MessageCommentImageItemProvider(activity,linearLayoutManager,this));
    }

    /** Removes the first comment with this id, if the list still holds it. */
    public void removeById(int id) {
        // The break ends the scan right after remove(i), so entries that shifted down by one are
        // never read.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id) {
                remove(i);
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestItem item) {
        super.convert(helper, item);
    }
}
