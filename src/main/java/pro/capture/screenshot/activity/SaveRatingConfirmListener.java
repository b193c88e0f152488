/*
 * ActionDialog rating-confirm callback holding one SaveActivity fixed at construction; on each
 * confirm it passes that activity and the reporting dialog to SaveActivity.onRatingConfirm.
 */
package pro.capture.screenshot.activity;

import pro.capture.screenshot.widget.ActionDialog;

public final class SaveRatingConfirmListener implements ActionDialog.Callbacks.RatingConfirmListener {
    private final SaveActivity activity;

    public SaveRatingConfirmListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingConfirm(ActionDialog actionDialog) {
        SaveActivity.onRatingConfirm(this.activity, actionDialog);
    }
}
