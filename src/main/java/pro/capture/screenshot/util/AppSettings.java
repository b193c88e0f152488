/*
 * Wraps persisted user settings for capture triggers, the floating button, saving, export and the
 * drawing and text tools behind static getters and setters. Each setting is one fixed preference
 * key read through Preferences with an inline default, and setters write the same keys, so a
 * getter returns its default until a value is saved. Export format and quality fall back in
 * layers: the e_s_ key first, then a string entry under a resource-defined key, then a literal.
 * The capture-sound pair alone can bypass Preferences when no application context exists.
 */
package pro.capture.screenshot.util;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Layout;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.draw.DrawTool;
import pro.capture.screenshot.service.Sensitivity;

public class AppSettings {

    /**
     * Computed once at class load, so the fallback directory name is fixed for the process even if
     * SystemUtils would later report another.
     */
    private static final String defaultSaveDirName = SystemUtils.getSaveDirectory();

    /**
     * Reads the string entry under the resource-defined key and gives "JPG" when nothing is stored
     * there; getExportFormat uses it only as its own fallback.
     */
    public static String getDefaultExportFormat() {
        return Preferences.getString(AppConstants.exportFormatKey, "JPG");
    }

    /**
     * The value is kept as a string and parsed here: with nothing stored, "90" parses to 90, while
     * a stored non-numeric string makes parseInt throw NumberFormatException.
     */
    public static int getDefaultExportQuality() {
        return Integer.parseInt(Preferences.getString(AppConstants.exportQualityKey, "90"));
    }

    /** 文本对齐方式 */
    public static Layout.Alignment getTextAlignment() {
        // The stored int is used as an index into Layout.Alignment.values(), so setTextAlignment
        // must receive a valid ordinal; ALIGN_NORMAL is the default.
        return Layout.Alignment.values()[Preferences.getInt("t_a_m", Layout.Alignment.ALIGN_NORMAL.ordinal())];
    }

    public static int getExportSize() {
        return Preferences.getInt("e_s_size", 0);
    }

    public static int getExportQuality() {
        // Java evaluates the default argument on every call, so getDefaultExportQuality is parsed
        // even when e_s_quality already holds a value. Example: with nothing stored anywhere the
        // result is 90.
        return Preferences.getInt("e_s_quality", getDefaultExportQuality());
    }

    public static String getExportFormat() {
        // Same layered fallback as quality: e_s_format, then the resource-keyed entry, then "JPG".
        return Preferences.getString("e_s_format", getDefaultExportFormat());
    }

    public static String getSavePrefix() {
        return Preferences.getString("s_pre", AppConstants.defaultSavePrefix);
    }

    public static String getShapeType() {
        // The default is the name of DrawTool.RECTANGLE, so this setting holds an enum constant
        // name rather than an ordinal, and setShapeType should be given one.
        return Preferences.getString("s_t", DrawTool.RECTANGLE.name());
    }

    public static String getSaveDirName() {
        return Preferences.getString("s_d_n", defaultSaveDirName);
    }

    public static boolean isCaptureShowNotification() {
        // The notification, double-click and shake triggers default to on, while edge swipe below
        // defaults to off.
        return Preferences.getBoolean("c_s_n", true);
    }

    public static boolean isDoubleClickCapture() {
        return Preferences.getBoolean("c_d_c_s", true);
    }

    public static boolean isShakeToCapture() {
        return Preferences.getBoolean("c_s_s_e", true);
    }

    /**
     * 图标截屏按钮-启动
     */
    public static boolean isCaptureFloatEnabled() {
        return Preferences.getBoolean("c_e_f", true);
    }

    /**
     * 侧滑截屏-启动
     */
    public static boolean isCaptureEdgeSwipe() {
        return Preferences.getBoolean("c_e_s", false);
    }

    public static void setTextAutoUpdate(boolean value) {
        Preferences.putBoolean("t_a_u", value);
    }

    public static void setCaptureEdgeSwipe(boolean value) {
        Preferences.putBoolean("c_e_s", value);
    }

    public static void setCaptureNotifyPrompt(boolean value) {
        Preferences.putBoolean("c_n_s_m_p", value);
    }

    public static void setSaveAutoHideFloatBall(boolean value) {
        Preferences.putBoolean("s_a_h_f_b", value);
    }

