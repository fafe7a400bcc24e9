/*
 * Shows an untitled progress dialog that can't be cancelled while home content of a given type
 * loads. onCreateView hides the progress area and starts a HomeGroupApiParser on a new thread. Its
 * callback does one of three things: it runs a HomeUpdateViewRunnable whose progress fills a
 * percent bar and label; it shows an error toast and closes; or it shows an alert that finishes
 * the activity and opens the welcome screen. A HomeImageDownEvent with isFinsh set closes the
 * dialog, which listens on EventBus from onCreateDialog until onDestroy.
 */
package com.sollerio.gtmccloud.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Parser.HomeGroupApiParser;
import com.sollerio.gtmccloud.api.Parser.HomeUpdateViewRunnable;
import com.sollerio.gtmccloud.databinding.DialogHomeProgressBinding;
import com.sollerio.gtmccloud.event.HomeImageDownEvent;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.liulishuo.okdownload.DownloadContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeProgressDialogFragment extends DialogFragment {

    /**
     * Assigned in onCreateView before the loader thread starts, so the progress callback always
     * finds the views inflated.
     */
    DialogHomeProgressBinding bind;
    /**
     * Passed to the parser as the content type. It is saved under "type" because a recreated
     * fragment is built with the no-argument constructor and would otherwise hold null.
     */
    String type;
    DownloadContext context;

    public HomeProgressDialogFragment() {
    }

    public HomeProgressDialogFragment(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to an empty string when the key is absent.
            type = savedInstanceState.getString("type", "");
        }
        setStyle(STYLE_NO_TITLE, R.style.dialog_style);
        // Back presses and outside touches can't close the dialog, so only the dismiss() calls
        // below can.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The transparent window background lets only the inflated layout's own drawables show.
        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bind = DataBindingUtil.inflate(inflater, R.layout.dialog_home_progress, container, false);

        // The progress area stays hidden until the first progress report swaps it in for the
        // initial layout.
        bind.progressLayout.setVisibility(View.INVISIBLE);

        // The call comes after inflation so that bind is set before any callback can reach it.
        startGroupAPI(type);

        return bind.getRoot();

    }


    public void startGroupAPI(String contentType) {

        HomeGroupApiParser homeGroupApiParser = new HomeGroupApiParser(getActivity(), contentType);

        homeGroupApiParser.setCallBackListener((result, unitsList, buttonsList, isNowUnit) -> {

            // A dialog whose screen was turned while loading has left its activity. The restored
            // dialog loads again.
            if (getActivity() == null) return;

            // Only "isSuccess", "disconnect" and "no_unit" are handled. Any other result string is
            // ignored.
            if (result.equals("isSuccess")) {

                HomeUpdateViewRunnable homeUpdateViewRunnable = new HomeUpdateViewRunnable(getActivity(), unitsList, buttonsList);

                homeUpdateViewRunnable.setCallBackListener(progress -> getActivity().runOnUiThread(() -> {

                    bind.initLayout.setVisibility(View.INVISIBLE);
                    bind.progressLayout.setVisibility(View.VISIBLE);

                    if (bind.demoMpc != null) {
                        bind.demoMpc.setPercent(progress);
                    }

                    if (bind.demoTv != null) {
                        // Progress is a fraction: 0.4567 goes as-is to setPercent and shows here
                        // as "45.67%".
                        bind.demoTv.setText(String.format("%.2f", 100 * progress) + "%");
                    }

                }));

                // run() executes on the parser's worker thread and starts no thread of its own,
                // which is why the progress listener posts each update to the UI thread.
                homeUpdateViewRunnable.run();

            } else if (result.equals("disconnect")) {

                getActivity().runOnUiThread(() -> {
                    Toasty.error(getActivity(), getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT, true).show();
                    dismiss();
                });

            } else if (result.equals("no_unit")) {

                getActivity().runOnUiThread(() -> {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(R.string.Title_App_unused).setMessage(R.string.Message_No_Unit).setCancelable(false);

                    builder.setPositiveButton(getString(R.string.okay), (dialog, which) -> {
                        // The host activity is finished first, and then the welcome activity is
                        // looked up by class name. If the name doesn't resolve, only a stack trace
                        // is printed and no screen opens.
                        getActivity().finish();
                        try {
                            Intent intent = new Intent(getActivity(), Class.forName(ActivityTag.WelcomeActivityName));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    });

                    // The alert is shown only if the fragment is still attached when the posted
                    // block runs.
                    if (getActivity() != null) {
                        builder.show();
                    }

                });

            }

        });

        // The listener is set before the thread starts, so a quick result still finds it. Parser
        // callbacks come on this worker thread, so every view change above is posted with
        // runOnUiThread.
        new Thread(homeGroupApiParser).start();

    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. Events with isFinsh false are ignored,
     * and a finished event closes the dialog only while it is still attached to an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeImageDownEvent event) {

        if (event.isFinsh) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    dismiss();
                });
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy limits event delivery to the lifetime of
        // the built dialog.
        EventBus.getDefault().register(this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroy() {

        if (context != null) {
            context.stop();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
