/*
 * Tablet form of the post page's first step, shown as a dialog without a title. It collects
 * subject, message and picked files; picks come back through the activity as a
 * FileActivityForResultEvent with request code 105 and build a one-name-per-line label. Next
 * checks that the trimmed subject is not empty. It then shows PostPermissionDialogFragment with
 * the subject, the raw message and the paths, and closes this dialog. The bus registration lives
 * from onCreateView to onDestroyView, so only picks made while the dialog is open are added.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.FragmentDialogMessagePostBinding;
import com.sollerio.gtmccloud.message.event.FileActivityForResultEvent;
import com.sollerio.gtmccloud.widget.T;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tablet post page, first step: subject, message and files. Next closes it and opens the
 * visibility step (PostPermissionDialogFragment), which hands the thread to UploadDataService.
 */
public class PostPageDialogFragment extends DialogFragment {
    /**
     * Shares 105 with the phone post page; the thread screen's 106 keeps its picks apart.
     */
    private static final int REQ_CODE_FILE = 105;
    private FragmentDialogMessagePostBinding bind;
    /**
     * Picked paths are added here and handed to the permission dialog as they are at the moment
     * Next is tapped.
     */
    private final ArrayList<String> pathArray = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A style of 0 leaves the default theme for the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentDialogMessagePostBinding.inflate(inflater, container, false);
        EventBusActivityScope.getDefault(getActivity()).register(this);
        bind.tvSubject.setText(getResources().getString(R.string.message_post_subject));
        bind.tvMessage.setText(getResources().getString(R.string.message_post_message));
        bind.tvName.setText((String) Hawk.get("name", ""));
        Glide.with(getActivity().getApplicationContext()).load((String) Hawk.get("file_url", "")).into(bind.avatar);
        bind.tvFile.setText(getResources().getString(R.string.message_post_add_file));
        bind.viewpager.setVisibility(View.GONE);
        // Back closes the dialog, and whatever was typed or picked is lost with it.
        bind.tvBack.setOnClickListener(v -> dismiss());
        bind.layoutFile.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Started from the activity, which receives the result and posts the event handled by
            // onEventAsync.
            getActivity().startActivityForResult(Intent.createChooser(intent, null), REQ_CODE_FILE);
        });
        bind.tvNext.setOnClickListener(v -> {
            String subject = bind.edSubject.getText().toString().trim();
            if (subject.isEmpty()) {
                T.showShort(getActivity(), getResources().getString(R.string.message_post_no_subject));
                return;
            }
            // Any earlier permission dialog is removed in the same transaction as the new show, so
            // only one copy is on screen.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("permission_dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            new PostPermissionDialogFragment(subject, bind.edMessage.getText().toString(), pathArray).show(ft, "permission_dialog");
            // Dismissed after show is called, so the first step closes as the permission step
            // opens.
            dismiss();
        });
        return bind.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Three quarters of the shorter screen side wide.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For a 1600 x 2560 screen: min is 1600, the width is 1600 - 400 = 1200, and the height is
        // 2560 * 4 / 5 = 2048. The size is set in onStart, after the window exists.
        int min = Math.min(metrics.widthPixels, metrics.heightPixels);
        getDialog().getWindow().setLayout(min - min / 4, metrics.heightPixels * 4 / 5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(getActivity()).unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(FileActivityForResultEvent event) {
        // Picks for other request codes are ignored.
        if (event.requestCode != REQ_CODE_FILE) return;
        pathArray.addAll(event.filePath);
        StringBuilder names = new StringBuilder();
        for (String path : pathArray) {
            // The label lists every file picked so far, one name per line.
            if (names.length() > 0) names.append("\n");
            names.append(new File(path).getName());
        }
        bind.tvFile.setText(names);
    }
}
