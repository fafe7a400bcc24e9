/*
 * Drives the archive screen's settings drawer by binding listeners to SettingView's widgets,
 * restoring switch states from Hawk, and enabling the star and download rows only when the
 * database holds matching records for the activity's button_id. The handlers write choices back to
 * Hawk and into the caller's heart_filters and display_filters arrays, which are shared by
 * reference. They then ask the ArchiveActivity to reload through onSettingViewCallback, passing
 * the search text only while searchButton is selected. The grid and list handlers instead go
 * through the listener given to setCallBackListener.
 */
package com.sollerio.gtmccloud.archive.module;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveActivity;
import com.orhanobut.hawk.Hawk;

public class SettingController {
    private Context context;
    private SettingView settingView;

    /**
     * Both arrays are mutated in place. heart_filters[0] selects starred items and [1] downloaded
     * ones. display_filters holds catalog, image, video, office, pdf and folder at indices 0 to 5.
     */
    boolean[] heart_filters,display_filters;
    private ImageView searchButton;
    private EditText searchContent;
    private boolean isModeEnable;
    private OnCallBackListener onCallBackListener;
    DrawerLayout mDrawerLayout;
    RelativeLayout drawerLayout;

    public onRefreshCallback onRefreshCallback;//更新列表回传

    //constructor
    public SettingController(Context context, SettingView settingView, boolean[] heart_filters,boolean[] display_filters, ImageView searchButton, EditText searchContent, DrawerLayout mDrawerLayout, RelativeLayout drawerLayout, boolean isModeEnable){

        this.context=context;
        this.settingView=settingView;
        this.heart_filters=heart_filters;
        this.display_filters=display_filters;
        this.searchContent=searchContent;
        this.searchButton=searchButton;
        this.isModeEnable=isModeEnable;
        this.mDrawerLayout=mDrawerLayout;
        this.drawerLayout=drawerLayout;
        // The context must be an ArchiveActivity; any other type makes this cast throw
        // ClassCastException.
        this.onRefreshCallback = (ArchiveActivity) context;

    }

    public void setSettingDialog(boolean isRefresh,DrawerLayout mDrawerLayout,Table_FileDao table_fileDao){

        // The title bar closes the drawer through the DrawerLayout passed here, by gravity, while
        // the other handlers close the stored drawerLayout view.
        settingView.titileBarTextView.setOnClickListener((view)->mDrawerLayout.closeDrawer(Gravity.RIGHT));

        setFreshStar(table_fileDao);
        setFreshDownload(table_fileDao);

        // When isModeEnable is false, the grid and list views get no listeners from this method.
        if(isModeEnable) {
            settingView.image_mode_gird.setOnClickListener(gridOnclick);
            settingView.image_mode_list.setOnClickListener(listOnclick);
            settingView.text_mode_gird.setOnClickListener(gridOnclick);
            settingView.text_mode_list.setOnClickListener(listOnclick);
        }

        // Each listener is attached before setChecked. A restored value that differs from the
        // switch's current state therefore fires checkChangOnclick, which rewrites the Hawk key,
        // updates display_filters and requests a refresh.
        settingView.switch_folderView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_folderView.setChecked(Hawk.get("FILTER_FolderCount", false));

        settingView.switch_imageView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_imageView.setChecked(Hawk.get("FILTER_IMAGE", true));

        settingView.switch_videoView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_videoView.setChecked(Hawk.get("FILTER_VIDEO", true));

        settingView.switch_pdfView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_pdfView.setChecked(Hawk.get("FILTER_PDF", true));

        settingView.switch_fileView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_fileView.setChecked(Hawk.get("FILTER_OFFICE", true));

        settingView.switch_bookView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_bookView.setChecked(Hawk.get("FILTER_CATALOG", true));

        settingView.switch_folder2View.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_folder2View.setChecked(Hawk.get("FILTER_Folder", true));

        settingView.switch_marqueeView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_marqueeView.setChecked(Hawk.get("FILTER_MARQUEE", true));


        // This runs after every switch is restored, so it sees the final filters; it comes on top
        // of any refreshes the setChecked calls triggered.
        if (isRefresh){
            if (searchButton.isSelected()==false){
                onRefreshCallback.onSettingViewCallback(true,"");
            }else {
                onRefreshCallback.onSettingViewCallback(true,searchContent.getText().toString());
            }
        }

    }

    private View.OnClickListener starOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Exactly one of the two flags is set, choosing the starred view over the downloaded
            // one.
            heart_filters[0]=true;
            heart_filters[1]=false;

            if (searchButton.isSelected()==false){
                onRefreshCallback.onSettingViewCallback(true,"");
            }else {
                onRefreshCallback.onSettingViewCallback(true,searchContent.getText().toString());
            }

            // The field is cleared after the callback, so the text sent above is read before it is
            // erased.
            searchContent.setText("");

