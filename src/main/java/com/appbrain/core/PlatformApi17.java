/*
 * API 17 level: reads the user agent through WebSettings.getDefaultUserAgent and the CPU count
 * from the runtime.
 */
package com.appbrain.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.WebSettings;

@TargetApi(17)
public class PlatformApi17 extends PlatformApi16 {
	@Override
	public final String getUserAgent(Context context) {
		try {
			return WebSettings.getDefaultUserAgent(context);
		} catch (Throwable t) {
		}
		// Any failure falls back to the inherited reflective lookup.
		return super.getUserAgent(context);
	}

	@Override
	public final int getCpuCount() {
		return Runtime.getRuntime().availableProcessors();
	}
}
