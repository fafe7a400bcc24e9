/*
 * Phone form of the post page's first step. It collects a subject, a free message and picked
 * files, showing the user's name and avatar from Hawk. File picks go through the activity and come
 * back as a FileActivityForResultEvent with request code 105; each pick is added to pathArray and
 * the file label is rebuilt. Next requires a trimmed subject that is not empty. It then starts
 * PostArticleSelectFragment with the subject, the raw message and the picked paths.
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.FragmentDialogMessagePostBinding;
import com.sollerio.gtmccloud.message.base.BaseSwipeBackFragment;
import com.sollerio.gtmccloud.message.event.FileActivityForResultEvent;
import com.sollerio.gtmccloud.widget.T;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone post page, first step: subject, message and files. Next goes on to the visibility step
 * (PostArticleSelectFragment), which hands the thread to UploadDataService.
 */
public class PostArticleFragment extends BaseSwipeBackFragment {
    /**
     * Same code as the tablet post page, and different from the thread screen's 106, so a pick
     * made here is not added to an open thread's comment.
     */
    private static final int REQ_CODE_FILE = 105;
    private FragmentDialogMessagePostBinding bind;
    /**
     * Paths are only added, never removed, so files picked over several picks all go to the next
     * step.
     */
    private final ArrayList<String> pathArray = new ArrayList<>();

    /**
     * subject: the text the subject field starts with.
     */
    public static PostArticleFragment newInstance(String subject) {
        PostArticleFragment fragment = new PostArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentDialogMessagePostBinding.inflate(inflater, container, false);
        // Paired with the unregister in onDestroyView.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        // The subject passed to newInstance fills the field, and the user can still edit it.
        bind.edSubject.setText(getArguments().getString("subject"));
        bind.tvSubject.setText(getResources().getString(R.string.message_post_subject));
        bind.tvMessage.setText(getResources().getString(R.string.message_post_message));
        bind.tvName.setText((String) Hawk.get("name", ""));
        Glide.with(getActivity().getApplicationContext()).load((String) Hawk.get("file_url", "")).into(bind.avatar);
        bind.tvFile.setText(getResources().getString(R.string.message_post_add_file));
        bind.viewpager.setVisibility(View.GONE);
        bind.tvBack.setOnClickListener(v -> _mActivity.onBackPressed());
        bind.layoutFile.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            _mActivity.startActivityForResult(Intent.createChooser(intent, null), REQ_CODE_FILE);
        });
        bind.tvNext.setOnClickListener(v -> {
            // Only the subject is trimmed; the message is passed exactly as typed and may be
            // empty.
            String subject = bind.edSubject.getText().toString().trim();
            if (subject.isEmpty()) {
                T.showShort(getActivity(), getResources().getString(R.string.message_post_no_subject));
                return;
            }
            start(PostArticleSelectFragment.newInstance(subject, bind.edMessage.getText().toString(), pathArray));
        });
        return attachToSwipeBack(bind.getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(FileActivityForResultEvent event) {
        // Picks for other request codes are ignored.
        if (event.requestCode != REQ_CODE_FILE) return;
        pathArray.addAll(event.filePath);
        StringBuilder names = new StringBuilder();
        for (String path : pathArray) {
            // File names are joined one per line, for example "a.pdf\nb.png", rebuilt from every
            // path picked so far.
            if (names.length() > 0) names.append("\n");
            names.append(new File(path).getName());
        }
        bind.tvFile.setText(names);
    }
}
