/*
 * Binds an EffectModel and a StartCapturePresenter to a card whose content row embeds four
 * included segment bindings and an action text view. Setters and observable changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. The grayscale flag picks the action
 * text's string and background, and the premium flag chooses whether the three option segments or
 * the key segment are visible. The presenter is wrapped in one reused click listener, and each
 * pass ends by running the included bindings too.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import androidx.cardview.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public class AdStartBindingImpl extends AdStartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the content layout, hosts four included layouts whose bindings land in slots 3
        // to 6. The array size of 8 covers the root, the content layout, the action text, the four
        // includes and the ad container in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"segment_capture_general", "segment_capture_floating", "segment_capture_shake", "segment_capture_key"}, new int[]{3, 4, 5, 6}, new int[]{pro.capture.screenshot.R.layout.ec, pro.capture.screenshot.R.layout.eb, pro.capture.screenshot.R.layout.ee, pro.capture.screenshot.R.layout.ed});
        sViewsWithIds = new SparseIntArray();
        // The ad container carries no expressions, so it is found by its view id and stored in
        // slot 7.
        sViewsWithIds.put(pro.capture.screenshot.R.id.bk, 7);
    }

    private final CardView cardView;
    private final LinearLayout contentLayout;
    private final SwitchItemBinding generalSegment;
    private final StartCaptureBinding floatingSegment;
    private final ItemSwitchPairBinding shakeSegment;
    private final SingleItemBinding keySegment;
    private AdStartClickListener clickListener;
    /**
     * Bit 0x1 means the grayscale observable changed, 0x2 a new model, 0x4 a new presenter and 0x8
     * a full invalidation. It starts as all ones until the constructor's invalidateAll sets it to
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public AdStartBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private AdStartBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // A local field count of 1 reserves slot 0 for the grayscale observable registered in
        // executeBindings.
        super(bindingComponent, view, 1, (AdContainerView) objs[7],
                (TextView) objs[2]);
        this.cardView = (CardView) objs[0];
        // Clears the tag the lookup used to find this view, once the view is stored.
        this.cardView.setTag(null);
        this.contentLayout = (LinearLayout) objs[1];
        this.contentLayout.setTag(null);
        this.generalSegment = (SwitchItemBinding) objs[3];
        // Registers each included binding as a child of this one.
        setContainedBinding(this.generalSegment);
        this.floatingSegment = (StartCaptureBinding) objs[4];
        setContainedBinding(this.floatingSegment);
        this.shakeSegment = (ItemSwitchPairBinding) objs[5];
        setContainedBinding(this.shakeSegment);
        this.keySegment = (SingleItemBinding) objs[6];
        setContainedBinding(this.keySegment);
        this.actionText.setTag(null);
        setRootTag(view);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    /**
     * Called for the observable in slot 0. Field id 0 means the whole value changed, and it sets
     * only bit 0x1. The next pass then recomputes the grayscale text and background without
     * touching visibility. Returning true asks for a rebind.
     */
    private boolean onModelFieldChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flags as one step, so bits set while this pass runs are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EffectModel model = this.model;
        boolean modelGrayscale = false;
        StartCapturePresenter presenter = this.presenter;
        ObservableBoolean modelGrayscaleObservable = null;
        int keyVisibility = 0;
        String modelGrayscaleString = null;
        int segmentVisibility = 0;
        Drawable modelGrayscaleDrawable = null;
        AdStartClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // 0xb is 0x1 | 0x2 | 0x8, meaning a grayscale change, a new model or a full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {


            if (model != null) {
                // read model.grayscale
                modelGrayscaleObservable = model.grayscale;
            }
            // Re-registering slot 0 on each such pass follows a replaced model's observable and
            // drops the old one. With a null argument, nothing stays registered.
            updateRegistration(0, modelGrayscaleObservable);


            // With no model or no observable, grayscale stays false, so the non-grayscale string
            // and drawable are used.
            if (modelGrayscaleObservable != null) {
                // read model.grayscale.get()
                modelGrayscale = modelGrayscaleObservable.get();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (modelGrayscale) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }
            if (modelGrayscale) {
                modelGrayscaleString = this.actionText.getResources().getString(R.string.b9i);
            } else {
                modelGrayscaleString = this.actionText.getResources().getString(R.string.b9j);
            }


            if (modelGrayscale) {
                modelGrayscaleDrawable = getDrawableFromResource(this.actionText, R.drawable.av);
            } else {
                modelGrayscaleDrawable = getDrawableFromResource(this.actionText, R.drawable.aw);
            }
            // 0xa is 0x2 | 0x8. Premium is a plain field, so it is read again only on a new model
            // or a full invalidation. A grayscale-only pass (flags 0x1) skips this block and
            // leaves visibility as it was.
            if ((dirtyFlags & 0xaL) != 0) {

                // a missing model counts as not premium
                boolean modelPremiumModelPremiumNot = true;

                if (model != null) {
                    // read !model.premium
                    modelPremiumModelPremiumNot = !model.premium;
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (modelPremiumModelPremiumNot) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                    }
                }

                // the key segment is shown exactly when the other segments are hidden
                segmentVisibility = modelPremiumModelPremiumNot ? View.GONE : View.VISIBLE;
                keyVisibility = modelPremiumModelPremiumNot ? View.VISIBLE : View.GONE;
            }

        }
        // 0xc is 0x4 | 0x8, meaning a new presenter or a full invalidation.
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null presenter the listener stays null, which removes the action text's click
            // listener below.
            if (presenter != null) {
                // read presenter == null ? null : presenter::onClick
                AdStartClickListener requireNonNullclickListener = clickListener;
                if (requireNonNullclickListener == null) {
                    // One listener instance is made lazily and reused; only its presenter is
                    // swapped on each rebind.
                    requireNonNullclickListener = new AdStartClickListener();
                    clickListener = requireNonNullclickListener;
                }
                presenterOnClickAndroidViewViewOnClickListener = requireNonNullclickListener
                        .withPresenter(presenter);
            }
        }
        // For example, a model with premium true gives the three option segments VISIBLE and the
        // key segment GONE. A model with premium false, or no model at all, gives the reverse.
        if ((dirtyFlags & 0xaL) != 0) {

            this.generalSegment.getRoot().setVisibility(segmentVisibility);
            this.generalSegment.setViewModel(model);
            this.floatingSegment.getRoot().setVisibility(segmentVisibility);
            this.floatingSegment.setViewModel(model);
            this.shakeSegment.getRoot().setVisibility(segmentVisibility);
            this.shakeSegment.setViewModel(model);
            this.keySegment.getRoot().setVisibility(keyVisibility);
            this.keySegment.setViewModel(model);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.generalSegment.setPresenter(presenter);
            this.floatingSegment.setPresenter(presenter);
            this.shakeSegment.setPresenter(presenter);
            this.actionText.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionText, modelGrayscaleDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, modelGrayscaleString);
        }
        // The included bindings run their own pending work on every pass, whatever bits this pass
        // held.
        executeBindingsOn(this.generalSegment);
        executeBindingsOn(this.floatingSegment);
        executeBindingsOn(this.shakeSegment);
        executeBindingsOn(this.keySegment);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 is part of every mask tested in executeBindings
            // (0xb, 0xa and 0xc), so every block runs and the other bits are not needed.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so they also fully rebind on the next pass.
        this.generalSegment.invalidateAll();
        this.floatingSegment.invalidateAll();
        this.shakeSegment.invalidateAll();
        this.keySegment.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any included binding has changes not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.generalSegment.hasPendingBindings()) {
            return true;
        }
        if (this.floatingSegment.hasPendingBindings()) {
            return true;
        }
        if (this.shakeSegment.hasPendingBindings()) {
            return true;
        }
        if (this.keySegment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(EffectModel Model) {

        // Sets bit 0x2 and notifies id 4, the same id setVariable routes to the model.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPresenter(StartCapturePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Variable id 4 routes to setModel and id 2 to setPresenter. Any other id returns false and
     * stores nothing. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((EffectModel) variable);
        } else if (2 == variableId) {
            setPresenter((StartCapturePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only local field 0, the grayscale observable, is tracked; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelFieldChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Adapts the presenter's onClick method to View.OnClickListener.
     */
    public static class AdStartClickListener implements View.OnClickListener {
        private StartCapturePresenter presenter;

        public AdStartClickListener withPresenter(StartCapturePresenter presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter makes the caller install no listener at all,
            // rather than one with no presenter.
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onClick(arg0);
        }
    }
}
