/*
 * Binds a StitchControlState and a StitchPreviewPresenter to the views of the stitch control
 * layout. Setters and observable-field callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them, and updates only the
 * views whose masks intersect the snapshot. Bit 0x1 is the whole state, 0x2 the handler, 0x4, 0x8
 * and 0x10 single state fields, and 0x20 a full invalidation, so every mask includes 0x20. One
 * shared ClickListener forwards clicks from six views to the handler.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import binding.BindingAdapters;

import app.capture4.FeatureConfig;

import state.StitchControlState;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.capture.listener.StitchPreviewPresenter;

public class ViewScreenshotStitchControlBindingImpl extends ViewScreenshotStitchControlBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on first need in executeBindings and then reused, so each rebind swaps only the
     * presenter inside it.
     */
    public ClickListener mClickListener;
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll at the end
     * of the constructor replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final FlexboxLayout flexLayout;
    public final IconicsImageView iconView;
    public final TextView textView;

    public ViewScreenshotStitchControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's bound views into a ten-slot array, and the other constructor casts
        // and assigns those slot positions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ViewScreenshotStitchControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setState fills with the state object.
        super(bindingComponent, root, 1
            , (IconicsImageView) bindings[5]
            , (IconicsImageView) bindings[3]
            , (IconicsImageView) bindings[4]
            , (IconicsImageView) bindings[9]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once mapping has used it, so the tag does not stay on
        // the view.
        this.rootLayout.setTag(null);
        this.flexLayout = (FlexboxLayout) bindings[2];
        this.flexLayout.setTag(null);
        this.iconView = (IconicsImageView) bindings[7];
        this.iconView.setTag(null);
        this.textView = (TextView) bindings[8];
        this.textView.setTag(null);
        this.rotateLeft.setTag(null);
        this.rotateRight.setTag(null);
        this.flipHorizontal.setTag(null);
        this.flipVertical.setTag(null);
        this.controlContainer.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes initial values even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void setHandler(StitchPreviewPresenter handler) {
        this.mHandler = handler;
        // The flag update is locked because observable callbacks may set bits while
        // executeBindings is swapping them out, and without the lock a bit could be lost.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setState(StitchControlState state) {
        // Registers a change listener on the new state in slot 0 and drops the one on any previous
        // state, which is how later field changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, state);
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Maps a state field id to a dirty bit. Id 0 (whole object) sets 0x1, which every state mask
     * includes, while 4, 11 and 1 set 0x4, 0x8 and 0x10 so that only the views depending on that
     * field rebind. Unknown ids return false and cause no rebind.
     */
    public final boolean onChangeViewModel(StitchControlState viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the state, is observed, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((StitchControlState) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means that any dirty bit, including the handler bit, is still set.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 21 (state) and 9 (handler), so the caller knows the
        // variable does not belong to this layout.
        if (21 == variableId) {
            setState((StitchControlState) variable);
        } else {
            if (9 != variableId) {
                return false;
            }
            setHandler((StitchPreviewPresenter) variable);
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that arrive during the bind
            // are kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StitchControlState state = this.mState;
        StitchPreviewPresenter handler = this.mHandler;
        int mode;
        String modeIcon;
        String modeText;
        String directionIcon;
        // 0x39 is the union of the mode mask 0x29 (state, field 11, all) and the direction mask
        // 0x31 (state, field 1, all). A null state falls back to mode 0 and direction 0.
        if ((0x39L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x29L) != 0L) {
                if (state != null) {
                    mode = state.getMode();
                } else {
                    mode = 0;
                }
                modeIcon = StitchControlState.modeIcon(mode);
                modeText = StitchControlState.modeText(mode);
            } else {
                mode = 0;
                modeIcon = null;
                modeText = null;
            }
            directionIcon = (dirtyFlags & 0x31L) != 0L
                    ? StitchControlState.directionIcon(state != null ? state.getDirection() : 0) : null;
        } else {
            mode = 0;
            modeIcon = null;
            directionIcon = null;
            modeText = null;
        }
        ClickListener clickListener;
        // The listener is built only when the handler bit or the full bit is dirty and a handler
        // exists. With a null handler, clickListener stays null and the six views below lose their
        // click listeners.
        if ((dirtyFlags & 0x22L) != 0L && handler != null) {
            ClickListener listener = this.mClickListener;
            if (listener == null) {
                listener = new ClickListener();
                this.mClickListener = listener;
            }
            clickListener = listener.setListener(handler);
        } else {
            clickListener = null;
        }
        if ((dirtyFlags & 0x2dL) != 0L) {
            // Derived bits choose the layout branch by platform. For a state, field-4 or full
            // change, Nougat or later adds 0x800 and 0x80 (2176), while older versions add 0x400
            // and 0x40 (1088).
            if ((dirtyFlags & 0x25L) != 0L) {
                dirtyFlags |= FeatureConfig.isAndroidNougatOrLater() ? 2176L : 1088L;
            }
            // The same split applies to the title mask 0x2d: 0x200 on Nougat or later, 0x100
            // before.
            if ((dirtyFlags & 0x2dL) != 0L) {
                dirtyFlags |= FeatureConfig.isAndroidNougatOrLater() ? 512L : 256L;
            }
        }
        int flexValue = 50;
        boolean flipLayout;
        int flipFlexValue;
        boolean notFlipped;
        // 0xa80 holds only bits set on the Nougat side, so on older versions flipLayout,
        // flipFlexValue and notFlipped stay false or 0. On Nougat, flipLayout true gives
        // notFlipped false and flipFlexValue 50, and flipLayout false gives true and 20.
        if ((dirtyFlags & 0xa80L) != 0L) {
            if (state != null) {
                flipLayout = state.isFlipLayout();
            } else {
                flipLayout = false;
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                dirtyFlags |= flipLayout ? 32768L : 16384L;
            }
            notFlipped = (dirtyFlags & 0x80L) != 0L ? !flipLayout : false;
            flipFlexValue = (dirtyFlags & 0x800L) != 0L ? flipLayout ? 50 : 20 : 0;
        } else {
            flipLayout = false;
            flipFlexValue = 0;
            notFlipped = false;
        }
        // When the flip views are dirty, older versions force notFlipped false and keep flexValue
        // at its default 50, while Nougat or later takes flipFlexValue. When those views are
        // clean, both values reset but are never applied.
        if ((dirtyFlags & 0x25L) != 0L) {
            if (!FeatureConfig.isAndroidNougatOrLater()) {
                notFlipped = false;
            }
            if (FeatureConfig.isAndroidNougatOrLater()) {
                flexValue = flipFlexValue;
            }
        } else {
            notFlipped = false;
            flexValue = 0;
        }
        long flipMask = dirtyFlags & 0x2dL;
        // Older versions force flipLayout false here, so the title result below is always false
        // for them.
        if (flipMask != 0L) {
            if (!FeatureConfig.isAndroidNougatOrLater()) {
                flipLayout = false;
            }
            if (flipMask != 0L) {
                if (flipLayout) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            flipLayout = false;
        }
        // hasTitle is asked only when 0x2000 was set, which happens only when flipLayout is true.
        // A null state uses the mode value 0.
        boolean titleFlag = (dirtyFlags & 0x2000L) != 0L
                ? StitchControlState.hasTitle(state != null ? state.getMode() : mode) : false;
        long titleMask = dirtyFlags & 0x2dL;
        // Worked case on Nougat with flipLayout true and a mode for which hasTitle is true:
        // titleView gets true. With flipLayout false, or on an older version, it gets false.
        if (titleMask == 0L || !flipLayout) {
            titleFlag = false;
        }
        // Example on Nougat with flipLayout false: flipHorizontal and controlContainer receive
        // true, and flexLayout receives 20.
        if ((dirtyFlags & 0x25L) != 0L) {
            BindingAdapters.bindVisible(this.flipHorizontal, notFlipped);
            BindingAdapters.bindVisible(this.controlContainer, notFlipped);
            BindingAdapters.bindFlexbox(this.flexLayout, flexValue);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            BindingAdapters.bindIcon(this.iconView, modeIcon);
            TextViewBindingAdapter.setText(this.textView, modeText);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            this.rotateLeft.setOnClickListener(clickListener);
            this.rotateRight.setOnClickListener(clickListener);
            this.flipHorizontal.setOnClickListener(clickListener);
            this.flipVertical.setOnClickListener(clickListener);
            this.controlContainer.setOnClickListener(clickListener);
            this.titleView.setOnClickListener(clickListener);
        }
        // flipHorizontal also receives the direction icon whenever the state bit, field 1 or the
        // full bit is dirty.
        if ((dirtyFlags & 0x31L) != 0L) {
            BindingAdapters.bindIcon(this.flipHorizontal, directionIcon);
        }
        if (titleMask != 0L) {
            BindingAdapters.bindVisible(this.titleView, titleFlag);
        }
    }

    /**
     * Lets one reusable object stand in for a presenter as the click listener of several views.
     */
    public static class ClickListener implements View.OnClickListener {
        public StitchPreviewPresenter value;

        public ClickListener setListener(StitchPreviewPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear click listeners rather
            // than install one that would call into null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view through, so the presenter receives which view was tapped.
            this.value.onClick(view);
        }
    }
}
