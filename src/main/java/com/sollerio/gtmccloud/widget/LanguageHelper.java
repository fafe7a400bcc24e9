package com.sollerio.gtmccloud.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

/**
 * Puts a screen's resources in the language of the current unit (Hawk "now_unit_lang"), as the
 * home screen does when the unit is chosen.
 */
public class LanguageHelper {

    public void setLanguage(Activity activity) {
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        switch (Hawk.get("now_unit_lang", "en")) {
            case "cn":
                config.locale = Locale.CHINA;
                break;
            case "tw":
                config.locale = Locale.TRADITIONAL_CHINESE;
                break;
            case "jp":
                config.locale = Locale.JAPANESE;
                break;
            default:
                config.locale = Locale.ENGLISH;
                break;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
