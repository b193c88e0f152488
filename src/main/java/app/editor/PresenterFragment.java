package app.editor;

import app.capture.listener.MosaicPresenter;
import app.capture4.MiscUtil;
import app.input.LabelView;
import app.state.MosaicState;

import k1.r_2;

/**
 * Edit fragment whose binding class is chosen per instance through newInstance, not fixed by the
 * type parameter.
 */
public class PresenterFragment extends EditFragment<r_2, MosaicPresenter> {
    public static final String TAG = MiscUtil.getClassName(PresenterFragment.class);

    public LabelView presenterFactory;
    public MosaicState viewFactory;
    public Class<? extends r_2> fragmentClass;

    @Override
    public MosaicPresenter createPresenter() {
        // Built from the fields set in newInstance. Both are null if the fragment was created any
        // other way.
        return new MosaicPresenter(presenterFactory, viewFactory);
    }

    public static PresenterFragment newInstance(LabelView presenterFactory, MosaicState viewFactory, Class<? extends r_2> cls) {
        PresenterFragment fragment = new PresenterFragment();
        fragment.fragmentClass = cls;
        fragment.presenterFactory = presenterFactory;
        fragment.viewFactory = viewFactory;
        return fragment;
    }

    public Class<? extends r_2> getFragmentClass() {
        return fragmentClass;
    }

    @Override
    public Class<? extends r_2> getBindingClass() {
        return getFragmentClass();
    }
}