            mDrawerLayout.closeDrawer(drawerLayout);
        }
    };

    public void setFreshStar(Table_FileDao table_fileDao){

        // Counts rows for the activity's button_id with IsLike true; the long is narrowed to int,
        // and only zero versus nonzero matters below.
        int count_heart = (int) table_fileDao.queryBuilder()
                .where(Table_FileDao.Properties.Button_id.eq(((ArchiveActivity)context).button_id))
                .where(Table_FileDao.Properties.IsLike.eq(true))
                .count();

        // Zero swaps in the plain icon and gray text and removes the click listener, so the row
        // ignores taps.
        if (count_heart!=0){
            settingView.image_starView.setBackgroundResource(R.drawable.archive_star_icon_click);
            settingView.layout_star.setOnClickListener(starOnclick);
            settingView.text_starView.setTextColor(Color.BLACK);
        }else {
            settingView.image_starView.setBackgroundResource(R.drawable.archive_star_icon);
            settingView.text_starView.setTextColor(Color.GRAY);
            settingView.layout_star.setOnClickListener(null);
        }

    }


    private View.OnClickListener downloadOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            heart_filters[0]=false;
            heart_filters[1]=true;

            if (searchButton.isSelected()==false){
                onRefreshCallback.onSettingViewCallback(true,"");
            }else {
                onRefreshCallback.onSettingViewCallback(true,searchContent.getText().toString());
            }

            searchContent.setText("");

            mDrawerLayout.closeDrawer(drawerLayout);
        }
    };

    public void setFreshDownload(Table_FileDao table_fileDao){


        // greenDAO ANDs all conditions, both across where calls and within one call's varargs, so
        // this counts non-folder rows of this button_id whose File_needDownload is false.
        int count_download = (int) table_fileDao.queryBuilder()
                .where(Table_FileDao.Properties.Button_id.eq(((ArchiveActivity)context).button_id))
                .where(Table_FileDao.Properties.File_needDownload.eq(false),
                        Table_FileDao.Properties.Type.notEq("folder"))
                .count();
        if (count_download!=0){
            settingView.image_downloadView.setBackgroundResource(R.drawable.archive_download_icon_click);
            settingView.layout_download.setOnClickListener(downloadOnclick);
            settingView.text_downloadView.setTextColor(Color.BLACK);
        }else {
            settingView.image_downloadView.setBackgroundResource(R.drawable.archive_download_icon);
            settingView.text_downloadView.setTextColor(Color.GRAY);
            settingView.layout_download.setOnClickListener(null);
        }
    }


    private View.OnClickListener gridOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a registered listener the click still clears the search and closes the
            // drawer, but no mode changes; unlike the filter handlers, no refresh is requested.
            if (onCallBackListener!=null){
                onCallBackListener.onCallBack(false);
            }

            searchContent.setText("");

            mDrawerLayout.closeDrawer(drawerLayout);
        }
    };

    private View.OnClickListener listOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (onCallBackListener!=null){
                onCallBackListener.onCallBack(true);
            }

            searchContent.setText("");

            mDrawerLayout.closeDrawer(drawerLayout);
        }
    };


    private CompoundButton.OnCheckedChangeListener checkChangOnclick = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {

            // The first chain covers the two switches kept only in Hawk, and the second covers
            // those also mirrored into display_filters. An unmatched id stores nothing but still
            // refreshes below.
            if (checkBox.getId() == settingView.switch_folderView.getId()) {
                Hawk.put("FILTER_FolderCount", isChecked);
            } else if (checkBox.getId() == settingView.switch_marqueeView.getId()) {
                Hawk.put("FILTER_MARQUEE", isChecked);
            }

            if (checkBox.getId() == settingView.switch_imageView.getId()) {
                Hawk.put("FILTER_IMAGE", isChecked);
                display_filters[1] = isChecked;
            } else if (checkBox.getId() == settingView.switch_videoView.getId()) {
                Hawk.put("FILTER_VIDEO", isChecked);
                display_filters[2] = isChecked;
            } else if (checkBox.getId() == settingView.switch_pdfView.getId()) {
                Hawk.put("FILTER_PDF", isChecked);
                display_filters[4] = isChecked;
            } else if (checkBox.getId() == settingView.switch_fileView.getId()) {
                Hawk.put("FILTER_OFFICE", isChecked);
                display_filters[3] = isChecked;
            } else if (checkBox.getId() == settingView.switch_bookView.getId()) {
                Hawk.put("FILTER_CATALOG", isChecked);
                display_filters[0] = isChecked;
            } else if (checkBox.getId() == settingView.switch_folder2View.getId()) {
                Hawk.put("FILTER_Folder", isChecked);
                display_filters[5] = isChecked;
            }

            // Every switch change ends here, including changes fired while setSettingDialog
            // restores states.
            if (searchButton.isSelected()==false){
                onRefreshCallback.onSettingViewCallback(true,"");
            }else {
                onRefreshCallback.onSettingViewCallback(true,searchContent.getText().toString());
            }

        }
    };


    public void setCallBackListener(OnCallBackListener listener) {
        this.onCallBackListener = listener;
    }

    //callback to refreshing view
    public interface onRefreshCallback {
        /**
         * Every caller in this class passes true for isRefresh; backdata is either "" or the
         * current search text.
         */
        void onSettingViewCallback(boolean isRefresh,String backdata);
    }

    public interface OnCallBackListener {
        /**
         * The list handler passes true and the grid handler passes false.
         */
        void onCallBack(boolean isMode_List);
    }



}
