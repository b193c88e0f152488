/*
 * Binding type for the search bar layout. It gives callers direct references to the card, the text
 * view and the SearchViewLayout, and its helpers inflate widget_search_bar with an explicit
 * DataBindingComponent or with the default one.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.search.SearchViewLayout;

public abstract class WidgetSearchBarBinding extends ViewDataBinding {
    /**
     * Final references assigned once in the constructor from views supplied by the implementation.
     */
    public final MaterialCardView cardView;
    public final TextView textView;
    public final SearchViewLayout searchView;

    public WidgetSearchBarBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialCardView cardView
        , TextView textView
        , SearchViewLayout searchView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.textView = textView;
        this.searchView = searchView;
    }

    @Deprecated
    public static WidgetSearchBarBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (WidgetSearchBarBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.widget_search_bar, root, attachToRoot, bindingComponent);
    }

    public static WidgetSearchBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent so callers need not supply one.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
