/*
 * Binds and handles a comment row that carries an attachment, inside a list that mixes several row
 * types. convert fills in the name, body, time and avatar, then draws only the first attachment,
 * either as a rounded thumbnail or as a colored type label. onClick looks that first file up by id
 * in the local message-file table. Depending on its MIME type and whether a stored path exists, it
 * opens an image preview, the PDF screen, a system viewer or a web viewer. onLongClick opens a
 * bubble menu whose copy or delete actions work through the shared adapter and activity-scoped
 * events.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageTools;
import com.sollerio.gtmccloud.message.adapter.CommentMultipleAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;
import com.sollerio.gtmccloud.message.api.Parser.DeleteCommentMessageApiParser;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.event.CommentLongClickEvent;
import com.sollerio.gtmccloud.message.event.CommentLongClickSuccessEvent;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptButton;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.CommentArticleDialogFragment;
import com.sollerio.gtmccloud.message.ui.popView.CommentLongClickPopupView;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * The layout manager is used only to find a row's view for the preview's start bounds. The adapter
 * is used only to drop a row after a delete succeeds.
 */
public class MessageCommentImageItemProvider  extends BaseItemProvider<LatestItem, BaseViewHolder> {
    Activity activity;
    LinearLayoutManager linearLayoutManager;
    CommentMultipleAdapter commentMultipleAdapter;
    public MessageCommentImageItemProvider(Activity activity, LinearLayoutManager linearLayoutManager, CommentMultipleAdapter commentMultipleAdapter){
        this.activity  = activity;
        this.linearLayoutManager = linearLayoutManager;
        this.commentMultipleAdapter = commentMultipleAdapter;
    }


    /**
     * The adapter picks this provider for items of type TYPE_FILE and inflates the layout below
     * for them.
     */
    @Override
    public int viewType() {
        return CommentMultipleAdapter.TYPE_FILE;
    }

    @Override
    public int layout() {
        return R.layout.item_message_comment_image;
    }

    @Override
    public void convert(BaseViewHolder helper, LatestItem item, int position) {
        // The user is read here before any null check, so each item bound by this provider needs a
        // non-null user.
        helper.setText(R.id.tv_name,item.getUser().getName());
        helper.setText(R.id.tv_content,item.getBody());
        /*
         * Set LatestItem Time
         */
        if((item.getCreatedAt() != null && !item.getCreatedAt().equals(""))){
            /*
             * Translate The Time
             */
            String timeString = MessageTools.formatDate(activity,item.getCreatedAt());
            // The time is set only when the creation string is non-empty and formats to a non-null
            // result. Otherwise tv_time keeps whatever text it already had.
            if(timeString != null){
                helper.setText(R.id.tv_time,timeString);
            }
        }

        ImageView avatar = helper.itemView.findViewById(R.id.iv_avatar);
        if(item.getUser() != null && item.getUser().getFile() != null){

            // Loading through the application context means the avatar request is not tied to the
            // activity's lifecycle.
            Glide.with(mContext.getApplicationContext())
                    .load(item.getUser().getFile().getPublicUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatar);
        }else{
            // Clearing first cancels any pending load on this reused view, so an earlier user's
            // avatar cannot land on top of the default icon.
            Glide.with(mContext.getApplicationContext()).clear(avatar);
            avatar.setImageResource(R.drawable.ic_user_avatar);
        }

        RelativeLayout layout  = helper.itemView.findViewById(R.id.layout_content);
        ImageView ic = helper.itemView.findViewById(R.id.ic_image);
        TextView tv = helper.itemView.findViewById(R.id.text);
        // Only the first file is shown. With a null or empty file list, the thumbnail and label
        // views are left untouched.
        if(item.getFiles() != null && item.getFiles().size() >0) {
            setImage(layout, ic, tv, item.getFiles().get(0).getPublicUrl(), item.getFiles().get(0).getMimeType());
        }
    }

