/*
 * Declares the view fields and bindable variables for the text-shadow layout: two seek bars named
 * offsetSeekBar and radiusSeekBar, a style view model and a shadow listener. The variables are
 * plain public fields. The static inflate methods create the concrete binding from the
 * fragment_text_shadow layout and cast it to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.TextShadowListener;

import pro.capture.screenshot.widget.BubbleSeekBar;

import viewmodel.TextStyleViewModel;

public abstract class FragmentTextShadowBinding extends ViewDataBinding {

    public final BubbleSeekBar offsetSeekBar;
    public final BubbleSeekBar radiusSeekBar;
    public TextStyleViewModel mModel;
    public TextShadowListener mListener;

    public FragmentTextShadowBinding(Object bindingComponent, View root, int localFieldCount,
                                     BubbleSeekBar offsetSeekBar, BubbleSeekBar radiusSeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.offsetSeekBar = offsetSeekBar;
        this.radiusSeekBar = radiusSeekBar;
    }

    /**
     * Uses the default binding component; passing attachToRoot as true adds the inflated tree to
     * root.
     */
    public static FragmentTextShadowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTextShadowBinding inflateWithBinding(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentTextShadowBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_text_shadow, root, attachToRoot, bindingComponent);
    }
}
