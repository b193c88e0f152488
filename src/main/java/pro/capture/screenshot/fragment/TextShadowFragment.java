/*
 * Editing panel whose presenter handles text shadow; createPresenter delegates to a typed factory
 * that hands the presenter the style view given at construction.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.TextShadowPresenter;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.util.SystemUtils;

public class TextShadowFragment extends EditFragment {
    public static final String TAG = SystemUtils.getSimpleClassName(TextShadowFragment.class);
    private TextStyleView source;

    /**
     * Use this rather than the constructor; otherwise source stays null and the presenter is built
     * with null.
     */
    public static TextShadowFragment newInstance(TextStyleView source) {
        TextShadowFragment fragment = new TextShadowFragment();
        fragment.source = source;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ca;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTextShadowPresenter();
    }

    protected TextShadowPresenter createTextShadowPresenter() {
        return new TextShadowPresenter(source);
    }
}
