/*
 * Declares the views of the text-input layout: two icon buttons named cancel and done, an input
 * edit text and the container frame that holds them. There are no bindable variables, so the
 * binding serves only as typed access to these views. The static inflate methods create it from
 * the fragment_text_input layout.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.InputEditText;

public abstract class FragmentTextInputBinding extends ViewDataBinding {

    public final IconicsImageView cancelButton;
    public final IconicsImageView doneButton;
    public final InputEditText editText;
    public final FrameLayout editContainer;

    public FragmentTextInputBinding(Object bindingComponent, View root, int localFieldCount,
                                    IconicsImageView cancelButton, IconicsImageView doneButton,
                                    InputEditText editText, FrameLayout editContainer) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.editText = editText;
        this.editContainer = editContainer;
    }

    /**
     * Shortcut using the default binding component; attachToRoot decides whether the inflated tree
     * is added to root.
     */
    public static FragmentTextInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTextInputBinding inflateWithBinding(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentTextInputBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_text_input, root, attachToRoot, bindingComponent);
    }
}
