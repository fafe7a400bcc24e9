package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.event.CommentLongClickEvent;
import com.sollerio.gtmccloud.message.event.CommentLongClickSuccessEvent;
import com.sollerio.gtmccloud.message.ui.fragment.CommentArticleFragment;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tablet form of a thread: CommentArticleFragment in a centred dialog, 80% of the shorter screen
 * side wide. The dialog hides while a prompt drawn on the activity is answered (between
 * CommentLongClickEvent and CommentLongClickSuccessEvent).
 */
public class CommentArticleDialogFragment extends DialogFragment {
    /** Longer and shorter screen side, dialog width and status bar height, in px. */
    public static int max, min, width, state_hight;
    private final int thread_id;

    /** Restored after a turn: the thread screen inside comes back with its own arguments. */
    public CommentArticleDialogFragment() {
        this(0);
    }

    public CommentArticleDialogFragment(int thread_id) {
        this.thread_id = thread_id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EventBusActivityScope.getDefault(getActivity()).register(this);
        FrameLayout frame = new FrameLayout(getActivity());
        // The board's container id stays the same across a turn, so the restored thread screen
        // finds its frame again.
        frame.setId(R.id.fl_container);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(frame.getId(), CommentArticleFragment.newInstance(thread_id))
                    .commit();
        }
        return frame;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        max = Math.max(metrics.widthPixels, metrics.heightPixels);
        min = Math.min(metrics.widthPixels, metrics.heightPixels);
        width = min - min / 5;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        state_hight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        getDialog().getWindow().setLayout(width, metrics.heightPixels * 9 / 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(getActivity()).unregister(this);
    }

    private void setShown(boolean shown) {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) window.getDecorView().setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    /*---------------------------------Event_Bus-------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(CommentLongClickEvent event) {
        setShown(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(CommentLongClickSuccessEvent event) {
        setShown(true);
    }
}
