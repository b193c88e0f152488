package app.service;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import api.AppConfig;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.util.PrefsUtil;
import config.DeviceInfo;
import image.ImageFormat;
import service.ServiceLocator;

/**
 * The registered DeviceInfo. Files are saved under Pictures (images) or Movies (videos) in a folder
 * named Constants.defaultFolder; from Android 11 the app writes to its own folder of that name and
 * the media store publishes the file into the public one (getDefaultSavePath). Below Android 11 a
 * folder picked in settings replaces both.
 */
public class AppConfigService implements DeviceInfo {
    private static final String K_SAVE_PATH = "s_p";
    private static final String K_INSTANCE_ID = "i_id";

    private final Context context;

    public AppConfigService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static String mediaDir(String ext) {
        return ImageFormat.MP4.getExtension().equalsIgnoreCase(ext) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
    }

    /** The folder picked in settings, only honoured below Android 11 (the setting is hidden there). */
    private String pickedPath() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? PrefsUtil.readString(K_SAVE_PATH, null) : null;
    }

    /** The public folder the media store saves into from Android 11. */
    public String getDefaultSavePath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.defaultFolder).getPath();
    }

    @Override
    public String getSavePath(String ext) {
        String subDir = getSubDir(ext);
        return TextUtils.isEmpty(subDir) ? getRootDir(ext) : getRootDir(ext) + File.separator + subDir;
    }

    @Override
    public void setSavePath(String path) {
        if (TextUtils.isEmpty(path)) {
            PrefsUtil.removeKey(K_SAVE_PATH);
        } else {
            PrefsUtil.writeString(K_SAVE_PATH, path);
        }
    }

    @Override
    public String getRootDir(String ext) {
        String picked = pickedPath();
        if (!TextUtils.isEmpty(picked)) {
            return picked;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File own = context.getExternalFilesDir(mediaDir(ext));
            if (own != null) {
                return own.getPath();
            }
        }
        return Environment.getExternalStoragePublicDirectory(mediaDir(ext)).getPath();
    }

    @Override
    public String getSubDir(String ext) {
        return TextUtils.isEmpty(pickedPath()) ? Constants.defaultFolder : "";
    }

    @Override
    public String getNamePrefix(String ext) {
        return ConfigUtil.getSavePrefix();
    }

    @Override
    public String getTreeUri() {
        return ConfigUtil.getSaveUri();
    }

    @Override
    public void setSafUri(Uri treeUri) {
        ConfigUtil.setSaveUri(treeUri != null ? treeUri.toString() : null);
    }

    @Override
    public String getUuid() {
        return ServiceLocator.get(AppConfig.class).getPlatformId();
    }

    @Override
    public void setInstanceId(String token) {
        PrefsUtil.writeString(K_INSTANCE_ID, token);
    }

    @Override
    public String getLanguage() {
        return ConfigUtil.getLanguage();
    }

    @Override
    public void setLanguage(String language) {
        ConfigUtil.setLanguage(language);
    }

    @Override
    public int getThemeMode() {
        return ConfigUtil.getTimeMode();
    }

    @Override
    public void setThemeMode(int mode) {
        ConfigUtil.setTimeMode(mode);
    }
}
