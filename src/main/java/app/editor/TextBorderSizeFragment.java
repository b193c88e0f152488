/*
 * Border size tool. It holds the TextStyleView and the shared TextStyleViewModel given to
 * newInstance and builds a TagClickPresenter from them. TextBorderFragment opens it through
 * applyFilter.
 */
package app.editor;

import app.input.TextStyleView;

import app.capture.listener.TagClickPresenter;

import pro.capture.screenshot.databinding.SegmentTextBorderSizerBinding;

import app.capture4.MiscUtil;

import viewmodel.TextStyleViewModel;

public class TextBorderSizeFragment extends EditFragment<SegmentTextBorderSizerBinding, TagClickPresenter> {

    public static final String TAG = MiscUtil.getClassName(TextBorderSizeFragment.class);

    /**
     * Both fields are filled only by newInstance, and createPresenter reads them, so the fragment
     * must be created through newInstance.
     */
    public TextStyleView textStyleView;
    public TextStyleViewModel config;

    public static TextBorderSizeFragment newInstance(TextStyleView textStyleView, TextStyleViewModel config) {
        TextBorderSizeFragment fragment = new TextBorderSizeFragment();
        fragment.textStyleView = textStyleView;
        fragment.config = config;
        return fragment;
    }

    @Override
    public TagClickPresenter createPresenter() {
        return new TagClickPresenter(textStyleView, config);
    }
}
