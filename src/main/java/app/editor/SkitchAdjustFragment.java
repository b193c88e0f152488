/*
 * Float panel for drawing colour and style adjustments. SkitchEditFragment.cancelSave opens it,
 * passing that fragment's presenter state as the model. createPresenter joins listener and model.
 */
package app.editor;

import app.input.AdjustView;

import app.capture.listener.SkitchColorPresenter;

import pro.capture.screenshot.databinding.SegmentSkitchAdjustBinding;

import app.capture4.MiscUtil;

import viewmodel.TextStyleViewModel;

public class SkitchAdjustFragment extends EditFragment<SegmentSkitchAdjustBinding, SkitchColorPresenter> {

    /**
     * Matches the tag that showFragment assigns, because both come from MiscUtil.getClassName of
     * this class.
     */
    public static final String TAG = MiscUtil.getClassName(SkitchAdjustFragment.class);

    public AdjustView listener;
    public TextStyleViewModel model;

    public static SkitchAdjustFragment newInstance(AdjustView listener, TextStyleViewModel model) {
        SkitchAdjustFragment fragment = new SkitchAdjustFragment();
        fragment.listener = listener;
        fragment.model = model;
        return fragment;
    }

    @Override
    public SkitchColorPresenter createPresenter() {
        return new SkitchColorPresenter(listener, model);
    }
}
