/*
 * Base binding for the capture start screen that holds its toolbar and card view plus the view
 * model and presenter variables. The variables are protected so a subclass's setters can store
 * them before a rebind reads them.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public abstract class StartCaptureBaseBinding extends ViewDataBinding {

    public final CardView cardView;
    public final Toolbar toolbar;

    protected pro.capture.screenshot.mvp.model.EffectModel viewModel;

    protected StartCapturePresenter presenter;

    protected StartCaptureBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , CardView cardView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.cardView = cardView;
    }
}
