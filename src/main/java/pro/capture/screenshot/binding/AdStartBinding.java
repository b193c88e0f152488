/*
 * Abstract binding for a card with an ad container and an action text view, both exposed as public
 * fields. It holds an effect model and a capture presenter, which subclasses must accept through
 * setModel and setPresenter.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public abstract class AdStartBinding extends ViewDataBinding {
    public final AdContainerView adContainer;
    public final TextView actionText;
    protected EffectModel model;
    protected StartCapturePresenter presenter;

    /**
     * Both views arrive already found in the inflated layout. The base constructor receives the
     * number of observable fields the subclass tracks.
     */
    protected AdStartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                             AdContainerView adContainer, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.actionText = actionText;
    }

    public abstract void setModel(EffectModel model);

    public abstract void setPresenter(StartCapturePresenter presenter);
}
