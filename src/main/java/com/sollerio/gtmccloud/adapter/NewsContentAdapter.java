/*
 * Renders a news article's content rows in a RecyclerView as text, image or video cells.
 * getItemViewType maps each Table_News_Content row to one of three numeric view types from its
 * type and extension, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it. Text is set directly, images load through Glide at the adapter width,
 * and videos are set up in a SmartPickVideo player whose fullscreen button opens a play activity
 * resolved by class name. The width given to the constructor sizes both the image requests and the
 * video cells.
 */
package com.sollerio.gtmccloud.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sollerio.gtmccloud.Database.Table_News_Content;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;
import com.sollerio.gtmccloud.widget.gsy_video.SwitchVideoModel;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class NewsContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<Table_News_Content> list;
    private RequestOptions options;
    /**
     * Content width shared by the Glide request size and the video cell dimensions; it is fixed at
     * construction.
     */
    private int width;

    /**
     * The int values are what RecyclerView receives as view types, so onCreateViewHolder and
     * onBindViewHolder compare against getValue() rather than the enum constants.
     */
    private enum ItemTpye {
        TEXT(0), IMAGE(1), VIDEO(2);

        private final int value;

        private ItemTpye(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public NewsContentAdapter(Activity activity, List<Table_News_Content> list, int width) {
        this.activity = activity;
        this.list = list;
        this.width = width;
        // Built once and reused for every image row: requests the image at the adapter width,
        // leaves the height at its original size, and uses high priority.
        options = new RequestOptions().override(width, Target.SIZE_ORIGINAL).priority(Priority.HIGH);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than IMAGE or VIDEO falls through to the text layout below.
        if (viewType == ItemTpye.IMAGE.getValue()) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_content_image, parent, false);
            ViewHolder_Image viewHolder = new ViewHolder_Image(parent, root);
            // Each creation overwrites the parent's tag, so the tag holds whichever holder was
            // created most recently, of any type.
            parent.setTag(viewHolder);
            return viewHolder;
        }
        if (viewType == ItemTpye.VIDEO.getValue()) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_content_video, parent, false);
            ViewHolder_Video viewHolder = new ViewHolder_Video(root);
            parent.setTag(viewHolder);
            return viewHolder;
        }

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_content_text, parent, false);
        ViewHolder_Text viewHolder = new ViewHolder_Text(parent, root);
        parent.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same row object is captured by the fullscreen click listener below, so the listener
        // opens the URL of the row bound at that moment.
        Table_News_Content i = this.list.get(position);
        if (holder.getItemViewType() == ItemTpye.TEXT.getValue()) {
            ViewHolder_Text viewHolder = (ViewHolder_Text) holder;
            // When content is null, the view is cleared.
            if (i.getContent() != null)
                viewHolder.text.setText(i.getContent());
            else
                viewHolder.text.setText("");
        } else if (holder.getItemViewType() == ItemTpye.IMAGE.getValue()) {

            ViewHolder_Image viewHolder = (ViewHolder_Image) holder;
            // load image
            if (activity != null) {
                // With no URL, the request is cleared so a recycled holder does not keep the
                // previous row's picture; if activity is null, nothing is loaded or cleared.
                if (i.getFile_url() != null)
                    Glide.with(activity.getApplicationContext())
                            .load(i.getFile_url())
                            .thumbnail(Glide.with(activity.getApplicationContext())
                                    .load(R.drawable.gif_image_loading))
                            .apply(options)
                            .into(viewHolder.image);
                else
                    Glide.with(activity.getApplicationContext()).clear(viewHolder.image);
            }
        } else if (holder.getItemViewType() == ItemTpye.VIDEO.getValue()) {
            // The player is fully reconfigured on every bind because holders are recycled between
            // video rows.
            ViewHolder_Video viewHolder = (ViewHolder_Video) holder;
            // set back button invisible
            viewHolder.smartPickVideo.getBackButton().setVisibility(View.INVISIBLE);
            // disable touch
            viewHolder.smartPickVideo.setIsTouchWiget(false);
            viewHolder.smartPickVideo.setNeedShowWifiTip(false);
            // init resolution
            SwitchVideoModel switchVideoModel = new SwitchVideoModel("", i.getFile_url());
            List<SwitchVideoModel> list = new ArrayList<>();
            list.add(switchVideoModel);
            viewHolder.smartPickVideo.setUp(list, true, "");
            // start Play_Activity
            viewHolder.smartPickVideo.getFullscreenButton().setOnClickListener(v -> {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", i.getFile_url());
                // 為了播放頁面下載 需要 filePath
                bundle.putString("FilePath", i.getFile_url());
                bundle.putString("FileName", "");
                // This flag goes on the intent directly, while the other values travel in the
                // bundle that putExtras merges in below.
                intent.putExtra("isDescription", false);
                try {
                    // The activity class is looked up by name at runtime; if it cannot be found,
                    // the stack trace is printed and no screen opens.
                    intent.setClass(activity, Class.forName(ActivityTag.PlayActivityName));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            });
            // load thumbnail
            viewHolder.smartPickVideo.loadCoverImage(i.getFile_url(), com.shuyu.gsyvideoplayer.R.drawable.video_error_normal);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row of type "text" is a text cell whatever its extension; type must be non-null, and
        // for other rows the extension must be non-null too.
        if (this.list.get(position).getType().equals("text"))
            return ItemTpye.TEXT.getValue();
        // Extensions are compared case-sensitively, so "jpg" and "png" give IMAGE but "JPG" falls
        // through to the text default.
        if (this.list.get(position).getExtension().equals("jpg") || this.list.get(position).getExtension().equals("png"))
            return ItemTpye.IMAGE.getValue();
        else if (this.list.get(position).getExtension().equals("mp4"))
            return ItemTpye.VIDEO.getValue();
        // Rows with any other extension are shown as text, which binds their content field.
        return ItemTpye.TEXT.getValue();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder_Text extends RecyclerView.ViewHolder {
        public TextView text;

        private ViewHolder_Text(@NonNull ViewGroup parent, @NonNull View item_View) {
            super(item_View);
            text = item_View.findViewById(R.id.text);
            // Larger text on tablets, 18 against 16; setTextSize with one argument takes scaled
            // pixels.
            text.setTextSize(StaticMethodPack.isPad(activity) ? 18 : 16);
        }
    }

    public class ViewHolder_Image extends RecyclerView.ViewHolder {
        public ImageView image;

        private ViewHolder_Image(@NonNull ViewGroup parent, @NonNull View item_View) {
            super(item_View);
            image = item_View.findViewById(R.id.image);
        }
    }

    public class ViewHolder_Video extends RecyclerView.ViewHolder {
        View itemView;
        SmartPickVideo smartPickVideo;

        public ViewHolder_Video(View itemView) {
            super(itemView);
            RelativeLayout.LayoutParams layoutParams;
            if (StaticMethodPack.isPad(activity)) {
                // On tablets the cell is the adapter width less 32dp, and its height is a 16:9
                // share of the full width computed in integer steps; for width 1080, 1080 / 16 =
                // 67, then 67 * 9 = 603.
                layoutParams = new RelativeLayout.LayoutParams(width - UtilTool.getDP(activity, 32), width / 16 * 9);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(UtilTool.getDP(activity, 12), UtilTool.getDP(activity, 16), UtilTool.getDP(activity, 16), UtilTool.getDP(activity, 16));
            } else {
                // On phones the cell fills its parent's width, but its height still comes from the
                // adapter width, so for width 720 it is 720 / 16 * 9 = 405.
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width / 16 * 9);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(UtilTool.getDP(activity, 6), UtilTool.getDP(activity, 12), UtilTool.getDP(activity, 8), UtilTool.getDP(activity, 12));
            }
            itemView.setLayoutParams(layoutParams);
            this.itemView = itemView;

            smartPickVideo = itemView.findViewById(R.id.video_player);
        }
    }
}
