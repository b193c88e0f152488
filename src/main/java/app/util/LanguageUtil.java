/*
 * Resolves a language value to a Locale and applies it to a context's resources. getLocale maps
 * the value through the LanguageType enum and falls back to the system locale. applyLanguage
 * writes that locale, and on newer SDKs its layout direction, into the resources' configuration.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import model.LanguageType;

public class LanguageUtil {
    /**
     * 切换语言
     */
    public static void applyLanguage(Context context, String value) {
        Locale newLocale = getLocale(value);
        if (newLocale != null) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                configuration.setLayoutDirection(newLocale);
            }
            if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.N)) {
                configuration.setLocale(newLocale);
            } else {
                configuration.locale = newLocale;
            }
            // Updating the configuration on these resources makes later resource lookups through
            // them use the new locale.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }


    public static Locale getLocale(String value) {
        Locale newLocale = null;
        if(!TextUtils.isEmpty(value)){
            try {
                // Upper-casing lets a value such as "en" match a constant named EN. An unknown
                // name throws, is logged, and leaves newLocale null so the system-locale fallback
                // below applies.
                newLocale = LanguageType.valueOf(value.toUpperCase()).getLocale();
            } catch (Exception e) {
                XLogger.reportError("LanguageUtil", e, "getLanguageType failed");
            }
        }

        if (newLocale == null) {
            newLocale = Resources.getSystem().getConfiguration().locale;
        }
        return newLocale;
    }
}
