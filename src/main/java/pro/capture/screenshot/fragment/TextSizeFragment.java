/*
 * Hosts the text size controls: it supplies its layout resource and creates a TextSizePresenter
 * bound to the style view stored by newInstance.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.TextSizePresenter;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.util.SystemUtils;

public class TextSizeFragment extends EditFragment {
    public static final String TAG = SystemUtils.getSimpleClassName(TextSizeFragment.class);
    private TextStyleView source;

    /**
     * Stores the view that the presenter will later edit.
     */
    public static TextSizeFragment newInstance(TextStyleView source) {
        TextSizeFragment fragment = new TextSizeFragment();
        fragment.source = source;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cb;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTextSizePresenter();
    }

    /**
     * createPresenter returns whatever this creates, so a subclass can swap the presenter.
     */
    protected TextSizePresenter createTextSizePresenter() {
        return new TextSizePresenter(source);
    }
}
