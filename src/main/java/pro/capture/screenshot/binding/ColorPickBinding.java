/*
 * Abstract binding for a layout with several root views. It exposes a horizontal color picker and
 * two checkable icon views as public fields and declares no variables.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.widget.CheckedIconImageView;
import pro.capture.screenshot.widget.HorizontalColorPickView;

public abstract class ColorPickBinding extends ViewDataBinding {
    public final HorizontalColorPickView colorPickView;
    public final CheckedIconImageView firstCheckIcon;
    public final CheckedIconImageView secondCheckIcon;

    /**
     * The views arrive already found by the subclass, which also passes its own count of
     * observable fields.
     */
    protected ColorPickBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                               HorizontalColorPickView colorPickView, CheckedIconImageView firstCheckIcon, CheckedIconImageView secondCheckIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPickView = colorPickView;
        this.firstCheckIcon = firstCheckIcon;
        this.secondCheckIcon = secondCheckIcon;
    }
}
