/*
 * API 11 level of the platform chain: forwards web view pause and resume, forces software layers,
 * sets the window's hardware-acceleration flag and builds notifications with Notification.Builder.
 */
package com.appbrain.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

@TargetApi(11)
public class PlatformApi11 extends PlatformSupport {
	@Override
	public final void pauseWebView(WebView view) {
		view.onPause();
	}

	@Override
	public final void resumeWebView(WebView view) {
		view.onResume();
	}

	@Override
	public final void disableHardwareLayer(View view) {
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public final void setHardwareAccelerated(Activity activity) {
		// Passing the flag as both value and mask sets only that bit and leaves the window's other
		// flags as they were.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}

	@Override
	public Notification buildNotification(Context context,
			String contentTitle, String contentText,
			PendingIntent contentIntent) {
		Notification.Builder b = new Notification.Builder(context);
		b.setContentTitle(contentTitle);
		b.setContentText(contentText);
		b.setContentIntent(contentIntent);

		// Finishes with getNotification; the API 16 level overrides this method to finish with
		// build.
		return b.getNotification();
	}
}
