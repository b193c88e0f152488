/*
 * Rotation sub-panel of the crop editor. It only holds the host set by newInstance and hands it to
 * a CropTransformPresenter, and declares no view setup of its own.
 */
package app.editor;

import app.capture.listener.CropTransformPresenter;
import app.capture4.MiscUtil;
import app.input.CropEditorView;

import pro.capture.screenshot.databinding.FragmentCropRotationBinding;

public class CropRotationFragment extends EditFragment<FragmentCropRotationBinding, CropTransformPresenter> {
    public static final String TAG = MiscUtil.getClassName(CropRotationFragment.class);
    public CropEditorView host;

    public static CropRotationFragment newInstance(CropEditorView host) {
        CropRotationFragment fragment = new CropRotationFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public CropTransformPresenter createPresenter() {
        return new CropTransformPresenter(host);
    }
}
