/*
 * Shows a PDF whose path, title, description, download URL and file id arrive as intent extras. It
 * copies them into data-binding variables and loads the bound path into the PDF view. A bottom
 * sheet holds the description: the info button, the expand icon and the sheet's own callback all
 * read or update the shared newState field, so taps and drags stay in step. The download button
 * switches between fetching a local copy through a progress dialog and deleting that copy with its
 * database row. Sharing first checks whether the path is a web URL and then offers link or file
 * choices. For a file it copies the file under the display name and sends it as a FileProvider
 * URI.
 */
package com.sollerio.gtmccloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.archive.ArchiveSelectShareDialog;
import com.sollerio.gtmccloud.databinding.ActivityPdfBinding;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.ui.dialog.ProgressDialogFragment;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

public class PdfActivity extends BaseActivity {

    /**
     * Assigned in initView; onClickListener calls it, so the listener must not be attached before
     * initView has created it.
     */
    public BottomSheetBehavior mBottomSheetBehavior;
    ActivityPdfBinding bind;
    boolean isMessageMode;
    /**
     * Last known sheet state. It starts at 0, which matches neither state checked in
     * onClickListener, so without info the first tap falls to the else branch and collapses.
     */
    private int newState=0;
    /**
     * Toggles between expanded and collapsed, and any other state collapses. The new state is
     * written at once, so a second tap before the sheet callback fires still alternates.
     */
    private View.OnClickListener onClickListener = v -> {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            newState = BottomSheetBehavior.STATE_EXPANDED;
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            newState = BottomSheetBehavior.STATE_COLLAPSED;
        }else{
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            newState = BottomSheetBehavior.STATE_COLLAPSED;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All variables are set before initView, because initView reads isShowInfo and isDownload
        // back from the binding.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_pdf);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        bind.setVariable(BR.isShowShare, getIntent().getBooleanExtra("isShare", false));
        bind.setVariable(BR.isShowInfo, getIntent().getBooleanExtra("isDescription", false));
        bind.setVariable(BR.isDownload, getIntent().getBooleanExtra("isDownload", false));
        // Defaults to 0 when the extra is absent. The same id feeds the download dialog and the
        // database lookup in the delete branch.
        bind.setVariable(BR.fileId, getIntent().getIntExtra("download_file_id", 0));
        bind.setVariable(BR.titleName, getIntent().getStringExtra("pdfname"));
        bind.setVariable(BR.infoText, getIntent().getStringExtra("description"));
        bind.setVariable(BR.path, getIntent().getStringExtra("pdfpath"));
        bind.setVariable(BR.url, getIntent().getStringExtra("url"));
        isMessageMode = getIntent().getBooleanExtra("isMessageMode", false);
        initView();
        // Runs after every variable is set and the listeners are built, so it loads whatever path
        // the binding holds at that point.
        bind.pdfLayout.into(bind.getPath());
    }

