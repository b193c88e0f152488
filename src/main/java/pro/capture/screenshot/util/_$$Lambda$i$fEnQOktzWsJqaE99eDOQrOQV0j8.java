/*
 * A dialog button listener that keeps a Context and an EditText given at construction and forwards
 * them, along with the clicked dialog and button index, to
 * ShareHelper._lambda$fEnQOktzWsJqaE99eDOQrOQV0j8.
 */
package pro.capture.screenshot.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public final /* synthetic */ class _$$Lambda$i$fEnQOktzWsJqaE99eDOQrOQV0j8 implements DialogInterface.OnClickListener {
    private final /* synthetic */ Context f$0;
    private final /* synthetic */ EditText f$1;

    public /* synthetic */ _$$Lambda$i$fEnQOktzWsJqaE99eDOQrOQV0j8(Context context, EditText editText) {
        this.f$0 = context;
        this.f$1 = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShareHelper._lambda$fEnQOktzWsJqaE99eDOQrOQV0j8(this.f$0, this.f$1, dialogInterface, i);
    }
}
