/*
 * A focus-change listener bound to one AlertDialog; each focus change passes that dialog, the view
 * and the new focus flag to ShareHelper._lambda$kxzhH8hng5vSNzU3WSRN5FQI_bE.
 */
package pro.capture.screenshot.util;

import android.view.View;

public final /* synthetic */ class _$$Lambda$i$kxzhH8hng5vSNzU3WSRN5FQI_bE implements View.OnFocusChangeListener {
    private final /* synthetic */ androidx.appcompat.app.AlertDialog f$0;

    public /* synthetic */ _$$Lambda$i$kxzhH8hng5vSNzU3WSRN5FQI_bE(androidx.appcompat.app.AlertDialog dialog) {
        this.f$0 = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        ShareHelper._lambda$kxzhH8hng5vSNzU3WSRN5FQI_bE(this.f$0, view, z);
    }
}
