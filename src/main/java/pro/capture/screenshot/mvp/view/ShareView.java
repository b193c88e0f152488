/*
 * Share screen contract that binds a CropResult spec and shows a share view or sheet. It receives
 * ready, success and failure events, and can also show logout.
 */
package pro.capture.screenshot.mvp.view;

import android.view.View;

import com.bravolia.module.photocrop.crop.CropImageView.CropResult;

public interface ShareView extends BaseView {

    public void bindSpec(CropResult spec);
    public void onShareFail();
    public void onShareReady();
    public void onShareSuccess();
    public void showLogout();
    public void showShareView(View view);
    public void showShareSheet();
}
