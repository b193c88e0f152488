/*
 * Declares the text-style binding type around a single HorizontalSelectView, holding the
 * presenter, the icon items and the model, and inflates fragment_text_style through
 * ViewDataBinding.inflateInternal.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.capture.listener.TextFormatListener;

import app.screenshot.model.IconItem;

import viewmodel.TextStyleViewModel;

public abstract class FragmentTextStyleBinding extends ViewDataBinding {

    public TextFormatListener mPresenter;
    public List<IconItem> mItems;
    public TextStyleViewModel mModel;
    /**
     * The only view this layout's binding maps, taken from bindings[0] by the subclass.
     */
    public final pro.capture.screenshot.widget.HorizontalSelectView selectView;
    public FragmentTextStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , pro.capture.screenshot.widget.HorizontalSelectView selectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectView = selectView;
    }

    /**
     * Abstract here so code holding this base type can supply the icon list; the subclass stores
     * it and marks it for the next bind.
     */
    public abstract void setItems(List<IconItem> Items);

    /**
     * Uses DataBindingUtil's default component.
     */
    public static FragmentTextStyleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTextStyleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot
        , Object component) {
        return ViewDataBinding.<FragmentTextStyleBinding>inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_text_style, root, attachToRoot, component);
    }

}
