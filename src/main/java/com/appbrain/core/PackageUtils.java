/*
 * Package-name helpers: reading an installed package's version code, folding a string into a
 * 64-bit hash, and removing the first matching entry of a fixed prefix list from a name.
 */
package com.appbrain.core;

import android.content.pm.PackageInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Utility methods for package names.
 */
public final class PackageUtils {
	private static final String tag = "z";
	private static final List knownPrefixes = Collections
			.unmodifiableList(Arrays.asList(
					"com.appspot.samplestudio.",
					"com.examplegames.",
					"com.exampleads.",
					"com.sample_studio."));

	private PackageUtils() {
		// no instances
	}

	public static int getVersionCode(String packageName) {
		// Stays -1 whenever the package info can't be read, such as for an unknown package.
		int versionCode = -1;
		PackageInfo packageInfo = null;
		try {
			packageInfo = AppContext.get().getPackageManager()
					.getPackageInfo(packageName, 0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (packageInfo != null) {
			versionCode = packageInfo.versionCode;
		}
		return versionCode;
	}

	/** Hashes the word to a long value. */
	public static long hashToLong(String word) {
		long result = 0;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] md5Bytes = digest.digest(word.getBytes());
			for (int i = 0; i < 8; i++) {
				// Packs the first 8 digest bytes little-endian: byte 0 fills the lowest 8 bits,
				// byte 7 the highest.
				result |= (md5Bytes[i] & 0xffL) << (i * 8);
			}
		} catch (NoSuchAlgorithmException e) {
			// Used only when MD5 is unavailable: a polynomial hash over the chars that wraps on
			// overflow, so an empty word gives 0.
			for (int i = 0; i < word.length(); i++) {
				result = 7265812761L * result + 41 * (word.charAt(i) + 123);
			}
		}
		return result;
	}

	/**
	 * Returns the given package name without some well-known prefixes.
	 */
	public static String stripPackagePrefix(String packageName) {
		// Stays null if no prefix matches; list order decides which prefix wins.
		String result = null;
		for (Object prefix : knownPrefixes) {
			if (packageName.startsWith((String) prefix)) {
				result = packageName.substring(((String) prefix).length());
				break;
			}
		}
		return result;
	}
}
