/*
 * Abstract data-binding base exposing an action TextView and an ImageView and keeping a
 * StitchPreviewPresenter. The abstract setPresenter lets the subclass store the presenter and make
 * it the text's click handler.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pro.capture.screenshot.mvp.presenter.StitchPreviewPresenter;

public abstract class StitchTextBase extends ViewDataBinding {
    public final TextView actionText;
    protected StitchPreviewPresenter presenter;
    public final ImageView actionImage;

    protected StitchTextBase(DataBindingComponent bindingComponent, View root
        , int localFieldCount, TextView actionText, ImageView actionImage) {
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
        this.actionImage = actionImage;
    }
    public abstract void setPresenter(StitchPreviewPresenter presenter);
}
