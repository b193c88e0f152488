/*
 * Binds a CaptureState and a MainActivityPresenter to the capture start layout and to four
 * included segment bindings. Setters and observable changes set bits in mDirtyFlags and request a
 * rebind; executeBindings later reads and clears those bits and updates only the views and child
 * bindings those bits cover. Bit 0x1 marks a change of the state's active flag, 0x2 a new
 * CaptureState, 0x4 a new presenter and 0x8 a full invalidation. The active flag drives the card
 * colour and status text, the floating mode decides which segments show, and the presenter
 * receives card clicks and is handed to three of the segments.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;

import pro.capture.core.mvp.model.CaptureState;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.MainActivityPresenter;

public class ActvitityStartCaptureBindingImpl extends ActvitityStartCaptureBinding  {

  /**
   * Nine binding slots in all; the static block records which of them hold included layouts.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  public static final SparseIntArray sViewsWithIds;
  static {
    // The four included layouts sit inside slot 1, the FlexboxLayout, and fill slots 4 to 7 in the
    // order of the names.
    sIncludes.setIncludes(
        1
        , new String[] {"segment_capture_general", "segment_capture_key", "segment_capture_floating", "segment_capture_shake"}
        , new int[] {4, 5, 6, 7}
        , new int[] {R.layout.f3,
            R.layout.f4,
            R.layout.f2,
            R.layout.f5});
    sViewsWithIds = new SparseIntArray();
    // The view with this id lands in slot 8, which the constructor passes up as the toolbar.
    sViewsWithIds.put(R.id.s4, 8);
  }
  public final LinearLayout mboundView0;
  public final FlexboxLayout mboundView1;
  public final SegmentCaptureGeneralBinding mboundView40;
  public final SegmentCaptureKeyBinding mboundView50;
  public final SegmentCaptureFloatingBinding mboundView60;
  public final SegmentCaptureShakeBinding mboundView70;
  public final TextView mboundView3;
    /**
     * Reused across rebinds; withPresenter retargets it rather than a new listener being made each
     * time.
     */
    public ActvitityStartCaptureBindingImpl.ClickHandler mAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x8.
     */
    public long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root view and returns the nine-element array that the next constructor
   * reads by slot.
   */
  public ActvitityStartCaptureBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ActvitityStartCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields: only the active flag, registered as field 0 in
    // executeBindings.
    super(bindingComponent, root, 1
        , (Toolbar) bindings[8]
        , (CardView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (FlexboxLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView40 = (SegmentCaptureGeneralBinding) bindings[4];
    // Links the included binding to this one as its container.
    setContainedBinding(this.mboundView40);

    this.mboundView50 = (SegmentCaptureKeyBinding) bindings[5];
    setContainedBinding(this.mboundView50);

    this.mboundView60 = (SegmentCaptureFloatingBinding) bindings[6];
    setContainedBinding(this.mboundView60);

    this.mboundView70 = (SegmentCaptureShakeBinding) bindings[7];
    setContainedBinding(this.mboundView70);

    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.captureCard.setTag(null);
    setRootTag(root);
    // Sets bit 0x8 so the first executeBindings pass computes every value.
    invalidateAll();
  }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int captureCardCardBackgroundColor;
        CaptureState captureState = mCaptureState;
        int keySegmentVisibility;
        String captureStateActiveText;
        MainActivityPresenter presenter = mPresenter;
        int floatingSegmentVisibility = 0;
        ActvitityStartCaptureBindingImpl.ClickHandler androidViewViewOnClickListener = null;

        // 0xb covers 0x1, 0x2 and 0x8: a changed active flag, a new state or a full invalidation
        // all recompute the colour and text.
        if ((dirtyFlags & 0xbL) != 0) {
                ObservableBoolean captureStateActive;
                if (captureState != null) {
                    captureStateActive = captureState.active;
                } else {
                    captureStateActive = null;
                }
                // Moves the listener onto the current observable; with a null state the
                // registration is dropped.
                updateRegistration(0, captureStateActive);
                boolean captureStateActiveGet;
                if (captureStateActive != null) {
                    captureStateActiveGet = captureStateActive.get();
                } else {
                    // A null state or observable reads as inactive.
                    captureStateActiveGet = false;
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(captureStateActiveGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }

                    // Example: active true picks colour bk and string b8w; false picks colour aq
                    // and string b8x.
                    captureCardCardBackgroundColor = getColorFromResource(captureCard, captureStateActiveGet ? R.color.bk : R.color.aq);
                if (captureStateActiveGet) {
                        captureStateActiveText = mboundView3.getResources().getString(R.string.b8w);
                }
                else {
                        captureStateActiveText = mboundView3.getResources().getString(R.string.b8x);
                }
                // 0xa covers 0x2 and 0x8 only. floatingMode is read directly and not observed, so
                // a change to it takes effect only after setCaptureState or invalidateAll.
                if ((dirtyFlags & 0xaL) != 0) {
                        boolean captureStateNotFloatingMode = !(captureState != null ? captureState.floatingMode : false);
                    if((dirtyFlags & 0xaL) != 0) {
                        if(captureStateNotFloatingMode) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // Example: floatingMode false gives the key segment VISIBLE and the
                        // floating and shake segments GONE; a null state counts as not floating.
                        floatingSegmentVisibility = (captureStateNotFloatingMode) ? View.GONE : View.VISIBLE;
                        keySegmentVisibility = (captureStateNotFloatingMode) ? View.VISIBLE : View.GONE;
                }
                else {
                        // Placeholder value; the visibility updates below run only under the same
                        // 0xa mask.
                        keySegmentVisibility = 0;
                }
        }
        else {
                captureStateActiveText = null;
                keySegmentVisibility = 0;
                captureCardCardBackgroundColor = 0;
        }
        // 0xc covers 0x4 and 0x8. With a null presenter the listener stays null, so the card's
        // click listener is cleared.
        if ((dirtyFlags & 0xcL) != 0 && presenter != null) {
                ActvitityStartCaptureBindingImpl.ClickHandler clickHandler = mAndroidViewViewOnClickListener;
                if (clickHandler == null) {
                    clickHandler = new ActvitityStartCaptureBindingImpl.ClickHandler();
                    mAndroidViewViewOnClickListener = clickHandler;
                }
                androidViewViewOnClickListener = clickHandler.withPresenter(presenter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The key segment gets no presenter; only the general, floating and shake segments do.
            this.mboundView40.setPresenter(presenter);
            this.mboundView60.setPresenter(presenter);
            this.mboundView70.setPresenter(presenter);
            this.captureCard.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView40.setCaptureState(captureState);
            // Visibility is set on each included root view, and the shake segment shares the
            // floating segment's value.
            this.mboundView50.getRoot().setVisibility(keySegmentVisibility);
            this.mboundView50.setCaptureState(captureState);
            this.mboundView60.getRoot().setVisibility(floatingSegmentVisibility);
            this.mboundView60.setCaptureState(captureState);
            this.mboundView70.getRoot().setVisibility(floatingSegmentVisibility);
            this.mboundView70.setCaptureState(captureState);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, captureStateActiveText);
            this.captureCard.setCardBackgroundColor(captureCardCardBackgroundColor);
        }
        // Children run after this binding has pushed the state and presenter into them, so they
        // bind with the new values.
        executeBindingsOn(mboundView40);
        executeBindingsOn(mboundView50);
        executeBindingsOn(mboundView60);
        executeBindingsOn(mboundView70);
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the four segments still has changes to apply.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView40.hasPendingBindings()) {
            return true;
        }
        if (mboundView50.hasPendingBindings()) {
            return true;
        }
        if (mboundView60.hasPendingBindings()) {
            return true;
        }
        if (mboundView70.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x8 rather than adding to them; every mask above
                // includes 0x8, so the next pass recomputes all values. The children are
                // invalidated too.
                mDirtyFlags = 0x8L;
        }
        mboundView40.invalidateAll();
        mboundView50.invalidateAll();
        mboundView60.invalidateAll();
        mboundView70.invalidateAll();
            requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the four included bindings so they share it.
        super.setLifecycleOwner(lifecycleOwner);
            mboundView40.setLifecycleOwner(lifecycleOwner);

            mboundView50.setLifecycleOwner(lifecycleOwner);

            mboundView60.setLifecycleOwner(lifecycleOwner);

            mboundView70.setLifecycleOwner(lifecycleOwner);

    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0, the active observable, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onCaptureStateChanged((ObservableBoolean) variable, fieldId);
        }
        return false;
    }
    public final boolean onCaptureStateChanged(ObservableBoolean captureStateActive, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1, so the next pass refreshes colour and text without touching
            // segment visibility or the presenter.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setCaptureState(CaptureState captureState) {
        this.mCaptureState = captureState;
        synchronized(this) {
                // Bit 0x2 also falls under 0xb, so a new state refreshes colour, text, segment
                // visibility and the state passed to all four segments.
                mDirtyFlags |= 0x2L;
        }
        // 11 is the id that setVariable maps to the capture state.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setPresenter(MainActivityPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
                // Bit 0x4 refreshes only the presenter handed to segments and the card's click
                // listener.
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
        @Override
        public boolean setVariable(int variableId, Object variable)  {
            boolean variableSet = true;
                if (11 == variableId) {
                    setCaptureState((CaptureState) variable);
                }
                else if (2 == variableId) {
                    setPresenter((MainActivityPresenter) variable);
                }
                else {
                    variableSet = false;
                }
            return variableSet;
        }

    /**
     * Forwards clicks on the capture card to the presenter's onClick with the clicked view.
     */
    public static class ClickHandler implements View.OnClickListener {
        public MainActivityPresenter presenter;
        @Override
        public void onClick(View arg0) {
            presenter.onClick(arg0);
        }

        /**
         * Stores the presenter and returns this handler, or null when given null so the caller
         * installs no listener.
         */
        public ActvitityStartCaptureBindingImpl.ClickHandler withPresenter(MainActivityPresenter value) {
            this.presenter = value;
            return value == null ? null : this;
        }
    }
}
