package config;

import android.net.Uri;

/**
 * Where this device keeps the app's captures and the user's display choices, read through
 * ServiceLocator.get(DeviceInfo.class) (implemented by app.service.AppConfigService).
 */
public interface DeviceInfo {
    /** The folder a new file of this extension ("JPG", "MP4") is saved in: root dir + sub dir. */
    String getSavePath(String ext);

    /** A folder picked in settings; null goes back to the default. */
    void setSavePath(String path);

    String getRootDir(String ext);

    /** Folder under the root dir; empty when the root dir is a folder the user picked. */
    String getSubDir(String ext);

    /** First part of a new file's name (prefix_timestamp.ext). */
    String getNamePrefix(String ext);

    /** The storage-access tree granted for saving, as text; null when none was granted. */
    String getTreeUri();

    void setSafUri(Uri treeUri);

    /** The per-install id given in feedback. */
    String getUuid();

    /** The messaging token of this install. */
    void setInstanceId(String token);

    /** Language code picked in settings; empty follows the system. */
    String getLanguage();

    void setLanguage(String language);

    /** Night mode: -1 follows the system, 1 light, 2 dark. */
    int getThemeMode();

    void setThemeMode(int mode);
}
