package app.editor;

import app.capture.listener.CropShapePresenter;
import app.capture4.MiscUtil;
import app.input.CropEditorView;

import crop.CropShape;

import pro.capture.screenshot.databinding.FragmentCropShapeBinding;

/**
 * Shape sub-panel. shape is whatever getCropShape returned when the panel was opened, and this
 * class never reads it again.
 */
public class CropShapeFragment extends EditFragment<FragmentCropShapeBinding, CropShapePresenter> {
    public static final String TAG = MiscUtil.getClassName(CropShapeFragment.class);
    public CropEditorView host;
    public CropShape shape;

    public static CropShapeFragment newInstance(CropEditorView host, CropShape shape) {
        CropShapeFragment fragment = new CropShapeFragment();
        fragment.host = host;
        fragment.shape = shape;
        return fragment;
    }

    @Override
    public CropShapePresenter createPresenter() {
        return new CropShapePresenter(host, shape);
    }
}
