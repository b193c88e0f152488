/*
 * Base data-binding class for a media item cell. It holds the MediaItem that a subclass reads each
 * time it rebinds its views.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import media.MediaItem;

public abstract class AbstractMediaItemBinding extends ViewDataBinding {
    protected MediaItem mMediaItem;

    protected AbstractMediaItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