    public static void setLockFloatBall(boolean value) {
        Preferences.putBoolean("s_l_f_b", value);
    }

    public static void setAutoSave(boolean value) {
        Preferences.putBoolean("s_auto_s", value);
    }

    public static void setNotifySaveToast(boolean value) {
        Preferences.putBoolean("n_s_s_t", value);

    }

    /**
     * 截屏成功提示音
     */
    public static boolean isCaptureSuccessSound(Context context) {
        // When no application context exists, the setting is read straight from the default shared
        // preferences of the passed context; the context argument is used only in that case.
        if(TheApplication.getAppContext() != null) {
            return Preferences.getBoolean("c_s_s", false);
        }else{
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("c_s_s", false);
        }
    }

    public static void setCaptureSuccessSound(Context context, boolean value) {
        if(TheApplication.getAppContext() != null) {
            Preferences.putBoolean("c_s_s", value);
        }else{
            // apply() makes the value visible to this preferences object at once but writes it to
            // disk asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("c_s_s", value).apply();
        }
    }

    public static void setCaptureShowNotification(boolean value) {
        Preferences.putBoolean("c_s_n", value);
    }

    public static void setDoubleClickCapture(boolean value) {
        Preferences.putBoolean("c_d_c_s", value);
    }

    public static void setShakeToCapture(boolean value) {
        Preferences.putBoolean("c_s_s_e", value);
    }

    public static void setCaptureFloatEnabled(boolean value) {
        Preferences.putBoolean("c_e_f", value);
    }

    public static int getStrokeSize() {
        // The drawing stroke defaults to size 5, Color.RED and alpha 255, which is fully opaque on
        // the 0–255 scale.
        return Preferences.getInt("s_s", 5);
    }

    public static int getStrokeColor() {
        return Preferences.getInt("s_c", Color.RED);
    }

    public static int getStrokeAlpha() {
        return Preferences.getInt("s_alpha", 255);
    }

    public static String getMarkShape() {
        return Preferences.getString("m_sh", "m_s_pi");
    }

    public static int getMarkSize() {
        return Preferences.getInt("m_s", 15);
    }

    public static int getMarkType() {
        return Preferences.getInt("m_t", 1);
    }

    public static int getTextAlpha() {
        return Preferences.getInt("t_a", 255);
    }

    public static int getTextBgAlpha() {
        return Preferences.getInt("t_bg_a", 255);
    }

    public static int getTextBgColor() {
        // The text background, shadow and stroke colours default to Color.TRANSPARENT, so they are
        // fully transparent until set.
        return Preferences.getInt("t_bg_c", Color.TRANSPARENT);
    }

    public static int getTextColor() {
        return Preferences.getInt("t_c", Color.RED);
    }

    public static int getTextShadowAngle() {
        return Preferences.getInt("t_sh_a", 0);
    }

    public static int getTextShadowColor() {
        return Preferences.getInt("t_sh_c", Color.TRANSPARENT);
    }

    public static int getTextShadowRadius() {
        return Preferences.getInt("t_sh_r", 5);
    }

    public static int getTextSize() {
        return Preferences.getInt("t_s", 18);
    }

    public static boolean isTextAutoUpdate() {
        // Auto-update defaults to off and is saved through setTextAutoUpdate near the top of the
        // class.
        return Preferences.getBoolean("t_a_u", false);
    }

    public static int getTextStrokeColor() {
        return Preferences.getInt("t_s_c", Color.TRANSPARENT);
    }

    public static float getTextStrokeWidth() {
        // The stroke width is the only float setting, so it must be read and written with the
        // float accessors used here.
        return Preferences.getFloat("t_s_w", 2);
    }

    public static int getTextStyle() {
        return Preferences.getInt("t_a_s", 0);
    }

    public static void setStrokeSize(int size) {
        Preferences.putInt("s_s", size);
    }

    public static void setStrokeColor(int color) {
        Preferences.putInt("s_c", color);
    }

    public static void setStrokeAlpha(int alpha) {
        Preferences.putInt("s_alpha", alpha);
    }

    public static void setMarkShape(String shape) {
        Preferences.putString("m_sh", shape);
    }

    public static void setMarkSize(int size) {
        Preferences.putInt("m_s", size);
    }

    public static void setMarkType(int type) {
        Preferences.putInt("m_t", type);
    }

