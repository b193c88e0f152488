/*
 * Abstract binding type for the segment_mosaic_deeper layout, holding the mosaic state and
 * presenter, with inflate helpers keyed to that layout id; the setters for both fields exist only
 * on the concrete binding.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture.listener.MosaicPresenter;

import viewmodel.MosaicState;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentMosaicDeeperBinding extends ViewDataBinding {

    public MosaicState mViewModel;
    /**
     * Used by the concrete binding as both the seek bar's progress listener and the root layout's
     * click handler.
     */
    public MosaicPresenter mProgressListener;

    public SegmentMosaicDeeperBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static SegmentMosaicDeeperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SegmentMosaicDeeperBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_mosaic_deeper, root, attachToRoot, component);
    }
    public static SegmentMosaicDeeperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
