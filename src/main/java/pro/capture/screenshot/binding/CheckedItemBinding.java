/*
 * Declares the bindable state of a layout built around one CheckedTextView: a title, a checked
 * flag and a subtitle kept in protected fields, with setters that a concrete subclass must supply.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckedTextView;

public abstract class CheckedItemBinding extends androidx.databinding.ViewDataBinding {
    protected CharSequence mTitle;
    protected boolean mChecked;
    protected String mSubtitle;
    public final CheckedTextView checkedText;

    /**
     * checkedText must already be the view found in root1; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected CheckedItemBinding(DataBindingComponent bindingComponent, View root1, int localFieldCount, CheckedTextView checkedText) {
        super(bindingComponent, root1, localFieldCount);
        this.checkedText = checkedText;
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setChecked(boolean checked);

    public abstract void setSubtitle(String subtitle);
}
