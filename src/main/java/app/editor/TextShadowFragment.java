/*
 * Text shadow panel whose presenter is a TextShadowListener wrapping the host passed to
 * newInstance. createPresenter runs from BaseInflateFragment.onCreate, so the host must be set
 * first.
 */
package app.editor;

import app.capture.listener.TextShadowListener;
import app.capture4.MiscUtil;
import app.input.TextStyleView;

import pro.capture.screenshot.databinding.FragmentTextShadowBinding;

/**
 * 文本阴影
 */
public class TextShadowFragment extends EditFragment<FragmentTextShadowBinding, TextShadowListener> {

    public static final String TAG = MiscUtil.getClassName(TextShadowFragment.class);
    /**
     * Null when the fragment is built without newInstance.
     */
    public TextStyleView editorHost;

    public static TextShadowFragment newInstance(TextStyleView host) {
        TextShadowFragment fragment = new TextShadowFragment();
        fragment.editorHost = host;
        return fragment;
    }

    @Override
    public TextShadowListener createPresenter() {
        return new TextShadowListener(editorHost);
    }


}
