package stitchlist;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.capture.listener.StitchPresenter;
import app.screenshot.model.StitchCounter;

import binder.ItemViewBinder;
import binder.ItemViewHolder;

import pro.capture.screenshot.R;

/**
 * Row of the divider between two images in the stitch list. Its cut, confirm, cancel and undo
 * buttons go to the presenter. The variant is the list orientation: a vertical list shows the
 * horizontal cut bar, a horizontal list the vertical one.
 */
public class HeaderViewBinder extends ItemViewBinder<StitchCounter, ViewDataBinding> {
    /** Binding variable of the click handler in both divider layouts. */
    public static final int CLICK_HANDLER_VARIABLE_ID = 9;

    public final StitchPresenter presenter;

    public HeaderViewBinder(StitchPresenter presenter, int variant) {
        super(variant == LinearLayoutManager.VERTICAL ? R.layout.item_stitch_cut : R.layout.item_stitch_cut_vert, null);
        this.presenter = presenter;
    }

    @Override
    public void bind(ItemViewHolder<StitchCounter, ViewDataBinding> holder, StitchCounter item) {
        // Set before the base bind, which executes the pending bindings.
        holder.getBinding().setVariable(CLICK_HANDLER_VARIABLE_ID, presenter);
        super.bind(holder, item);
    }
}
