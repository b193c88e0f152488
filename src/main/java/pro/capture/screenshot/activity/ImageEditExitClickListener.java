/*
 * Dialog click listener bound to one ImageEditActivity; each click forwards that activity, the
 * dialog and the clicked button or item value to ImageEditActivity.onExitClick.
 */
package pro.capture.screenshot.activity;

import android.content.DialogInterface;

public final class ImageEditExitClickListener implements DialogInterface.OnClickListener {
    private final ImageEditActivity activity;

    public ImageEditExitClickListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ImageEditActivity.onExitClick(this.activity, dialogInterface, i);
    }
}
