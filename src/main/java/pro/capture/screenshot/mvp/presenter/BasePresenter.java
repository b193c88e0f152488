package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import d.s.k_2;
import d.s.p;
import d.s.y;

import pro.capture.screenshot.mvp.view.BaseView;

/**
 * Holds the view until ON_DESTROY, then drops it. Subclasses must check isViewAttached before
 * using view.
 */
public abstract class BasePresenter<V extends BaseView> implements View.OnClickListener, p {
    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    @y(k_2.a.ON_DESTROY)
    public void detach() {
        // Once the view is null, isViewAttached returns false.
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
