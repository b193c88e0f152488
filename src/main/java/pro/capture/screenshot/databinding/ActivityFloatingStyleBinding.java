/*
 * Abstract data binding for the activity_floating_style layout. The constructor stores eleven
 * views as final fields, among them two switches, two BubbleSeekBar controls and several row
 * layouts. The listener and viewModel fields hold the two layout variables, which a concrete
 * subclass fills through the abstract setters. Instances come from ViewDataBinding.inflateInternal
 * cast to this type, and inflate delegates to inflateLegacy with the default component.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.capture.listener.FloatingSettingsListener;

import viewmodel.FloatingStyleViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public abstract class ActivityFloatingStyleBinding extends ViewDataBinding {

    //~ Instance fields
    public final SwitchCompat alphaSwitch;
    public final LinearLayout alphaRow;
    public final BubbleSeekBar sizeSeekBar;
    public final LinearLayout sizeRow;
    public final LinearLayout lockRow;
    public final LinearLayout opacityRow;
    public final SwitchCompat lockSwitch;
    public final TextView lockText;
    public final LinearLayout alphaRowContainer;
    public final BubbleSeekBar opacitySeekBar;
    public final Toolbar toolbar;
    /**
     * Layout variable; the implementing setter stores it here and requests a rebind so that the
     * switches, seek bars and rows get their handlers.
     */
    public FloatingSettingsListener listener;
    /**
     * Layout variable whose five observables supply the values shown by the switches, seek bars,
     * labels and preview.
     */
    public FloatingStyleViewModel viewModel;

    //~ Constructors
    public ActivityFloatingStyleBinding(Object object, View view, int localFieldCount, SwitchCompat switchCompat, LinearLayout linearLayout, BubbleSeekBar bubbleSeekBar, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, SwitchCompat switchCompat2, TextView textView, LinearLayout linearLayout5, BubbleSeekBar bubbleSeekBar2, Toolbar toolbar) {
        // localFieldCount is the number of observable slots the subclass may register; the
        // implementation passes 5.
        super(object, view, localFieldCount);
        this.alphaSwitch = switchCompat;
        this.alphaRow = linearLayout;
        this.sizeSeekBar = bubbleSeekBar;
        this.sizeRow = linearLayout2;
        this.lockRow = linearLayout3;
        this.opacityRow = linearLayout4;
        this.lockSwitch = switchCompat2;
        this.lockText = textView;
        this.alphaRowContainer = linearLayout5;
        this.opacitySeekBar = bubbleSeekBar2;
        this.toolbar = toolbar;
    }


    //~ Methods
    @Deprecated
    public static ActivityFloatingStyleBinding inflateLegacy(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // subclass of this type.
        return (ActivityFloatingStyleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_floating_style, viewGroup, attachToParent, object);
    }

    /**
     * Same as inflateLegacy, with DataBindingUtil.getDefaultComponent() passed as the component argument.
     */
    public static ActivityFloatingStyleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return ActivityFloatingStyleBinding.inflateLegacy(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The implementation's setVariable routes variable id 9 here.
     */
    public abstract void setListener(FloatingSettingsListener floatingSettingsListener);

    /**
     * The implementation's setVariable routes variable id 21 here.
     */
    public abstract void setViewModel(FloatingStyleViewModel floatingStyleViewModel);
}
