/*
 * Shows an icon inside a RelativeLayout, with a background drawable chosen by a type string behind
 * a padded ImageView that fills the layout and scales with FIT_CENTER. The code-built constructor
 * sets the icon, padding and background in one step. The XML constructor only adds the ImageView,
 * so setView must follow to give it an image, padding and background. setPadding only changes the
 * stored value that later setView calls read.
 */
package com.sollerio.gtmccloud.archive.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

public class ImageViewScale extends RelativeLayout {

    /**
     * The first constructor uses the raw 10 as-is; after setPadding this holds the UtilTool.getDP
     * result, which only setView reads.
     */
    private int padding=10;
    /**
     * Created in both constructors and reused by setView, which relies on it already existing.
     */
    ImageView imageView;

    /**
     * The String switch below throws NullPointerException on a null type, and an unmatched type
     * sets no background.
     */
    public ImageViewScale(Context context,int resourceId,String type) {
        super(context);

        imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams imagelp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imagelp);
        // This uses the field's initial 10 because setPadding cannot have run on a new instance
        // yet.
        imageView.setPadding(padding,padding,padding,padding);
        imageView.setImageResource(resourceId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.addView(imageView);

        switch (type){
            case "grid":
                this.setBackgroundResource(R.drawable.archive_grid_icon);
                break;
            case "list":
                this.setBackgroundResource(R.drawable.archive_list_icon);
                break;
            case "book":
                this.setBackgroundResource(R.drawable.archive_book_icon);
                break;
            case "image":
                this.setBackgroundResource(R.drawable.archive_image_icon);
                break;
            case "video":
                this.setBackgroundResource(R.drawable.archive_video_icon);
                break;
            case "pdf":
                this.setBackgroundResource(R.drawable.archive_pdf_icon);
                break;
            case "office":
                this.setBackgroundResource(R.drawable.archive_office_icon);
                break;
            case "folder_count":
                this.setBackgroundResource(R.drawable.archive_folder_count);
                break;
            case "star":
                this.setBackgroundResource(R.drawable.archive_star_icon);
                break;
            // In this constructor "folder" and "folder_count" select the same drawable.
            case "folder":
                this.setBackgroundResource(R.drawable.archive_folder_count);
                break;
            case "download":
                this.setBackgroundResource(R.drawable.archive_download_icon);
                break;
            case "marquee":
                this.setBackgroundResource(R.drawable.archive_marquee_icon);
                break;
        }


    }

    /**
     * No padding or background is set here, so the icon area stays empty until setView runs.
     */
    public ImageViewScale(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams imagelp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imagelp);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.addView(imageView);

    }

    public void setView(int resourceId,String type){

        // Scales the stored padding by 1.5 with integer division: the default 10 gives 15, and 7
        // gives 10 (21/2).
        int pad = padding*3/2;

        imageView.setImageResource(resourceId);
        imageView.setPadding(pad,pad,pad,pad);

        // This switch accepts more keys than the constructor (execl, ppt, word); an unmatched
        // string keeps the previous background.
        switch (type){
            case "grid":
                this.setBackgroundResource(R.drawable.archive_grid_icon);
                break;
            case "list":
                this.setBackgroundResource(R.drawable.archive_list_icon);
                break;
            case "book":
                this.setBackgroundResource(R.drawable.archive_book_icon);
                break;
            case "image":
                this.setBackgroundResource(R.drawable.archive_image_icon);
                break;
            case "video":
                this.setBackgroundResource(R.drawable.archive_video_icon);
                break;
            case "pdf":
                this.setBackgroundResource(R.drawable.archive_pdf_icon);
                break;
            case "office":
                this.setBackgroundResource(R.drawable.archive_office_icon);
                break;
            case "folder_count":
                this.setBackgroundResource(R.drawable.archive_folder_count);
                break;
            case "star":
                this.setBackgroundResource(R.drawable.archive_star_icon);
                break;
            case "folder":
                this.setBackgroundResource(R.drawable.archive_folder_icon);
                break;
            case "download":
                this.setBackgroundResource(R.drawable.archive_download_icon);
                break;
            case "execl":
                this.setBackgroundResource(R.drawable.archive_execl_icon);
                break;
            case "ppt":
                this.setBackgroundResource(R.drawable.archive_ppt_icon);
                break;
            case "word":
                this.setBackgroundResource(R.drawable.archive_folder_icon);
                break;
            case "marquee":
                this.setBackgroundResource(R.drawable.archive_marquee_icon);
                break;
        }

    }

    /**
     * Overloads rather than overrides View.setPadding: it stores the converted value without
     * changing any view's padding, so the change appears only on the next setView.
     */
    public void setPadding(int padding) {
        this.padding = UtilTool.getDP(getContext(),padding);
    }
}
