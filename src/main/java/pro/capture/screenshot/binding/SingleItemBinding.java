/*
 * Base type for a binding that holds one EffectModel variable, with its setter left to a subclass.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import pro.capture.screenshot.mvp.model.EffectModel;

public abstract class SingleItemBinding extends androidx.databinding.ViewDataBinding {
    protected EffectModel mViewModel;

    protected SingleItemBinding(DataBindingComponent bindingComponent, View root1, int localFieldCount) {
        super(bindingComponent, root1, localFieldCount);
    }

    public abstract void setViewModel(EffectModel viewModel);
}
