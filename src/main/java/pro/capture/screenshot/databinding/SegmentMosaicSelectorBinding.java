/*
 * Declares the binding type for the segment_mosaic_selector layout. It exposes three image views
 * and a MosaicPresenter slot for clicks, and its static inflate methods build the binding from
 * that layout resource through the data binding library.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.capture.listener.MosaicPresenter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentMosaicSelectorBinding extends ViewDataBinding {

    public final AppCompatImageView primaryImage;
    public final AppCompatImageView secondaryImage;
    public final AppCompatImageView tertiaryImage;

    /**
     * Holds the presenter last assigned. The shown subclass's setter stores it here and marks the
     * binding dirty, so the click listeners are reattached on the next rebind.
     */
    public MosaicPresenter mClickHandler;

    public SegmentMosaicSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView primaryImage, AppCompatImageView secondaryImage, AppCompatImageView tertiaryImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
    }

    /**
     * Passes the library's default binding component; use this overload unless a specific
     * component is needed.
     */
    public static SegmentMosaicSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentMosaicSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SegmentMosaicSelectorBinding>inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_mosaic_selector, root, attachToRoot, component);
    }
}