    private void initView() {

        bind.back.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        });

        bind.share.setOnClickListener(v -> sendShareIntent(bind.getPath()));

        bind.info.setOnClickListener(onClickListener);

        bind.download.setOnClickListener(v -> {

            // Download branch. The callback replaces the bound path with the local one and sets
            // isDownload, so the next tap takes the delete branch.
            if (!bind.getIsDownload()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Any dialog already tagged "progress_dialog" is removed in the same transaction
                // before the new one is shown, which keeps one instance on screen.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("progress_dialog");
                if (prev != null) ft.remove(prev);
                ProgressDialogFragment f = new ProgressDialogFragment(bind.getUrl(), bind.getFileId(), "pdf", isMessageMode);
                f.show(ft, "progress_dialog");

                f.setCallBackListener(path -> {
                    bind.setPath(path);
                    bind.setVariable(BR.isDownload, true);
                });


            } else {
                // Delete branch. It fetches at most one row for the file id, deletes the file on
                // disk and then the row, and then restores the path from the intent.
                Table_Message_FileDao table_message_fileDao = DBManager.getInstance(getApplicationContext()).getMessageFileDao();
                List<Table_Message_File> table_message_fileList = table_message_fileDao.queryBuilder()
                        .limit(1).where(Table_Message_FileDao.Properties.FileId.eq(bind.getFileId()))
                        .list();

                if (table_message_fileList.size() > 0) {

                    String oldPath = table_message_fileList.get(0).getPath();
                    File oldFile = new File(oldPath);
                    // The result of delete is not checked; the database row is removed either way.
                    oldFile.delete();
                    table_message_fileDao.deleteInTx(table_message_fileList);
                }

                bind.setPath(getIntent().getStringExtra("pdfpath"));
                bind.setVariable(BR.isDownload, false);
            }
        });

        bind.expandIcon.setOnClickListener(onClickListener);
        // With fraction 1 and no animation, the icon starts in its collapsed pose. onSlide maps
        // offset 0 to fraction 1 and offset 1 to fraction 0.
        bind.expandIcon.setAnimationDuration(400L);
        bind.expandIcon.setFraction(1, false);


        mBottomSheetBehavior = BottomSheetBehavior.from(bind.bottomSheet);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Keeps the shared field in step when the user drags the sheet, so the next tap
                // toggles from the real state.
                PdfActivity.this.newState = newState;
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // NaN offsets are skipped by comparing their string form. Example: offset 0.25
                // gives fraction |0.25 − 1| = 0.75.
                if (!(slideOffset + "").equals("NaN")) {
                    bind.expandIcon.setFraction(Math.abs(slideOffset - 1), true);
                }
            }
        });
        // With a description, the sheet peeks 40dp and starts collapsed. Without one, the peek
        // height of 0 leaves nothing visible to drag.
        if (bind.getIsShowInfo()) {
            mBottomSheetBehavior.setPeekHeight(UtilTool.dp2px(this, 40));
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            newState = BottomSheetBehavior.STATE_COLLAPSED;
        } else {
            mBottomSheetBehavior.setPeekHeight(0);
        }


    }


    public void sendShareIntent(final String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        Pattern pattern = Patterns.WEB_URL;
        // Builds one ACTION_SEND intent, which the chosen dialog callback fills in. A full match
        // against WEB_URL picks the remote branch; anything else is treated as a local path.
        boolean urlCheck = pattern.matcher(path).matches();
        if (urlCheck) {
            ArchiveSelectDialog dialog = new ArchiveSelectDialog(
                    this,
                    false,
                    true,
                    true,
                    index -> {
                        // Index 0 shares the URL as text. Any other index downloads the URL held
                        // in the path through the progress dialog and then shares the downloaded
                        // file.
                        if (index == 0) {
                            intent.putExtra(Intent.EXTRA_TEXT, path);
                            intent.setType("application/pdf");
                            startActivity(intent);
                        } else {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            Fragment prev = getSupportFragmentManager().findFragmentByTag("progress_dialog");
                            if (prev != null) ft.remove(prev);
                            ProgressDialogFragment f = new ProgressDialogFragment(bind.getPath(), bind.getFileId(), "pdf", isMessageMode);
                            f.show(ft, "progress_dialog");
                            f.setCallBackListener(path1 -> {
                                bind.setPath(path1);
                                bind.setVariable(BR.isDownload, true);
                                // The copy is named after the "pdfname" extra plus ".pdf", in the
                                // downloaded file's folder.
                                File shareFile = createShareFile(path1, getIntent().getStringExtra("pdfname"), ".pdf");
                                if (shareFile == null) return;
                                // The package name is used as the FileProvider authority, so the
                                // provider has to be declared with that same authority.
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PdfActivity.this, getPackageName(), shareFile));
                                intent.setType("application/pdf");
                                startActivity(intent);
                            });

                        }
                    });
            dialog.show();
        } else {
            ArchiveSelectShareDialog shareDialog = new ArchiveSelectShareDialog(this, shareWhat -> {

                // For a local path, "link" shares the bound URL as text and "file" shares a
                // renamed copy of the local file; any other value does nothing.
                if (shareWhat.equals("link")) {
                    intent.putExtra(Intent.EXTRA_TEXT, bind.getUrl());
                    intent.setType("application/pdf");

                    startActivity(intent);
                } else if (shareWhat.equals("file")) {
                    File shareFile = createShareFile(path, getIntent().getStringExtra("pdfname"), ".pdf");
                    // A null result means the copy failed; the share is dropped without notice.
                    if (shareFile == null) return;
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName(), shareFile));
                    intent.setType("application/pdf");
                    startActivity(intent);
                }

            });
            shareDialog.show();
        }

    }

    // Copies the file into its own folder under the given name and extension
    private File createShareFile(String originFile, String fileName, String fileLabel) {
        // Rejoins every segment but the last, each followed by "/", to get the source folder.
        // Example: "/data/x/abc.tmp" with "Report" and ".pdf" gives "/data/x/Report.pdf". A path
        // with no "/" gives an empty folder and so a relative output path.
        String[] split = originFile.split("/");
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < split.length - 1; i++) {
            path.append(split[i]).append("/");
        }
        File outputFile;
        File sourceFile;
        String outPath = path.toString() + fileName + fileLabel;
        outputFile = new File(outPath);
        sourceFile = new File(originFile);
        try (FileInputStream fis = new FileInputStream(sourceFile);
             FileOutputStream fos = new FileOutputStream(outputFile)) {
            int n;
            byte[] bytes = new byte[1024];
            // Copies in 1 KB chunks until read returns -1. FileOutputStream replaces any existing
            // file of that name.
            while ((n = fis.read(bytes)) > 0) {
                fos.write(bytes, 0, n);
            }

            return outputFile;
        } catch (IOException e) {
            // On an I/O failure the trace is printed and null is returned, which both callers
            // check.
            e.printStackTrace();
        }

        return null;

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Called after super so the reverse slide plays as the activity closes.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.pdfLayout.getPdfView().destroyDrawingCache();
    }

    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color);
    }

    public void setTopLayoutColor(int color) {
        // The argument goes to setBackgroundResource, so it must be a resource id, not a color
        // value.
        bind.topLayout.setBackgroundResource(color);
    }

}
