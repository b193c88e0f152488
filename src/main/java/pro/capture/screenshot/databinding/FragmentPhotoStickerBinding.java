/*
 * Declares the binding for the sticker picker layout, exposing its included edit-confirm binding,
 * a horizontal selector and three bindable variables. inflate hands the default component to
 * inflateInternal, which inflates fragment_photo_sticker through the data binding library. The
 * concrete subclass in this package then fills the view fields and implements the three setters.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture.listener.PhotoEditPresenter;

import app.screenshot.model.ItemConfig;

import viewmodel.TextStyleViewModel;

import java.util.List;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.HorizontalSelectView;

public abstract class FragmentPhotoStickerBinding extends ViewDataBinding {
    public final SegmentEditConfirmBinding segmentEdit;
    public final HorizontalSelectView stickerSelector;
    /**
     * These variables are written by the subclass setters. Items and presenter are later pushed
     * into stickerSelector by executeBindings, while viewModel is only stored.
     */
    public List<ItemConfig> items;
    public PhotoEditPresenter presenter;
    public TextStyleViewModel viewModel;

    public FragmentPhotoStickerBinding(Object _bindingComponent, View _root, int _localFieldCount, SegmentEditConfirmBinding _segmentEdit, HorizontalSelectView _stickerSelector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.segmentEdit = _segmentEdit;
        this.stickerSelector = _stickerSelector;
    }

    @Deprecated
    public static FragmentPhotoStickerBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent,  Object component) {
        // The cast assumes the library builds a FragmentPhotoStickerBinding for
        // fragment_photo_sticker; any other type throws ClassCastException here.
        return (FragmentPhotoStickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_photo_sticker, parent, attachToParent, component);
    }

    /**
     * Uses the component from DataBindingUtil.getDefaultComponent(). A caller that needs another component goes through the
     * deprecated inflateInternal.
     */
    public static FragmentPhotoStickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItems(List<ItemConfig> list);

    public abstract void setPresenter(PhotoEditPresenter photoEditPresenter);

    public abstract void setViewModel(TextStyleViewModel textStyleViewModel);
}
