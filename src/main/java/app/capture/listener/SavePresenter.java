/*
 * Handles clicks on the save dialog and keeps its own save state. Each button maps to one dialog
 * call, and the share targets pass a display name together with an Android package name.
 */
package app.capture.listener;

import android.view.View;

import app.input.DialogView;

import viewmodel.SaveState;

import pro.capture.screenshot.R;

public class SavePresenter extends BasePresenter<DialogView> {

    /**
     * Created here and owned by the presenter, and its progress gates every click.
     */
    public final SaveState saveState = new SaveState();

    public SavePresenter(DialogView view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while progress is below 110 and after the view detaches, so at a
        // progress of 100 nothing happens.
        if (isViewAttached() && saveState.progress.get() >= 110) {
            final int id = v.getId();

            if (id == R.id.save_image_layout) {
                view.showDialog();
            } else if (id == R.id.save_share) {
                view.onDialogClosed();
            } else if (id == R.id.save_home) {
                view.dismissDialog();
            } else if (id == R.id.save_save) {
                view.setCancelable(false);
            } else if (id == R.id.save_fb) {
                view.showAlert("Facebook", "com.facebook.katana");
            } else if (id == R.id.save_ig) {
                view.showAlert("Instagram", "com.instagram.android");
            } else if (id == R.id.save_mg) {
                view.showAlert("Messenger", "com.facebook.orca");
            } else if (id == R.id.save_wc) {
                view.showAlert("Wechat", "com.tencent.mm");
            } else if (id == R.id.save_whatsapp) {
                view.showAlert("WhatsApp", "com.whatsapp");
            } else if (id == R.id.save_telegram) {
                view.showAlert("Telegram", "org.telegram.messenger");
            }
        }
    }

}
