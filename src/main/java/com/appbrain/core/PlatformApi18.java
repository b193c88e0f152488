/*
 * API 18 level: computes free space of the data directory with StatFs's long-returning block
 * methods.
 */
package com.appbrain.core;

import android.annotation.TargetApi;
import android.os.Environment;
import android.os.StatFs;

@TargetApi(18)
public class PlatformApi18 extends PlatformApi17 {
	@Override
	public final int getFreeStorageMb() {
		try {
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			long bytesAvailable = statFs.getAvailableBlocksLong()
					* statFs.getBlockSizeLong();
			// The result is in kilobytes, capped at Integer.MAX_VALUE; any failure returns -1.
			return (int) Math.min(bytesAvailable / 1024, Integer.MAX_VALUE);
		} catch (Throwable t) {
		}
		return -1;
	}
}
