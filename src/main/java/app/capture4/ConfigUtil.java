/*
 * Typed getters and setters over the app's key-value preference store. Each pair shares one key
 * and applies a default on read while nothing is stored. Most go through PrefsUtil, but the
 * capture-sound pair uses the default SharedPreferences of a passed Context when the application's
 * themed context is null. Some settings are linked: setting the long-screenshot scroll mode also
 * switches scrolling on or off, and reading a root-only mode on an unrooted device rewrites it.
 * The image format and quality defaults are themselves stored values with literal fallbacks.
 */
package app.capture4;

import static app.util.PrefsUtil.readBoolean;
import static app.util.PrefsUtil.readFloat;
import static app.util.PrefsUtil.readInt;
import static app.util.PrefsUtil.readString;
import static app.util.PrefsUtil.removeKey;
import static app.util.PrefsUtil.writeBoolean;
import static app.util.PrefsUtil.writeFloat;
import static app.util.PrefsUtil.writeInt;
import static app.util.PrefsUtil.writeString;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import app.util.AppInfo;
import app.util.XLogger;
import app.util.SystemUtil;

import app.capture2.ExcludeArea;
import pro.capture.screenshot.service.Sensitivity;
import pro.capture.screenshot.draw.DrawTool;

import pro.capture.screenshot.TheApplication;

/**
 * 封装配置读写
 */
public class ConfigUtil {

    /**
     * 配置：长截图进行方向
     */
    public static int getStitchDirection() {
        // Below Nougat the stored direction is ignored and 1 is returned.
        return FeatureConfig.isAndroidNougatOrLater() ? readInt(K_STICH_DRC, 1) : 1;
    }

    /**
     * 配置：长截图自动滚动功能开关
     */
    public static boolean getStitchScrollEnabled() {
        // Below Nougat this is false even when true is stored, which also makes
        // getStitchScrollMode return 0.
        return FeatureConfig.isAndroidNougatOrLater() &&
                readBoolean(K_STICH_SCR_ENABLE, false);
    }

    /**
     * 配置：长截图自动滚动模式
     */
    public static int getStitchScrollMode() {
        // While scrolling is disabled, the mode reads as 0 whatever mode is stored.
        if (!getStitchScrollEnabled()) {
            return 0;
        }
        int mode = readInt(K_STICH_SCR_MOD, 1);
        // 模式2需要root, 不可用时重置为1
        if (mode == 2 && !AppInfo.isRooted()) {
            mode = 1;
            // Writing through setStitchScrollMode also stores scrolling as enabled, since 1 > 0.
            // Example: a stored 2 on an unrooted device is rewritten to 1 and 1 is returned; the
            // next read finds 1 and skips this branch.
            setStitchScrollMode(mode);

            XLogger.infoAndReport(TAG, "status changed, reset scroll mode");
        }
        return mode;
    }

    /**
     * 配置：长截图方向设置
     */
    public static void setStitchDirection(int direction) {
        writeInt(K_STICH_DRC, direction);
    }

    /**
     * 配置：长截图自动滚动功能设置
     */
    public static void setStitchScrollEnabled(boolean enabled) {
        // Enabling alone keeps the previously stored mode, which reads as 1 if none was stored.
        writeBoolean(K_STICH_SCR_ENABLE, enabled);
    }

    /**
     * 配置：长截图自动滚动模式设置, 模式大于0时同时开启自动滚动
     */
    public static void setStitchScrollMode(int mode) {
        // The mode and the enabled flag are written together, so any mode of 0 or less stores
        // scrolling as disabled.
        writeInt(K_STICH_SCR_MOD, mode);
        setStitchScrollEnabled(mode > 0);
    }

    /**
     * 默认为false
     */
    public static boolean isAutoTrim() {
        return readBoolean(K_A_BT, false);
    }

    public static void setAutoTrim(boolean enabled) {
        writeBoolean(K_A_BT, enabled);
    }

    public static boolean isAutoSave() {
        // This key is an inline literal rather than a constant, so the getter and setter must keep
        // the same string.
        return readBoolean("s_auto_s", true);
    }

    public static void setAutoSave(boolean enabled) {
        writeBoolean("s_auto_s", enabled);
    }

    /**
     * 配置：横屏, 默认取决于是否为大屏
     */
    public static boolean isLandscape() {
        // Until a value is stored, the result follows SystemUtil.isLargeScreen() on every read.
        return readBoolean(K_LANDSCAPE, SystemUtil.isLargeScreen());
    }

