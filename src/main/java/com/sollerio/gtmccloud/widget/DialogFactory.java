package com.sollerio.gtmccloud.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.event.HomeCompanyApiFinshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The blocking dialogs of the start checks: app not allowed, forced update and optional update.
 * The store is started for result: code 0 from the forced update, code 1 from the optional one,
 * so the caller can show the dialog again when the user comes back.
 */
public class DialogFactory {

    /**
     * The app may not be used: OK closes the screen.
     */
    public static void openAllowFailDialog(Activity activity, String title) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.okay), (dialog, which) -> activity.finish())
                .show());
    }

    /**
     * Forced update: the only way on is the store.
     */
    public static void openUpdateAppDialog(Activity activity) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title))
                .setMessage(activity.getString(R.string.update_message))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.update_button), (dialog, which) -> {
                    if (!openStore(activity, 0)) {
                        openUpdateAppDialog(activity);
                    }
                })
                .show());
    }

    /**
     * Optional update: update opens the store, later posts the company result again so the start
     * checks go on (the caller offers this dialog only once).
     */
    public static void openAppUpdateDialog(Activity activity, HomeCompanyApiFinshEvent event) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title))
                .setMessage(activity.getString(R.string.update_message))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.update_button), (dialog, which) -> {
                    if (!openStore(activity, 1)) {
                        EventBus.getDefault().post(event);
                    }
                })
                .setNegativeButton(activity.getString(R.string.Message_Update_Later), (dialog, which) -> EventBus.getDefault().post(event))
                .show());
    }

    /**
     * Opens the app's store page, in the store app or else in a browser; false when nothing can
     * show it.
     */
    private static boolean openStore(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
