/*
 * Colour editing panel. newInstance records the text style view, and createPresenter, run from
 * BaseInflateFragment.onCreate, builds the ColorPresenter around it, so the host must be set
 * before onCreate.
 */
package app.editor;

import app.capture.listener.ColorPresenter;
import app.capture4.MiscUtil;
import app.input.TextStyleView;

import pro.capture.screenshot.databinding.FragmentTextColorBinding;

/**
 * 文本色彩
 */
public class TextColorFragment extends EditFragment<FragmentTextColorBinding, ColorPresenter> {

    public static final String TAG = MiscUtil.getClassName(TextColorFragment.class);
    /**
     * A fragment not created through newInstance hands null to the presenter.
     */
    public TextStyleView editorHost;

    public static TextColorFragment newInstance(TextStyleView host) {
        TextColorFragment colorFragment = new TextColorFragment();
        colorFragment.editorHost = host;
        return colorFragment;
    }

    @Override
    public ColorPresenter createPresenter() {
        return new ColorPresenter(editorHost);
    }

}
