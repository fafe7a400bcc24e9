/*
 * Floating panel that previews a file from a path, sized to the screen and centered on it. It
 * picks a video player, PDF view or image view from the path's extension. The constructor stores
 * the path and a background color, builds the rounded frame, then adds one content view below the
 * header; extensions other than mp4, mov, pdf, jpg, png, jpeg and gif get no content. Dragging the
 * frame moves it by rewriting its margins. The full button opens the content in a larger viewer,
 * and the back button removes the panel from its parent and releases video playback.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.BaseActivity;
import com.sollerio.gtmccloud.activity.CatalogReaderActivity;
import com.sollerio.gtmccloud.databinding.CatalogPopLayoutBinding;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.DataBinding;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.pdf_handler.PDFLayout;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;

public class CatalogPopLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * lastX and lastY hold the previous raw touch point while dragging. width and height are the
     * content size computed in initView.
     */
    private int lastX, lastY,width,height;


    CatalogPopLayoutBinding binding;
    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;
    ImageView imageView;
    /**
     * type is the text after the last dot, compared case-sensitively, so a path ending in .MP4
     * shows nothing. color is a hex string without the leading #.
     */
    String type,path,color;

    public CatalogPopLayout(Context context,String path,String color) {
        super(context);

        this.path=path;
        this.color=color;
        init();
    }


    private void init(){
        initView();


        try {
            // A path with no dot gives lastIndexOf -1, so the whole path becomes the type and
            // matches no branch. Any exception thrown while adding content is swallowed, which
            // leaves an empty frame.
            type=path.substring(path.lastIndexOf(".")+1);
            if (type.equals("mp4")||type.equals("mov")){
                addVideo(path);
            }else if (type.equals("pdf")){
                addPDF(path);
            }else if (type.equals("jpg")||type.equals("png")||type.equals("jpeg")||type.equals("gif")){
                addImage(path);
            }
        }catch(Exception e){
        }
    }

    private void initView() {


        // There are three sizing cases. On a tablet, width is 60% of screen width and height is
        // half the width plus 42dp for the header, so a 1000px screen gives 600px by 300px + 42dp.
        // A phone in landscape uses 60% of screen height as height, and width is twice that minus
        // 42dp. A phone in portrait uses 80% of screen width, with the same height rule as
        // tablets.
        if (StaticMethodPack.isPad(getContext())){
            width = (int) (DataBinding.getScreenWidth()*0.6);
            height = (int) (width*1f*2/4)+UtilTool.getDP(getContext(),36+6);
        }else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                height = (int) (DataBinding.getScreenHeight() * 0.6);
                width = (height * 2) - UtilTool.getDP(getContext(),36+6);
            }else {
                width = (int) (DataBinding.getScreenWidth() * 0.8);
                height = (int) (width*1f*2/4)+UtilTool.getDP(getContext(),36+6);
            }
        }


        // getParent() is still null inside the constructor, so the inflater does not attach the
        // root here; it is added explicitly below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.catalog_pop_layout,(ViewGroup) getParent(), true);

        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width,LayoutParams.WRAP_CONTENT);
        // The margins center the frame: leftMargin = screenWidth/2 - width/2, so a 1000px screen
        // with a 600px frame gets 200.
        layoutParams.leftMargin = (int) (DataBinding.getScreenWidth()/2-width/2);
        layoutParams.topMargin = (int) (DataBinding.getScreenHeight()/2-height/2);

        binding.contentLayout.setLayoutParams(layoutParams);
        addView(binding.getRoot());

        int dp6=UtilTool.getDP(getContext(),6);
        binding.contentLayout.setPadding(0,0,0,dp6);
        GradientDrawable tempBackgroundGd=new GradientDrawable();
        // Because # is prefixed, color must be bare hex digits such as FFFFFF. parseColor throws
        // on anything else, and this call runs outside the try in init.
        tempBackgroundGd.setColor(Color.parseColor("#"+color));
        tempBackgroundGd.setCornerRadius(dp6);
        binding.contentLayout.setBackground(tempBackgroundGd);

        binding.contentLayout.setOnTouchListener(this);

        // Besides detaching the panel, this drops the orientation listener if a video set one up,
        // and releases all players managed by GSYVideoManager.
        binding.back.setOnClickListener(v -> {
            ((ViewGroup)getParent()).removeView(CatalogPopLayout.this);
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            GSYVideoManager.releaseAllVideos();
        });
        // Full-size viewing depends on type. Video goes to the player's own fullscreen window. A
        // PDF starts the activity named by ActivityTag.PdfActivityName, with the path in the
        // pdfpath extra. An image opens the preview gallery, starting from the image's on-screen
        // bounds.
        binding.full.setOnClickListener(v -> {
            if (type.equals("mp4")||type.equals("mov"))
                videoPlayer.startWindowFullscreen(getContext(), false, true);
            else if (type.equals("pdf")){
                try {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), Class.forName(ActivityTag.PdfActivityName));
                    intent.putExtra("pdfpath",path);
                    getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }else if(type.equals("png")||type.equals("jpg")||type.equals("jpeg")||type.equals("gif")){

                ArrayList<UserViewInfo> infos = new ArrayList();
                Rect location = new Rect();
                // The visible bounds are shifted up by 52dp before going to the preview builder,
                // which needs the context to be a BaseActivity.
                imageView.getGlobalVisibleRect(location, new Point(0, -UtilTool.dp2px(getContext(),52f)));
                location.offset(0, -UtilTool.dp2px(getContext(),52f));
                infos.add(new UserViewInfo(location, path, "", false,false,""));
                GPreviewBuilder.from(((BaseActivity)getContext())).setData(infos).setCurrentIndex(0).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dragging uses raw screen coordinates, so moving the view does not shift the frame its
        // touch positions are measured in.
        final int action = event.getAction();

        // 触摸位置相对手机屏幕的坐标
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // 偏移量
                int dx = rawX - lastX;
                int dy = rawY - lastY;

                // 控件当前位置
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;

                // Each move adds the delta since the last event to the view's current position.
                // Going from (100,200) to (110,195) gives dx 10 and dy -5, so the margins become
                // left+10 and top-5.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) v.getLayoutParams();
                layoutParams2.width = width;
                layoutParams2.leftMargin = left;
                layoutParams2.topMargin = top;
                v.setLayoutParams(layoutParams2);


                // 记录当前位置
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        binding.contentLayout.invalidate();

        // Returning true consumes every event that reaches the frame, so they are not passed on to
        // views behind the panel.
        return true;
    }


    private void addImage(String url){

        imageView=new ImageView(getContext());

        imageView.setBackgroundColor(Color.BLACK);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);
        // Each content view is sized width by height and placed under the header row inside the
        // frame.
        rl.addRule(RelativeLayout.BELOW, findViewById(R.id.top_layout).getId());
        binding.contentLayout.addView(imageView,rl);

        DataBinding.loadImage(imageView,url);
    }

    private void addPDF(String url){
        PDFLayout layout = new PDFLayout(getContext(), null);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);
        rl.addRule(RelativeLayout.BELOW, findViewById(R.id.top_layout).getId());
        binding.contentLayout.addView(layout, rl);

        layout.setPdfScrollHandle(null);
        layout.into(url);
    }

    private void addVideo(String url){

        Log.e("url",url);

        videoPlayer = new NormalGSYVideoPlayer(getContext());

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);
        rl.addRule(RelativeLayout.BELOW, findViewById(R.id.top_layout).getId());
        binding.contentLayout.addView(videoPlayer,rl);

        // OrientationUtils needs the context to be a CatalogReaderActivity. The instance is kept
        // so the back button can release its listener.
        orientationUtils = new OrientationUtils(((CatalogReaderActivity)getContext()),videoPlayer);

        //设置播放url和title
        videoPlayer.setUp(url , true, "");


        // The player's own fullscreen button is hidden because the panel's full button handles
        // fullscreen.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
        videoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setRotateWithSystem(true);
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setHideKey(false);
        videoPlayer.setDialogProgressColor(Color.LTGRAY, Color.LTGRAY);

        // Playback starts as soon as the panel is built.
        videoPlayer.startPlayLogic();
    }


}
