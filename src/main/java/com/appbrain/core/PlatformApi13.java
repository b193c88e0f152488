/*
 * API 13 level: reads the default display's size through Display.getSize instead of separate width
 * and height calls.
 */
package com.appbrain.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

@TargetApi(13)
public class PlatformApi13 extends PlatformApi11 {
	@Override
	public final Point getScreenSize(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager == null ? null : windowManager
				.getDefaultDisplay();
		Point size = new Point();
		// Without a window manager or display, the returned point stays at 0,0.
		if (display != null) {
			display.getSize(size);
		}
		return size;
	}
}