    public static void setLandscape(boolean isLanscape) {
        writeBoolean(K_LANDSCAPE, isLanscape);
    }

    public static boolean isToolbarVisible() {
        return readBoolean(K_C_S_T_B, true);
    }

    public static void setToolbarVisible(boolean isVisible) {
        writeBoolean(K_C_S_T_B, isVisible);
    }

    /**
     * 配置：悬浮按钮自动隐藏
     */
    public static boolean isAutoHideFloatButton() {
        return readBoolean(K_AUTO_HIDE_FLOAT_BUTTON, true);
    }

    public static void setAutoHideFloatButton(boolean autoHide) {
        writeBoolean(K_AUTO_HIDE_FLOAT_BUTTON, autoHide);
    }

    /**
     * 配置：启动通知: 是否显示启动tip
     */
    public static boolean isNotifyStartTip() {
        return readBoolean(K_NOTIFY_START_TIP, false);
    }

    /**
     * 配置：启动通知: 设置是否显示启动tip
     */
    public static void setNotifyStartTip(boolean displayTip) {
        writeBoolean(K_NOTIFY_START_TIP, displayTip);
    }

    /**
     * 配置：悬浮按钮大尺寸
     */
    public static boolean isLargeFloatButton() {
        return readBoolean(K_F_LARGE, false);
    }

    public static void setLargeFloatButton(boolean largeSize) {
        writeBoolean(K_F_LARGE, largeSize);
    }

    /**
     * 配置：截图闪光效果开启/关闭
     */
    public static boolean isFlashEffectEnabled() {
        return readBoolean(K_C_E_F, true);
    }

    /**
     * 配置：截图闪光效果开启/关闭
     */
    public static void setFlashEffectEnabled(boolean enable) {
        writeBoolean(K_C_E_F, enable);
    }

    public static boolean isEffectSoundEnabled() {
        return readBoolean(K_C_E_S, false);
    }

    public static void setEffectSoundEnabled(boolean enable) {
        writeBoolean(K_C_E_S, enable);
    }

    public static boolean isPromptEnabled() {
        return readBoolean(K_C_N_S_M_P, true);
    }

    public static void setPromptEnabled(boolean enable) {
        writeBoolean(K_C_N_S_M_P, enable);
    }

    /**
     * 配置：截图音效：开启/关闭
     */
    public static boolean isCaptureSoundEnabled(Context ctx) {
        // The store is chosen on each call: PrefsUtil when a themed context exists, otherwise the
        // Context's default SharedPreferences. A value written under one branch is only certain to
        // be read back under the same branch.
        return TheApplication.getThemedContext() != null ?
                readBoolean(K_C_S_S, false) :
                PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(K_C_S_S, false);
    }

    /**
     * 配置：截图音效：开启/关闭
     */
    public static void setCaptureSoundEnabled(Context ctx, boolean enable) {
        if (TheApplication.getThemedContext() != null) {
            writeBoolean(K_C_S_S, enable);
        } else {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(K_C_S_S, enable).apply();
        }
    }

    public static boolean isShutterSoundEnabled() {
        return readBoolean(K_C_S_S_E, false);
    }

    public static void setShutterSoundEnabled(boolean enable) {
        writeBoolean(K_C_S_S_E, enable);
    }

    /**
     * 配置：摇一摇检测灵敏度
     */
    public static int getShakeSensitivity() {
        // Until a value is stored, the default comes from Sensitivity on every read.
        return readInt(K_C_S_SENS, Sensitivity.defaultThreshold());
    }

    /**
     * 配置：摇一摇检测灵敏度
     */
    public static void setShakeSensitivity(int sensitivity) {
        writeInt(K_C_S_SENS, sensitivity);
    }

    public static String getLanguage() {
        return readString(K_LANGUAGE, "");
    }

    public static void setLanguage(String language) {
        writeString(K_LANGUAGE, language);
    }

    public static int getSaveSize() {
        return readInt("e_s_size", 0);
    }

    public static void setSaveSize(int size) {
        writeInt("e_s_size", size);
    }

    public static int getSaveBarMode() {
        // The default is the ordinal of ExcludeArea.FULLSCREEN. Reordering that enum changes what
        // both the default and any stored int mean.
        return readInt("e_s_bar", ExcludeArea.FULLSCREEN.ordinal());
    }

    public static void setSaveBarMode(int mode) {
        writeInt("e_s_bar", mode);
    }

    public static String getSaveUri() {
        // Returns null when the key is unset, including after setSaveUri received an empty value.
        return readString("s_u", null);
    }