    public static void setTextAlignment(int alignment) {
        Preferences.putInt("t_a_m", alignment);
    }

    public static void setTextAlpha(int alpha) {
        Preferences.putInt("t_a", alpha);
    }

    public static void setTextBgAlpha(int alpha) {
        Preferences.putInt("t_bg_a", alpha);
    }

    public static void setTextBgColor(int bgColor) {
        Preferences.putInt("t_bg_c", bgColor);
    }

    public static void setTextColor(int textColor) {
        Preferences.putInt("t_c", textColor);
    }

    public static void setTextShadowAngle(int angle) {
        Preferences.putInt("t_sh_a", angle);
    }

    public static void setTextShadowColor(int shadowColor) {
        Preferences.putInt("t_sh_c", shadowColor);
    }

    public static void setTextShadowRadius(int radius) {
        Preferences.putInt("t_sh_r", radius);
    }

    public static void setTextSize(int textSize) {
        Preferences.putInt("t_s", textSize);
    }

    public static void setTextStrokeColor(int color) {
        Preferences.putInt("t_s_c", color);
    }

    public static void setTextStrokeWidth(float textStrokeWidth) {
        Preferences.putFloat("t_s_w", textStrokeWidth);
    }

    public static void setTextStyle(int textStyle) {
        Preferences.putInt("t_a_s", textStyle);
    }

    public static void setSaveUrl(String url) {
        Preferences.putString("s_u", url);
    }

    public static String getSaveUrl() {
        // A null default means no URL has been saved, so callers must handle null.
        return Preferences.getString("s_u", null);
    }

    public static boolean isSaveAutoHideFloatBall() {
        // Auto-hiding the float ball on save, the notify prompt and auto-save default to on; the
        // ball lock and the save toast default to off.
        return Preferences.getBoolean("s_a_h_f_b", true);
    }

    public static boolean isCaptureNotifyPrompt() {
        return Preferences.getBoolean("c_n_s_m_p", true);
    }

    public static boolean isLockFloatBall() {
        return Preferences.getBoolean("s_l_f_b", false);
    }

    public static boolean isAutoSave() {
        return Preferences.getBoolean("s_auto_s", true);
    }

    public static boolean isNotifySaveToast() {
        return Preferences.getBoolean("n_s_s_t", false);
    }

    public static String getMarkText() {
        // Key m_t_19 holds the mark text string and is separate from m_t, which holds the mark
        // type int; keep them apart because they store different types.
        return Preferences.getString("m_t_19", "m_t_p");
    }

    public static void setMarkText(String text) {
        Preferences.putString("m_t_19", text);
    }

    public static void setExportFormat(String format) {
        Preferences.putString("e_s_format", format);
    }

    public static void setSavePrefix(String text) {
        Preferences.putString("s_pre", text);
    }

    public static void setShapeType(String text) {
        Preferences.putString("s_t", text);
    }

    public static void setSaveDirName(String text) {
        Preferences.putString("s_d_n", text);
    }

    public static int getCaptureSensitivity() {
        // The default threshold is fetched from Sensitivity on every call, so users who never set
        // one follow whatever that method returns.
        return Preferences.getInt("c_s_sens", Sensitivity.defaultThreshold());
    }

    public static void setCaptureSensitivity(int threshold) {
        Preferences.putInt("c_s_sens", threshold);
    }

    public static int getFloatColor() {
        // 0xff000000 is opaque black in ARGB; the float alpha default 0xaa is 170 out of 255, and
        // the size default is 36.
        return Preferences.getInt("f_c", 0xff000000);
    }

    public static int getFloatAlpha() {
        return Preferences.getInt("f_a", 0xaa);
    }

    public static int getFloatSize() {
        return Preferences.getInt("f_s", 36);
    }

    public static void setFloatColor(int color) {
        Preferences.putInt("f_c", color);
    }

    public static void setFloatAlpha(int alpha) {
        Preferences.putInt("f_a", alpha);
    }

    public static void setFloatSize(int floatSize) {
        Preferences.putInt("f_s", floatSize);
    }

    public static void setExportSize(int exportSize) {
        Preferences.putInt("e_s_size", exportSize);
    }

    public static void setExportQuality(int exportQuality) {
        Preferences.putInt("e_s_quality", exportQuality);
    }
}
