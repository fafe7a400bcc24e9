/*
 * Shows one discussion thread and lets the user add a comment to it, with optional attached files.
 * runCommentApi starts a GetCommentApiParser whose callback fills the header and the list.
 * sendComment sends a multipart POST and, after a 200 reply, clears the input and calls
 * runCommentApi again. The header's status button calls popView, which leads to statusPopView,
 * ChangePermissionDialogFragment or deleteThread. Those steps report their results on the
 * activity-scoped event bus, and the same bus brings back files picked in the activity
 * (FileActivityForResultEvent).
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.module.OfficeMIME;
import com.sollerio.gtmccloud.message.adapter.CommentMultipleAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;
import com.sollerio.gtmccloud.message.api.Parser.GetCommentApiParser;
import com.sollerio.gtmccloud.message.base.MySupportFragment;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.event.CommentLongClickEvent;
import com.sollerio.gtmccloud.message.event.CommentLongClickSuccessEvent;
import com.sollerio.gtmccloud.message.event.FileActivityForResultEvent;
import com.sollerio.gtmccloud.message.event.HomeChangeStatusEvent;
import com.sollerio.gtmccloud.message.event.HomeDeletePostEvent;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptButton;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.MultipartUploadRequest;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.ServerResponse;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadInfo;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadStatusDelegate;
import com.sollerio.gtmccloud.message.ui.dialog.ChangeStatusDialogFragment;
import com.sollerio.gtmccloud.message.ui.dialog.DeleteDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.ChangePermissionDialogFragment;
import com.sollerio.gtmccloud.message.ui.popView.MorePopupView;
import com.sollerio.gtmccloud.message.ui.popView.StatusPopupView;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.orhanobut.hawk.Hawk;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One thread: its first message as the header (filled by CommentArticleCallback), the comments
 * below, and an input that posts a comment with optional files to <lang>/threads/<id>/messages.
 * The status button in the header opens the thread menu (status, permissions, delete).
 */
public class CommentArticleFragment extends MySupportFragment {
    /**
     * Request code that marks file picks made from this screen; onEventAsync ignores events with
     * other codes, because the post pages' picks (code 105) reach the same activity-scoped bus.
     */
    private static final int REQ_CODE_FILE = 106;

    /**
     * Read from the arguments in onCreate and used as the thread's id in every request and event
     * posted from here.
     */
    int thread_id;
    /**
     * 1-based status index; setStateView reads entry status_id - 1 of each status array, so it
     * must run from 1 to the arrays' length.
     */
    int status_id = 1;
    /**
     * Not assigned in this class; setStateView uses it directly, so it must be set before any
     * status is shown.
     */
    StateButton state;
    /**
     * This list, recipients and arrayList are replaced with new empty lists at the start of each
     * load in runCommentApi.
     */
    List<Integer> group_recipients = new ArrayList<>();
    List<Integer> recipients = new ArrayList<>();
    List<LatestItem> arrayList = new ArrayList<>();
    CommentMultipleAdapter messageCommentAdapter;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerview;
    EditText editInput;
    SpinKitView ivLoading;
    /**
     * Set to true after a successful send, just before the reload; nothing in this class sets it
     * back to false.
     */
    boolean isPostEvent = false;
    /** The host activity, also read by CommentArticleCallback (the library's own field is protected). */
    FragmentActivity _mActivity;

    private TextView tvFile;
    /**
     * Paths of the files picked since the last successful send, in pick order, with no duplicate
     * check; cleared only after a send returns 200.
     */
    private final ArrayList<String> filePath = new ArrayList<>();
    /**
     * Kept so onDestroyView can cancel the request that was started last.
     */
    private GetCommentApiParser getCommentApiParser;
    /**
     * True from the moment a send starts until onCompleted or sendFailed, so repeated taps on send
     * don't post the comment twice.
     */
    private boolean isSending = false;

