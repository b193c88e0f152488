/*
 * Opens the adjustment panel for the skitch editor, building its presenter from the host and the
 * EditModel passed in. SkitchEditFragment passes its own presenter's model, so both panels work on
 * the same object.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.SkitchAdjustPresenter;
import pro.capture.screenshot.mvp.view.ImageEditorView;
import pro.capture.screenshot.util.SystemUtils;

public class SkitchAdjustFragment extends EditFragment {
    public static final String TAG = SystemUtils.getSimpleClassName(SkitchAdjustFragment.class);
    private EditModel adjustModel;
    /**
     * Host and model are set only through newInstance and are read when the base class asks for a
     * presenter.
     */
    private ImageEditorView skitchHost;

    @Override
    protected int getLayoutId() {
        return R.layout.ev;
    }

    public static SkitchAdjustFragment newInstance(ImageEditorView host, EditModel model) {
        SkitchAdjustFragment f = new SkitchAdjustFragment();
        f.skitchHost = host;
        f.adjustModel = model;
        return f;
    }

    protected SkitchAdjustPresenter createAdjustPresenter() {
        return new SkitchAdjustPresenter(skitchHost, adjustModel);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAdjustPresenter();
    }

}
