/*
 * Binds a MenuItem2 to one CheckedIconTextView, using its title as the text, its padding as the
 * compound drawable padding, its icon drawable as the top drawable, its enabled flag as the
 * checked state and its visible flag as an alpha of 1.0 or 0.3. Changes mark bits in dirtyFlags
 * and request a rebind, and executeBindings consumes the bits under the lock and touches only the
 * affected properties. The item lives in the mItem field inherited from
 * AbstractTabItemStateBinding, and its enabled and visible observables are watched as local fields
 * 0 and 1.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.widget.CheckedIconTextView;

public class CheckedIconTextViewBinding extends AbstractTabItemStateBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final CheckedIconTextView checkedTextView;

    /**
     * Bit 1 means enabled changed, 2 means visible changed, 4 means a new item and 8 means a full
     * refresh; invalidateAll in the constructor overwrites this with 8.
     */
    private long dirtyFlags = -1L;

    public CheckedIconTextViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private CheckedIconTextViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2);
        this.checkedTextView = (CheckedIconTextView) bindings[0];
        this.checkedTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id but 1 returns false with no change; a value for id 1 must be a MenuItem2 or the
        // cast throws.
        if (1 != variableId) {
            return false;
        }
        setModel((MenuItem2) variable);
        return true;
    }

    public void setModel(MenuItem2 Model) {
        // The item is stored before bit 4 is set, so the rebind this schedules reads it; bit 4 is
        // in all three masks, so every property is refreshed.
        this.mItem = Model;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelChecked((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelAlpha((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }


    private boolean onChangeModelChecked(ObservableBoolean ModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAlpha(ObservableBoolean ModelAlpha, int fieldId) {
        // Only field id 0 counts here; it sets bit 2, which only the alpha mask 14 contains, so
        // the text, icon and checked state are left as they are.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String menuItem2Title = null;
        Drawable menuItem2IconDrawable2 = null;
        ObservableBoolean ModelChecked = null;
        boolean ModelChecked_get = false;
        int menuItem2Padding = 0;
        float androidAlpha = 0;
        MenuItem2 Model; // MenuItem2
        MenuItem2.Icon menuItem2Icon; // MenuItem2.Icon
        ObservableBoolean ModelAlpha = null;
        boolean ModelAlpha_get = false;
        // Taking and zeroing the bits together under the lock keeps a change that lands mid-pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Model = this.mItem;
        if ((dirtyFlags & 15L) != 0) {
            // Title, icon and padding share mask 12, which is bits 4 and 8, since none of them is
            // observed. With a null item the title is null, the padding is 0 and there is no
            // drawable, so the view is cleared.
            if ((dirtyFlags & 12L) != 0) {
                if (Model != null) {
                    menuItem2Title = Model.title;
                    menuItem2Icon = Model.icon;
                    menuItem2Padding = Model.padding;
                } else {
                    menuItem2Icon = null;
                }
                if (menuItem2Icon != null) {
                    menuItem2IconDrawable2 = menuItem2Icon.getDrawable2();
                }
            }
            // Mask 13 adds bit 1. Example: enabled flips and the flags become 1; 1 & 13 is 1 but 1
            // & 12 and 1 & 14 are 0, so only setChecked runs.
            if ((dirtyFlags & 13L) != 0) {
                if (Model != null) {
                    ModelChecked = Model.enabled;
                }
                // Re-registering on each pass moves the listener to the current item's enabled
                // observable.
                updateRegistration(0, ModelChecked);
                if (ModelChecked != null) {
                    // read Model.enabled.get()
                    ModelChecked_get = ModelChecked.get();
                }

            }
            if ((dirtyFlags & 14L) != 0) {
                if (Model != null) {
                    ModelAlpha = Model.visible;
                }
                updateRegistration(1, ModelAlpha);
                if (ModelAlpha != null) {
                    // read Model.visible.get()
                    ModelAlpha_get = ModelAlpha.get();
                }
                if ((dirtyFlags & 14L) != 0) {
                    if (ModelAlpha_get) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                // The view is dimmed to 0.3 rather than hidden when visible is false or absent.
                androidAlpha = ModelAlpha_get ? 1.0f : 0.3f;
            }
        }
        if ((dirtyFlags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.checkedTextView, menuItem2Title);
            this.checkedTextView.setCompoundDrawablePadding(menuItem2Padding);
            this.checkedTextView.setDrawableTop(menuItem2IconDrawable2);
        }
        if ((dirtyFlags & 13L) != 0) {
            this.checkedTextView.setChecked(ModelChecked_get);
        }
        if ((dirtyFlags & 14L) != 0) {
            // setAlpha is only called where the build SDK is 11 or above, the level that added
            // View.setAlpha.
            if (getBuildSdkInt() >= 11) {
                this.checkedTextView.setAlpha(androidAlpha);
            }
        }
    }
}
