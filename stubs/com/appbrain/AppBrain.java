/*
 * Stand-in for the AppBrain SDK entry point, which no registry here serves. Only the member the
 * app calls; with no SDK present nothing is initialised and no AppBrain ad is ever available.
 */
package com.appbrain;

import android.content.Context;

public final class AppBrain {
    private AppBrain() {
    }

    public static void init(Context context) {
    }
}
