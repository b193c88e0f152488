/*
 * Stand-in for the DU ad network SDK entry point, which no registry here serves. Only the member
 * the app calls; with no SDK present nothing is initialised and no DU ad is ever available.
 */
package com.duapps.ad.base;

import android.content.Context;

public final class DuAdNetwork {
    private DuAdNetwork() {
    }

    public static void init(Context context, String config) {
    }
}
