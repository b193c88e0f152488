/*
 * Editing panel for text formatting: it supplies its layout resource, and its presenter, built
 * through a typed factory, receives the text style view passed to newInstance.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.TextFormatPresenter;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.util.SystemUtils;

public class TextFormatFragment extends EditFragment {
    public static final String TAG = SystemUtils.getSimpleClassName(TextFormatFragment.class);
    private TextStyleView source;

    /**
     * The source lives in a plain field, so it has to be set here before the fragment creates its
     * presenter.
     */
    public static TextFormatFragment newInstance(TextStyleView source) {
        TextFormatFragment fragment = new TextFormatFragment();
        fragment.source = source;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c9;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTextFormatPresenter();
    }

    protected TextFormatPresenter createTextFormatPresenter() {
        return new TextFormatPresenter(source);
    }
}
