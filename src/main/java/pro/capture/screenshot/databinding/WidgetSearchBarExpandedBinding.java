/*
 * Declares the expanded search layout's views as public final fields, each set once by a subclass
 * constructor from the array that mapBindings fills. The static factories inflate the layout and
 * cast the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.mikepenz.iconics.view.IconicsImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public abstract class WidgetSearchBarExpandedBinding extends ViewDataBinding {

    public final IconicsImageView backButton;
    public final LinearLayout searchBox;
    public final FrameLayout contentFrame;
    public final AppCompatEditText editText;
    public final IconicsImageView helpButton;
    public final IconicsImageView moreButton;
    public final LinearLayout rootLayout;
    public final TextView searchText;

    /**
     * The third argument goes unchanged to ViewDataBinding's constructor; the view arguments are
     * stored as given, in the order the subclass passes them.
     */
    public WidgetSearchBarExpandedBinding(Object component, View view, int associateId, IconicsImageView backButton, LinearLayout searchBox, FrameLayout contentFrame, AppCompatEditText editText, IconicsImageView helpButton, IconicsImageView moreButton, LinearLayout rootLayout, TextView searchText) {
        super(component, view, associateId);
        this.backButton = backButton;
        this.searchBox = searchBox;
        this.contentFrame = contentFrame;
        this.editText = editText;
        this.helpButton = helpButton;
        this.moreButton = moreButton;
        this.rootLayout = rootLayout;
        this.searchText = searchText;
    }

    @Deprecated
    public static WidgetSearchBarExpandedBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attach, Object component) {
        return (WidgetSearchBarExpandedBinding) inflateInternal(inflater, R.layout.widget_search_bar_expanded, root, attach, component);
    }

    public static WidgetSearchBarExpandedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Same as inflateWithComponent, with DataBindingUtil.getDefaultComponent() passed as the component.
        return inflateWithComponent(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }
}
