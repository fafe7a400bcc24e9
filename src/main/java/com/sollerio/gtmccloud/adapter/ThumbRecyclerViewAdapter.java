/*
 * Shows page thumbnails from a list of image paths, each with its page number, and colours the
 * numbers of selected pages. Thumbnail size is the config's small page size divided by SCALE, and
 * Glide shows a preview at that same fraction first. updateSelect stores the selected paths and
 * redraws, and onBindViewHolder compares each row's path against them. A click reports the row's
 * path to the registered listener.
 */
package com.sollerio.gtmccloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class ThumbRecyclerViewAdapter extends RecyclerView.Adapter<ThumbRecyclerViewAdapter.MyViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ArrayList<String> mPath = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private int mWidth;
    private int mHeight;
    /**
     * Divides both the thumbnail dimensions and the Glide preview size, so thumbnails are a third
     * of the small page size.
     */
    private static int SCALE = 3;
    private int mSelectedColor;
    private ArrayList<String> mSelectIed = new ArrayList<>();

    public ThumbRecyclerViewAdapter(Context context, CatalogViewConfig config, ArrayList<String> path) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // The caller's list is kept by reference, not copied, so later changes to it show up only
        // after the adapter is notified.
        mPath = path;
        // Integer division: a small width of 300 gives 100, and 301 also gives 100.
        mWidth = config.smallW / SCALE;
        mHeight = config.smallH / SCALE;
        mSelectedColor = context.getColor(R.color.catalog_bt_select_orange);
    }

    /**
     * Replaces the whole selection; called with no arguments, it clears it. Paths are matched by
     * string equality.
     */
    public void updateSelect(String... items) {
        mSelectIed.clear();
        mSelectIed.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder vh = new MyViewHolder(mLayoutInflater.inflate(R.layout.item_catalog_thumb, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every item gets 10 pixels of left padding and only the last also gets 10 on the right;
        // with 5 paths only position 4 has the right padding.
        holder.itemView.setPadding(10, 0, position == mPath.size() - 1 ? 10 : 0, 0);
        String path = mPath.get(position);
        Glide.with(mContext).load(path).thumbnail(1f / SCALE).into(holder.imageView);
        holder.pageNo.setText(String.valueOf(position + 1));
        // Selected pages show their number in the highlight colour, all others in white.
        holder.pageNo.setTextColor(mSelectIed.indexOf(path) == -1 ? Color.WHITE : mSelectedColor);
    }


    @Override
    public int getItemCount() {
        return mPath.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView pageNo;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            pageNo = view.findViewById(R.id.page_no);
            // The cast requires the image view's parent in item_catalog_thumb to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParam.width = mWidth;
            layoutParam.height = mHeight;
            imageView.setLayoutParams(layoutParam);
            view.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    // The path is looked up by the holder's adapter position at click time.
                    mOnItemClickListener.onItmemClick(mPath.get(getAdapterPosition()));
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItmemClick(String path);
    }

}
