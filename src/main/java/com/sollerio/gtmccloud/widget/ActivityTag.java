package com.sollerio.gtmccloud.widget;

import com.sollerio.gtmccloud.R;

/**
 * Names of the screens the app starts through Class.forName, and the per-app settings read by
 * several screens.
 */
public class ActivityTag {
    public static final String WelcomeActivityName = "com.sollerio.gtmccloud.activity.WelcomActivity";
    public static final String MainActivityName = "com.sollerio.gtmccloud.activity.MainActivity";
    public static final String ArchiveActivityName = "com.sollerio.gtmccloud.archive.ArchiveActivity";
    public static final String MessageServiceActivityName = "com.sollerio.gtmccloud.message.MessageServiceActivity";
    public static final String WebActivityName = "com.sollerio.gtmccloud.webview.WebAgentActivity";
    public static final String PdfActivityName = "com.sollerio.gtmccloud.activity.PdfActivity";
    public static final String PlayActivityName = "com.sollerio.gtmccloud.widget.gsy_video.PlayPickActivity";
    public static final String CatalogLoadingActivityName = "com.sollerio.gtmccloud.activity.CatalogLoadingActivity";
    public static final String CatalogReaderActivityName = "com.sollerio.gtmccloud.activity.CatalogReaderActivity";

    /**
     * Company and app names written into the privacy policy; either one empty hides the policy
     * link on the login page.
     */
    public static String company = "Sollerio";
    public static String appname = "GT Cloud";
    /**
     * Shows the privacy policy on the first start.
     */
    public static boolean showPolicy = true;
    /**
     * Remote Config key holding the newest version name of the app.
     */
    public static final String version_name = "version_name";
    /**
     * Notification icon (drawable) and its colour (color resource).
     */
    public static int small_icon = R.drawable.icon_remind_top_bell;
    public static int small_icon_color = R.color.catalog_bt_select_orange;
}
