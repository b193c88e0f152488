/*
 * Compares the device API level, Build.VERSION.SDK_INT, with a given level as equal, at least, or
 * strictly below; isSdkAtLeast(29) holds on API 29 and up.
 */
package app.util;

import android.os.Build;

/**
 * Sdk Version比较
 */
public class SdkVersion {
    public static boolean isSdkEqual(int greaterOrEqualVersion) {
        return Build.VERSION.SDK_INT == greaterOrEqualVersion;
    }

    public static boolean isSdkAtLeast(int greaterOrEqualVersion) {
        return Build.VERSION.SDK_INT >= greaterOrEqualVersion;
    }

    public static boolean isSdkBelow(int lessVersion) {
        return Build.VERSION.SDK_INT < lessVersion;
    }
}
