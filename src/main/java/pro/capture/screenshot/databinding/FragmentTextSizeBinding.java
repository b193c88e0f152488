/*
 * Declares the size-panel binding type: it holds the actions listener, the model and the single
 * seek bar, and inflates fragment_text_size through ViewDataBinding.inflateInternal.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.ShadowSeekListener;

import viewmodel.TextStyleViewModel;

public abstract class FragmentTextSizeBinding extends ViewDataBinding {

    public ShadowSeekListener mActions;
    public TextStyleViewModel mModel;
    public final pro.capture.screenshot.widget.BubbleSeekBar seekBar;
    public FragmentTextSizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , pro.capture.screenshot.widget.BubbleSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil.
     */
    public static FragmentTextSizeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant with an explicit component; the inflated view is attached to root only when
     * attachToRoot is true.
     */
    @Deprecated
    public static FragmentTextSizeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot
        , Object component) {
        return ViewDataBinding.<FragmentTextSizeBinding>inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_text_size, root, attachToRoot, component);
    }

}
