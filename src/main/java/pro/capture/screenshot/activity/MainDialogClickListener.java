/*
 * Dialog click listener holding a MainActivity and a separate Context, both fixed at construction;
 * each click forwards both, plus the dialog and the clicked button or item value, to
 * MainActivity.onDialogClick.
 */
package pro.capture.screenshot.activity;

import android.content.Context;
import android.content.DialogInterface;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final Context context;

    public MainDialogClickListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.onDialogClick(this.activity, this.context, dialogInterface, i);
    }
}
