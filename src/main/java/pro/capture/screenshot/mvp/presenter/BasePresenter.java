/*
 * Base for the presenters here: it holds the view and, when registered as a lifecycle observer,
 * drops it on ON_DESTROY, which is why subclasses check isViewAttached first.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import pro.capture.screenshot.mvp.view.BaseView;

public abstract class BasePresenter<V extends BaseView> implements View.OnClickListener, LifecycleObserver {
    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detach() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