    /**
     * The id travels in the arguments bundle, so a fragment that is recreated reads the same
     * thread in onCreate.
     */
    public static CommentArticleFragment newInstance(int thread_id) {
        CommentArticleFragment fragment = new CommentArticleFragment();
        Bundle args = new Bundle();
        args.putInt("thread_id", thread_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thread_id = getArguments().getInt("thread_id");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored at attach so the click handlers and bus calls have the activity without calling
        // getActivity() each time.
        _mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_comment, container, false);
        // Registered here and unregistered in onDestroyView, so events only reach this fragment
        // while its views exist.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        recyclerview = view.findViewById(R.id.recyclerview);
        editInput = view.findViewById(R.id.edit_input);
        ivLoading = view.findViewById(R.id.iv_loading);
        tvFile = view.findViewById(R.id.tv_file);
        ImageView btBack = view.findViewById(R.id.bt_back);
        ImageView icFile = view.findViewById(R.id.ic_file);
        ImageView icSend = view.findViewById(R.id.ic_send);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // Starts with an empty list; the rows arrive later, through the parser callback.
        messageCommentAdapter = new CommentMultipleAdapter(new ArrayList<>(), getActivity(), linearLayoutManager);
        recyclerview.setAdapter(messageCommentAdapter);

        btBack.setOnClickListener(v -> _mActivity.onBackPressed());
        icFile.setOnClickListener(v -> {
            // The activity copies the picked file into app storage and posts it back as a
            // FileActivityForResultEvent with this request code.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            _mActivity.startActivityForResult(Intent.createChooser(intent, null), REQ_CODE_FILE);
        });
        icSend.setOnClickListener(v -> sendComment());
        // Called last, after every view field is assigned, because the callback writes into those
        // views.
        runCommentApi();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before the views go away keeps a late reply from touching destroyed views.
        if (getCommentApiParser != null) getCommentApiParser.cancel();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    private void runCommentApi() {
        // New lists, as the adapter may still be showing the old history list.
        group_recipients = new ArrayList<>();
        recipients = new ArrayList<>();
        arrayList = new ArrayList<>();
        // The parser takes the id as a string, for example 42 becomes "42".
        getCommentApiParser = new GetCommentApiParser(getActivity(), thread_id + "");
        getCommentApiParser.setCallBackListener(new CommentArticleCallback(this));
        getCommentApiParser.run();
    }

    private void sendComment() {
        // The input is trimmed, so a message of only spaces counts as empty. That is accepted only
        // when at least one file is attached.
        String message = editInput.getText().toString().trim();
        if (isSending || (message.isEmpty() && filePath.isEmpty())) return;
        if (!StaticMethodPack.isNetworkConnecting(_mActivity)) {
            T.showShort(_mActivity.getApplicationContext(), _mActivity.getText(R.string.Message_please_connect_to_internet));
            return;
        }
        // Only a stored unit language of "tw" gives "tw"; anything else gives "en", including the
        // "" default when nothing is stored. For thread 42 that gives baseurl +
        // "en/threads/42/messages?token=" + token.
        String lang = Hawk.get("now_unit_lang", "").equals("tw") ? "tw" : "en";
        String url = GtmcApplication.baseurl + lang + "/threads/" + thread_id + "/messages?token=" + Hawk.get("token");
        // The flag is set before the request is built, so a tap during upload is ignored by the
        // check above.
        isSending = true;
        ivLoading.setVisibility(View.VISIBLE);
        try {
            // Each send gets a fresh random upload id, so two sends never share one.
            MultipartUploadRequest request = new MultipartUploadRequest(getActivity(), UUID.randomUUID().toString(), url);
            request.setMethod("POST");
            request.setUtf8Charset();
            // The message field is always sent, even as "" when only files are attached.
            request.addParameter("message", message);
            for (String path : filePath) {
                // Every file uses the same field name with [], so the server receives the files as
                // one array.
                request.addFileToUpload(path, "message_files[]");
            }
            request.setDelegate(new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    sendFailed();
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    // Any code other than 200, for example 201 or 500, is handled as a failure.
                    if (serverResponse.getHttpCode() != 200) {
                        sendFailed();
                        return;
                    }
                    // The flag is cleared before the detach check, so it is reset even if the
                    // fragment has left its activity.
                    isSending = false;
                    if (getActivity() == null) return;
                    // The thread is loaded again and, being a post, scrolled to its end.
                    editInput.setText("");
                    filePath.clear();
                    tvFile.setText("");
                    isPostEvent = true;
                    runCommentApi();
                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                    sendFailed();
                }
            });
            request.startUpload();
        } catch (Exception e) {
            // Any exception while building or starting the request also goes through sendFailed,
            // so isSending never stays true.
            sendFailed();
        }
    }

    private void sendFailed() {
        // Reset first, before the detach check; after that, views and resources are used only
        // while an activity is attached.
        isSending = false;
        if (getActivity() == null) return;
        ivLoading.setVisibility(View.INVISIBLE);
        T.showShort(getActivity(), getResources().getString(R.string.message_fail));
    }

    /**
     * Shows status_id (1-based) on the header's status button, in that status' colours.
     */
    void setStateView(int status_id) {
        // The three arrays are indexed in parallel. For status_id 2, entry 1 of each gives the
        // stroke and text colour, the pressed colour and the label.
        int[] colors = getResources().getIntArray(R.array.status_colors);
        int[] colorPress = getResources().getIntArray(R.array.status_colors_press);
        String[] status = getResources().getStringArray(R.array.message_status);
        state.setNormalStrokeWidth(4);
        state.setNormalStrokeColor(colors[status_id - 1]);
        state.setTextColor(colors[status_id - 1]);
        state.setNormalBackgroundColor(Color.WHITE);
        state.setPressedBackgroundColor(colorPress[status_id - 1]);
        state.setText(status[status_id - 1]);
    }

    /**
     * Thread menu under the status button. auth is true for the thread's author, whose menu has no
     * permission entry; the others' menu has no e-mail entry.
     */
    void popView(StateButton stateButton, int thread_id, boolean auth) {
        // The bubble opens below the status button, and autoPosition below may flip it up or down
        // to fit.
        MorePopupView moreDialog = (MorePopupView) new MorePopupView(getActivity())
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(stateButton);
        moreDialog.setClickListener(choice -> {
            // With no network the menu stays open and nothing is run.
            if (!StaticMethodPack.isNetworkConnecting(_mActivity)) {
                T.showShort(_mActivity.getApplicationContext(), _mActivity.getText(R.string.Message_please_connect_to_internet));
                return;
            }
            // Choice 0 opens the status list, 1 the permission dialog and 3 the delete prompt; any
            // other choice only closes the menu.
            if (choice == 0) {
                statusPopView(stateButton, thread_id);
            } else if (choice == 1) {
                ChangePermissionDialogFragment dialog = new ChangePermissionDialogFragment(thread_id);
                dialog.setCancelable(true);
                dialog.show(transaction("more_dialog"), "more_dialog");
            } else if (choice == 3) {
                deleteThread(thread_id);
            }
            moreDialog.dismiss();
        });
        if (auth) {
            moreDialog.removeEditPermissiomView();
        } else {
            moreDialog.removeEmailView();
        }
        moreDialog.autoPosition(Auto.UP_AND_DOWN);
        moreDialog.calBar(true);
        moreDialog.setThroughEvent(false, true);
        moreDialog.show();
    }

    private void statusPopView(StateButton stateButton, int thread_id) {
        StatusPopupView statusDialog = (StatusPopupView) new StatusPopupView(getActivity())
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(stateButton);
        // Marks the thread's current status in the list.
        statusDialog.setState(status_id);
        statusDialog.setClickListener(choice -> {
            // The choice is 0-based and status ids 1-based.
            new ChangeStatusDialogFragment(thread_id, choice + 1, new ChangeStatusDialogFragment.RequestCallBack() {
                @Override
                public void success() {
                    statusDialog.dismiss();
                    if (getActivity() == null) return;
                    status_id = choice + 1;
                    setStateView(status_id);
                    EventBusActivityScope.getDefault(_mActivity).post(new HomeChangeStatusEvent(thread_id, status_id));
                }

                @Override
                public void fail() {
                }
            }).show(transaction("status_dialog"), "status_dialog");
        });
        statusDialog.autoPosition(Auto.UP_AND_DOWN);
        statusDialog.calBar(true);
        statusDialog.setThroughEvent(false, true);
        statusDialog.show();
    }

    /**
     * Asks first; a deleted thread leaves the list and this screen. The prompt is drawn on the
     * activity, so a comment dialog hides itself meanwhile (CommentLongClickEvent).
     */
    private void deleteThread(int thread_id) {
        // Posted before the prompt is shown. Cancel or a failed delete posts
        // CommentLongClickSuccessEvent to show it again; a successful delete leaves the screen
        // instead.
        EventBusActivityScope.getDefault(_mActivity).post(new CommentLongClickEvent());
        PromptButton delete = new PromptButton(getResources().getString(R.string.message_delete), button ->
                new DeleteDialogFragment(thread_id, new DeleteDialogFragment.RequestCallBack() {
                    @Override
                    public void success() {
                        // The home list drops the thread through this event before this screen is
                        // closed with back.
                        EventBusActivityScope.getDefault(_mActivity).post(new HomeDeletePostEvent(thread_id));
                        _mActivity.onBackPressed();
                    }

                    @Override
                    public void fail() {
                        EventBusActivityScope.getDefault(_mActivity).post(new CommentLongClickSuccessEvent());
                    }
                }).show(transaction("delete_dialog"), "delete_dialog"));
        delete.setTextColor(Color.parseColor("#CA202F"));
        delete.setFocusBacColor(Color.parseColor("#E5E5E5"));
        // Passed to the prompt button with the library's own setter name.
        delete.setDelyClick(true);
        PromptDialog promptDialog = new PromptDialog(_mActivity);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
        promptDialog.showWarnAlert(getResources().getString(R.string.message_sure_delete),
                new PromptButton(getResources().getString(R.string.message_cancel),
                        button -> EventBusActivityScope.getDefault(_mActivity).post(new CommentLongClickSuccessEvent())),
                delete);
    }

    private FragmentTransaction transaction(String tag) {
        // Any fragment already shown with this tag is removed in the same transaction as the new
        // show(), so two copies of a dialog never stack.
        FragmentTransaction ft = _mActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = _mActivity.getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        return ft;
    }

    /**
     * Opens an attachment of the header: images in the gallery, PDF in the PDF viewer, other
     * files from their downloaded copy, else in the online document viewer.
     */
    void OnOpenFile(int position, FilesItem item, List<FilesItem> fileList, ViewPager viewPager) {
        // Looks up a downloaded copy of the file by its id; limit(1) returns an empty list when it
        // was never downloaded.
        Table_Message_FileDao fileDao = DBManager.getInstance(getActivity().getApplicationContext()).getMessageFileDao();
        List<Table_Message_File> list = fileDao.queryBuilder().limit(1)
                .where(Table_Message_FileDao.Properties.FileId.eq(item.getId())).list();
        if (item.getMimeType().contains("image")) {
            Rect bounds = new Rect();
            // The pager's on-screen rectangle is given to every gallery entry as its start bounds.
            viewPager.getGlobalVisibleRect(bounds);
            List<UserViewInfo> datas = new ArrayList<>();
            ArrayList<Integer> fileIds = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            int clickPosition = 0;
            // Every entry of fileList goes into the gallery. It uses the local path if downloaded,
            // else the public URL, while urls always holds the public URL.
            for (int i = 0; i < fileList.size(); i++) {
                FilesItem file = fileList.get(i);
                List<Table_Message_File> local = fileDao.queryBuilder().limit(1)
                        .where(Table_Message_FileDao.Properties.FileId.eq(file.getId())).list();
                String url = local.size() > 0 ? local.get(0).getPath() : file.getPublicUrl();
                datas.add(new UserViewInfo(bounds, url, "", true, false, ""));
                fileIds.add(file.getId());
                urls.add(file.getPublicUrl());
                // The tapped file is found by its public URL. If none matches, clickPosition stays
                // 0 and the gallery opens at the first file.
                if (item.getPublicUrl().equals(file.getPublicUrl())) clickPosition = i;
            }
            GPreviewBuilder.from(getActivity())
                    .setData(datas)
                    .setCurrentIndex(clickPosition)
                    .setMessageMode(true)
                    .setFileIdArray(fileIds)
                    .setUrlArray(urls)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
            return;
        }
        Intent intent = new Intent();
        String activityName;
        if (item.getMimeType().contains("pdf")) {
            // A downloaded PDF opens from its path with type "path". Otherwise its public URL is
            // passed with type "url" and isDownload false.
            boolean local = list.size() > 0;
            intent.putExtra("pdfpath", local ? list.get(0).getPath() : item.getPublicUrl());
            intent.putExtra("type", local ? "path" : "url");
            intent.putExtra("isDownload", local);
            intent.putExtra("isMessageMode", true);
            intent.putExtra("url", item.getPublicUrl());
            intent.putExtra("isShare", true);
            intent.putExtra("isDescription", 0);
            intent.putExtra("download_file_id", item.getId());
            activityName = ActivityTag.PdfActivityName;
        } else {
            if (list.size() > 0) {
                String path = list.get(0).getPath();
                // The MIME type comes from the text after the last dot, for example "report.docx"
                // looks up "docx". A path with no dot gets null and goes to the online viewer.
                String type = path.contains(".") ? new OfficeMIME().getMIME(path.substring(path.lastIndexOf(".") + 1)) : null;
                if (type != null && !type.equals("")) {
                    // The authority passed is the package name, so the FileProvider must be
                    // declared with that authority for the read grant to work.
                    Uri uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName(), new File(path));
                    Intent view = new Intent(Intent.ACTION_VIEW);
                    view.setDataAndType(uri, type);
                    view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(view);
                        return;
                    } catch (Exception e) {
                        // No app opens this type: the online viewer below is used.
                    }
                }
            }
            intent.putExtra("title", "");
            intent.putExtra("isShare", true);
            intent.putExtra("isFileMode", true);
            intent.putExtra("isMessage", true);
            intent.putExtra("download_file_id", item.getId());
            // The public URL is appended to the viewer's query as it stands, without encoding.
            intent.putExtra("url", "https://docs.google.com/gview?embedded=true&url=" + item.getPublicUrl());
            intent.putExtra("type", "doc");
            intent.putExtra("mine", item.getMimeType());
            activityName = ActivityTag.WebActivityName;
        }
        try {
            // The target activity is loaded by the class name stored in ActivityTag. If that class
            // is not found, only the stack trace is printed and nothing opens.
            intent.setClass(getActivity(), Class.forName(activityName));
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*---------------------------------Event_Bus-------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(FileActivityForResultEvent event) {
        // Picks made for other request codes, such as the post pages' 105, are ignored here.
        if (event.requestCode != REQ_CODE_FILE) return;
        filePath.addAll(event.filePath);
        // The label is rebuilt from all files picked so far, for example "a.pdf, b.png", not only
        // from the files in this event.
        StringBuilder names = new StringBuilder();
        for (String path : filePath) {
            if (names.length() > 0) names.append(", ");
            names.append(new File(path).getName());
        }
        tvFile.setText(names);
    }
}
