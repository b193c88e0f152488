/*
 * Stateless singleton ActionDialog rating-cancel callback; it keeps no activity because its only
 * step is to dismiss the dialog that reported the cancel.
 */
package pro.capture.screenshot.activity;

import pro.capture.screenshot.widget.ActionDialog;

public final class SaveRatingCancelListener implements ActionDialog.Callbacks.RatingCancelListener {
    public static final SaveRatingCancelListener INSTANCE = new SaveRatingCancelListener();

    private SaveRatingCancelListener() {
    }

    @Override
    public final void onRatingCancel(ActionDialog actionDialog) {
        actionDialog.dismiss();
    }
}
