/*
 * Builds one ViewPager page per FilesItem, choosing between an inline video player and a preview
 * panel by MIME type and URL extension. For videos, instantiateItem looks up a local copy in the
 * message-file database, falls back to the public URL, and wires the fullscreen button to start
 * the play activity. For other files it builds an image view and a centred label, and taps on the
 * image go to OnOpenListener. Every page also gets a position counter and a delete button that
 * reports to OnDeleteListener. The constructor used decides whether post mode or the cover-image
 * target map is set.
 */
package com.sollerio.gtmccloud.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;
import com.sollerio.gtmccloud.widget.gsy_video.SwitchVideoModel;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class FileViewPagerAdapter extends PagerAdapter {
    public static final String TAG = "FileViewPagerAdapter";
    /**
     * The click lambdas look items up by position when tapped, so the list must still hold that
     * index at that time.
     */
    List<FilesItem> arrayList;
    private Activity activity;
    private boolean isDeleteView = false;
    private OnDeleteListener onDeleteListener;
    private OnOpenListener onOpenListener;
    /**
     * Set only by the boolean constructor; when true, the fullscreen intent carries no download
     * extras.
     */
    boolean isPostMode = false;
    /**
     * Set only by the four-argument constructor, together with list_position, and passed unchanged
     * to loadCoverImage; otherwise it is null and list_position is 0.
     */
    HashMap<Integer, ArrayList<Target<Drawable>>> arrayListTarget;
    Target<Drawable> target;
    int list_position;

    public FileViewPagerAdapter(Activity activity, List<FilesItem> arrayList ){
        this.activity = activity ;
        this.arrayList = arrayList;
    }

    public FileViewPagerAdapter(Activity activity, List<FilesItem> arrayList, HashMap<Integer, ArrayList<Target<Drawable>>> arrayListTarget,int list_position  ){
        this.activity = activity ;
        this.arrayList = arrayList;
        this.arrayListTarget =arrayListTarget;
        this.list_position = list_position;
    }

    public FileViewPagerAdapter(Activity activity, List<FilesItem> arrayList, boolean isPostMode){
        this.activity = activity ;
        this.arrayList = arrayList;
        this.isPostMode = isPostMode;
    }

    public void setDeleteListener(OnDeleteListener onDeleteListener){
        this.onDeleteListener = onDeleteListener;
    }
    public interface OnDeleteListener{
         void OnDelete(int position,String publicUrl);
    }

    public void setOpenListener(OnOpenListener onOpenListener){
        this.onOpenListener = onOpenListener;
    }
    public interface OnOpenListener{
         void OnOpen(int position,FilesItem filesItem);
    }

    @Override
    public int getCount() {
        return arrayList.size() ;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page ViewGroup itself as its key, so a page matches its key
        // by identity.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged, so
        // removed files and a changed delete flag show up on pages already built.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrayList.get(position).getOriginalName();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ViewGroup viewGroup = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.item_message_pager,container,false);

        SmartPickVideo smartPickVideo = null;
        RelativeLayout relativeLayout = null;
        ImageView imageView = null;
        TextView textView = null;
        String filePath = "";

        String url = arrayList.get(position).getPublicUrl();
        String type = arrayList.get(position).getMimeType();

        // A file counts as video when either the MIME type or the URL matches; both checks are
        // plain substring tests.
        if (type.contains("video")||url.contains(".mp4")||url.contains(".mov")||url.contains(".3gp")||url.contains(".rmvb")) {
            // Fetches at most one stored row whose FileId equals this file's id; a hit means a
            // local copy exists, and its path is played instead of the public URL.
            List<Table_Message_File> table_message_files = DBManager.getInstance(activity.getApplicationContext()).getMessageFileDao().queryBuilder()
                    .limit(1).where(Table_Message_FileDao.Properties.FileId.eq(arrayList.get(position).getId())).list();

            if (table_message_files.size() > 0){
                filePath = table_message_files.get(0).getPath();
            }else{
                filePath = arrayList.get(position).getPublicUrl();
            }
            smartPickVideo = setVideo(viewGroup);
            imageView = new ImageView(this.activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageView.getParent() != null) {
                ViewGroup viewGroup1 = (ViewGroup) imageView.getParent();
                viewGroup1.removeView(imageView);

            }
            // The player gets a single source with an empty title, using the local path or the
            // public URL chosen above.
            List<SwitchVideoModel> list = new LinkedList<>();
            list.add(new SwitchVideoModel("",filePath));
            smartPickVideo.setUp(list,true,"");
            smartPickVideo.setIsTouchWiget(false);

            smartPickVideo.setNeedShowWifiTip(false);
            smartPickVideo.setRotateViewAuto(true);
            smartPickVideo.setShowFullAnimation(false);

            // Tag plus page position identify this player to the video library among the players
            // on other pages.
            smartPickVideo.setPlayTag(TAG);
            smartPickVideo.setPlayPosition(position);

            //设置全屏按键功能
            final String finalFilePath = filePath;
            smartPickVideo.getFullscreenButton().setOnClickListener(v -> {

                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("url",this.arrayList.get(position).getPublicUrl());
                bundle1.putString("FilePath", finalFilePath);
                bundle1.putString("FileName","");

                intent1.putExtra("isShare",true);
                intent1.putExtra("isDescription",false);

                // isDownload is true when the public URL does not start with "http"; in post mode
                // none of these download extras are sent.
                if (!isPostMode) {
                    intent1.putExtra("isDownload", !url.startsWith("http"));
                    intent1.putExtra("download_file_id", arrayList.get(position).getId());
                    intent1.putExtra("url", arrayList.get(position).getPublicUrl());
                }


                // The play activity is resolved from a class name at runtime; if the class is not
                // found, the stack trace is printed and the tap does nothing.
                try {
                    intent1.setClass(activity, Class.forName(ActivityTag.PlayActivityName));
                    intent1.putExtras(bundle1);
                    activity.startActivity(intent1);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            });
            smartPickVideo.getTitleTextView().setVisibility(View.INVISIBLE);
            smartPickVideo.getBackButton().setVisibility(View.INVISIBLE);

            // The cover image always comes from the public URL, never the local path, with the
            // player library's error drawable as fallback.
            smartPickVideo.loadCoverImage(url, com.shuyu.gsyvideoplayer.R.drawable.video_error_normal,list_position, arrayListTarget);

        } else {
            // Non-video pages get a full-size rounded panel holding a full-size image view and a
            // centred label, filled in after the shared controls below.
            relativeLayout = setLayout(viewGroup);
            imageView = setImageView(relativeLayout);
            textView = setTextView(relativeLayout);
            imageView.setOnClickListener(v -> {
                if (onOpenListener != null){
                    onOpenListener.OnOpen(position,arrayList.get(position));
                }
            });
        }

        TextView textViewTime = setTextTime(viewGroup);

        // The counter is 1-based, so page index 2 of a five-item list shows "3/5"; with one item
        // or none it is hidden.
        if (arrayList.size() <=1){
            textViewTime.setVisibility(View.INVISIBLE);
        }else {
            textViewTime.setText((position+1)+"/"+arrayList.size());
        }

        // The delete button starts invisible and is shown only if setDeleteView(true) was called
        // before this page was built.
        ImageView imageView2 = setDeleteView(viewGroup);
        if (isDeleteView) {
            imageView2.setVisibility(View.VISIBLE);
        }
        // Reports the page index and public URL; removing the item and refreshing the pager is
        // left to the listener.
        imageView2.setOnClickListener(view -> {
            if (onDeleteListener != null){
                onDeleteListener.OnDelete(position,arrayList.get(position).getPublicUrl());
            }
        });

        String finalUrl = url;
        RequestOptions options =new RequestOptions();
        options.optionalCenterCrop();
        RequestOptions requestOptions = new RequestOptions().centerInside();

        // Image detection reads only the MIME type, while the document labels test the URL with
        // substrings, and the first matching branch wins. "report.docx" hits ".doc" and shows
        // WORD, and a URL matching none of them leaves the label empty.
        if (type.contains("image")||type.contains("jpg")||type.contains("jpeg") || type.contains("png") || type.contains("gif")) {
            Glide.with(activity)
                    .load(finalUrl)//加载图片地址
                    .apply(options)//加载图片设置
                    .transition(DrawableTransitionOptions.withCrossFade())//加载出现效果
                    .into(imageView);
        } else if (url.contains(".pdf")){
            textView.setTextColor(-2735837);
            textView.setText("PDF");
        } else  if (url.contains(".doc") || url.contains(".docx") || url.contains(".dot")|| url.contains(".dotx")) {
            textView.setTextColor(-13340211);
            textView.setText("WORD");
        } else if (url.contains(".ppt") || url.contains(".pptx") ) {
            textView.setTextColor(-100327);
            textView.setText("PPT");
        } else if (url.contains(".xls")||url.contains(".xlsx")) {
            textView.setTextColor(-14782138);
            textView.setText("EXECL");
        }
        // The page is attached here, as PagerAdapter requires, and destroyItem later removes this
        // same view.
        container.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * Takes effect for pages built after the call; existing pages change once notifyDataSetChanged
     * rebuilds them.
     */
    public void setDeleteView(boolean isDeleteView){
        this.isDeleteView = isDeleteView;
    }

    private RelativeLayout setLayout(ViewGroup viewGroup) {

        RelativeLayout r1 = new RelativeLayout(activity);
        r1.setId(View.generateViewId());
        r1.setBackgroundResource(R.drawable.radius_message_file);
        r1.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(r1);
        return r1;
    }

    private ImageView setImageView(RelativeLayout parent){
        ImageView imageView = new ImageView(this.activity);
        imageView.setId(View.generateViewId());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, //賦予imageview寬長
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams); //設定imageview參數
        parent.addView(imageView);
        return imageView;
    }

    private TextView setTextView(RelativeLayout parent){
        TextView textView = new TextView(activity);
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A centred label with 40sp text that shows the document type name.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(40);
        parent.addView(textView);
        return textView;
    }

    private SmartPickVideo setVideo(ViewGroup parent){

        // Inflated without a parent, so the layout root's own layout params are dropped and
        // addView supplies default ones; the player is then found by id inside it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_message_content_video,null);
        parent.addView(view);
        SmartPickVideo smartPickVideo = view.findViewById(R.id.video_player);

        return smartPickVideo;
    }

    private TextView setTextTime(ViewGroup parent){
        TextView textView = new TextView(activity);
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The counter sits at the right edge with 8dp margins and 10dp/4dp padding, in white text
        // over the stroke background.
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p.setMargins(UtilTool.getDP(activity,8),UtilTool.getDP(activity,8),UtilTool.getDP(activity,8),UtilTool.getDP(activity,8));
        textView.setPadding(UtilTool.getDP(activity,10),UtilTool.getDP(activity,4),UtilTool.getDP(activity,10),UtilTool.getDP(activity,4));
        textView.setBackground(activity.getResources().getDrawable(R.drawable.archive_item_folder_stroke));
        textView.setTextColor(activity.getResources().getColor(R.color.md_white_1000));
        textView.setLayoutParams(p);
        parent.addView(textView);
        return textView;

    }

    private ImageView setDeleteView(ViewGroup parent){
        ImageView imageView = new ImageView(this.activity);
        imageView.setId(View.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                UtilTool.getDP(this.activity,32),
                UtilTool.getDP(this.activity,32));
        // A 32dp square at the bottom edge with 4dp margin and padding; instantiateItem decides
        // whether it becomes visible.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(UtilTool.getDP(activity,4),UtilTool.getDP(activity,4),UtilTool.getDP(activity,4),UtilTool.getDP(activity,4));
        imageView.setPadding(UtilTool.getDP(activity,4),UtilTool.getDP(activity,4),UtilTool.getDP(activity,4),UtilTool.getDP(activity,4));
        imageView.setLayoutParams(params);
        imageView.setBackground(activity.getResources().getDrawable(R.drawable.archive_item_folder_stroke));
        imageView.setImageResource(R.drawable.btn_delet_n);
        imageView.setVisibility(View.INVISIBLE);
        parent.addView(imageView);
        return imageView;
    }
}