    public static void setSaveUri(String value) {
        // Null or empty removes the key instead of storing "", so getSaveUri reports null rather
        // than an empty string.
        if (TextUtils.isEmpty(value)) {
            removeKey("s_u");
        } else {
            writeString("s_u", value);
        }
    }

    /**
     * 配置：新文件名：前辍配置
     */
    public static String getSavePrefix() {
        return readString("s_pre", Constants.defaultFolder);
    }

    public static void setSavePrefix(String value) {
        writeString("s_pre", value);
    }

    public static int getTimeMode() {
        return readInt("tme", -1);
    }

    public static void setTimeMode(int mode) {
        writeInt("tme", mode);
    }

    public static String getImageFormat() {
        // Two-level default: the stored format, else the value under Constants.imageFormatKey,
        // else "JPG".
        return readString("e_i_fmat", getDefaultImageFormat());
    }

    public static void setImageFormat(String format) {
        writeString("e_i_fmat", format);
    }

    public static int getImageQuality() {
        // Same chain for quality. Example: with nothing stored anywhere, this returns
        // Integer.parseInt("90"), which is 90.
        return readInt("e_i_qaty", getDefaultImageQuality());
    }

    public static void setImageQuality(int qaty) {
        writeInt("e_i_qaty", qaty);
    }

    public static String getDefaultImageFormat() {
        return readString(Constants.imageFormatKey.getValue(), "JPG");
    }

    public static int getDefaultImageQuality() {
        // The value is stored as a string and parsed on every call, so a non-numeric saved string
        // throws NumberFormatException here.
        return Integer.parseInt(readString(Constants.imageQualityKey.getValue(), "90"));
    }

    public static void setSavedImageQuality(String saved) {
        // Writes the string read by getDefaultImageQuality, not the int key written by
        // setImageQuality.
        writeString(Constants.imageQualityKey.getValue(), saved);
    }

    public static void setSavedImageFormat(String saved) {
        writeString(Constants.imageFormatKey.getValue(), saved);
    }

    public static int getTextSize() {
        return readInt("t_s", 18);
    }

    public static void setTextSize(int value) {
        writeInt("t_s", value);
    }

    public static int getTextColor() {
        // Colors are Android ARGB ints, and 0xffff0000 is opaque red.
        return readInt("t_c", 0xffff0000);
    }

    public static void setTextColor(int value) {
        writeInt("t_c", value);
    }

    public static int getTextStrokeColor() {
        // The default 0 is ARGB 0x00000000, fully transparent.
        return readInt("t_s_c", 0);
    }

    public static void setTextStrokeColor(int value) {
        writeInt("t_s_c", value);
    }

    public static float getTextStrokeWidth() {
        return readFloat("t_s_w", 2.0F);
    }

    public static void setTextStrokeWidth(float value) {
        writeFloat("t_s_w", value);
    }

    public static boolean isTextUnderline() {
        return readBoolean("t_a_u", false);
    }

    public static void setTextUnderline(boolean value) {
        writeBoolean("t_a_u", value);
    }

    public static int getTextAlignStyle() {
        return readInt("t_a_s", 0);
    }

    public static void setTextAlignStyle(int value) {
        writeInt("t_a_s", value);
    }

    /**
     * Writes "t_a_m", the key that getTextAlignment reads. The align-style pair uses "t_a_s"
     * instead.
     */
    public static void setTextAlignMode(int value) {
        writeInt("t_a_m", value);
    }

    public static int getTextBackgroundColor() {
        return readInt("t_bg_c", 0);
    }

    public static void setTextBackgroundColor(int value) {
        writeInt("t_bg_c", value);
    }

    public static int getTextBackgroundAlpha() {
        return readInt("t_bg_a", 255);
    }

    public static void setTextBackgroundAlpha(int value) {
        writeInt("t_bg_a", value);
    }

    public static int getTextAlpha() {
        return readInt("t_a", 255);
    }

    public static void setTextAlpha(int value) {
        writeInt("t_a", value);
    }

    public static String getTextBorder() {
        return readString("t_br", "");
    }

    public static void setTextBorder(String value) {
        writeString("t_br", value);
    }

    public static int getTextBorderSize() {
        return readInt("t_br_s", 2);
    }

    public static void setTextBorderSize(int value) {
        writeInt("t_br_s", value);
    }

    public static int getTextBorderColor() {
        return readInt("t_br_c", 0xffff0000);
    }

    public static void setTextBorderColor(int value) {
        writeInt("t_br_c", value);
    }

    public static int getTextShadowAngle() {
        return readInt("t_sh_a", 0);
    }

