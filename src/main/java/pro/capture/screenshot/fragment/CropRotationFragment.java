/*
 * Rotation panel of the crop editor: it inflates its layout and builds a CropRotationPresenter
 * around the listener from newInstance, leaving all behavior to that presenter and the bound
 * layout.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.CropRotationPresenter;
import pro.capture.screenshot.mvp.view.CropView;

public class CropRotationFragment extends EditFragment {

    private CropView cropListener;

    public static CropRotationFragment newInstance(CropView listener){
        CropRotationFragment f = new CropRotationFragment();
        f.cropListener = listener;
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bu;
    }

    /**
     * Runs inside onCreateView; the listener is passed exactly as newInstance stored it.
     */
    protected CropRotationPresenter createRotationPresenter() {
        return new CropRotationPresenter(cropListener);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRotationPresenter();
    }
}
