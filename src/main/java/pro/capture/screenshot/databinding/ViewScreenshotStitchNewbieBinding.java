/*
 * Declares the binding for the stitch newbie layout. It holds the layout's TextView and image view
 * and the presenter variable, and its static helpers inflate view_screenshot_stitch_newbie and
 * cast the resulting binding to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.StitchPreviewPresenter;

public abstract class ViewScreenshotStitchNewbieBinding extends ViewDataBinding {
    /**
     * Current presenter; setListener in the implementation stores it here and schedules the click
     * wiring.
     */
    public StitchPreviewPresenter mListener;
    public final TextView textView1;
    public final AppCompatImageView stitchNewbieImage;

    public ViewScreenshotStitchNewbieBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView1
        , AppCompatImageView stitchNewbieImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.stitchNewbieImage = stitchNewbieImage;
    }

    @Deprecated
    public static ViewScreenshotStitchNewbieBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewScreenshotStitchNewbieBinding) ViewDataBinding.inflateInternal(inflater,
                pro.capture.screenshot.R.layout.view_screenshot_stitch_newbie, root, attachToRoot, bindingComponent);
    }

    public static ViewScreenshotStitchNewbieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent so callers need not supply one.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The implementation here stores the presenter and requests a rebind that sets it as
     * textView1's click handler.
     */
    public abstract void setListener(StitchPreviewPresenter listener);
}
