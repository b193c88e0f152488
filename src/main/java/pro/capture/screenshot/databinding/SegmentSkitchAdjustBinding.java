/*
 * Declares the binding type for the segment_skitch_adjust layout. It exposes two BubbleSeekBar
 * views and slots for a TextStyleViewModel and a SkitchColorPresenter, with inflate methods that
 * build the binding from the layout resource through the data binding library.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture.listener.SkitchColorPresenter;

import viewmodel.TextStyleViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.BubbleSeekBar;

public abstract class SegmentSkitchAdjustBinding extends ViewDataBinding {

    public final BubbleSeekBar seekBarOne;
    public final BubbleSeekBar seekBarTwo;

    /**
     * Plain fields with no setters in this type, so assigning them alone marks nothing dirty.
     */
    public TextStyleViewModel mModel;
    public SkitchColorPresenter mClickHandler;

    public SegmentSkitchAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BubbleSeekBar seekBarOne, BubbleSeekBar seekBarTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
    }

    /**
     * Passes the library's default binding component.
     */
    public static SegmentSkitchAdjustBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit component; it hands the segment_skitch_adjust layout to
     * inflateInternal.
     */
    @Deprecated
    public static SegmentSkitchAdjustBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SegmentSkitchAdjustBinding>inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_skitch_adjust, root, attachToRoot, component);
    }
}
