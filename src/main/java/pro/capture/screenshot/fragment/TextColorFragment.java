/*
 * Overlay panel for the text color: it supplies its layout and a TextColorPresenter built with the
 * TextStyleView callback given to newInstance.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.TextColorPresenter;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.util.SystemUtils;

public class TextColorFragment extends EditFragment {
    public static final String TAG = SystemUtils.getSimpleClassName(TextColorFragment.class);
    private TextStyleView callback;

    public static TextColorFragment newInstance(TextStyleView callback) {
        TextColorFragment fragment = new TextColorFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c7;
    }

    /**
     * Overridable factory that createPresenter delegates to.
     */
    protected TextColorPresenter createTextColorPresenter() {
        return new TextColorPresenter(callback);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTextColorPresenter();
    }
}
