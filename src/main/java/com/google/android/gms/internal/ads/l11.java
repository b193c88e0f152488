/*
 * A Runnable that, when run, calls C0 on the stored fr0 with the string "AFMA_updateActiveView"
 * and the stored JSON object.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class l11 implements Runnable {
    public final fr0 u;
    public final JSONObject v;

    public l11(fr0 u, JSONObject v) {
        this.u = u;
        this.v = v;
    }

    @Override
    public final void run() {
        u.C0("AFMA_updateActiveView", v);
    }
}
