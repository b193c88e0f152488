/*
 * Abstract binding for a screenshot preview layout: it exposes eleven views as public final
 * fields, set once by the constructor, and holds an AdModel preview state and a
 * ShotPreviewPresenter that subclasses receive through the two abstract setters.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.ImageClipView;
import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.mvp.model.AdModel;
import pro.capture.screenshot.mvp.presenter.ShotPreviewPresenter;
import pro.capture.screenshot.widget.IconTextView;

public abstract class ShotPreviewBinding extends ViewDataBinding {

    // views
    public final AdContainerView mAdContainer;
    public final FlexboxLayout mToolsRow;
    public final IconicsImageView mIconView;
    public final IconTextView mFirstText;
    public final FlexboxLayout mBottomRow;
    public final RelativeLayout mOverlay;
    public final IconTextView mSecondText;
    public final ImageClipView mClipView;
    public final IconTextView mThirdText;
    public final IconTextView mFourthText;
    public final LinearLayout mPanel;
    // variables
    protected AdModel mPreviewState;
    protected ShotPreviewPresenter mPresenter;

    protected ShotPreviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AdContainerView adContainer
        , FlexboxLayout toolsRow
        , IconicsImageView iconView
        , IconTextView firstText
        , FlexboxLayout bottomRow
        , RelativeLayout overlay
        , IconTextView secondText
        , ImageClipView clipView
        , IconTextView thirdText
        , IconTextView fourthText
        , LinearLayout panel
        ) {
        // localFieldCount is how many observables the subclass may register through
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.mAdContainer = adContainer;
        this.mToolsRow = toolsRow;
        this.mIconView = iconView;
        this.mFirstText = firstText;
        this.mBottomRow = bottomRow;
        this.mOverlay = overlay;
        this.mSecondText = secondText;
        this.mClipView = clipView;
        this.mThirdText = thirdText;
        this.mFourthText = fourthText;
        this.mPanel = panel;
    }
    /**
     * getPreviewState returns mPreviewState, so an implementation has to store the value there for
     * the getter to see it.
     */
    public abstract void setPreviewState(AdModel PreviewState);

    /**
     * Returns null until a preview state has been stored.
     */
    public AdModel getPreviewState() {
        return mPreviewState;
    }

    public abstract void setPresenter(ShotPreviewPresenter Presenter);

}
