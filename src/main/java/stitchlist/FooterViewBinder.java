package stitchlist;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.screenshot.model.StitchController;

import binder.ItemViewBinder;
import binder.ItemViewHolder;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.ItemStitchImageBinding;
import pro.capture.screenshot.databinding.ItemStitchImageHoriBinding;

/**
 * Row of one image in the stitch list. The variant is the list orientation; it picks the layout
 * and is passed to StitchController.render, which fits the image to the list's width (vertical)
 * or height (horizontal) and shows only its part left after the cuts.
 */
public class FooterViewBinder extends ItemViewBinder<StitchController, ViewDataBinding> {
    public final int variant;

    public FooterViewBinder(int variant) {
        super(variant == LinearLayoutManager.VERTICAL ? R.layout.item_stitch_image : R.layout.item_stitch_image_hori, null);
        this.variant = variant;
    }

    @Override
    public void bind(ItemViewHolder<StitchController, ViewDataBinding> holder, StitchController item) {
        super.bind(holder, item);
        ViewDataBinding binding = holder.getBinding();
        // The two layouts generate different binding classes with the same three views.
        if (binding instanceof ItemStitchImageBinding) {
            ItemStitchImageBinding image = (ItemStitchImageBinding) binding;
            item.render(image.cutFrame, image.cutImage, variant);
        } else if (binding instanceof ItemStitchImageHoriBinding) {
            ItemStitchImageHoriBinding image = (ItemStitchImageHoriBinding) binding;
            item.render(image.frameLayout, image.imageView, variant);
        }
    }
}
