/*
 * A dialog click listener that holds a List, an Activity and an Intent fixed at construction. On
 * each click it hands them, in the field order f$0, f$1, f$2, together with the dialog and the
 * clicked index, to AutoStartHelper._lambda$J8sAQ7CJym5XmjhNdGG3UuhHqcs.
 */
package pro.capture.screenshot.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

public final /* synthetic */ class _$$Lambda$l$J8sAQ7CJym5XmjhNdGG3UuhHqcs implements DialogInterface.OnClickListener {
    private final /* synthetic */ List f$0;
    private final /* synthetic */ Activity f$1;
    private final /* synthetic */ Intent f$2;

    public /* synthetic */ _$$Lambda$l$J8sAQ7CJym5XmjhNdGG3UuhHqcs(List list, Activity activity, Intent intent) {
        this.f$0 = list;
        this.f$1 = activity;
        this.f$2 = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AutoStartHelper._lambda$J8sAQ7CJym5XmjhNdGG3UuhHqcs(this.f$0, this.f$1, this.f$2, dialogInterface, i);
    }
}
