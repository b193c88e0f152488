/*
 * ActionDialog form-submit callback bound to one SaveActivity; on each submission it passes that
 * activity, the reporting dialog and the submitted string to SaveActivity.onFormSubmitted.
 */
package pro.capture.screenshot.activity;

import pro.capture.screenshot.widget.ActionDialog;

public final class SaveFormSubmitListener implements ActionDialog.Callbacks.FormSubmitListener {
    private final SaveActivity activity;

    public SaveFormSubmitListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFormSubmitted(ActionDialog actionDialog, String str) {
        SaveActivity.onFormSubmitted(this.activity, actionDialog, str);
    }
}
