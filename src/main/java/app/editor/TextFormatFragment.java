/*
 * Text layout panel whose presenter is a TextStyleListener built around the host set in
 * newInstance. BaseInflateFragment.onCreate calls createPresenter, so the host must be assigned
 * before onCreate runs.
 */
package app.editor;

import app.capture.listener.TextStyleListener;
import app.capture4.MiscUtil;
import app.input.TextStyleView;

import pro.capture.screenshot.databinding.FragmentTextFormatBinding;

/**
 * 文本排版
 */
public class TextFormatFragment extends EditFragment<FragmentTextFormatBinding, TextStyleListener> {

    public static final String TAG = MiscUtil.getClassName(TextFormatFragment.class);
    /**
     * Null when the fragment is built without newInstance.
     */
    public TextStyleView editorHost;

    public static TextFormatFragment newInstance(TextStyleView host) {
        TextFormatFragment fragment = new TextFormatFragment();
        fragment.editorHost = host;
        return fragment;
    }

    @Override
    public TextStyleListener createPresenter() {
        return new TextStyleListener(editorHost);
    }


}
