/*
 * Abstract binding that exposes three image views as public fields and holds a mosaic selector
 * presenter for a subclass. It declares no setters of its own.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import pro.capture.screenshot.mvp.presenter.MosaicSelectorPresenter;

public abstract class MosaicToolsBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    protected MosaicSelectorPresenter presenter;

    /**
     * The three views arrive already found in the inflated layout; the subclass passes its own
     * count of observable fields.
     */
    protected MosaicToolsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
