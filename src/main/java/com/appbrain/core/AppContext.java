package com.appbrain.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

/**
 * Contains the application context.
 */
public final class AppContext {
	/**
	 * Holds only the application context, never an activity, so this static field keeps no
	 * activity alive.
	 */
	@SuppressLint("StaticFieldLeak")
	private static volatile Context appContext;

	/**
	 * Initializes this class with the application context.
	 */
	static void init2(Context context) {
		// Volatile write, so other threads see the context once it is set. Until then,
		// getContext(null) returns null.
		appContext = context.getApplicationContext();
	}

	/**
	 * Returns the given activity, or the cached application context if no
	 * activity is given.
	 */
	public static Context getContext(Activity currentActivity) {
		// If no activity is given, use the cached context.
		return currentActivity == null ? appContext : currentActivity;
	}

	/** Returns the cached application context. */
	public static Context get() {
		// Read once into a local, so the null check and the return use the same value.
		Context context = appContext;
		if (context == null) {
			throw new IllegalStateException(
					"AppContext.get() called before init()");
		}
		return context;
	}
}
