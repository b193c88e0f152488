/*
 * Stroke sub-panel for text styling. It keeps the TextStyleView set by newInstance and gives it to
 * a TextColorListener presenter, with no view setup of its own.
 */
package app.editor;

import app.capture.listener.TextColorListener;
import app.capture4.MiscUtil;
import app.input.TextStyleView;

import pro.capture.screenshot.databinding.FragmentTextStrokeBinding;

public class TextStrokeFragment extends EditFragment<FragmentTextStrokeBinding, TextColorListener> {
    public static final String TAG = MiscUtil.getClassName(TextStrokeFragment.class);

    public TextStyleView host;

    public static TextStrokeFragment newInstance(TextStyleView host) {
        TextStrokeFragment fragment = new TextStrokeFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public TextColorListener createPresenter() {
        return new TextColorListener(host);
    }
}
