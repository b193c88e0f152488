/*
 * Holds the view that a presenter drives and clears it on the lifecycle destroy event, so
 * subclasses check isViewAttached before touching the view.
 */
package app.capture.listener;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import pro.capture.screenshot.mvp.contract.BaseView;

public abstract class BasePresenter<V extends BaseView> implements View.OnClickListener, LifecycleObserver {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Runs only once this presenter is registered as an observer on a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detach() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
