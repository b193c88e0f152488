/*
 * Holds the color list and the two checked icons of the segment_hor_color_picker layout and
 * inflates that layout into its concrete binding. It declares no variables, so callers only read
 * its view fields.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import pro.capture.screenshot.widget.CheckedIconImageView;

public abstract class SegmentHorColorPickerBinding extends ViewDataBinding {

    // views
    public final ColorPickListView colorPickList;
    public final CheckedIconImageView firstColorIcon;
    public final CheckedIconImageView secondColorIcon;

    /**
     * Stores the three views handed over by the subclass constructor, which reads them from its
     * bindings array.
     */
    public SegmentHorColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ColorPickListView colorPickList
        , CheckedIconImageView firstColorIcon
        , CheckedIconImageView secondColorIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPickList = colorPickList;
        this.firstColorIcon = firstColorIcon;
        this.secondColorIcon = secondColorIcon;
    }

    
    public static SegmentHorColorPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to inflateInternal with the default DataBindingComponent from DataBindingUtil.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SegmentHorColorPickerBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the layout resource maps to a binding of this type.
        return (SegmentHorColorPickerBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_hor_color_picker, root, attachToRoot, component);
    }

}
