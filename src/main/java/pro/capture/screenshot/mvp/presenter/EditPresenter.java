/*
 * Base for edit presenters: a BasePresenter plus a model that is set once in the constructor and
 * never replaced.
 */
package pro.capture.screenshot.mvp.presenter;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.BaseView;

public abstract class EditPresenter<V extends BaseView, M extends EditModel> extends BasePresenter<V> {
    public final M model;

    public EditPresenter(V view, M baseModel) {
        super(view);
        model = baseModel;
    }
}
