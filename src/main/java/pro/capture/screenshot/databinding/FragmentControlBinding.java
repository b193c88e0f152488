/*
 * Abstract binding for the fragment_control layout that exposes a HorizontalControlView and its
 * root view. A subclass passes both to the constructor with controlView first, and inflate casts
 * what inflateInternal returns for that layout.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.HorizontalControlView;

public abstract class FragmentControlBinding extends ViewDataBinding {

    public final View controlRootView;
    public final HorizontalControlView controlView;


    public FragmentControlBinding(Object bindingComponent, View root, int localFieldCount
            , HorizontalControlView controlView
            , View controlRootView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.controlView = controlView;
        this.controlRootView = controlRootView;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    public static FragmentControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentControlBinding)inflateInternal(inflater, R.layout.fragment_control, root, attachToRoot, bindingComponent);
    }

}
