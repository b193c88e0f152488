/*
 * Base binding for a form of three spinner rows and a checkbox. It holds final references to views
 * that a concrete subclass locates in the inflated root and hands to the constructor, and it runs
 * no binding logic of its own.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.widget.LinearLayout;

public abstract class OptionsFormBinding extends ViewDataBinding {

    public final AppCompatSpinner secondSpinner;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final AppCompatCheckBox checkBox;
    public final AppCompatSpinner firstSpinner;
    public final AppCompatSpinner thirdSpinner;


    /**
     * The arguments come in a different order from the field declarations, so a subclass must pass
     * the views in this parameter order, not in field order.
     */
    protected OptionsFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatSpinner firstSpinner
        , LinearLayout firstLayout
        , AppCompatCheckBox checkBox
        , AppCompatSpinner secondSpinner
        , LinearLayout secondLayout
        , AppCompatSpinner thirdSpinner
        , LinearLayout thirdLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.secondSpinner = secondSpinner;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.checkBox = checkBox;
        this.firstSpinner = firstSpinner;
        this.thirdSpinner = thirdSpinner;
    }
}
