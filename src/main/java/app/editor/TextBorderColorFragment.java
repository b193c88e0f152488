/*
 * Border color picker. It holds the TextStyleView and TextStyleViewModel passed to newInstance and
 * builds a ColorPickPresenter from them. TextBorderFragment opens it with its own presenter's
 * state.
 */
package app.editor;

import app.input.TextStyleView;

import app.capture.listener.ColorPickPresenter;

import pro.capture.screenshot.databinding.SegmentTextBorderColorBinding;

import app.capture4.MiscUtil;

import viewmodel.TextStyleViewModel;

public class TextBorderColorFragment extends EditFragment<SegmentTextBorderColorBinding, ColorPickPresenter> {

    public static final String TAG = MiscUtil.getClassName(TextBorderColorFragment.class);

    public TextStyleView textStyleView;
    /**
     * The same state object the opening TextBorderFragment's presenter holds, so changes made here
     * show up there.
     */
    public TextStyleViewModel config;

    public static TextBorderColorFragment newInstance(TextStyleView textStyleView, TextStyleViewModel config) {
        TextBorderColorFragment fragment = new TextBorderColorFragment();
        fragment.textStyleView = textStyleView;
        fragment.config = config;
        return fragment;
    }

    @Override
    public ColorPickPresenter createPresenter() {
        return new ColorPickPresenter(textStyleView, config);
    }
}
