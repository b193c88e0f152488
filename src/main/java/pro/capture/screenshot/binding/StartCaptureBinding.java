/*
 * Base type for the start-capture panel binding: it holds an EffectModel and a
 * StartCapturePresenter as bound variables and exposes the start and stop rows, the start label
 * and the SwitchCompat, with the setters left to a subclass.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public abstract class StartCaptureBinding extends androidx.databinding.ViewDataBinding {
    protected EffectModel mViewModel;
    protected StartCapturePresenter mPresenter;
    public final LinearLayout startRow;
    public final TextView startLabel;
    public final LinearLayout stopRow;
    public final SwitchCompat toggleSwitch;

    /**
     * The four views arrive already found and cast from the inflated layout; localFieldCount goes
     * to ViewDataBinding to size its observer slots.
     */
    protected StartCaptureBinding(DataBindingComponent bindingComponent, View root1, int localFieldCount, LinearLayout startRow, TextView startLabel, LinearLayout stopRow, SwitchCompat toggleSwitch) {
        super(bindingComponent, root1, localFieldCount);
        this.startRow = startRow;
        this.startLabel = startLabel;
        this.stopRow = stopRow;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setViewModel(EffectModel viewModel);

    public abstract void setPresenter(StartCapturePresenter presenter);
}
