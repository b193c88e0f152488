/*
 * Abstract base for the spotlight edit screen binding. It exposes three CheckedIconImageView
 * options and an included confirm-segment binding, and keeps the presenter and EditModel for a
 * subclass to set and read during binding. The subclass constructor supplies every view after
 * locating it.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseSpotlightEditBinding extends ViewDataBinding {
    public final pro.capture.screenshot.binding.IconGridBindingBase segmentEditConfirm;
    public final pro.capture.screenshot.widget.CheckedIconImageView optionOne;
    public final pro.capture.screenshot.widget.CheckedIconImageView optionTwo;
    public final pro.capture.screenshot.widget.CheckedIconImageView optionThree;
    /**
     * Written by the subclass setters and read in its executeBindings; the field starts null until
     * a setter runs.
     */
    protected pro.capture.screenshot.mvp.presenter.SpotlightEditPresenter mSpotlightPresenter;
    protected pro.capture.screenshot.mvp.model.EditModel mViewModel;

    protected BaseSpotlightEditBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , pro.capture.screenshot.binding.IconGridBindingBase segmentEditConfirm
        , pro.capture.screenshot.widget.CheckedIconImageView optionOne
        , pro.capture.screenshot.widget.CheckedIconImageView optionTwo
        , pro.capture.screenshot.widget.CheckedIconImageView optionThree
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.segmentEditConfirm = segmentEditConfirm;
        // Links the included confirm binding to this one as its container, so its pending work can
        // be run from the parent through executeBindingsOn.
        setContainedBinding(this.segmentEditConfirm);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
    }
}
