/*
 * Base type for a two-row switch item: it holds an EffectModel and a StartCapturePresenter as
 * bound variables and exposes both row layouts and the SwitchCompat, leaving the setters, and the
 * work of pushing the variables into the views, to a subclass.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public abstract class ItemSwitchPairBinding extends androidx.databinding.ViewDataBinding {
    protected EffectModel mViewModel;
    protected StartCapturePresenter mPresenter;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    public final SwitchCompat toggleSwitch;

    /**
     * The three views arrive already found and cast from the inflated layout; localFieldCount is
     * handed to ViewDataBinding to size its observer slots.
     */
    protected ItemSwitchPairBinding(DataBindingComponent bindingComponent, View root1, int localFieldCount, LinearLayout leftRow, LinearLayout rightRow, SwitchCompat toggleSwitch) {
        super(bindingComponent, root1, localFieldCount);
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setViewModel(EffectModel viewModel);

    public abstract void setPresenter(StartCapturePresenter presenter);
}
