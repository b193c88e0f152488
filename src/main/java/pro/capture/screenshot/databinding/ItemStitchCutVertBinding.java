/*
 * Declares the four icon views, the StitchCounter model and the StitchPresenter click handler for
 * the vertical stitch cut item, with the same field types as the horizontal one. Its static
 * inflate methods build layout item_stitch_cut_vert through ViewDataBinding.inflateInternal and
 * cast the result to this type, so that layout must be bound to a subclass of it.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.mikepenz.iconics.view.IconicsImageView;

import app.screenshot.model.StitchCounter;

import app.capture.listener.StitchPresenter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStitchCutVertBinding extends ViewDataBinding {

    // variables
    public StitchCounter mModel;
    /**
     * The subclass sets this handler as the click listener of all four icons when it binds.
     */
    public StitchPresenter mClickHandler;
    public final IconicsImageView iconOne;
    public final IconicsImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final IconicsImageView iconFour;

    /**
     * The subclass passes the icons in its own view order, together with 2 as the local field
     * count.
     */
    public ItemStitchCutVertBinding(Object _bindingComponent, View _root, int _localFieldCount, IconicsImageView iconOne, IconicsImageView iconTwo, AppCompatImageView iconThree, IconicsImageView iconFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
    }

    public static ItemStitchCutVertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStitchCutVertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemStitchCutVertBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_stitch_cut_vert, root, attachToRoot, bindingComponent);
    }
}
