/*
 * Extends the base presenter with one state object, a TextStyleViewModel subtype, fixed at
 * construction and shared with subclasses.
 */
package app.capture.listener;

import pro.capture.screenshot.mvp.contract.BaseView;

import viewmodel.TextStyleViewModel;

public abstract class BaseEditPresenter<V extends BaseView, M extends TextStyleViewModel> extends BasePresenter<V> {

    public final M state;

    public BaseEditPresenter(V view, M state) {
        super(view);
        this.state = state;
    }

}
