/*
 * Text background color tool. newInstance stores the TextStyleView, and createPresenter wraps it
 * in a PaintColorPresenter.
 */
package app.editor;

import app.input.TextStyleView;

import app.capture.listener.PaintColorPresenter;

import pro.capture.screenshot.databinding.FragmentTextBgBinding;

import app.capture4.MiscUtil;

public class TextBgFragment extends EditFragment<FragmentTextBgBinding, PaintColorPresenter> {

    public static final String TAG = MiscUtil.getClassName(TextBgFragment.class);

    /**
     * Only newInstance sets this, and createPresenter reads it, so the fragment must come from
     * newInstance.
     */
    public TextStyleView textStyleView;

    public static TextBgFragment newInstance(TextStyleView textStyleView) {
        TextBgFragment fragment = new TextBgFragment();
        fragment.textStyleView = textStyleView;
        return fragment;
    }

    @Override
    public PaintColorPresenter createPresenter() {
        return new PaintColorPresenter(textStyleView);
    }
}
