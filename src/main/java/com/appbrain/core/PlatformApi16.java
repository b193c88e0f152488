/*
 * API 16 level: sets view backgrounds through setBackground and builds notifications with the same
 * three fields as the API 11 level, finished with build.
 */
package com.appbrain.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

@TargetApi(16)
public class PlatformApi16 extends PlatformApi14 {
	@Override
	public final void setBackground(View view, Drawable background) {
		// Replaces the base class's setBackgroundDrawable call.
		view.setBackground(background);
	}

	@Override
	public final Notification buildNotification(Context context,
			String contentTitle, String contentText,
			PendingIntent contentIntent) {
		Notification.Builder b = new Notification.Builder(context);
		b.setContentTitle(contentTitle);
		b.setContentText(contentText);
		b.setContentIntent(contentIntent);

		return b.build();
	}
}
