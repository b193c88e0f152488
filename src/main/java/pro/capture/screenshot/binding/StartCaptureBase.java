/*
 * Abstract data-binding base for the start-capture layout: it exposes five views as public final
 * fields and keeps a StartCapturePresenter and an EffectModel for a subclass to bind. Both setters
 * are abstract, so storing the values and scheduling a rebind is left to the subclass.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public abstract class StartCaptureBase extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView footerText;
    protected StartCapturePresenter presenter;
    protected EffectModel viewModel;

    protected StartCaptureBase(DataBindingComponent bindingComponent, View root
        , int localFieldCount, TextView titleText, ImageView iconImage
        , TextView subtitleText, Toolbar toolbar, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }
    public abstract void setViewModel(EffectModel viewModel);
    public abstract void setPresenter(StartCapturePresenter presenter);
    /**
     * Returns whatever the subclass's setViewModel stored, or null until a view model has been
     * set.
     */
    public  EffectModel getViewModel() {
        return viewModel;
    }
}
