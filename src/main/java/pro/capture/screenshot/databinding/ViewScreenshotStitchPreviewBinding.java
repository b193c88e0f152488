/*
 * Binding type for the stitch preview layout, whose only bound view is a
 * ScreenshotStitchRecyclerView. It has no variables, and its inflate helpers load
 * view_screenshot_stitch_preview and cast the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.component.shot.ScreenshotStitchRecyclerView;

public abstract class ViewScreenshotStitchPreviewBinding extends ViewDataBinding {
    /**
     * The recycler view is the layout's root, at slot 0 in the implementation.
     */
    public final ScreenshotStitchRecyclerView recyclerView;

    public ViewScreenshotStitchPreviewBinding(Object bindingComponent, View root, int localFieldCount
        , ScreenshotStitchRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Deprecated
    public static ViewScreenshotStitchPreviewBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewScreenshotStitchPreviewBinding) ViewDataBinding.inflateInternal(inflater,
                pro.capture.screenshot.R.layout.view_screenshot_stitch_preview, root, attachToRoot, bindingComponent);
    }

    public static ViewScreenshotStitchPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent so callers need not supply one.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
