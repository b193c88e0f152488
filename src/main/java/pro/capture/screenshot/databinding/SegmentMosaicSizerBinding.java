/*
 * Declares the binding type for the segment_mosaic_sizer layout. It exposes five frame views and
 * two variable slots: a TextStyleViewModel whose size drives the check marks, and a
 * MosaicPresenter that receives clicks. Static inflate methods build the binding from the layout
 * resource.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.capture.listener.MosaicPresenter;

import viewmodel.TextStyleViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentMosaicSizerBinding extends ViewDataBinding {

    public final FrameLayout sizeFrameOne;
    public final FrameLayout sizeFrameTwo;
    public final FrameLayout sizeFrameThree;
    public final FrameLayout sizeFrameFour;
    public final FrameLayout sizeFrameFive;

    /**
     * Read by the shown subclass during executeBindings; the value of its sizeField picks which
     * size icon is checked.
     */
    public TextStyleViewModel mSizerModel;
    public MosaicPresenter mClickHandler;

    /**
     * The caller passes the frames already cast, in order one to five.
     */
    public SegmentMosaicSizerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout sizeFrameOne, FrameLayout sizeFrameTwo, FrameLayout sizeFrameThree
        , FrameLayout sizeFrameFour, FrameLayout sizeFrameFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sizeFrameOne = sizeFrameOne;
        this.sizeFrameTwo = sizeFrameTwo;
        this.sizeFrameThree = sizeFrameThree;
        this.sizeFrameFour = sizeFrameFour;
        this.sizeFrameFive = sizeFrameFive;
    }

    /**
     * Passes the library's default binding component.
     */
    public static SegmentMosaicSizerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit component; it hands the segment_mosaic_sizer layout to
     * inflateInternal.
     */
    @Deprecated
    public static SegmentMosaicSizerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SegmentMosaicSizerBinding>inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_mosaic_sizer, root, attachToRoot, component);
    }
}
