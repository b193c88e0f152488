/*
 * Reports external storage capacity and paths and classifies storage errors. getVolumePaths
 * gathers volume roots, first through a reflected StorageManager method and then from environment
 * variables and app cache directories. getStorageRoots removes the primary external directory from
 * that list, and findStorageRoot, isStorageRoot and isInStorageRoot match a file's canonical path
 * against the result. Several lookups fall back to a fixed default path when nothing is found.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class StorageUtil {
    public static final Pattern slashPattern = Pattern.compile("/");

    /**
     * Returns "available/total" for primary external storage, for example "1.5 GB/32 GB", or an
     * empty string when storage is not mounted or its path is missing.
     */
    public static String getFreeCapacity() {
        String freeCapacity = "";
        if(isExternalStorageMounted()){
            String path = Environment.getExternalStorageDirectory().getPath();
            if (path != null && !path.equals("") && new File(path).exists()) {
                StatFs fs = new StatFs(path);
                // The int block counts are widened to long before they are multiplied by the block
                // size, so the byte totals do not overflow int.
                long availBlocks = fs.getAvailableBlocks();
                long blockSize = fs.getBlockSize();
                long allBlocks = fs.getBlockCount();
                freeCapacity = TextUtil.formatFileSize(availBlocks * blockSize) + "/" + TextUtil.formatFileSize(allBlocks * blockSize);
            }
        }
        return freeCapacity;
    }

    public static String getPublicDirPath(String type, String dirName) {
        // From API 30 the path sits under the public directory of the given type. Earlier versions
        // put dirName directly under the external storage root and ignore type.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.R)) {
            return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath() + File.separator + dirName;
        }

        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dirName;
    }

    /**
     * Return the storage root that contains {@code file}, or {@code null}.
     * @see #isInStorageRoot(Context, File)
     */
    @TargetApi(19)
    public static String findStorageRoot(Context context, File file) {
        if (file == null) {
            return null;
        }

        List<String> storageRoots = getStorageRoots(context);

        try {
            for (String storageRoot : storageRoots) {
                // The canonical path resolves symlinks and dot segments before the prefix test.
                // The first matching root in list order wins, and an IOException from
                // canonicalisation yields null.
                if (file.getCanonicalPath().startsWith(storageRoot)) {
                    return storageRoot;
                }
            }

            return null;
        } catch (IOException e) {
            return null;
        }
    }

    @TargetApi(19)
    public static List<String> getStorageRoots(Context context) {
        List<String> result = new ArrayList<>();
        List<String> volumePaths = getVolumePaths(context);

        for (String volumePath : volumePaths) {
            // The primary external directory is excluded, so only other volumes count as roots.
            // When none remain, a fixed default path is returned instead of an empty list.
            if (volumePath != null && !volumePath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                result.add(volumePath);
            }
        }

        if (result.isEmpty()) {
            result.add("/storage/sdcard1");
        }
        return result;
    }

    @TargetApi(19)
    public static String[] getExternalCacheRoots(Context context) {
        List<String> result = new ArrayList<>();
        // getExternalCacheDirs returns one entry per volume, and an entry can be null when a
        // volume is unavailable, which is why each entry is null-checked.
        File[] dirs = context.getExternalCacheDirs();
        for (File dir : dirs) {
            if (dir != null) {
                String absolutePath = dir.getAbsolutePath();
                // The volume root is everything before /Android/data, so
                // /storage/sdcard1/Android/data/app/cache gives /storage/sdcard1. Paths without
                // that segment are logged and skipped.
                int index = absolutePath.lastIndexOf("/Android/data");
                String path;
                if (index < 0) {
                    Log.w("AmazeFileUtils", "Unexpected external file dir: " + absolutePath);
                    continue;
                } else {
                    path = absolutePath.substring(0, index);
                }
                try {
                    path = new File(path).getCanonicalPath();
                } catch (IOException e) {
                    // Keep non-canonical path
                }
                result.add(path);
            }
        }
        if (result.isEmpty()) {
            result.add("/storage/sdcard1");
        }
        return result.toArray(new String[0]);
    }

    /**
     * @param dirName 相对路径
     */
    public static String getExternalPath(String dirName) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dirName;
    }

    /**
     * Get a list of storage volume paths.
     *
     * @return A list of storage volume paths.
     */
    public static ArrayList<String> getVolumePaths(Context context) {
        ArrayList<String> paths = new ArrayList<String>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // The volume-path method is looked up reflectively on StorageManager. Any failure,
            // including the method's absence, is ignored and the environment-variable fallback
            // below is used.
            Method getVolumePaths = StorageManager.class.getMethod("getVolumePaths");
            getVolumePaths.setAccessible(true);
            Object result = getVolumePaths.invoke(storageManager);
            if (result != null && result instanceof String[]) {
                String[] pathArray = (String[]) result;
                Collections.addAll(paths, pathArray);
            }
        } catch (Exception e) {
            // Ignored
        }

        // A non-empty reflective result is returned directly, skipping the cache-directory scan
        // below.
        if (!paths.isEmpty()) {
            return paths;
        }

        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        final String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        // Without an emulated storage target, EXTERNAL_STORAGE or a fixed default is the primary
        // path. With one, the user id is the last folder of the external storage directory if it
        // parses as an integer, so /storage/emulated/0 gives the target plus /0.
        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            if (TextUtils.isEmpty(rawExternalStorage)) {
                paths.add("/storage/sdcard0");
            } else {
                paths.add(rawExternalStorage);
            }
        } else {
            // Device has emulated storage; external storage paths should have
            // userId burned into them.

            final String rawUserId;
            File storageDirectory = Environment.getExternalStorageDirectory();
            String[] folders = slashPattern.split(storageDirectory.getAbsolutePath());
            String lastFolder = folders[folders.length - 1];
            boolean isDigit = false;
            try {
                Integer.valueOf(lastFolder);
                isDigit = true;
            } catch (NumberFormatException ignored) {
            }
            rawUserId = isDigit ? lastFolder : "";

            if (TextUtils.isEmpty(rawUserId)) {
                paths.add(rawEmulatedStorageTarget);
            } else {
                paths.add(rawEmulatedStorageTarget + File.separator + rawUserId);
            }
        }

        if (!TextUtils.isEmpty(rawSecondaryStoragesStr)) {
            // All Secondary SD-CARDs splited into array
            String[] rawSecondaryStorages = rawSecondaryStoragesStr.split(File.pathSeparator);
            Collections.addAll(paths, rawSecondaryStorages);
        }

        // On API 23 and above all environment-derived paths are discarded, leaving only the
        // cache-derived roots added below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            paths.clear();
        }

        String[] externalCacheRoots = getExternalCacheRoots(context);
        for (String p : externalCacheRoots) {
            File file = new File(p);
            // A cache root is added only if it is not already listed and is readable as a
            // directory.
            if (!paths.contains(p) && FileUtils.isReadableDir(file)) {
                paths.add(p);
            }
        }

        return paths;
    }

    /**
     * Return whether the given {@code file} is the storage root.
     */
    @TargetApi(19)
    public static boolean isStorageRoot(Context context, File file) {
        if (file == null) {
            return false;
        }

        List<String> storageRoots = getStorageRoots(context);

        try {
            for (String storageRoot : storageRoots) {
                // Requires exact canonical-path equality, unlike the prefix test in
                // findStorageRoot.
                if (file.getCanonicalPath().equals(storageRoot)) {
                    return true;
                }
            }

            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isNoSpaceError(Throwable throwable) {
        // Matches only the exact ENOSPC message text, ignoring case; a message with other wording
        // or extra text is not recognised.
        return throwable != null && "write failed: ENOSPC (No space left on device)".equalsIgnoreCase(throwable.getMessage());
    }

    public static boolean isPermissionError(Throwable tx) {
        // Any FileNotFoundException counts as a permission error whatever its message. Otherwise
        // the message is searched case-sensitively for either denial phrase.
        if (tx instanceof FileNotFoundException) {
            return true;
        }

        if (tx != null && tx.getMessage() != null) {
            return tx.getMessage().contains("Permission Denial")
                    || tx.getMessage().contains("Permission denied");
        }

        return false;
    }

    /**
     * Return whether the given {@code file} is in the storage root.
     */
    @TargetApi(19)
    public static boolean isInStorageRoot(Context context, File file) {
        return findStorageRoot(context, file) != null;
    }

    /**
     * 要判断外置存储是否可用是调用s
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getPath();
            File dirFile = new File(path);
            // A mounted state alone is not enough: the directory must also exist or be creatable.
            return dirFile.exists() || dirFile.mkdirs();
        }
        return false;
    }
}
