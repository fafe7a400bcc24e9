/*
 * Binds feed rows for posts that carry file attachments in a RecyclerView and handles what happens
 * when a user taps parts of those rows. convert fills the author, time, title, status button,
 * expandable body, comment count and an attachment ViewPager; tapping an attachment calls
 * OnOpenFile, which checks local download records in the database and picks an image gallery, a
 * PDF screen, an external app or a web viewer. The status button opens morePopView, which leads to
 * statusPopView, a permission dialog or a delete confirmation. Results reach the list through an
 * activity-scoped event bus or by calling the listing API again.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.module.OfficeMIME;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.MessageTools;
import com.sollerio.gtmccloud.message.adapter.FileViewPagerAdapter;
import com.sollerio.gtmccloud.message.adapter.HomeAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.event.HomeDeletePostEvent;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptButton;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.dialog.ChangeStatusDialogFragment;
import com.sollerio.gtmccloud.message.ui.dialog.DeleteDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment.CommentArticleFragment;
import com.sollerio.gtmccloud.message.ui.fragment.HomeFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.ChangePermissionDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.CommentArticleDialogFragment;
import com.sollerio.gtmccloud.message.ui.popView.MorePopupView;
import com.sollerio.gtmccloud.message.ui.popView.StatusPopupView;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.message.EllipsizeTextView;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.Ruler;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Item provider registered with HomeAdapter for one view type; every field is shared across all
 * rows it binds, so per-row data travels through lambda captures rather than fields.
 */
public class MessageMainFileItemProvider extends BaseItemProvider<DataItem, BaseViewHolder> {



    /**
     * Reassigned on every convert call, so after binding it refers to the pager of whichever row
     * was bound last, not to any particular row.
     */
    private ViewPager viewPager;
    /**
     * Used only to find a row's view from its adapter position, so the preview gallery can start
     * from the on-screen bounds of that row's pager.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same map object is handed to every FileViewPagerAdapter; convert puts a fresh empty list
     * under the row's position before each adapter is built.
     */
    HashMap<Integer, ArrayList<Target<Drawable>>> arrayListTarget ; //image load targets per item position
    private HomeFragment homeFragment;
    private HomeAdapter homeAdapter;

    /**
     * Stores the references it is given, so the caller and this provider see the same target map,
     * layout manager and fragment.
     */
    public MessageMainFileItemProvider(HomeFragment homeFragment, LinearLayoutManager linearLayoutManager, HomeAdapter homeAdapter, HashMap<Integer, ArrayList<Target<Drawable>>> arrayListTarget) {
        this.homeFragment= homeFragment;
        this.linearLayoutManager = linearLayoutManager;
        this.homeAdapter = homeAdapter;
        this.arrayListTarget = arrayListTarget;
    }

    /**
     * The adapter sends rows whose type equals HomeAdapter.TYPE_FILE to this provider.
     */
    @Override
    public int viewType() {
        return HomeAdapter.TYPE_FILE;
    }

    @Override
    public int layout() {
        return R.layout.item_message_file;
    }

