/*
 * Abstract data-binding base that exposes a CardView, a hint TextView and the root
 * SearchViewLayout as public final fields. SearchBarBinding fills them from the mapped layout and
 * also owns the binding of an included layout.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import pro.capture.screenshot.widget.search.SearchViewLayout;

public abstract class SearchBarBase extends ViewDataBinding {
    public final CardView cardContainer;
    public final TextView hintText;
    public final SearchViewLayout searchBar;

    protected SearchBarBase(DataBindingComponent bindingComponent, View root
        , int localFieldCount, CardView cardContainer, TextView hintText
        , SearchViewLayout searchBar) {
        super(bindingComponent, root, localFieldCount);
        this.cardContainer = cardContainer;
        this.hintText = hintText;
        this.searchBar = searchBar;
    }
}
