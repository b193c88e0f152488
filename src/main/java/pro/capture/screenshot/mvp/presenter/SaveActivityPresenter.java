/*
 * Routes taps on the save screen's buttons to the view: open the image, share, go home, save, or
 * share to one of six named apps. No click is acted on until the model's format value reaches 110.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.mvp.model.SaveModel;
import pro.capture.screenshot.mvp.view.SaveActivityView;

import pro.capture.screenshot.R;

/**
 * Presenter for the save screen. It creates its own SaveModel instead of receiving one.
 */
public class SaveActivityPresenter extends BasePresenter<SaveActivityView> {

    /**
     * Public and final, so other code can read the model's state but not replace the model.
     */
    public final SaveModel model;

    public SaveActivityPresenter(SaveActivityView view) {
        super(view);

        model = new SaveModel();
    }

    @Override
    public void onClick(View v) {
        // This one check covers every button, so a format below 110 disables the whole screen.
        // Example: at 100, a tap on save does nothing.
        if (!isViewAttached() || model.format.get() < 110) {
            return;
        }

        final int id = v.getId();
        if (id == R.id.save_image_layout) {
            view.openImage();
        } else if (id == R.id.save_share) {
            view.share();
        } else if (id == R.id.save_home) {
            view.goHome();
        } else if (id == R.id.save_save) {
            view.save(false);
        } else if (id == R.id.save_fb) {
            // Each direct share passes the app's display name and its Android package name, in
            // that order.
            view.shareTo("Facebook", "com.facebook.katana");
        } else if (id == R.id.save_ig) {
            view.shareTo("Instagram", "com.instagram.android");
        } else if (id == R.id.save_mg) {
            view.shareTo("Messenger", "com.facebook.orca");
        } else if (id == R.id.save_wc) {
            view.shareTo("Wechat", "com.tencent.mm");
        } else if (id == R.id.save_whatsapp) {
            view.shareTo("WhatsApp", "com.whatsapp");
        } else if (id == R.id.save_telegram) {
            view.shareTo("Telegram", "org.telegram.messenger");
        }
    }
}
