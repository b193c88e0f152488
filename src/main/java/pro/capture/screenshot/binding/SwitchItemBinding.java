/*
 * Base type for a single switch row binding: it holds an EffectModel and a StartCapturePresenter
 * as bound variables and exposes the row layout and its SwitchCompat, leaving the setters to a
 * subclass.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public abstract class SwitchItemBinding extends androidx.databinding.ViewDataBinding {
    protected EffectModel mViewModel;
    protected StartCapturePresenter mPresenter;
    public final LinearLayout row;
    public final SwitchCompat toggleSwitch;

    /**
     * Both views arrive already found and cast from the inflated layout.
     */
    protected SwitchItemBinding(DataBindingComponent bindingComponent, View root1, int localFieldCount, LinearLayout row, SwitchCompat toggleSwitch) {
        super(bindingComponent, root1, localFieldCount);
        this.row = row;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setViewModel(EffectModel viewModel);

    public abstract void setPresenter(StartCapturePresenter presenter);
}
