/*
 * Holds five views of a text-input layout: a title and a subtitle TextView, an AppCompatEditText,
 * the FrameLayout that contains them and an inner LinearLayout. It declares no variables, so
 * callers reach these views directly through the public final fields set once in the constructor.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TextInputBinding extends ViewDataBinding {
    // views
    public final TextView titleView;
    public final TextView subtitleView;
    public final AppCompatEditText inputEditText;
    public final FrameLayout inputContainer;
    public final LinearLayout rootLayout;

    protected TextInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView, TextView subtitleView, AppCompatEditText inputEditText, FrameLayout inputContainer, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputEditText = inputEditText;
        this.inputContainer = inputContainer;
        this.rootLayout = rootLayout;
    }
}
