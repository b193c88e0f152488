package com.appbrain.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Platform specific code that has to be run on devices with minimum API 10
 */
@TargetApi(10)
public class PlatformSupport {
	/**
	 * Created lazily by getInstance and then kept for the process.
	 */
	private static PlatformSupport instance = null;
	private final AtomicInteger nextId = new AtomicInteger(1);

	public static synchronized PlatformSupport getInstance() {
		if (instance == null) {
			// Checks run from the highest level down, so each device gets the most specific
			// subclass. Levels 12, 15 and 19 fall through to the next lower one.
			instance = Build.VERSION.SDK_INT >= 20
					? new PlatformApi20()
					: Build.VERSION.SDK_INT >= 18 ? new PlatformApi18()
							: Build.VERSION.SDK_INT >= 17 ? new PlatformApi17()
									: Build.VERSION.SDK_INT >= 16
											? new PlatformApi16()
											: Build.VERSION.SDK_INT >= 14
													? new PlatformApi14()
													: Build.VERSION.SDK_INT >= 13
															? new PlatformApi13()
															: Build.VERSION.SDK_INT >= 11
																	? new PlatformApi11()
																	: 
																	new PlatformSupport();
		}
		return instance;
	}

	/**
	 * Pauses the web view; does nothing below API 11.
	 */
	public void pauseWebView(WebView view) {
	}

	/**
	 * Resumes the web view; does nothing below API 11.
	 */
	public void resumeWebView(WebView view) {
	}

	/**
	 * Returns the default user agent of the web view.
	 */
	public String getUserAgent(Context context) {
		// The WebSettings constructor is not public, so it is reached by reflection. Any failure
		// falls back to the http.agent system property.
		try {
			Constructor<WebSettings> constructor = WebSettings.class
					.getDeclaredConstructor(Context.class, WebView.class);
			constructor.setAccessible(true);
			try {
				WebSettings settings = constructor.newInstance(context, null);
				return settings.getUserAgentString();
			} finally {
				// Restores the accessibility flag whether or not construction succeeded.
				constructor.setAccessible(false);
			}
		} catch (Throwable e) {
		}
		return System.getProperty("http.agent");
	}

	/** {@link View#setBackground(Drawable) Newer API}. */
	public void setBackground(View view, Drawable background) {
		view.setBackgroundDrawable(background);
	}

	/** {@link View#setLayerType(int, android.graphics.Paint) }. */
	public void disableHardwareLayer(View view) {
	}

	/**
	 * Builds a notification, or returns null where Notification.Builder is
	 * not available.
	 */
	public Notification buildNotification(Context context,
			String contentTitle, String contentText,
			PendingIntent contentIntent) {
		// There is no Notification.Builder below API 11, so callers must handle null.
		return null;
	}

	/**
	 * Returns the size of the default display.
	 */
	public Point getScreenSize(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager == null ? null : windowManager
				.getDefaultDisplay();
		// Stays 0 x 0 when there is no window manager or display.
		Point size = new Point();
		if (display != null) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		return size;
	}

	/**
	 * Sets the hardware acceleration flag on the activity's window.
	 */
	public void setHardwareAccelerated(Activity activity) {
	}

	/**
	 * Returns the free storage of the data directory in KB, or -1 on failure.
	 */
	public int getFreeStorageMb() {
		try {
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			// The cast to long before multiplying keeps the product from overflowing int. For
			// example, 1,000,000 blocks * 4096 bytes = 4,096,000,000.
			long bytesAvailable = (long) statFs.getAvailableBlocks()
					* statFs.getBlockSize();
			// Converts bytes to KB and clamps to Integer.MAX_VALUE. The example above gives
			// 4,000,000.
			return (int) Math.min(bytesAvailable / 1024, Integer.MAX_VALUE);
		} catch (Throwable t) {
		}
		return -1;
	}

	/**
	 * Gets the number of CPUs.
	 */
	public int getCpuCount() {
		// Fixed value below API 17, where PlatformApi17 takes over.
		return 2;
	}
}
