package app.editor;

import androidx.lifecycle.LifecycleOwner;

import app.func.a_2;

import ug.m_2;
import ug.n_2;

import y1.p_2;

/**
 * 获取Fragment的{@link LifecycleOwner}
 */
public final class ViewLifecycleOwnerProvider extends n_2<LifecycleOwner> implements a_2<LifecycleOwner> {

    public final p_2 fragment;

    public ViewLifecycleOwnerProvider(p_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Read at call time rather than in the constructor, so the provider can exist before the
     * fragment has a view.
     */
    @Override
    public final LifecycleOwner c() {
        LifecycleOwner owner = fragment.z4();
        m_2.e(owner, "viewLifecycleOwner");
        return owner;
    }
}
