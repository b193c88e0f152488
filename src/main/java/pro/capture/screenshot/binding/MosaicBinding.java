/*
 * Abstract base for a mosaic layout binding that holds a mosaic selector presenter and a mosaic
 * model for its subclass. It exposes no views and declares no setters.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.model.MosaicModel;
import pro.capture.screenshot.mvp.presenter.MosaicSelectorPresenter;

public abstract class MosaicBinding extends ViewDataBinding {
    protected MosaicSelectorPresenter presenter;
    protected MosaicModel model;

    protected MosaicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
