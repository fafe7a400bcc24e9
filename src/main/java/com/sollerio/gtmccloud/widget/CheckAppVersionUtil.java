package com.sollerio.gtmccloud.widget;

import android.app.Activity;
import android.content.pm.PackageManager;

import mibeza.gtgroup.BuildConfig;

/**
 * Compares the installed version of the app with another version name.
 */
public class CheckAppVersionUtil {
    private final Activity activity;

    public CheckAppVersionUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The installed version name, such as "5.8.33"; the build's own name if the package manager
     * gives none.
     */
    public String getNowVersion() {
        try {
            String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            if (name != null) {
                return name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * True when the remote version (major, minor, patch) is newer than the local one.
     */
    public boolean isGreaterVersion(int nowMajor, int nowMinor, int nowPatch, int remoteMajor, int remoteMinor, int remotePatch) {
        if (remoteMajor != nowMajor) {
            return remoteMajor > nowMajor;
        }
        if (remoteMinor != nowMinor) {
            return remoteMinor > nowMinor;
        }
        return remotePatch > nowPatch;
    }
}