    /**
     * The local-file query runs before the branches and returns at most one row matched on the
     * first file's id. A hit gives a stored path, and each branch below prefers that path over the
     * public URL.
     */
    @Override
    public void onClick(BaseViewHolder helper, LatestItem item, int position) {
        /*
         * if local db has path then we can open it
         */
        List<Table_Message_File> databaseFileList =DBManager.getInstance(mContext.getApplicationContext())
                .getMessageFileDao().queryBuilder().limit(1).where(Table_Message_FileDao.Properties.FileId.eq(item.getFiles().get(0).getId())).list();
        if(item.getFiles() != null && item.getFiles().size() >0) {
            /*
             * if the file is image
             */
            if (item.getFiles().get(0).getMimeType().contains("image")) {
                // An image opens in the preview as a single entry at index 0. Its start rectangle
                // comes from the thumbnail on screen, and its source is the stored path if one
                // exists, else the URL. Any exception while building or starting the preview is
                // swallowed, so the tap then does nothing.
                try {
                    ArrayList<UserViewInfo> gPreviewArray = new ArrayList<>();
                    ArrayList<Integer> fileArray = new ArrayList<>();
                    ArrayList<String> urlArray = new ArrayList<>();

                    if(databaseFileList.size() > 0){
                        gPreviewArray.add(this.computeBoundsBackward(position, item, databaseFileList.get(0).getPath()));
                    }else {
                        gPreviewArray.add(this.computeBoundsBackward(position, item, item.getFiles().get(0).getPublicUrl()));
                    }

                    // The file id and the public URL go into parallel lists at the same index 0 as
                    // the preview entry.
                    fileArray.add(item.getFiles().get(0).getId());
                    urlArray.add(item.getFiles().get(0).getPublicUrl());
                    GPreviewBuilder.from(activity)
                            .setData(gPreviewArray)
                            .setCurrentIndex(0)
                            .setFileIdArray(fileArray)
                            .setUrlArray(urlArray)
                            .setMessageMode(true)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }catch (Exception e){}
            } else {
                /**
                 * if it has PDF
                 */
                if(item.getFiles().get(0).getMimeType().contains("pdf")){
                    // With a local copy, the PDF screen gets the path, type "path" and isDownload
                    // true. Without one, it gets the URL, type "url" and isDownload false. The
                    // public URL and file id are sent in both cases.
                    Intent intent = new Intent();
                    if (databaseFileList.size() > 0){
                        intent.putExtra("pdfpath",databaseFileList.get(0).getPath());
                        intent.putExtra("type","path");
                        intent.putExtra("isDownload",true);
                    }else {
                        intent.putExtra("type","url");
                        intent.putExtra("pdfpath",item.getFiles().get(0).getPublicUrl());
                        intent.putExtra("isDownload",false);
                    }
                    intent.putExtra("isMessageMode",true);
                    intent.putExtra("url",item.getFiles().get(0).getPublicUrl());
                    intent.putExtra("isShare",true);
                    intent.putExtra("isDescription",0);
                    intent.putExtra("download_file_id",item.getFiles().get(0).getId());
                    try {
                        // The target screen is resolved by class name. If that class is missing,
                        // the stack trace is printed and nothing opens.
                        intent.setClass(activity, Class.forName(ActivityTag.PdfActivityName));
                        activity.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    /*
                     *If File Already Exist We will Direct Solve IT
                     */
                    if (databaseFileList.size() > 0) {
                        // A stored non-image, non-PDF file is handed to any app that can view it,
                        // through a content URI.
                        Intent fileIntent = new Intent(Intent.ACTION_VIEW);

                        File file = new File(databaseFileList.get(0).getPath());
                        // The FileProvider authority passed here is the package name. The
                        // read-grant flag below lets the receiving app open this URI.
                        Uri contentUri = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getPackageName(), file);
                        String mime = databaseFileList.get(0).getMine();
                        // The MIME type comes from the stored row, not from the server item. If it
                        // is empty, the tap does nothing.
                        if (!mime.equals("")) {
                            try {
                                fileIntent.setDataAndType(contentUri, mime);
                                fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                mContext.startActivity(fileIntent);
                            } catch (Exception e) {
                                /*
                                 * if phone dont have this kind of app we can using web view
                                 * Online Open
                                 */
                                if (StaticMethodPack.isNetworkConnecting(mContext)) {
                                    // The web fallback runs only when the device is online and the
                                    // exception text says no app can handle the intent. The same
                                    // intent is reused, and setClass makes it target the web
                                    // screen with a Google Docs viewer URL. Other exceptions while
                                    // online are ignored.
                                    if (e.toString().contains("No Activity found to handle Intent")) {
                                        fileIntent.putExtra("url", "http://docs.google.com/gview?embedded=true&url=" + item.getFiles().get(0).getPublicUrl());
                                        try {
                                            fileIntent.setClass(mContext, Class.forName(ActivityTag.WebActivityName));
                                            mContext.startActivity(fileIntent);
                                        } catch (ClassNotFoundException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else {
                                    // When offline, the user only sees a toast, whatever exception
                                    // occurred.
                                    Toast.makeText(mContext.getApplicationContext(), R.string.Message_please_connect_to_internet, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        /*
                         * If File does not Exits on the phone
                         * We will direct goto webview to open this file
                         */
                        String download_path_root = activity.getFilesDir() + "/message_download/";
                        // With no local copy, this first makes sure the message_download folder
                        // exists under the app's internal files directory. mkdir creates just that
                        // one level.
                        File directory = new File(download_path_root);
                        if (!directory.isDirectory())
                            directory.mkdir();

                        String url = "https://docs.google.com/gview?embedded=true&url=" + item.getFiles().get(0).getPublicUrl();

                        Intent intent = new Intent();
                        intent.putExtra("title", "");
                        intent.putExtra("isShare", true);
                        intent.putExtra("isFileMode", true);
                        intent.putExtra("isMessage", true);
                        // Besides the viewer URL, the web screen receives the file id and the
                        // server MIME type, with type "doc".
                        intent.putExtra("download_file_id", item.getFiles().get(0).getId());
                        intent.putExtra("url", url);
                        intent.putExtra("type", "doc");
                        intent.putExtra("mine", item.getFiles().get(0).getMimeType());
                        try {
                            intent.setClass(activity, Class.forName(ActivityTag.WebActivityName));
                            activity.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, LatestItem item, int position) {
        // Returning true marks the long press as handled.
        this.popView(helper.itemView, item.getId(),position);
        return true;
    }

    /**
     * Builds the single preview entry. It reads the global visible rectangle of ic_image in the
     * row view at layout position position+1, then shifts it by a device-dependent offset. If that
     * view is not laid out, bounds stays (0,0,0,0) before the shift.
     */
    private UserViewInfo computeBoundsBackward(int position, LatestItem latestItem,String imagePath) {
        /*
         * Find the item view to read the thumbnail's on-screen bounds
         */
        View itemView = linearLayoutManager.findViewByPosition(position+1);
        Rect bounds = new Rect();

        if (itemView != null) {
            ImageView thumbView = itemView.findViewById(R.id.ic_image);
            if (thumbView != null) {
                thumbView.getGlobalVisibleRect(bounds);
            }
        }

        if(StaticMethodPack.isPad(mContext)){
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so landscape centers against
            // max and portrait against min. For example, with max 1200, width 800 and state_hight
            // 50, the offset is (200, -50).
            if(mContext.getResources().getConfiguration().orientation == 2)
                bounds.offset((CommentArticleDialogFragment.max-CommentArticleDialogFragment.width)/2,-CommentArticleDialogFragment.state_hight);
            else
                bounds.offset((CommentArticleDialogFragment.min-CommentArticleDialogFragment.width)/2,-CommentArticleDialogFragment.state_hight);
        }else {
            // On phones the rectangle only moves up by 52dp converted to pixels, with no
            // horizontal shift.
            bounds.offset(0,-UtilTool.getDP(mContext,52));
        }

        UserViewInfo infoObject = new UserViewInfo(bounds,imagePath,"",true,false,"");
        return infoObject;
    }
    private void setImage(RelativeLayout layout, ImageView ic, TextView tv, String publicUrl, String mimeType) {
        // Images show the thumbnail and hide the label. INVISIBLE rather than GONE keeps each
        // view's space, so the row keeps the same size for both kinds of attachment.
        if (mimeType.contains("image")) {
            ic.setVisibility(View.VISIBLE);
            tv.setVisibility(View.INVISIBLE);
            // Center-crop runs first, then corners of radius 10 with a margin of 3 are applied to
            // the cropped bitmap.
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 3));
            Glide.with(mContext)
                    .load(publicUrl)
                    .apply(RequestOptions.bitmapTransform(multi))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ic);
        } else {
            ic.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.VISIBLE);
            // Checks run in this order on the URL text, so "a.docx" already matches ".doc" and
            // "b.pptx" already matches ".ppt". A URL matching none of them leaves the label's text
            // and color as they were.
            if (publicUrl.contains(".pdf")) {
                tv.setTextColor(0xffd64123);
                tv.setText("PDF");
            } else if (publicUrl.contains(".doc") ||
                    publicUrl.contains(".docx") ||
                    publicUrl.contains(".dot") ||
                    publicUrl.contains(".dotx")) {
                tv.setTextColor(0xff3471cd);
                tv.setText("WORD");
            } else if (publicUrl.contains(".ppt") ||
                    publicUrl.contains(".pptx")) {
                tv.setTextColor(0xfffe7819);
                tv.setText("PPT");
            } else if (publicUrl.contains(".xls") ||
                    publicUrl.contains(".xlsx")) {
                tv.setTextColor(0xff1e7146);
                tv.setText("EXECL");
            }
        }
    }

    /**
     * Index 0 copies the comment text and index 1 starts the delete flow. The bubble is dismissed
     * after any index.
     */
    private void popView(View clickedView, int itemId,int item_position) {

        final CommentLongClickPopupView bubbleDialog = (CommentLongClickPopupView) new CommentLongClickPopupView(activity)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(clickedView);
        bubbleDialog.setClickListener(index -> {
            if(index == 0){
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies the text shown in this row's tv_content, which convert filled from
                // the item body.
                ClipData clip = ClipData.newPlainText(null, ((TextView)clickedView.findViewById(R.id.tv_content)).getText().toString());
                clipboard.setPrimaryClip(clip);
            }else if(index == 1){
                // CommentLongClickEvent is posted before the confirmation appears. Each way the
                // flow can end (cancel, success, fail) then posts CommentLongClickSuccessEvent.
                EventBusActivityScope.getDefault(activity).post(new CommentLongClickEvent());
                PromptButton okButton = new PromptButton(
                        mContext.getResources().getString(R.string.message_delete),
                        button -> {
                            // A separate loading dialog appears when delete is confirmed. The
                            // request's callback replaces its spinner with a success or error
                            // message.
                            PromptDialog loadingDialog = new PromptDialog(activity);
                            loadingDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                            loadingDialog.showLoading(mContext.getResources().getString(R.string.message_delete_loading));

                            // The request targets the comment id captured at the long press, not
                            // the row position.
                            new DeleteCommentMessageApiParser(activity, itemId, new DeleteCommentMessageApiParser.RequestCallBack() {
                                @Override
                                public void success() {

                                    // The row whose id matches the deleted comment is removed,
                                    // then the success message and event follow.
                                    commentMultipleAdapter.removeById(itemId);
                                    loadingDialog.showSuccess(mContext.getResources().getString(R.string.message_delete_success));
                                    EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                                }

                                @Override
                                public void fail() {
                                    // On failure the row stays in the list.
                                    loadingDialog.showError(mContext.getResources().getString(R.string.message_delete_fail));
                                    EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                                }
                            }).run();
                        }
                );

                PromptDialog warnDialog = new PromptDialog(activity);
                warnDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                okButton.setTextColor(Color.parseColor("#CA202F"));
                okButton.setFocusBacColor(Color.parseColor("#E5E5E5"));
                okButton.setDelyClick(true);
                // The confirmation offers cancel, which only posts the closing event, and the
                // delete button built above.
                warnDialog.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete),
                        new PromptButton(mContext.getResources().getString(R.string.message_cancel),
                                button -> EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent())),
                        okButton);
            }
            bubbleDialog.dismiss();
        });
        bubbleDialog.autoPosition(Auto.UP_AND_DOWN); //set dialog position
        bubbleDialog.calBar(true); //depends screen position to calculate bar position
        bubbleDialog.setThroughEvent(false,true);
        bubbleDialog.show();
    }
}
