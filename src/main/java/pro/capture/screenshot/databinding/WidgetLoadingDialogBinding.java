/*
 * Binding type for the loading dialog layout. It exposes a LinearLayout and two TextViews, and its
 * inflate helpers load widget_loading_dialog and cast the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetLoadingDialogBinding extends ViewDataBinding {
    /**
     * This is not the layout root: the implementation passes in the view with id loading_content.
     */
    public final LinearLayout rootLayout;
    public final TextView messageView;
    public final TextView textView;

    public WidgetLoadingDialogBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , TextView messageView
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.messageView = messageView;
        this.textView = textView;
    }

    @Deprecated
    public static WidgetLoadingDialogBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (WidgetLoadingDialogBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.widget_loading_dialog,
                root, attachToRoot, bindingComponent);
    }

    public static WidgetLoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent so callers need not supply one.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
