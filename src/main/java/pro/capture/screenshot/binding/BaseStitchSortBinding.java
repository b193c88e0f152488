/*
 * Abstract base for the stitch sort binding. It holds up and down icon buttons and the item
 * RecyclerView, with presenter and EditModel fields for a subclass to set. The subclass
 * constructor passes the located views in, and its binding pass attaches click listeners to the
 * buttons.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseStitchSortBinding extends ViewDataBinding {
    public final com.mikepenz.iconics.view.IconicsImageView upButton;
    public final com.mikepenz.iconics.view.IconicsImageView downButton;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    protected pro.capture.screenshot.mvp.presenter.StitchSortPresenter mSortPresenter;
    protected pro.capture.screenshot.mvp.model.EditModel mViewModel;

    protected BaseStitchSortBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.mikepenz.iconics.view.IconicsImageView upButton
        , com.mikepenz.iconics.view.IconicsImageView downButton
        , androidx.recyclerview.widget.RecyclerView itemList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.upButton = upButton;
        this.downButton = downButton;
        this.itemList = itemList;
    }
}
