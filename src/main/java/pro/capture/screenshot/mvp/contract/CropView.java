/*
 * Three callbacks a crop screen gets at start, end and reset.
 */
package pro.capture.screenshot.mvp.contract;

public interface CropView extends BaseView {

    void onCropStart();
    void onCropEnd();
    void onCropReset();

}
