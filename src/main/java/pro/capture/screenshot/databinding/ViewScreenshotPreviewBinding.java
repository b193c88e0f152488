/*
 * Base type for the screenshot preview layout binding: it exposes the preview's views as final
 * fields, holds the presenter that handles clicks and the capture state that enables or disables
 * buttons, and inflates the layout. The subclass receives the views from the layout mapping and
 * assigns them through the constructor. It also implements setHandler and setState, which store
 * the values and schedule a rebind.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravolia.module.ad.view.AdContainerView;
import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.CapturePresenter;

import state.CaptureState;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.ImageClipView;
import pro.capture.screenshot.widget.IconTextView;

public abstract class ViewScreenshotPreviewBinding extends ViewDataBinding {

    /**
     * Presenter that receives the clicks; assigned only through setHandler.
     */
    public CapturePresenter mHandler;
    /**
     * Capture state whose disabled flag drives whether the buttons are enabled; getState returns
     * it.
     */
    public CaptureState mState;

    public final AdContainerView captureAdContainer;
    public final FlexboxLayout captureBottom;
    public final IconicsImageView captureIcon;
    public final IconTextView cropButton;
    public final FlexboxLayout captureFootActions;
    public final RelativeLayout captureRoot;
    public final IconTextView editButton;
    public final ImageClipView imageClip;
    public final IconTextView closeButton;
    public final LinearLayout rotateButton;
    public final IconTextView saveButton;
    public final IconTextView shareButton;

    /**
     * The parameter order differs from the field order: closeButton follows cropButton and
     * rotateButton comes last, so a subclass must pass the views in this parameter order.
     */
    public ViewScreenshotPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdContainerView captureAdContainer, FlexboxLayout captureBottom, IconicsImageView captureIcon,
        IconTextView cropButton, IconTextView closeButton, FlexboxLayout captureFootActions,
            RelativeLayout captureRoot, IconTextView editButton, ImageClipView imageClip, IconTextView saveButton,
            IconTextView shareButton, LinearLayout rotateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captureAdContainer = captureAdContainer;
        this.captureBottom = captureBottom;
        this.captureIcon = captureIcon;
        this.cropButton = cropButton;
        this.closeButton = closeButton;
        this.captureFootActions = captureFootActions;
        this.captureRoot = captureRoot;
        this.editButton = editButton;
        this.imageClip = imageClip;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.rotateButton = rotateButton;
    }
    /**
     * Implementations store the handler, mark it dirty and request a rebind that attaches the
     * click listeners again.
     */
    public abstract void setHandler(CapturePresenter handler);

    /**
     * Follows the same pattern as setHandler, with the rebind re-reading the state's disabled
     * flag.
     */
    public abstract void setState(CaptureState state);

    public CaptureState getState() {
        return mState;
    }

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    public static ViewScreenshotPreviewBinding inflateWithComponent(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ViewScreenshotPreviewBinding)ViewDataBinding.inflateInternal(
        inflater, pro.capture.screenshot.R.layout.view_screenshot_preview, root, attachToRoot, component);
    }

    public static ViewScreenshotPreviewBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
