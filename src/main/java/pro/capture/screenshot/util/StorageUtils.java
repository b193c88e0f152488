/*
 * Collects the root paths of storage volumes and tells whether a file lies under a root other than
 * the primary external storage directory. getStorageVolumes first calls StorageManager's
 * getVolumePaths through reflection. If that yields nothing, it builds paths from environment
 * variables, discards them on API 23 and up, and then adds volume roots derived from the app's
 * external cache directories. getExternalStorageRoot removes the primary path from that list and
 * returns the first remaining root that begins the file's canonical path.
 */
package pro.capture.screenshot.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class StorageUtils {
	public static final Pattern SLASH_PATTERN = Pattern.compile("/");

	public static boolean isNoSpaceError(Throwable e) {
		// Compares the whole message, ignoring case. A null Throwable or a null message gives
		// false.
		return e != null && "write failed: ENOSPC (No space left on device)".equalsIgnoreCase(e.getMessage());
	}

	public static boolean isPermissionDenied(Throwable throwable) {
		// Either spelling anywhere in the message counts. A null throwable or a null message gives
		// false.
		return throwable != null && (throwable.getMessage() != null && (throwable.getMessage().contains("Permission Denial") || throwable.getMessage().contains("Permission denied")));
	}

	public static ArrayList<String> getStorageVolumes(Context context) {
		ArrayList<String> storageVolumes = new ArrayList<>();
		StorageManager storageManager = (StorageManager) context.getSystemService("storage");
		try {
			// Any reflection failure, including a missing method, is swallowed, and the empty list
			// sends the code on to the fallbacks.
			Method method = StorageManager.class.getMethod("getVolumePaths");
			method.setAccessible(true);
			String[] volumePaths = (String[]) method.invoke(storageManager);
			Collections.addAll(storageVolumes, volumePaths);
		} catch (Exception ignore) {
		}
		if (!storageVolumes.isEmpty()) {
			return storageVolumes;
		}
		String externalStorage = System.getenv("EXTERNAL_STORAGE");
		String secondaryStorage = System.getenv("SECONDARY_STORAGE");
		String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
		// Without EMULATED_STORAGE_TARGET, the primary path is EXTERNAL_STORAGE, or
		// "/storage/sdcard0" when that is unset too.
		if (TextUtils.isEmpty(emulatedStorageTarget)) {
			if (TextUtils.isEmpty(externalStorage)) {
				storageVolumes.add("/storage/sdcard0");
			} else {
				storageVolumes.add(externalStorage);
			}
		} else {
			// If the primary path ends in a numeric folder, that folder is appended to the
			// emulated target. For example, "/storage/emulated/0" splits to a last part "0",
			// giving target + "/0". Below API 17 the path is "", the split yields one empty part,
			// parsing fails and the bare target is used.
			String userNumber = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ? "" : Environment.getExternalStorageDirectory().getAbsolutePath();
			String[] folders = SLASH_PATTERN.split(userNumber);
			String lastFolder = folders[folders.length - 1];
			boolean onlyNumbers = false;
			try {
				Integer.valueOf(lastFolder);
				onlyNumbers = true;
			} catch (NumberFormatException ignore) {
			}
			if (!onlyNumbers) {
				lastFolder = "";
			}
			if (TextUtils.isEmpty(lastFolder)) {
				storageVolumes.add(emulatedStorageTarget);
			} else {
				storageVolumes.add(emulatedStorageTarget + File.separator + lastFolder);
			}
		}
		if (!TextUtils.isEmpty(secondaryStorage)) {
			// SECONDARY_STORAGE may list several roots separated by File.pathSeparator.
			Collections.addAll(storageVolumes, secondaryStorage.split(File.pathSeparator));
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// On API 23 and up, the environment-derived paths are dropped, so the result comes
			// only from the cache-dir roots added next.
			storageVolumes.clear();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String[] cacheRoots = getExternalCacheRoots(context);
			for (String path : cacheRoots) {
				File file = new File(path);
				// Skips paths already in the list and paths that FileHelper.isReadableDirectory
				// rejects.
				if (!storageVolumes.contains(path) && FileHelper.isReadableDirectory(file)) {
					storageVolumes.add(path);
				}
			}
		}
		return storageVolumes;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static String[] getExternalCacheRoots(Context context) {
		List<String> paths = new ArrayList<>();
		File[] cacheDirs = context.getExternalCacheDirs();
		// getExternalCacheDirs can return null entries for volumes that are not available; those
		// entries are skipped.
		for (File cacheDir : cacheDirs) {
			if (cacheDir != null) {
				String cacheRoot = cacheDir.getAbsolutePath();
				int endIndex = cacheRoot.lastIndexOf("/Android/data");
				if (endIndex < 0) {
					Log.w("AmazeFileUtils", "Unexpected external file dir: " + cacheRoot);
				} else {
					// Cuts the path at the last "/Android/data", so
					// "/storage/emulated/0/Android/data/x/cache" becomes "/storage/emulated/0". If
					// canonicalizing fails, the uncanonicalized prefix is kept.
					cacheRoot = cacheRoot.substring(0, endIndex);
					try {
						cacheRoot = new File(cacheRoot).getCanonicalPath();
					} catch (IOException ignore) {
					}
					paths.add(cacheRoot);
				}
			}
		}
		// When no usable directory is found, the list falls back to "/storage/sdcard1", so callers
		// always get at least one path.
		if (paths.isEmpty()) {
			paths.add("/storage/sdcard1");
		}
		return paths.toArray(new String[0]);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static List<String> getSecondaryStorageRoots(Context context) {
		List<String> roots = new ArrayList<>();
		String primaryStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		for (String path : getStorageVolumes(context)) {
			// Compares exact strings against the primary directory's absolute path, so only an
			// identical entry is removed. The fallback below keeps the list non-empty.
			if (path != null && !path.equals(primaryStoragePath)) {
				roots.add(path);
			}
		}
		if (roots.isEmpty()) {
			roots.add("/storage/sdcard1");
		}
		return roots;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean isOnExternalStorage(File file, Context context) {
		return getExternalStorageRoot(file, context) != null;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getExternalStorageRoot(File file, Context context) {
		if (file == null) {
			return null;
		}
		List<String> roots = getSecondaryStorageRoots(context);
		try {
			String canonicalPath = file.getCanonicalPath();
			for (String root : roots) {
				// A plain string-prefix test on the canonical path, returning the first matching
				// root in list order. An IOException while canonicalizing yields null.
				if (canonicalPath.startsWith(root)) {
					return root;
				}
			}
			return null;
		} catch (IOException e) {
			return null;
		}
	}
}
