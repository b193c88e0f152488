/*
 * Holds app-wide string constants: broadcast action names prefixed with the package name, a
 * default save folder chosen by legacy mode, and preference keys for image format and quality. The
 * keys are kotlin.Lazy values, so their string resources are resolved on first access rather than
 * when the class loads.
 */
package app.capture4;

import app.util.AppInfo;
import app.util.TextUtil;

import kotlin.LazyKt;

import java.util.Arrays;
import java.util.List;

import pro.capture.screenshot.R;

public class Constants {

    public static final String actionDelete = AppInfo.getPackageName() + ".delete";
    public static final String actionServiceChange = AppInfo.getPackageName() + ".serviceChange";
    public static final String actionReceiveSavingMsg = AppInfo.getPackageName() + ".receive_saving_msg";
    public static final String defaultFolder = MiscUtil.isLegacyMode() ? "iMarkup" : "Screenshot";
    public static final List<String> folderNames = Arrays.asList("Screenshot", "common", "common_1");
    public static final kotlin.Lazy<String> imageFormatKey = LazyKt.lazy(() -> {
        return getImageFormatKey();
    });
    public static final kotlin.Lazy<String> imageQualityKey = LazyKt.lazy(() -> {
        return getImageQualityKey();
    });

    public static String getImageFormatKey() {
        return TextUtil.getResString(R.string.key_setting_image_format);
    }

    public static String getImageQualityKey() {
        return TextUtil.getResString(R.string.key_setting_image_quality);
    }

}
