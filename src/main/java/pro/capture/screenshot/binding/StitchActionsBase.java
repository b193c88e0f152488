/*
 * Abstract data-binding base that exposes three IconicsImageView action icons and keeps a
 * StitchPreviewPresenter. The abstract setPresenter leaves storing the presenter and rebinding to
 * the subclass.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.mvp.presenter.StitchPreviewPresenter;

public abstract class StitchActionsBase extends ViewDataBinding {
    public final IconicsImageView iconOne;
    public final IconicsImageView iconTwo;
    public final IconicsImageView iconThree;
    protected StitchPreviewPresenter presenter;

    protected StitchActionsBase(DataBindingComponent bindingComponent, View root
        , int localFieldCount, IconicsImageView iconOne, IconicsImageView iconTwo
        , IconicsImageView iconThree) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }
    /**
     * Implementations store the presenter in the field above and schedule the views to be rebound.
     */
    public abstract void setPresenter(StitchPreviewPresenter presenter);
}
