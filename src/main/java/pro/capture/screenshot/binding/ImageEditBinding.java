/*
 * Base for the image edit screen's binding, holding the screen's views as public final fields and
 * the presenter and view model as protected fields. Subclasses pass every view in through the
 * constructor and fill the two bound fields through setViewModel and setPresenter. getViewModel
 * reads back the viewModel field.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.ImageFrameLayout;
import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.mvp.model.ImageEditModel;
import pro.capture.screenshot.mvp.presenter.ImageEditPresenter;
import pro.capture.screenshot.widget.IconTextView;
import pro.capture.screenshot.widget.MosaicPreviewView;

/**
 * Binds image edit model to view
 */
public abstract class ImageEditBinding extends ViewDataBinding {

    public final AdContainerView adContainer;
    public final FrameLayout bottomContainer;
    public final IconTextView iconTextView;
    public final ProgressBar progressBar;
    public final MosaicPreviewView mosaicPreview;
    public final RelativeLayout relativeContainer;
    public final FrameLayout frameContainer;
    public final LinearLayout linearContainer;
    public final ImageFrameLayout imageFrame;
    public final IconicsImageView primaryIcon;
    public final IconicsImageView secondaryIcon;
    public final FrameLayout topContainer;
    public final Toolbar toolbar;
    // Bound fields
    protected ImageEditPresenter presenter;
    protected ImageEditModel viewModel;

    /**
     * The argument order differs from the field order, with topContainer third. bottomContainer,
     * topContainer and fragContainer are all FrameLayouts and the two icons are both
     * IconicsImageViews, so swapped arguments still compile but bind the wrong views. editModeText
     * is stored as iconTextView, fragContainer as frameContainer and parent as linearContainer.
     */
    protected ImageEditBinding(
            DataBindingComponent bindingComponent, View rootView, int localFieldCount, AdContainerView adContainer, FrameLayout bottomContainer,
            FrameLayout topContainer, IconTextView editModeText, ProgressBar progressBar, MosaicPreviewView mosaicPreview,
            RelativeLayout relativeContainer, FrameLayout fragContainer, LinearLayout parent,
            ImageFrameLayout imageFrame, IconicsImageView primaryIcon, IconicsImageView secondaryIcon,
            Toolbar toolbar) {
        super(bindingComponent, rootView, localFieldCount);
        this.adContainer = adContainer;
        this.bottomContainer = bottomContainer;
        this.iconTextView = editModeText;
        this.progressBar = progressBar;
        this.mosaicPreview = mosaicPreview;
        this.relativeContainer = relativeContainer;
        this.frameContainer = fragContainer;
        this.linearContainer = parent;
        this.imageFrame = imageFrame;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.topContainer = topContainer;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ImageEditModel viewModel);

    public abstract void setPresenter(ImageEditPresenter presenter);

    /**
     * Returns the viewModel field as it stands, which is null until a subclass assigns it.
     */
    public ImageEditModel getViewModel() {
        return viewModel;
    }
}
