/*
 * Looks up and launches installed packages through the package manager of the cached application
 * context. Launch and install checks swallow failures, and the installed-package list is kept in
 * static fields and reused for up to a minute of elapsed realtime.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;

public class AppPackages {

	private static final String tag = "x";
	private static List installedPackages;
	private static long installedPackagesTime;

	/**
	 * Launches the given app.
	 */
	public static void launchApp(String packageName) {
		// Passing null makes getContext return the application context, so no activity backs the
		// launch.
		Context context = AppContext.getContext(null);
		Intent intent = null;
		try {
			intent = context.getPackageManager().getLaunchIntentForPackage(
					packageName);
		} catch (Exception e) {
		}
		if (intent != null) {
			try {
				// A launch from a non-activity context needs a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns whether the package is installed.
	 */
	public static boolean isInstalled(String packageName) {
		return getPackageInfo2(packageName) != null;
	}

	private static PackageInfo getPackageInfo2(String packageName) {
		try {
			return AppContext.get().getPackageManager()
					.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Returns the (possibly cached) list of installed packages. */
	public static List getInstalledPackages2() {
		long now = SystemClock.elapsedRealtime();
		// Refetches when nothing is cached or the last fetch is over 60000 ms old; on failure any
		// earlier list is kept.
		if (installedPackages == null || installedPackagesTime < now - 60000) {
			try {
				installedPackages = AppContext.get().getPackageManager()
						.getInstalledPackages(0);
				installedPackagesTime = now;
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return installedPackages == null ? Collections.emptyList()
				: installedPackages;
	}
}