    /**
     * The whole binding runs inside one try whose catch does nothing, so an exception at any step
     * stops the remaining steps for that row without reaching the adapter.
     */
    @Override
    public void convert(final BaseViewHolder helper, final DataItem item, final int position) {
        try{
            // A post without an author gets an empty name instead of failing on the null.
            helper.setText(R.id.tv_name,item.getAuthor() != null ? item.getAuthor().getName() : "");
            helper.setText(R.id.tv_time,MessageTools.formatDate(homeFragment.getActivity(),item.getCreatedAt()));
            helper.setText(R.id.tv_title,item.getSubject());
            ImageView imageView =helper.itemView.findViewById(R.id.avatar);


            // Glide is started with the application context, so the request is not tied to the
            // fragment's lifecycle.
            if (item.getAuthor()!= null&&item.getAuthor().getAvatar()!=null){

                 Glide.with(mContext.getApplicationContext()).load(item.getAuthor().getAvatar().getPublicUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else {
                // Clearing first cancels any load still pending for this recycled ImageView, so a
                // late result for an earlier row cannot replace the placeholder set next.
                Glide.with(mContext.getApplicationContext()).clear(imageView);
                imageView.setImageResource(R.drawable.ic_user_avatar);
            }

            final StateButton stateButton =helper.itemView.findViewById(R.id.state);
            // The three resource arrays are read in parallel by the same index, so their entries
            // must stay in the same order.
            final int[] status_colors = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors);
            final int[] status_colors_press = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors_press);
            final String[] state_color = homeFragment.getActivity().getResources().getStringArray(R.array.message_status);
            // statusId is 1-based and every array is indexed with statusId-1; for example statusId
            // 2 takes the second colour, pressed colour and label. A value of 0 or past the array
            // length throws and is absorbed by the outer catch.
            final int     statusId =item.getStatusId();
            stateButton.setNormalStrokeWidth(4);
            stateButton.setNormalStrokeColor(status_colors[statusId-1]);
            stateButton.setTextColor(status_colors[statusId-1]);
            stateButton.setNormalBackgroundColor(Color.WHITE);
            stateButton.setPressedBackgroundColor(status_colors_press[statusId-1]);
            stateButton.setText(state_color[statusId-1]);

            // For the two role values checked here, only the post's own author gets the menu,
            // opened with isMine true; any other role gets the menu with isMine false.
            if (Hawk.get("role", "").equals("職員")||
                    Hawk.get("role", "").equals("一般會員")) {

                // The stored user id is a string, so the numeric id from the post is turned into a
                // string before comparing.
                if (Hawk.get("userid", "").equals(""+item.getUserId())) {
                    stateButton.setOnClickListener(v -> morePopView(stateButton,item.getId(),position,true,((BaseViewHolder) helper).itemView,statusId));
                }else{
                    // The listener is cleared because a recycled holder would otherwise keep the
                    // menu listener set for an earlier row.
                    stateButton.setOnClickListener(null);
                }

            } else {
                stateButton.setOnClickListener(v -> morePopView(stateButton,item.getId(),position,false,((BaseViewHolder) helper).itemView,statusId));
            }
            final EllipsizeTextView tv_content = helper.itemView.findViewById(R.id.tv_content);
            // The grey "read more" text is passed as the ellipsis marker and drawn after the text
            // once it is cut to three lines.
            SpannableString tipText =  new SpannableString(homeFragment.getString(R.string.message_read_more));
            ForegroundColorSpan colorSpan =  new ForegroundColorSpan(Color.GRAY);
            tipText.setSpan(colorSpan,0,tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setEllipsizeText(tipText,1);
            tv_content.setMaxLines(3);
            tv_content.setTextColor(0xff484848);
            if(item.getMessage() !=null&& item.getMessage().getBody()!=null) {
                tv_content.setText(item.getMessage().getBody());
            }
            // Each tap raises the line limit by ten without collapsing it again, e.g. 3, then 13,
            // then 23.
            tv_content.setOnClickListener(v -> tv_content.setMaxLines(tv_content.getMaxLines()+10));
            final TextView tv_write =helper.itemView.findViewById(R.id.tv_write);

            // Shows the message count minus one followed by the comment label; a count of 5 is
            // shown as 4.
            tv_write.setText((item.getMessagesCount() -1)  + " "+ homeFragment.getString(R.string.message_comment_));
            viewPager =helper.itemView.findViewById(R.id.view_pager);
            viewPager.setOffscreenPageLimit(1);
          // On tablets the pager height comes from the shorter screen side: the inner 80% of that
          // side times 9/14. For a 1200×1920 screen, base is 1200, padding 120, usable width 960
          // and height 960*9/14 = 617 px.
          if(StaticMethodPack.isPad(homeFragment.getActivity())) {
              DisplayMetrics dm = new DisplayMetrics();
              homeFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
              int screenWidth = dm.widthPixels;
              int screenHeight = dm.heightPixels;
              int base = Math.min(screenWidth, screenHeight);
              int padding = base / 10;
              int usableWidth = base - padding * 2;

              LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, usableWidth * 9/14);
              viewPager.setLayoutParams(params);
          }else{
              // On phones the height is 9/14 of the length Ruler.getW(96) returns for this
              // activity.
              LinearLayout.LayoutParams params;
              Ruler ruler = new Ruler(homeFragment.getActivity());
              params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                      ruler.getW(96) * 9 / 14);
              viewPager.setLayoutParams(params);
          }
            viewPager.setOffscreenPageLimit(1);
            if(item.getMessage() !=null) {
                // A pager gets a new adapter only when the post has at least one file; otherwise
                // it keeps whatever adapter it already had.
                if (item.getMessage().getFiles() != null && item.getMessage().getFiles().size() > 0) {
                    final List<FilesItem> fileList = item.getMessage().getFiles();

                    // Registered before the adapter is built, so the pager adapter can add its
                    // image targets to this row's list.
                    arrayListTarget.put(position, new ArrayList<Target<Drawable>>());
                    FileViewPagerAdapter fileViewPagerAdapter = new FileViewPagerAdapter(homeFragment.getActivity(), item.getMessage().getFiles(), arrayListTarget, position);
                    viewPager.setAdapter(fileViewPagerAdapter);
                    // The pager's own page index is not used; the row's adapter position is passed
                    // so OnOpenFile can find this row's view later.
                    fileViewPagerAdapter.setOpenListener((position1, item1) -> {
                        OnOpenFile(position, item1, fileList);
                    });
                }
            }
            final View layout_write =helper.itemView.findViewById(R.id.layout_write);
            // Playing videos are released before leaving the feed for the comment screen.
            layout_write.setOnClickListener(v -> {

                GSYVideoManager.releaseAllVideos();

                // Tablets show the comments in a dialog tagged "dialog", removing any existing one
                // first so only one remains; phones push a CommentArticleFragment through the
                // fragment's start.
                if(StaticMethodPack.isPad(mContext)){
                    final FragmentTransaction transaction =homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment prev = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        transaction.remove(prev);
                    }
                    transaction.addToBackStack(null);
                    CommentArticleDialogFragment dialogFragment = new CommentArticleDialogFragment(item.getId());
                    dialogFragment.show(transaction, "dialog");
                }else {
                    homeFragment.start(CommentArticleFragment.newInstance(item.getId()));
                }


            });

        }catch (Exception e){

        }

    }

    @Override
    public void onClick(BaseViewHolder helper, DataItem data, int position) {

    }

    /**
     * Reports the long press as handled and does nothing else.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DataItem data, int position) {
        return true;
    }




    /**
     * position is the row's adapter position, item the tapped file and fileList every file of the
     * same post. The first query looks for a local download record of the tapped file; the
     * branches below test the MIME type by substring, first image, then pdf, and otherwise depend
     * on whether that record exists.
     */
    public void OnOpenFile(int position,FilesItem item,List<FilesItem> fileList){
        List<Table_Message_File>  list=DBManager.getInstance(mContext.getApplicationContext()).getMessageFileDao().queryBuilder()
                .limit(1)
                .where(Table_Message_FileDao.Properties.FileId.eq(item.getId()))
                .list();
        // Any MIME type containing "image" opens the gallery over all files of the post, including
        // files that are not images.
        if (item.getMimeType().contains("image")) {
            List<UserViewInfo> datas = new ArrayList<>();
            ArrayList<Integer> fileIds = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            UserViewInfo
                info;
            int click_position = 0;
            // For each file a local path is preferred when a download record exists, otherwise the
            // public URL is used; ids and URLs are added in the same loop, so index i matches in
            // all three lists.
            for (int i = 0; i < fileList.size(); i++) {
                List<Table_Message_File>  list1 =DBManager.getInstance(mContext.getApplicationContext()).getMessageFileDao().queryBuilder()
                        .limit(1)
                        .where(Table_Message_FileDao.Properties.FileId.eq(fileList.get(i).getId()))
                        .list();
                if(list1.size()>0){
                    // Every entry gets the bounds of the same row pager, since the attachments
                    // share one pager.
                    info = computeBoundsBackward (fileList.get(i),position,list1.get(0).getPath());
                }else{
                    info = computeBoundsBackward (fileList.get(i),position,fileList.get(i).getPublicUrl());
                }

                datas.add(info);
                fileIds.add(fileList.get(i).getId());
                urls.add(fileList.get(i).getPublicUrl());
                // The start index is found by comparing public URLs; if several files share a URL
                // the last match wins, and with no match the gallery starts at 0.
                if(item.getPublicUrl().equals(fileList.get(i).getPublicUrl())){
                    click_position = i;
                }

            }
            // The three lists are passed together with the start index, so their order must agree.
            GPreviewBuilder.from(homeFragment.getActivity())
                    .setData(datas)
                    .setCurrentIndex(click_position)
                    .setMessageMode(true)
                    .setFileIdArray(fileIds)
                    .setUrlArray(urls)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();

        }else if(item.getMimeType().contains("pdf")){
            // A local record opens the PDF from its path marked as downloaded; without one the
            // public URL is passed and isDownload is false.
            Intent intent =new Intent();
            if( list.size()>0){
                intent.putExtra("pdfpath", list.get(0).getPath());
                intent.putExtra("type","path");
                intent.putExtra("isDownload",true);
            }else{
                intent.putExtra("type","url");
                intent.putExtra("pdfpath",   item.getPublicUrl());
                intent.putExtra("isDownload",false);
            }

            intent.putExtra("isMessageMode",true);
            intent.putExtra("url",item.getPublicUrl());
            intent.putExtra("isShare",true);
            intent.putExtra("isDescription",0);
            intent.putExtra("download_file_id",item. getId());

            // The PDF screen is found by class name at run time; if the class cannot be loaded,
            // the stack trace is printed and nothing opens.
            try {
                intent.setClass(homeFragment.getActivity(),Class.forName(ActivityTag.PdfActivityName));
                homeFragment.getActivity().startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }else if( list.size()>0){

            // Reached for non-image, non-PDF files that already have a local download record; the
            // file is opened in another app through a content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);      //設置通過Intent打開文件
            final File file1 =new File(list.get(0).getPath()); //file path
            Log.e("file1_length",""+ file1.length());
            String file_name=  list.get(0).getPath();
            // The authority passed is the package name, so it must match the FileProvider
            // authority declared in the manifest, and the path must lie under one of that
            // provider's configured roots or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getPackageName(), file1);


            String type = null;

            // The MIME type comes from the text after the last dot of the path, e.g.
            // "/a/report.docx" gives "docx"; with no dot, or when OfficeMIME returns null or
            // empty, no activity is started.
            if (file_name.contains(".")){
                type = new OfficeMIME().getMIME(file_name.substring(file_name.lastIndexOf(".")+1, file_name.length()));
            }


            if (type != null&&!type.equals("")) {
                try {
                    Log.e("mine",""+type);
                    Log.e("path",""+uri.toString());
                    intent.setDataAndType(uri,type); //傳入檔案的URI和MIME
                    // The read grant lets the receiving app open the content URI, which it could
                    // not read otherwise.
                    intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION); //設置這個allow read
                    mContext.startActivity(intent);           //開啟intent
                } catch (Exception e) {
                    // When online and no installed app handles the type, the same intent is sent
                    // to the web screen with a viewer URL added; other exceptions while online are
                    // dropped, and when offline a toast asks for a connection.
                    if(StaticMethodPack.isNetworkConnecting(mContext)) {
                        if (e.toString().contains("No Activity found to handle Intent")) {

                            intent.putExtra("url", "http://docs.google.com/gview?embedded=true&url="+item.getPublicUrl());
                            try {
                                intent.setClass(mContext,Class.forName(ActivityTag.WebActivityName));
                                mContext.startActivity(intent);
                            } catch (ClassNotFoundException classNotFound) {
                                classNotFound.printStackTrace();
                            }
                        }
                    }else{
                        Toast.makeText(mContext.getApplicationContext(),R.string.Message_please_connect_to_internet,Toast.LENGTH_SHORT).show();
                    }


                }
            }

        }  else{
            // Reached when there is no local record and the type is neither image nor PDF; the
            // download folder under the app's files directory is created if missing, one level
            // deep.
            String savePath = homeFragment.getActivity().getFilesDir() + "/message_download/";

            File fileDir = new File(savePath);
            if (!fileDir.isDirectory()) {
                fileDir.mkdir();
            }
            // The file is shown through an embedded online document viewer, with extras that let
            // the web screen offer sharing and download of this file id.
            String url = "https://docs.google.com/gview?embedded=true&url=" + item.getPublicUrl();
            Intent intent = new Intent();
            intent.putExtra("title", "");
            intent.putExtra("isShare",true);
            intent.putExtra("isFileMode",true);
            intent.putExtra("isMessage",true);
            intent.putExtra("download_file_id",item. getId());
            intent.putExtra("url",url);
            intent.putExtra("type","doc");
            intent.putExtra("mine",item.getMimeType());
            try {
                intent.setClass(homeFragment.getActivity(),Class.forName(ActivityTag.WebActivityName));
                homeFragment.getActivity().startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

        /**
         * Builds one gallery entry whose start rectangle is the row pager's visible area in window
         * coordinates. findViewByPosition returns null for rows that are not laid out, so this
         * depends on the tapped row still being on screen.
         */
        private UserViewInfo computeBoundsBackward (FilesItem item,int position, String url) {
            UserViewInfo info;

            View itemView =linearLayoutManager.findViewByPosition(position);
            Rect bounds = new Rect();
            ViewPager img =itemView.findViewById(R.id.view_pager);
            img.getGlobalVisibleRect(bounds);
            // Moves the rectangle up by 52dp, converted to pixels for this display.
            bounds.offset(0, -UtilTool.dp2px(homeFragment.getActivity(),52));
            info =new UserViewInfo(bounds,url,"",true,false,"");
            return info;
        }


    /**
     * Shows a menu anchored under the status button; isMine decides which of two menu views is
     * removed. Choices are handled by index: 0 opens the status picker, 1 the permission dialog, 3
     * the delete confirmation, and any other index only closes the menu.
     */
    private void morePopView(StateButton clickedView, int itemID, int position, boolean isMine, View view, int state){
        final MorePopupView popupView = (MorePopupView) new MorePopupView(homeFragment.getActivity())
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(clickedView);
        popupView.setClickListener(position1 -> {
            // When offline, a short message is shown and the menu stays open.
            if(!StaticMethodPack.isNetworkConnecting(mContext)){
                T.showShort(mContext.getApplicationContext(), mContext.getText(R.string.Message_please_connect_to_internet));
                return;
            }
            if (position1 == 0){

                statusPopView(clickedView,itemID,position,isMine, view,  state);
                popupView.dismiss();
            }else if (position1 == 1){

                // Any permission dialog already tagged "more_dialog" is removed in the same
                // transaction, so only one is shown.
                final FragmentTransaction transaction =homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("more_dialog");
                if (prev != null) {
                    transaction.remove(prev);
                }
                ChangePermissionDialogFragment fragment =  new ChangePermissionDialogFragment(itemID);
                fragment.setCancelable(true);
                fragment.show(transaction, "more_dialog");

            } else if (position1 == 3) {

                // The delete request starts only after the user confirms in the warning dialog
                // built below.
                PromptButton deleteButton = new PromptButton(mContext.getResources().getString(R.string.message_delete), v -> {

                    final FragmentTransaction transaction = homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment prev = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (prev != null) {
                        transaction.remove(prev);
                    }

                    new DeleteDialogFragment(itemID, new DeleteDialogFragment.RequestCallBack() {
                        @Override
                        public void success() {

                            // The row is removed only if the fragment is still attached and the
                            // device is online. The list removes the row with the post's id.
                            if(homeFragment == null ||homeFragment.getActivity()==null)return;
                            if(!StaticMethodPack.isNetworkConnecting(mContext))return;
                            EventBusActivityScope.getDefault(homeFragment.getActivity()).post(new HomeDeletePostEvent(itemID));

                        }

                        @Override
                        public void fail() {

                        }
                    }).show(transaction, "delete_dialog");

                });


                // The cast requires the host context to be a MessageServiceActivity; any other
                // host throws ClassCastException here.
                PromptDialog confirmAlertDialog = new PromptDialog((MessageServiceActivity)mContext);
                confirmAlertDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                deleteButton.setTextColor(Color.parseColor("#CA202F"));
                deleteButton.setFocusBacColor(Color.parseColor("#E5E5E5"));
                deleteButton.setDelyClick(true);
                // The cancel button does nothing beyond closing the dialog; the delete button runs
                // the request above.
                confirmAlertDialog.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete),
                        new PromptButton(mContext.getResources().getString(R.string.message_cancel), v -> {}),
                        deleteButton
                );

            }
            popupView.dismiss();
        });
        // The post's owner loses the edit-permission entry, and everyone else loses the email
        // entry.
        if(isMine){
            popupView.removeEditPermissiomView();
        }else{
            popupView.removeEmailView();
        }
        popupView.autoPosition(Auto.UP_AND_DOWN);
        popupView.calBar(true);
        popupView.setThroughEvent(false,  true);
        popupView.show();

    };
    /**
     * Shows the status choices with the current 1-based status marked. The chosen index is
     * zero-based and sent as position1+1, matching statusId in convert; e.g. the third choice
     * sends status 3 and restyles with array index 2.
     */
    private void statusPopView(StateButton clickedView, int itemID, int itemPosition, boolean isMine, View view, int status){
        final StatusPopupView codDialog = (StatusPopupView) new StatusPopupView(homeFragment.getActivity())
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(clickedView);
                    codDialog.setState(status);
                    codDialog.setClickListener(position1 -> {

                        // When offline, a short message is shown and no request is sent.
                        if(!StaticMethodPack.isNetworkConnecting(mContext)){
                            T.showShort(mContext.getApplicationContext(), mContext.getText(R.string.Message_please_connect_to_internet));
                            return;
                        }

                                final FragmentTransaction transaction =homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                                Fragment prev = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
                                if (prev != null) {
                                    transaction.remove(prev);
                                }

                        ChangeStatusDialogFragment dialogFragment =     new ChangeStatusDialogFragment(itemID,position1+1, new ChangeStatusDialogFragment.RequestCallBack() {
                            @Override
                            public void success() {

                                // Stops if the fragment has lost its activity before the request
                                // finished, since the code below needs that activity's resources.
                                if(homeFragment == null ||homeFragment.getActivity()==null)return;
                                codDialog.dismiss();
                               // The list is reloaded, and the row's button is restyled at once so
                               // the new status shows before the reload completes.
                               homeFragment.runListingAPI();
                               if (view != null) {
                                   // Looks the button up again from the row view captured when the
                                   // menu opened, using the same parallel arrays as convert.
                                   StateButton stateButton =view.findViewById(R.id.state);
                                   int[] status_colors =homeFragment.getActivity().getResources().getIntArray(R.array.status_colors);
                                   int[] status_colors_press = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors_press);
                                   String[] state_color =homeFragment.getActivity().getResources().getStringArray(R.array.message_status);
                                   stateButton.setNormalStrokeWidth(4);
                                   stateButton.setNormalStrokeColor(status_colors[position1]);
                                   stateButton.setTextColor(status_colors[position1]);
                                   stateButton.setNormalBackgroundColor(Color.WHITE);
                                   stateButton.setPressedBackgroundColor(status_colors_press[position1]);
                                   stateButton.setText(state_color[position1]);
                               }
                            }

                            @Override
                            public void fail() {

                            }
                        });
                        dialogFragment.show(transaction, "status_dialog");
                    });
                         codDialog.autoPosition(Auto.UP_AND_DOWN);
                         codDialog.calBar(true);
                         codDialog.setThroughEvent(false,  true);
                         codDialog.show();
    };

}
