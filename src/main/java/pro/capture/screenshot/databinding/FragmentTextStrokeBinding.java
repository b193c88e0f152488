/*
 * Declares the stroke-panel binding type, holding the TextColorListener actions, the model and the
 * seek bar, and inflates fragment_text_stroke through ViewDataBinding.inflateInternal.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.TextColorListener;

import viewmodel.TextStyleViewModel;

public abstract class FragmentTextStrokeBinding extends ViewDataBinding {

    public TextColorListener mActions;
    public TextStyleViewModel mModel;
    /**
     * Assigned once, from the view the subclass constructor passes in.
     */
    public final pro.capture.screenshot.widget.BubbleSeekBar seekBar;
    public FragmentTextStrokeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , pro.capture.screenshot.widget.BubbleSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    public static FragmentTextStrokeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with an explicit component and attaches to root only when attachToRoot is true.
     */
    @Deprecated
    public static FragmentTextStrokeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot
        , Object component) {
        return ViewDataBinding.<FragmentTextStrokeBinding>inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_text_stroke, root, attachToRoot, component);
    }

}
