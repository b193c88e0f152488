/*
 * A generic edit fragment whose binding class and presenter inputs are chosen by the caller.
 * newInstance stores a label view, a mosaic state and a binding class. createPresenter combines
 * the first two into a MosaicPresenter, and getBindingClass reports the third.
 */
package app.editor;

import app.capture.listener.MosaicPresenter;
import app.capture4.MiscUtil;
import app.input.LabelView;
import viewmodel.MosaicState;

import androidx.databinding.ViewDataBinding;

public class PresenterFragment extends EditFragment<ViewDataBinding, MosaicPresenter> {
    public static final String TAG = MiscUtil.getClassName(PresenterFragment.class);

    public LabelView presenterFactory;
    public MosaicState viewFactory;
    public Class<? extends ViewDataBinding> fragmentClass;

    @Override
    public MosaicPresenter createPresenter() {
        // Builds a new presenter from the stored fields on each call, so newInstance must have set
        // them first.
        return new MosaicPresenter(presenterFactory, viewFactory);
    }

    public static PresenterFragment newInstance(LabelView presenterFactory, MosaicState viewFactory, Class<? extends ViewDataBinding> cls) {
        PresenterFragment fragment = new PresenterFragment();
        fragment.fragmentClass = cls;
        fragment.presenterFactory = presenterFactory;
        fragment.viewFactory = viewFactory;
        return fragment;
    }

    public Class<? extends ViewDataBinding> getFragmentClass() {
        return fragmentClass;
    }

    @Override
    public Class<? extends ViewDataBinding> getBindingClass() {
        return getFragmentClass();
    }
}
