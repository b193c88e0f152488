/*
 * Abstract data-binding base exposing the layout's single ScreenshotStitchRecyclerView as a public
 * final field; StitchRecyclerBinding supplies it as the root view of the mapped layout.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.component.shot.ScreenshotStitchRecyclerView;

public abstract class StitchRecyclerBase extends ViewDataBinding {
    public final ScreenshotStitchRecyclerView stitchRecycler;

    protected StitchRecyclerBase(DataBindingComponent bindingComponent, View root
        , int localFieldCount, ScreenshotStitchRecyclerView stitchRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.stitchRecycler = stitchRecycler;
    }
}
