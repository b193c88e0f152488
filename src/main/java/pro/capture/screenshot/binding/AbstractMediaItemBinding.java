package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.component.matisse.data.model.MediaItemModel;

/**
 * Base for a media grid cell. Holds the item that the subclass binds.
 */
public abstract class AbstractMediaItemBinding extends ViewDataBinding {
    protected MediaItemModel mMediaItem;

    protected AbstractMediaItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
