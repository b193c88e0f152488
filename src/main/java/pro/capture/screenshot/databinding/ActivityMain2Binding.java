/*
 * Declares typed fields for the activity_main2 views plus the viewModel and presenter variables,
 * and inflates that layout through the base binding class. The view references are fixed at
 * construction, while the two variables are plain mutable fields that a concrete subclass assigns.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;

public abstract class ActivityMain2Binding extends ViewDataBinding {

    // bindings
    public final TextView markupPhoto;
    /**
     * Not final, so the subclass setter can replace it; null until assigned.
     */
    public CaptureSettingsModel viewModel;
    public SettingsListener presenter;
    public final AppCompatImageView stitchIcon;
    public final TextView stitchPhoto;
    public final Toolbar toolbar;
    public final TextView webCapture;
    /**
     * The subclass passes in views it has already taken from the mapped bindings array;
     * _localFieldCount is the number of observable slots the base class reserves.
     */
    public ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView markupPhoto
        , AppCompatImageView stitchIcon
        , TextView stitchPhoto
        , Toolbar toolbar
        , TextView webCapture
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.markupPhoto = markupPhoto;
        this.stitchIcon = stitchIcon;
        this.stitchPhoto = stitchPhoto;
        this.toolbar = toolbar;
        this.webCapture = webCapture;
    }
    //static methods
    public static ActivityMain2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMain2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding that inflateInternal builds for layout activity_main2, cast to this
        // type.
        return (ActivityMain2Binding)inflateInternal(inflater, R.layout.activity_main2, root, attachToRoot, component);
    }

}
