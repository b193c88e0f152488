/*
 * Overlay panel for the text background color: it supplies its layout and a TextBgColorPresenter
 * built with the TextStyleView callback given to newInstance.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.TextBgColorPresenter;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.util.SystemUtils;

public class TextBgColorFragment extends EditFragment {
    public static final String TAG = SystemUtils.getSimpleClassName(TextBgColorFragment.class);
    private TextStyleView callback;

    public static TextBgColorFragment newInstance(TextStyleView callback) {
        TextBgColorFragment fragment = new TextBgColorFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c6;
    }

    /**
     * Overridable factory that createPresenter delegates to.
     */
    protected TextBgColorPresenter createTextBgColorPresenter() {
        return new TextBgColorPresenter(callback);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTextBgColorPresenter();
    }
}
