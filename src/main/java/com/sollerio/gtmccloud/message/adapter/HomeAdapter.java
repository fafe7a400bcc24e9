/*
 * Drives the message list: each DataItem whose message has files is drawn by the file provider,
 * and every other one by the text provider. The adapter owns glideTargetsByPosition and hands it
 * to the file provider. When a row detaches, it clears the Glide loads stored for the rows five
 * positions before and after it, releasing image loads away from the visible area.
 */
package com.sollerio.gtmccloud.message.adapter;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.ui.fragment.HomeFragment;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageMainFileItemProvider;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageMainTextItemProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAdapter extends MultipleItemRvAdapter<DataItem, BaseViewHolder> {

    public static final int TYPE_TEXT = 100;
    public static final int TYPE_FILE = 200;
    /**
     * Maps an adapter position to the Glide targets recorded for that row; this class only reads
     * it and never removes entries.
     */
    HashMap<Integer, ArrayList<Target<Drawable>>> glideTargetsByPosition = new HashMap<>();
    HomeFragment homeFragment;
    LinearLayoutManager linearLayoutManager;
    /**
     * Fields are set before finishInitialize because provider registration passes homeFragment and
     * linearLayoutManager on.
     */
    public HomeAdapter(List<DataItem> data, HomeFragment homeFragment, LinearLayoutManager linearLayoutManager) {
        super(data);
        this.homeFragment = homeFragment;
        this.linearLayoutManager = linearLayoutManager;
        finishInitialize();
    }

    @Override
    protected int getViewType(DataItem data) {
        // A null message, a null file list or an empty file list all give TYPE_TEXT.
        if (data.getMessage() != null && data.getMessage().getFiles()!= null && data.getMessage().getFiles().size() != 0){
            return TYPE_FILE;
        }else {
            return TYPE_TEXT;
        }

    }

    int old_position;
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {

        // Example: a holder at position 12 detaching clears the targets stored under 7 and 17;
        // positions with no entry are skipped.
        ArrayList<Target<Drawable>> targetsBefore = glideTargetsByPosition.get(holder.getAdapterPosition()-5);
        if (targetsBefore !=null){
            for (int i=0;i<glideTargetsByPosition.get(holder.getAdapterPosition()-5).size();i++) {
                Glide.with(homeFragment).clear(glideTargetsByPosition.get(holder.getAdapterPosition()-5).get(i));
            }
        }

        ArrayList<Target<Drawable>> targetsAfter = glideTargetsByPosition.get(holder.getAdapterPosition()+5);
        if (targetsAfter !=null){

            for (int i=0;i<glideTargetsByPosition.get(holder.getAdapterPosition()+5).size();i++) {
                Glide.with(homeFragment).clear(glideTargetsByPosition.get(holder.getAdapterPosition()+5).get(i));
            }
        }

        // Records the adapter position of the most recently detached holder.
        old_position = holder.getAdapterPosition();


        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MessageMainTextItemProvider(homeFragment,this));
        mProviderDelegate.registerProvider(new MessageMainFileItemProvider(homeFragment,linearLayoutManager,this,glideTargetsByPosition));
    }

    @Override
    protected void convert(BaseViewHolder helper, DataItem item) {
            int position = helper.getItemViewType();
        super.convert(helper, item);
    }
}
