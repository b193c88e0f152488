/*
 * Abstract binding for the dialog_edit_save layout. It exposes three spinners for size, quality
 * and format, each with its flexbox row, plus a checkbox, and binds no variables. A subclass
 * supplies the views through the constructor, and the static inflate methods create the binding
 * with DataBindingUtil's default component and cast it.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.EnhanceSpinner;

public abstract class DialogEditSaveBinding extends ViewDataBinding {

    public final FlexboxLayout formatLayout;
    public final EnhanceSpinner formatSpinner;
    public final AppCompatCheckBox notShowCheckBox;
    public final FlexboxLayout qualityLayout;
    public final EnhanceSpinner qualitySpinner;
    public final FlexboxLayout sizeLayout;
    public final EnhanceSpinner sizeSpinner;


    /**
     * Parameters alternate between a spinner and its row, ending with the size pair. The types
     * repeat, so passing the pairs in the wrong order would still compile but assign the wrong
     * views.
     */
    public DialogEditSaveBinding(Object bindingComponent, View root, int localFieldCount
            , pro.capture.screenshot.widget.EnhanceSpinner formatSpinner
            , FlexboxLayout formatLayout
            , androidx.appcompat.widget.AppCompatCheckBox notShowCheckBox
            , pro.capture.screenshot.widget.EnhanceSpinner qualitySpinner
            , FlexboxLayout qualityLayout
            , pro.capture.screenshot.widget.EnhanceSpinner sizeSpinner
            , FlexboxLayout sizeLayout
    ) {
        super(bindingComponent, root, localFieldCount);

        this.formatSpinner = formatSpinner;
        this.formatLayout = formatLayout;
        this.notShowCheckBox = notShowCheckBox;
        this.qualitySpinner = qualitySpinner;
        this.qualityLayout = qualityLayout;
        this.sizeSpinner = sizeSpinner;
        this.sizeLayout = sizeLayout;
    }

    /**
     * Delegates to the four-argument form with the default component.
     */
    public static DialogEditSaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.dialog_edit_save and casts whatever inflateInternal returns.
     */
    @Deprecated
    public static DialogEditSaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DialogEditSaveBinding)inflateInternal(inflater, R.layout.dialog_edit_save, root, attachToRoot, bindingComponent);
    }

}
