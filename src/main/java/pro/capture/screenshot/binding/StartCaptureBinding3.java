/*
 * Concrete binding for the capture start screen that maps nine view slots, four of them included
 * segment layouts whose bindings become children, and binds an EffectModel and a
 * StartCapturePresenter. Setters and observable callbacks set dirty bits under the binding's lock
 * and request a rebind. executeBindings then reads and clears the bits and derives the title text,
 * card colour, segment visibility and a click listener. It pushes the model and presenter into the
 * segments and finally runs each segment's own pending bindings.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public class StartCaptureBinding3 extends StartCaptureBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =  new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViews;

    static {
        // The four segment layouts are included inside the flexbox at slot 1 and land in slots 4
        // to 7, in the order general, key, floating, shake, which matches the casts in the
        // constructor.
        sIncludes.setIncludes(1, new String [] {"segment_capture_general", "segment_capture_key", "segment_capture_floating", "segment_capture_shake"}, new int [] {4, 5, 6, 7}, new int [] {pro.capture.screenshot.R.layout.ec, pro.capture.screenshot.R.layout.ed, pro.capture.screenshot.R.layout.eb, pro.capture.screenshot.R.layout.ee});
        sViews = new SparseIntArray();
        // Slot 0 is the root layout, slot 2 the card, slot 3 the title text and slot 8 the toolbar
        // found by id qt.
        sViews.put(R.id.qt, 8);
    }
    private final LinearLayout rootLayout;
    private final FlexboxLayout tagsLayout;
    private final SwitchItemBinding generalSegment;
    private final SingleItemBinding keySegment;
    private final StartCaptureBinding floatingSegment;
    private final ItemSwitchPairBinding shakeSegment;
    private final TextView titleText;
    /**
     * The listener is created lazily on the first rebind that has a presenter and is reused
     * afterwards, with only its presenter swapped.
     */
    private StartCaptureClickListener clickListener;

    public StartCaptureBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViews));
    }
    private StartCaptureBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagsLayout = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.tagsLayout.setTag(null);
        this.generalSegment = (pro.capture.screenshot.binding.SwitchItemBinding) bindings[4];
        setContainedBinding(this.generalSegment);
        this.keySegment = (pro.capture.screenshot.binding.SingleItemBinding) bindings[5];
        setContainedBinding(this.keySegment);
        this.floatingSegment = (pro.capture.screenshot.binding.StartCaptureBinding) bindings[6];
        setContainedBinding(this.floatingSegment);
        this.shakeSegment = (pro.capture.screenshot.binding.ItemSwitchPairBinding) bindings[7];
        setContainedBinding(this.shakeSegment);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
            // Each segment is invalidated as well, so a full rebind here also rebinds every child
            // completely.
            generalSegment.invalidateAll();
            keySegment.invalidateAll();
            floatingSegment.invalidateAll();
            shakeSegment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (generalSegment.hasPendingBindings()) {
            return true;
        }
        if (keySegment.hasPendingBindings()) {
            return true;
        }
        if (floatingSegment.hasPendingBindings()) {
            return true;
        }
        if (shakeSegment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the model, marks bit 0x2 and notifies property 4, the same id that setVariable routes
     * here. requestRebind schedules the pass rather than running it here.
     */
    public void setViewModel(pro.capture.screenshot.mvp.model.EffectModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Marks bit 0x4 and notifies property 2. The presenter reaches the segments and the card's
     * click listener only at the next executeBindings.
     */
    public void setPresenter(StartCapturePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 4 and 2, so callers learn that the variable does not
        // belong to this layout.
        switch(variableId) {
            case 4 :
                setViewModel((pro.capture.screenshot.mvp.model.EffectModel) variable);
                return true ;
            case 2 :
                setPresenter((StartCapturePresenter) variable);
                return true ;
        }
        return false ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAutoCapture((ObservableBoolean) object, fieldId );
        }
        return false;
    }
    private boolean onChangeAutoCapture(ObservableBoolean AutoCapture, int fieldId) {
        // Only field id 0 marks bit 0x1, and the returned true asks for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during the pass set
        // fresh bits and trigger another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pro.capture.screenshot.mvp.model.EffectModel viewModel = this.viewModel;
        StartCapturePresenter presenter = this.presenter;
        StartCaptureClickListener androidViewViewOnClickListenerToUse = null;
        int autoCaptureViewVISIBLEAutoCaptureViewGONE = 0;
        java.lang.String autoCaptureViewTitleTextAndroidStringB9iTitleTextAndroidStringB9j;
        int autoCaptureViewTitleTextAndroidColorGray4CardViewTitleTextAndroidColorWhite;
        int autoCaptureViewGONEAutoCaptureViewVISIBLE;
        // Mask 0xb covers a full rebind, a new view model or a flip of the observable, which are
        // the cases where the title and card colour can change. Example: a fresh view model sets
        // only bit 0x2, and 0x2 & 0xb is nonzero, so the observable is reread.
        if ((dirtyFlags & 0xbL) != 0) {
            // A null view model yields null here, so the value reads as false.
            ObservableBoolean autoCaptureGet = viewModel != null ? viewModel.grayscale : null;
            // Registering the view model's grayscale observable as local field 0 routes its later
            // changes to onChangeAutoCapture. A new view model replaces the earlier registration.
            updateRegistration(0, autoCaptureGet);
            boolean autoCaptureBooleanGet = autoCaptureGet != null ? autoCaptureGet.get() : false;
            if((dirtyFlags & 0xbL) != 0) {
                if(autoCaptureBooleanGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // True picks string b9i and colour bk; false picks string b9j and colour aq. The
            // colours are resolved against the card view's resources.
            autoCaptureViewTitleTextAndroidStringB9iTitleTextAndroidStringB9j = autoCaptureBooleanGet ? titleText.getResources().getString(R.string.b9i) : titleText.getResources().getString(R.string.b9j);
            autoCaptureViewTitleTextAndroidColorGray4CardViewTitleTextAndroidColorWhite = autoCaptureBooleanGet ? getColorFromResource(this.cardView, R.color.bk) : getColorFromResource(this.cardView, R.color.aq);
            // Visibility depends only on the view model's premium field, not on the observable, so
            // it is recomputed just for a full rebind or a new view model (0xa). A null view model
            // counts as not premium.
            if ((dirtyFlags & 0xaL) != 0) {
                boolean viewModelNotPremium = viewModel != null ? !viewModel.premium : true;
                if((dirtyFlags & 0xaL) != 0) {
                    if(viewModelNotPremium) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // Without premium only the key segment is shown, with it the floating and shake segments.
                autoCaptureViewVISIBLEAutoCaptureViewGONE = viewModelNotPremium ? View.GONE : View.VISIBLE;
                autoCaptureViewGONEAutoCaptureViewVISIBLE = viewModelNotPremium ? View.VISIBLE : View.GONE;
            } else {
                // Only bit 0x1 is set on this path, and the visibility calls below need 0xa, so
                // this zero is never applied.
                autoCaptureViewGONEAutoCaptureViewVISIBLE = 0;
            }
        } else {
            autoCaptureViewTitleTextAndroidStringB9iTitleTextAndroidStringB9j = null;
            autoCaptureViewGONEAutoCaptureViewVISIBLE = 0;
            autoCaptureViewTitleTextAndroidColorGray4CardViewTitleTextAndroidColorWhite = 0;
        }
        // Mask 0xc means a new presenter or a full rebind. With a null presenter no listener is
        // built, so the card's click listener is cleared and the segments receive null.
        long presenterFlags = dirtyFlags & 0xcL;
        if (presenterFlags != 0 && presenter != null) {
            StartCaptureClickListener listener = this.clickListener;
            if (listener == null) {
                listener = new StartCaptureClickListener();
                this.clickListener = listener;
            }
            androidViewViewOnClickListenerToUse = listener.withPresenter(presenter);
        }
        if (presenterFlags != 0) {
            // The key segment is not given the presenter; it only receives the view model below.
            this.generalSegment.setPresenter(presenter);
            this.floatingSegment.setPresenter(presenter);
            this.shakeSegment.setPresenter(presenter);
            this.cardView.setOnClickListener(androidViewViewOnClickListenerToUse);
        }
        // Each segment's root visibility is set alongside its view model, using the two
        // complementary values computed above.
        if ((dirtyFlags & 0xaL) != 0) {
            this.generalSegment.setViewModel(viewModel);
            this.keySegment.getRoot().setVisibility(autoCaptureViewGONEAutoCaptureViewVISIBLE);
            this.keySegment.setViewModel(viewModel);
            this.floatingSegment.getRoot().setVisibility(autoCaptureViewVISIBLEAutoCaptureViewGONE);
            this.floatingSegment.setViewModel(viewModel);
            this.shakeSegment.getRoot().setVisibility(autoCaptureViewVISIBLEAutoCaptureViewGONE);
            this.shakeSegment.setViewModel(viewModel);
        }
        // Example: the observable turns true while nothing else changes, so the flags are 0x1.
        // Since 0x1 & 0xb is nonzero, the title switches to b9i and the card to colour bk. The
        // segments are left alone because 0x1 & 0xa is zero.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, autoCaptureViewTitleTextAndroidStringB9iTitleTextAndroidStringB9j);
            this.cardView.setCardBackgroundColor(autoCaptureViewTitleTextAndroidColorGray4CardViewTitleTextAndroidColorWhite);
        }
        // The children run last, so they see the presenter and model just pushed into them in this
        // pass.
        executeBindingsOn(generalSegment);
        executeBindingsOn(keySegment);
        executeBindingsOn(floatingSegment);
        executeBindingsOn(shakeSegment);
    }
    /**
     * Forwards card clicks to the presenter. withPresenter returns null for a null presenter, so
     * no listener is installed in that case.
     */
    public static class StartCaptureClickListener implements android.view.View.OnClickListener{
        private StartCapturePresenter value;
        public StartCaptureClickListener withPresenter(StartCapturePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag: 0x1 observable field, 0x2 view model, 0x4 presenter, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
