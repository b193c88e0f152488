/*
 * Base for a stitch-edit row binding that keeps four views from the row layout as final fields:
 * two icons, an image and a colour icon. It also holds the row model and presenter, which the
 * subclass setters assign and its binding pass reads.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractStitchEditItemSecondaryBinding extends ViewDataBinding {

    /**
     * Row model; when rebinding, the subclass reads its trackedIndex, hasRects and position.
     */
    protected pro.capture.screenshot.model2.RectCounter item;
    protected pro.capture.screenshot.mvp.presenter.StitchEditPresenter presenter;
    public final com.mikepenz.iconics.view.IconicsImageView iconOne;
    public final com.mikepenz.iconics.view.IconicsImageView iconTwo;
    public final android.widget.ImageView imageView;
    public final com.mikepenz.iconics.view.IconicsImageView colorIcon;

    protected AbstractStitchEditItemSecondaryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.mikepenz.iconics.view.IconicsImageView iconOne
        , com.mikepenz.iconics.view.IconicsImageView iconTwo
        , android.widget.ImageView imageView
        , com.mikepenz.iconics.view.IconicsImageView colorIcon
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.imageView = imageView;
        this.colorIcon = colorIcon;
    }
}
