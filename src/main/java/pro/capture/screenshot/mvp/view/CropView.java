package pro.capture.screenshot.mvp.view;

import android.util.Pair;

import pro.capture.screenshot.model.EditData;

/**
 * Adds crop aspect, rotation, data binding and loading display to the cancel and toggle contracts.
 */
public interface CropView extends CancelableView, ToggleView {

    public Pair<Integer, Integer> getAspectRatio();
    public EditData getData();
    public void bindData(EditData data);
    public void hideLoading();
    public void setAspect(int x, int y);
    public void setRotation(int rotate);
    public void showLoading();
}
