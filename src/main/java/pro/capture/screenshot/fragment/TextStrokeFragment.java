/*
 * Panel for text stroke settings; newInstance records the style view being edited, and the
 * presenter made by createTextStrokePresenter is constructed around it.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.TextStrokePresenter;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.util.SystemUtils;

public class TextStrokeFragment extends EditFragment {
    public static final String TAG = SystemUtils.getSimpleClassName(TextStrokeFragment.class);
    private TextStyleView source;

    /**
     * Only this factory sets source, and that must happen before the fragment creates its
     * presenter.
     */
    public static TextStrokeFragment newInstance(TextStyleView source) {
        TextStrokeFragment fragment = new TextStrokeFragment();
        fragment.source = source;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cc;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTextStrokePresenter();
    }

    protected TextStrokePresenter createTextStrokePresenter() {
        return new TextStrokePresenter(source);
    }
}
