/*
 * Shows one mosaic option panel whose layout is chosen per instance, driven by a
 * MosaicSelectorPresenter over the host and the model passed in. The layout id is kept so the
 * opener can tell which panel is showing.
 */
package pro.capture.screenshot.fragment;

import pro.capture.screenshot.mvp.model.MosaicModel;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.MosaicSelectorPresenter;
import pro.capture.screenshot.mvp.view.EditorView;
import pro.capture.screenshot.util.SystemUtils;

public class MosaicSelectorFragment extends EditFragment {
    public static final String TAG = SystemUtils.getSimpleClassName(MosaicSelectorFragment.class);

    private MosaicModel options;
    private EditorView editorHost;
    private int layoutId;

    @Override
    protected int getLayoutId() {
        // Returns the id given to newInstance, which the edit fragment compares to decide between
        // closing and swapping a selector.
        return layoutId;
    }

    public static MosaicSelectorFragment newInstance(EditorView host, MosaicModel model, int layoutId) {
        MosaicSelectorFragment f = new MosaicSelectorFragment();
        f.layoutId = layoutId;
        f.editorHost = host;
        f.options = model;
        return f;
    }

    protected MosaicSelectorPresenter createSelectorPresenter() {
        return new MosaicSelectorPresenter(editorHost, options);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSelectorPresenter();
    }

}
