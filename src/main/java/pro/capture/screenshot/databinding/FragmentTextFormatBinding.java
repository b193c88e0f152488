/*
 * Declares the view fields and bindable variables for the text-format panel: six checkable icons,
 * plus a style view model and a style listener. The subclass checks the three alignment icons and
 * the bold, italic and underline icons from the model, and routes their clicks to the listener.
 * The static inflate methods create it from the fragment_text_format layout.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.TextStyleListener;

import pro.capture.screenshot.widget.CheckedIconImageView;

import viewmodel.TextStyleViewModel;

public abstract class FragmentTextFormatBinding extends ViewDataBinding {

    public final CheckedIconImageView alignCenterIcon;
    public final CheckedIconImageView alignStartIcon;
    public final CheckedIconImageView alignEndIcon;
    public final CheckedIconImageView italicIcon;
    public final CheckedIconImageView underlineIcon;
    public final CheckedIconImageView boldIcon;
    public TextStyleViewModel viewModel;
    public TextStyleListener listener;

    public FragmentTextFormatBinding(Object bindingComponent, View root, int localFieldCount,
                                     CheckedIconImageView alignCenterIcon, CheckedIconImageView alignStartIcon,
                                     CheckedIconImageView alignEndIcon, CheckedIconImageView italicIcon,
                                     CheckedIconImageView underlineIcon, CheckedIconImageView boldIcon) {
        // localFieldCount is the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.alignCenterIcon = alignCenterIcon;
        this.alignStartIcon = alignStartIcon;
        this.alignEndIcon = alignEndIcon;
        this.italicIcon = italicIcon;
        this.underlineIcon = underlineIcon;
        this.boldIcon = boldIcon;
    }

    /**
     * Inflates with the app's default binding component; the cast fails if the layout resolves to
     * another binding type.
     */
    public static FragmentTextFormatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTextFormatBinding inflateWithBinding(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentTextFormatBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_text_format, root, attachToRoot, bindingComponent);
    }
}
