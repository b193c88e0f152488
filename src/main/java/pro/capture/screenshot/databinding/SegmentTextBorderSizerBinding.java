/*
 * Declares the binding type for the segment_text_border_sizer layout: five SquareFrameLayout size
 * cells plus the TagClickPresenter and TextStyleViewModel variables. The constructor receives the
 * cells in order one to five and stores them in final fields. The inflate methods inflate that
 * layout through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.TagClickPresenter;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;

import viewmodel.TextStyleViewModel;

public abstract class SegmentTextBorderSizerBinding extends ViewDataBinding {

    /**
     * Final cells assigned once in the constructor; the concrete binding tags each with a size and
     * routes their clicks to listener.
     */
    public final SquareFrameLayout sizeFive;
    public final SquareFrameLayout sizeFour;
    public final SquareFrameLayout sizeOne;
    public final SquareFrameLayout sizeThree;
    public final SquareFrameLayout sizeTwo;
    public TagClickPresenter listener;
    public TextStyleViewModel viewModel;

    /**
     * The constructor takes the cells as sizeOne to sizeFive in that order; the concrete binding
     * passes them from bindings indexes 1, 3, 5, 7 and 9.
     */
    public SegmentTextBorderSizerBinding(Object _bindingComponent, View _root, int _localFieldCount, SquareFrameLayout sizeOne, SquareFrameLayout sizeTwo, SquareFrameLayout sizeThree, SquareFrameLayout sizeFour, SquareFrameLayout sizeFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sizeFive = sizeFive;
        this.sizeFour = sizeFour;
        this.sizeOne = sizeOne;
        this.sizeThree = sizeThree;
        this.sizeTwo = sizeTwo;
    }

    /**
     * Uses the default binding component.
     */
    public static SegmentTextBorderSizerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentTextBorderSizerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SegmentTextBorderSizerBinding) ViewDataBinding.inflateInternal(inflater,
                pro.capture.screenshot.R.layout.segment_text_border_sizer, root, attachToRoot, component);
    }

}