    public static void setTextShadowAngle(int value) {
        writeInt("t_sh_a", value);
    }

    public static int getTextShadowColor() {
        return readInt("t_sh_c", 0x00000000);
    }

    public static void setTextShadowColor(int value) {
        writeInt("t_sh_c", value);
    }

    public static int getTextShadowRadius() {
        return readInt("t_sh_r", 1);
    }

    public static void setTextShadowRadius(int value) {
        writeInt("t_sh_r", value);
    }

    public static Layout.Alignment getTextAlignment() {
        // The stored int indexes Layout.Alignment.values(). 0 gives ALIGN_NORMAL, and a value
        // outside the array throws ArrayIndexOutOfBoundsException.
        return Layout.Alignment.values()[readInt("t_a_m", 0)];
    }

    public static int getShapeSize() {
        return readInt(K_S_S, 5);
    }

    public static void setShapeSize(int value) {
        writeInt(K_S_S, value);
    }

    public static int getShapeColor() {
        return readInt("s_c", 0xffff0000);
    }

    public static void setShapeColor(int value) {
        writeInt("s_c", value);
    }

    public static int getShapeAlpha() {
        return readInt("s_alpha", 255);
    }

    public static void setShapeAlpha(int value) {
        writeInt("s_alpha", value);
    }

    public static int getShapeCornerDegree() {
        return readInt("s_c_d", 208);
    }

    public static void setShapeCornerDegree(int value) {
        writeInt("s_c_d", value);
    }

    public static String getShapeType() {
        // The shape is stored by enum name, so an unset value returns "RECTANGLE".
        return readString("s_t", DrawTool.RECTANGLE.name());
    }

    public static void setShapeType(String value) {
        writeString("s_t", value);
    }

    public static String getMenuTextPosition() {
        return readString("m_t_19", "m_t_p");
    }

    public static void setMenuTextPosition(String value) {
        writeString("m_t_19", value);
    }

    public static String getMenuShape() {
        return readString("m_sh", "m_s_pi");
    }

    public static void setMenuShape(String value) {
        writeString("m_sh", value);
    }

    public static int getMenuSize() {
        return readInt("m_s", 15);
    }

    public static void setMenuSize(int value) {
        writeInt("m_s", value);
    }

    /**
     * The compact notification layout (with an edit button) instead of the normal one.
     */
    public static boolean isCompactNotification() {
        // This class has no setter for "n_c_l"; while it is unset, the result is false.
        return readBoolean("n_c_l", false);
    }

    public static int getFloatAlpha() {
        return readInt("f_a", 170);
    }

    public static void setFloatAlpha(int value) {
        writeInt("f_a", value);
    }

    public static int getFloatColor() {
        return readInt("f_c", 0xff000000);
    }

    public static void setFloatColor(int color) {
        writeInt("f_c", color);
    }

    public static int getFloatSize() {
        return readInt(K_F_S, 48);
    }

    public static void setFloatSize(int value) {
        writeInt(K_F_S, value);
    }

    public static int getMenuType() {
        return readInt("m_t", 1);
    }

    public static void setMenuType(int value) {
        writeInt("m_t", value);
    }


    // key begin
    private static final String K_C_S_SENS = "c_s_sens";
    /**
     * These are preference keys. Changing a string makes values already stored under the old key
     * unreachable, and two settings sharing one string would overwrite each other.
     */
    private static final String K_C_S_S = "c_s_s";
    private static final String K_C_S_S_E = "c_s_s_e";
    private static final String K_C_E_F = "c_e_f";
    private static final String K_C_E_S = "c_e_s";
    private static final String K_C_N_S_M_P = "c_n_s_m_p";
    private static final String K_C_S_T_B = "c_s_t_b";
    private static final String K_NOTIFY_START_TIP = "n_s_s_t";
    private static final String K_F_LARGE = "s_l_f_b";

    private static final String K_S_S = "s_s";
    private static final String K_F_S = "f_s";

    private static final String K_LANDSCAPE = "landscape";

    private static final String K_A_BT = "a_bt";

    private static final String K_LANGUAGE = "language";

    private static final String K_STICH_DRC= "stich_drc";
    private static final String K_STICH_SCR_ENABLE= "stich_scr_enable";
    private static final String K_STICH_SCR_MOD= "stich_scr_mod";
    private static final String K_AUTO_HIDE_FLOAT_BUTTON = "s_a_h_f_b";


    /**
     * Tag for the report written when getStitchScrollMode resets the mode.
     */
    private static final String TAG = "ConfigUtil";

}
