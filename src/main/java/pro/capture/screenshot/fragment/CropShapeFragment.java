/*
 * Shape panel of the crop editor: newInstance stores the listener and the starting CropShape, and
 * onCreateView builds a CropShapePresenter from both and binds it to the layout.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.R;
import crop.CropShape;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.CropShapePresenter;
import pro.capture.screenshot.mvp.view.CropView;

/**
 * Hosts the crop shape choice, starting from the CropShape passed in.
 */
public class CropShapeFragment extends EditFragment {
    private CropShape shape;
    private CropView cropListener;

    public static CropShapeFragment newInstance(CropView cropListener, CropShape shape) {
        CropShapeFragment f = new CropShapeFragment();
        f.cropListener = cropListener;
        f.shape = shape;
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bv;
    }

    /**
     * Runs inside onCreateView, so both fields must already be set by newInstance.
     */
    protected CropShapePresenter createShapePresenter() {
        return new CropShapePresenter(cropListener, shape);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createShapePresenter();
    }
}
