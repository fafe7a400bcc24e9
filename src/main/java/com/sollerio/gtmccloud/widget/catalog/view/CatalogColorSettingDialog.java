/*
 * Center popup that lets the user pick one of five pen colors and a brush size, and previews both
 * on a sample view. The constructor stores the current color and size. onCreate binds the five
 * swatch views, loads swatch images and color values from CatalogPenColorHelper, and marks the
 * swatch whose color equals the current one. Swatch clicks move the selection and recolor the
 * preview, and the seek bar resizes it. The save button reports the chosen color and size to the
 * listener, then dismisses, which also fires the listener's onDismiss.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatalogPenColorHelper;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.LinkedList;
import java.util.List;

public class CatalogColorSettingDialog extends CenterPopupView implements View.OnClickListener {
    /**
     * Swatch view ids in display order. A swatch's index here is also its index into the helper's
     * image and color arrays, so those arrays need at least five entries.
     */
    int[] ids={R.id.color_1,R.id.color_2,R.id.color_3,R.id.color_4,R.id.color_5};
    public View mBrush;
    public SeekBar mBrushBar;
    public List<ImageView> mColorViews=new LinkedList<>();
    private int[] mSettingColorSrcRes;
    private int[] mColorInt;
    private Context context;
    private OnColorSettingListener mOnColorSettingListener;

    /**
     * Index of the selected swatch. It stays 0 when the starting color matches no swatch; then
     * nothing is shown selected, but saving returns the first color.
     */
    private int mSelectPosition=0;

    public CatalogColorSettingDialog(Context context,int selectedColor,int brushSize) {
        super(context);
        this.context=context;
        this.selectedColor=selectedColor;
        this.brushSize=brushSize;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.catalog_dialog_color_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBrushBar=findViewById(R.id.seek_bar);
        mBrush=findViewById(R.id.brush);
        for(int id:ids){
            ImageView imageView=findViewById(id);
            imageView.setOnClickListener(this::onClick);
            mColorViews.add(imageView);
        }

        CatalogPenColorHelper helper=CatalogPenColorHelper.getInstance(context);
        mSettingColorSrcRes = helper.getmSettingColorSrcRes();
        mColorInt = helper.getmColorInt();
        // When more than one helper color equals the starting color, every match is marked
        // selected, but the last match sets mSelectPosition.
        for(int i=0;i<mColorViews.size();i++){
            ImageView imageView=mColorViews.get(i);
            imageView.setImageResource(mSettingColorSrcRes[i]);
            if(selectedColor==mColorInt[i]){
                imageView.setSelected(true);
                mSelectPosition=i;
            }
        }
        // The seek bar is zero-based while brush size starts at 1. A brush size of 5 sets progress
        // 4, and saving reads it back as 4 + 1 = 5.
        mBrushBar.setProgress(brushSize-1);
        mBrushBar.setOnSeekBarChangeListener(mSeekBarListener);
        setBrushHeight(brushSize-1);

        mBrush.setBackgroundColor(mColorInt[mSelectPosition]);
        findViewById(R.id.save).setOnClickListener(view -> {
            if(mOnColorSettingListener!=null){
                int color=mColorInt[mSelectPosition];
                int brushSize=mBrushBar.getProgress()+1;

                mOnColorSettingListener.onSettingChange(color,brushSize);
            }
            dismiss();
        });
    }

    /**
     * Starting values from the constructor, read only in onCreate.
     */
    int selectedColor,brushSize;

    public void setOnColorSettingListener(OnColorSettingListener onColorSettingListener){
        this.mOnColorSettingListener=onColorSettingListener;
    }
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            setBrushHeight(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Sets the preview height to progress + 1 pixels so it tracks the brush size and never
     * collapses to zero. Progress 0 gives 1 pixel, progress 9 gives 10.
     */
    private void setBrushHeight(int progress) {
        ViewGroup.LayoutParams lp = mBrush.getLayoutParams();
        lp.height = progress+1;
        mBrush.setLayoutParams(lp);
    }
    @Override
    public void onClick(View view) {
        // Clears the old swatch before the index changes. An id outside the five leaves the index
        // as it was, so the same swatch is selected again.
        mColorViews.get(mSelectPosition).setSelected(false);
        int id=view.getId();
        if(id==R.id.color_1){
            mSelectPosition=0;
        }else if(id==R.id.color_2){
            mSelectPosition=1;
        }else if(id==R.id.color_3){
            mSelectPosition=2;
        }else if(id==R.id.color_4){
            mSelectPosition=3;
        }else if(id==R.id.color_5){
            mSelectPosition=4;
        }
        Log.e("mSelectPosition",""+mSelectPosition);
        mColorViews.get(mSelectPosition).setSelected(true);

        mBrush.setBackgroundColor(mColorInt[mSelectPosition]);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(mOnColorSettingListener!=null){
            mOnColorSettingListener.onDismiss();
        }
    }

    public interface OnColorSettingListener{
        void onSettingChange(int colorInt,int brushSize);
        void onDismiss();
    }
}
