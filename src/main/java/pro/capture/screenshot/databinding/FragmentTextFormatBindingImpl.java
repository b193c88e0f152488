/*
 * Binds the text-format panel: four observables on the view model (bold, alignment, italic,
 * underline) drive the checked state of six icons. One shared click handler forwards every icon
 * click and root click to the style listener. Observable callbacks and setters only OR bits into
 * dirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers and reads only the observables whose mask matched, and updates only the matching
 * icons. The single alignment field decides all three alignment icons, so at most one of them is
 * checked.
 */
package pro.capture.screenshot.databinding;

import android.text.Layout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.TextStyleListener;

import pro.capture.screenshot.widget.CheckedIconImageView;

import viewmodel.TextStyleViewModel;

public class FragmentTextFormatBindingImpl extends FragmentTextFormatBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = null;
    // views
    public final LinearLayout rootLayout;
    // listeners
    public FormatClickListener clickListener;

    // dirty bits: 0x1 bold, 0x2 alignment, 0x4 italic, 0x8 underline, 0x10 viewModel, 0x20 listener, 0x40 full rebind
    public long dirtyFlags = -1L;

    public FragmentTextFormatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven bound views: the root at index 0 and the six icons at indices 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    public FragmentTextFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, one per view-model field read in executeBindings. The icons are
        // passed in the base constructor's order, not in index order: index 1 is the start icon
        // and index 2 is the center icon.
        super(bindingComponent, root, 4
                , (CheckedIconImageView) bindings[2]
                , (CheckedIconImageView) bindings[1]
                , (CheckedIconImageView) bindings[3]
                , (CheckedIconImageView) bindings[4]
                , (CheckedIconImageView) bindings[5]
                , (CheckedIconImageView) bindings[6]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the mapping tags on every bound icon.
        this.alignCenterIcon.setTag(null);
        this.alignStartIcon.setTag(null);
        this.alignEndIcon.setTag(null);
        this.italicIcon.setTag(null);
        this.underlineIcon.setTag(null);
        this.boldIcon.setTag(null);

        setRootTag(root);
        // Sets the full-rebind bit 0x40, so the first pass reads all four fields and wires all
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so this single bit reruns every
            // branch.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is bold, 1 is alignment, 2 is italic
        // and 3 is underline. The cast for slot 1 is unchecked.
        switch (localFieldId) {
            case 0:
                return onChangeBoldState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeAlignmentState((ObservableField<Layout.Alignment>) object, fieldId);
            case 2:
                return onChangeItalicState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeUnderlineState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeBoldState(ObservableBoolean obj, int fieldId) {
        // Only field id 0, a whole-object change, counts; any other id returns false and leaves
        // the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeAlignmentState(ObservableField<Layout.Alignment> obj, int fieldId) {
        // Bit 0x2 selects all three alignment icons at once.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeItalicState(ObservableBoolean obj, int fieldId) {
        // Bit 0x4; only the italic icon is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeUnderlineState(ObservableBoolean obj, int fieldId) {
        // Bit 0x8; only the underline icon is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        } else if (9 == variableId) {
            setListener((TextStyleListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TextStyleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        // Observers of this binding hear about the new model before the rebind, and bit 0x10 makes
        // that rebind re-read all four fields from the new model.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setListener(TextStyleListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        // Bit 0x20 only rewires click listeners; no model field is re-read.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TextStyleViewModel viewModel = this.viewModel;
        TextStyleListener listener = this.listener;
        FormatClickListener viewListenerFormatClickListenerGetAndroidViewViewOnClickListener = null;

        boolean viewModelBoldAndObservableFieldTrueViewModelBold;
        boolean viewModelItalicAndObservableFieldTrueViewModelItalic;
        boolean viewModelUnderlineAndObservableFieldTrueViewModelUnderline;
        boolean viewModelAlignmentGetAliasAndAlignALIGN_CENTERViewModelAlignmentGetAliasALIGN_CENTERTrueViewModelAlignmentGetAliasALIGN_CENTERFalse;
        boolean viewModelAlignmentGetAliasAndAlignALIGN_OPPOSITEViewModelAlignmentGetAliasALIGN_OPPOSITETrueViewModelAlignmentGetAliasALIGN_OPPOSITEFalse;
        boolean viewModelAlignmentGetAliasAndAlignALIGN_NORMALViewModelAlignmentGetAliasALIGN_NORMALTrueViewModelAlignmentGetAliasALIGN_NORMALFalse;
        // 0x5f is every bit except the listener bit 0x20, so a listener-only change skips all
        // model reads.
        if ((dirtyFlags & 0x5fL) != 0) {
            // Example: an italic change alone gives 0x4. It fails this 0x51 test and the 0x52 and
            // 0x58 tests, and passes 0x54, so only italic is read and only italicIcon is updated.
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableBoolean viewModelBold = null;
                if (viewModel != null) {
                    viewModelBold = viewModel.bold;
                }
                // Points slot 0 at the current bold field. With a null model it passes null, which
                // drops any old registration, and bold reads as false.
                updateRegistration(0, viewModelBold);
                viewModelBoldAndObservableFieldTrueViewModelBold = viewModelBold != null ? viewModelBold.get() : false;
            } else {
                viewModelBoldAndObservableFieldTrueViewModelBold = false;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                ObservableField<Layout.Alignment> viewModelAlignment = null;
                if (viewModel != null) {
                    viewModelAlignment = viewModel.alignment;
                }
                updateRegistration(1, viewModelAlignment);
                // A null model or field gives a null alignment, which matches none of the three
                // values, so all three icons end up unchecked.
                Layout.Alignment viewModelAlignmentAlias = viewModelAlignment != null ? viewModelAlignment.get() : null;
                // ALIGN_CENTER checks the center icon, ALIGN_NORMAL the start icon and
                // ALIGN_OPPOSITE the end icon. For example, ALIGN_OPPOSITE yields false, false,
                // true for center, start and end.
                viewModelAlignmentGetAliasAndAlignALIGN_CENTERViewModelAlignmentGetAliasALIGN_CENTERTrueViewModelAlignmentGetAliasALIGN_CENTERFalse =
                        viewModelAlignmentAlias == Layout.Alignment.ALIGN_CENTER;
                viewModelAlignmentGetAliasAndAlignALIGN_OPPOSITEViewModelAlignmentGetAliasALIGN_OPPOSITETrueViewModelAlignmentGetAliasALIGN_OPPOSITEFalse =
                        viewModelAlignmentAlias == Layout.Alignment.ALIGN_OPPOSITE;
                viewModelAlignmentGetAliasAndAlignALIGN_NORMALViewModelAlignmentGetAliasALIGN_NORMALTrueViewModelAlignmentGetAliasALIGN_NORMALFalse =
                        viewModelAlignmentAlias == Layout.Alignment.ALIGN_NORMAL;
            } else {
                viewModelAlignmentGetAliasAndAlignALIGN_CENTERViewModelAlignmentGetAliasALIGN_CENTERTrueViewModelAlignmentGetAliasALIGN_CENTERFalse = false;
                viewModelAlignmentGetAliasAndAlignALIGN_OPPOSITEViewModelAlignmentGetAliasALIGN_OPPOSITETrueViewModelAlignmentGetAliasALIGN_OPPOSITEFalse = false;
                viewModelAlignmentGetAliasAndAlignALIGN_NORMALViewModelAlignmentGetAliasALIGN_NORMALTrueViewModelAlignmentGetAliasALIGN_NORMALFalse = false;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                ObservableBoolean viewModelItalic = null;
                if (viewModel != null) {
                    viewModelItalic = viewModel.italic;
                }
                updateRegistration(2, viewModelItalic);
                viewModelItalicAndObservableFieldTrueViewModelItalic = viewModelItalic != null ? viewModelItalic.get() : false;
            } else {
                viewModelItalicAndObservableFieldTrueViewModelItalic = false;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                ObservableBoolean viewModelUnderline = null;
                if (viewModel != null) {
                    viewModelUnderline = viewModel.underline;
                }
                updateRegistration(3, viewModelUnderline);
                viewModelUnderlineAndObservableFieldTrueViewModelUnderline = viewModelUnderline != null ? viewModelUnderline.get() : false;
            } else {
                viewModelUnderlineAndObservableFieldTrueViewModelUnderline = false;
            }
        } else {
            // These are the defaults for a listener-only pass. None of them is written, because
            // every setChecked block below needs a bit from 0x5f.
            viewModelAlignmentGetAliasAndAlignALIGN_CENTERViewModelAlignmentGetAliasALIGN_CENTERTrueViewModelAlignmentGetAliasALIGN_CENTERFalse = false;
            viewModelUnderlineAndObservableFieldTrueViewModelUnderline = false;
            viewModelItalicAndObservableFieldTrueViewModelItalic = false;
            viewModelAlignmentGetAliasAndAlignALIGN_NORMALViewModelAlignmentGetAliasALIGN_NORMALTrueViewModelAlignmentGetAliasALIGN_NORMALFalse = false;
            viewModelAlignmentGetAliasAndAlignALIGN_OPPOSITEViewModelAlignmentGetAliasALIGN_OPPOSITETrueViewModelAlignmentGetAliasALIGN_OPPOSITEFalse = false;
            viewModelBoldAndObservableFieldTrueViewModelBold = false;
        }

        // Click wiring runs on the listener bit or on a full rebind (mask 0x60).
        long listenerDirtyFlags = dirtyFlags & 0x60L;
        if ((listenerDirtyFlags != 0) && (listener != null)) {
            // The handler object is created once and reused; each pass only swaps its target
            // listener.
            if (this.clickListener == null) {
                this.clickListener = new FormatClickListener();
            }
            viewListenerFormatClickListenerGetAndroidViewViewOnClickListener = this.clickListener.withListener(listener);
        }
        if (listenerDirtyFlags != 0) {
            // The root and all six icons share one handler, so the listener has to tell them apart
            // by the clicked view. A null listener leaves the handler null and clears clicks on
            // all seven views.
            rootLayout.setOnClickListener(viewListenerFormatClickListenerGetAndroidViewViewOnClickListener);
            this.alignCenterIcon.setOnClickListener(viewListenerFormatClickListenerGetAndroidViewViewOnClickListener);
            this.alignStartIcon.setOnClickListener(viewListenerFormatClickListenerGetAndroidViewViewOnClickListener);
            this.alignEndIcon.setOnClickListener(viewListenerFormatClickListenerGetAndroidViewViewOnClickListener);
            this.italicIcon.setOnClickListener(viewListenerFormatClickListenerGetAndroidViewViewOnClickListener);
            this.underlineIcon.setOnClickListener(viewListenerFormatClickListenerGetAndroidViewViewOnClickListener);
            this.boldIcon.setOnClickListener(viewListenerFormatClickListenerGetAndroidViewViewOnClickListener);
        }
        // The three alignment icons are set together, so their checked states always come from the
        // same alignment value.
        if ((dirtyFlags & 0x52L) != 0) {
            this.alignCenterIcon.setChecked(viewModelAlignmentGetAliasAndAlignALIGN_CENTERViewModelAlignmentGetAliasALIGN_CENTERTrueViewModelAlignmentGetAliasALIGN_CENTERFalse);
            this.alignStartIcon.setChecked(viewModelAlignmentGetAliasAndAlignALIGN_NORMALViewModelAlignmentGetAliasALIGN_NORMALTrueViewModelAlignmentGetAliasALIGN_NORMALFalse);
            this.alignEndIcon.setChecked(viewModelAlignmentGetAliasAndAlignALIGN_OPPOSITEViewModelAlignmentGetAliasALIGN_OPPOSITETrueViewModelAlignmentGetAliasALIGN_OPPOSITEFalse);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.italicIcon.setChecked(viewModelItalicAndObservableFieldTrueViewModelItalic);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.underlineIcon.setChecked(viewModelUnderlineAndObservableFieldTrueViewModelUnderline);
        }
        // Each icon's block is independent and runs only when its own mask matched, so the order
        // of these blocks does not matter.
        if ((dirtyFlags & 0x51L) != 0) {
            this.boldIcon.setChecked(viewModelBoldAndObservableFieldTrueViewModelBold);
        }
    }

    public static class FormatClickListener implements View.OnClickListener {
        public TextStyleListener listener;

        /**
         * Returns null for a null listener, so the caller can pass the result straight to
         * setOnClickListener and clear click handling.
         */
        public FormatClickListener withListener(TextStyleListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view on unchanged; the listener is non-null whenever this
            // instance was returned by withListener.
            this.listener.onClick(view);
        }
    }
}
