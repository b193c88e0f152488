/*
 * Gathers static helpers for the app: build and channel flags, resource lookups through the
 * application context, device state (network, screen, storage, API level) and process
 * identification. The channel checks compare fixed string literals, so their results never change.
 * Other helpers derive values such as the overlay window type and the maximum screen size from the
 * API level and those flags. Many lookups absorb failures and return null, false, an empty string
 * or a default number, while getCompressFormat throws on unknown formats.
 */
package pro.capture.screenshot.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import app.util.XLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;

import pro.capture.screenshot.TheApplication;

public class SystemUtils {
    /**
     * Caches the installed version code; -1 means it has not been read yet.
     */
    private static int VERSION_CODE = -1;

    /**
     * A null throwable yields the text "null throwable"; otherwise the result is the full printed
     * stack trace, causes included.
     */
    public static String getStackTraceString(Throwable exception) {
        if (exception == null) {
            return "null throwable";
        }
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer, true));
        return writer.getBuffer().toString();
    }

    public static void reportException(Throwable exception) {
        XLogger.reportError("SystemUtils", exception, "reported exception");
    }

    public static boolean isMainProcess() {
        String processName = getProcessName();
        String packageName = getPackageName();
        // A process name that cannot be read counts as the main process, as does one equal to the
        // package name; a name such as "pro.capture.screenshot:remote" does not.
        if (processName == null || processName.equals(packageName)) {
            return true;
        }
        return false;
    }

    public static boolean isDebugMode() {
        // isAlphaChannel compares two different literals and is false, so the result comes from
        // the boolean preference "d_m", which defaults to false.
        return isAlphaChannel() || Preferences.getBoolean("d_m", false);
    }

    public static String getVersionName() {
        return "1.6.6.0";
    }

    public static boolean isStandardChannel() {
        "pro".equals("gp");
        return true;
    }

    public static boolean isChinaChannel() {
        return "cn".equals("gp") || "hw".equals("gp");
    }

    public static boolean isHuaweiChannel() {
        return "hw".equals("gp");
    }

    public static boolean isAlphaChannel() {
        return "alpha".equals("gp");
    }

    public static boolean isEditorChannel() {
        return "editor".equals("gp");
    }

    public static String getSaveDirectory() {
        String name = "ScreenMaster";
        // isEditorChannel is false, so the path ends in ScreenMaster under the external storage
        // root.
        if (isEditorChannel()) {
            name = "iMarkup";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + name;
    }

    public static boolean isGmailInstalled() {
        return isAppEnabled("com.google.android.gm");
    }

    /**
     * Returns false unless external storage is in the mounted state, and then requires the storage
     * root to exist or to be creatable.
     */
    private static boolean ensureStorageDirectory() {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            return false;
        }
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        if (new File(sdcardPath).exists() || new File(sdcardPath).mkdirs()) {
            return true;
        }
        return false;
    }

    public static String getStorageInfo() {
        // Stays empty when storage is not mounted or when its path is empty or missing.
        String storageInfo = "";
        if (ensureStorageDirectory()) {
            String sdcardPath = Environment.getExternalStorageDirectory().getPath();
            if (!(sdcardPath == null || sdcardPath.equals("") || !new File(sdcardPath).exists())) {
                StatFs stat = new StatFs(sdcardPath);
                long blockSize = (long) stat.getBlockSize();
                long availableBlocks = (long) stat.getAvailableBlocks();
                long blockCount = (long) stat.getBlockCount();
                DecimalFormat df = new DecimalFormat("0.0");
                // Free and total bytes are divided by 1048576 and printed with one decimal. For
                // example, 1000 free blocks of 4096 bytes give 4096000 / 1048576 = 3.90625, shown
                // as "3.9", followed by "/", the total and "MB".
                storageInfo = new StringBuilder(df.format(((float) (availableBlocks * blockSize)) / 1048576.0f)).append("/").append(df.format(((float) (blockCount * blockSize)) / 1048576.0f)).append("MB").toString();
            }
        }
        return storageInfo;
    }

    public static int getOverlayWindowType() {
        // The API 26 check must come first because isApiAtLeast(25) is also true there; on API 25
        // the result is 2002, and below 25 it is 2005.
        if (isApiAtLeast(26)) {
            return 2038;
        }
        if (isApiAtLeast(25)) {
            return 2002;
        }
        return 2005;
    }

    public static int getOverlayWindowTypeLegacy() {
        // Same API 26 split as getOverlayWindowType, but every older level gets 2010.
        if (isApiAtLeast(26)) {
            return 2038;
        }
        return 2010;
    }

    public static boolean isNetworkAvailable() {
        boolean z = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) TheApplication.getAppContext().getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available; no active network gives false.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            z = true;
        }
        return z;
    }

    public static int getMaxScreenSize() {
        // isStandardChannel returns true, so this gives 2560.
        if (isStandardChannel()) {
            return 2560;
        }
        return 1920;
    }

    public static String getSimpleClassName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static String formatIntArgs(int resId, int... formatArgs) {
        return TheApplication.getFormattedStringFromIds(resId, formatArgs);
    }

    public static String formatObjectArgs(int resId, Object... formatArgs) {
        return TheApplication.getFormattedString(resId, formatArgs);
    }

    public static String getStringArrayItem(int resId, int pos) {
        // pos must be inside the array; an out-of-range pos throws ArrayIndexOutOfBoundsException.
        return TheApplication.getAppContext().getResources().getStringArray(resId)[pos];
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(TheApplication.getAppContext(), resId);
    }

    /**
     * Returns null instead of throwing when inflating the drawable runs out of memory.
     */
    public static Drawable getDrawable(int resId) {
        try {
            return ContextCompat.getDrawable(TheApplication.getAppContext(), resId);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static String getPackageName() {
        return "pro.capture.screenshot";
    }

    public static int getPhoneType() {
        // Gives 2038 from API 26 on and 2007 below it.
        return isApiAtLeast(26) ? 2038 : 2007;
    }

    public static String getProcessName() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // cmdline holds NUL-separated arguments, and trim removes the trailing NUL characters
            // because it strips every leading and trailing character at or below a space.
            String line = reader.readLine().trim();
            reader.close();
            return line;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getString(int resId) {
        return TheApplication.getStringById(resId);
    }

    public static int getVersionCode() {
        // The lookup repeats until it succeeds; a null context or an unknown package leaves the
        // cache at -1, so the next call tries again.
        if (VERSION_CODE == -1) {
            Context context = TheApplication.getAppContext();
            if (context != null) {
                try {
                    VERSION_CODE = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        if (VERSION_CODE != -1) {
            return VERSION_CODE;
        }
        // Fallback used only while the version code has not been read.
        return 57;
    }

    public static boolean isScreenOn() {
        return ((PowerManager) TheApplication.getAppContext().getSystemService("power")).isScreenOn();
    }

    public static boolean isAppEnabled(String packageName) {
        // A null or empty name gives false without querying PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = TheApplication.getAppContext().getPackageManager();
        try {
            int appState = pm.getApplicationEnabledSetting(packageName);
            // 0 and 1 are PackageManager's default and enabled states, so a disabled app gives
            // false; an uninstalled package throws, which also gives false.
            return appState == 0 || appState == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap.CompressFormat getCompressFormat(String format) {
        // Matching ignores case, so "JPG" and "png" both work, but "jpeg" throws, and a null
        // format throws NullPointerException.
        if (format.equalsIgnoreCase("jpg")) {
            return Bitmap.CompressFormat.JPEG;
        }
        if (format.equalsIgnoreCase("png")) {
            return Bitmap.CompressFormat.PNG;
        }
        throw new IllegalArgumentException("Invalid format: " + format);
    }

    /**
     * The comparison is strict, so isApiBelow(n) is exactly the negation of isApiAtLeast(n).
     */
    public static boolean isApiBelow(int apiLevel) {
        return Build.VERSION.SDK_INT < apiLevel;
    }

    public static int getDimensionPixelSize2(int resId) {
        return TheApplication.getAppContext().getResources().getDimensionPixelSize(resId);
    }

    public static boolean isApiAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
