/*
 * Text size panel backed by a ShadowSeekListener presenter, built around the host from newInstance
 * when BaseInflateFragment.onCreate calls createPresenter.
 */
package app.editor;

import app.capture.listener.ShadowSeekListener;
import app.capture4.MiscUtil;
import app.input.TextStyleView;

import pro.capture.screenshot.databinding.FragmentTextSizeBinding;

/**
 * 文本像素
 */
public class TextSizeFragment extends EditFragment<FragmentTextSizeBinding, ShadowSeekListener> {

    public static final String TAG = MiscUtil.getClassName(TextSizeFragment.class);
    /**
     * Null when the fragment is built without newInstance.
     */
    public TextStyleView editorHost;

    public static TextSizeFragment newInstance(TextStyleView host) {
        TextSizeFragment fragment = new TextSizeFragment();
        fragment.editorHost = host;
        return fragment;
    }

    @Override
    public ShadowSeekListener createPresenter() {
        return new ShadowSeekListener(editorHost);
    }


}
