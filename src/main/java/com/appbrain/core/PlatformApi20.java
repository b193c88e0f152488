/*
 * Top of the chain, chosen by getInstance from API 20 on; adds nothing.
 */
package com.appbrain.core;

import android.annotation.TargetApi;

@TargetApi(20)
public final class PlatformApi20 extends PlatformApi18 {
}
