/*
 * Adds nothing; sits between the API 13 and 16 levels.
 */
package com.appbrain.core;

import android.annotation.TargetApi;

@TargetApi(14)
public class PlatformApi14 extends PlatformApi13 {
}
