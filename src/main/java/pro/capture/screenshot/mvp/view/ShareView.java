package pro.capture.screenshot.mvp.view;

import android.view.View;

import pro.capture.screenshot.model.ActionItem;

/**
 * Share callbacks for ready, success and failure, plus spec binding and share view display.
 */
public interface ShareView extends BaseView {

    public void bindSpec(ActionItem spec);
    public void onShareFail();
    public void onShareReady();
    public void onShareSuccess();
    public void showLogout();
    public void showShareView(View view);
    public void showShareSheet();
}
