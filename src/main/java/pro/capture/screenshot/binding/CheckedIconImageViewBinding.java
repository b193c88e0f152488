/*
 * Binds a MenuItem2 to one CheckedIconImageView, showing its icon drawable, using its enabled flag
 * as the checked state and its visible flag as an alpha of 1.0 or 0.3. setModel and the two
 * observable callbacks each set a bit in dirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and reapplies only the properties they touch. The
 * enabled and visible observables are registered as local fields 0 and 1, which is how
 * onFieldChange receives their changes.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.widget.CheckedIconImageView;

public class CheckedIconImageViewBinding extends CheckedItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final CheckedIconImageView checkedImageView;

    /**
     * Bit 1 means enabled changed, 2 means visible changed, 4 means a new model and 8 means a full
     * refresh; the constructor's invalidateAll replaces this starting value with 8.
     */
    private long dirtyFlags = -1L;

    public CheckedIconImageViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private CheckedIconImageViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2);
        this.checkedImageView = (CheckedIconImageView) bindings[0];
        this.checkedImageView.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first pass fills the view even before a model is set,
        // showing no icon, unchecked, at alpha 0.3.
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
        // Only variable id 1 is bound; a value that is not a MenuItem2 fails the cast.
        if (1 != variableId) {
            return false;
        }
        setModel((MenuItem2) variable);
        return true;
    }

    public void setModel(MenuItem2 Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 4 lies in all three masks, 13, 12 and 14, so a new model refreshes every
            // property.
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
        // Only a change reported with field id 0 sets bit 1 and returns true; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAlpha(ObservableBoolean ModelAlpha, int fieldId) {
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
        float androidAlpha = 0;
        ObservableBoolean ModelChecked = null;
        boolean ModelChecked_get = false;
        Drawable menuItem2IconDrawable2 = null;
        MenuItem2 Model; // MenuItem2
        MenuItem2.Icon menuItem2Icon = null; // MenuItem2.Icon
        ObservableBoolean ModelAlpha = null;
        boolean ModelAlpha_get = false;
        // Copying and clearing in one locked step means a change that arrives while the view is
        // updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Model = this.model;
        if ((dirtyFlags & 15L) != 0) {
            // Mask 13 is bits 1, 4 and 8. Example: a visible toggle leaves flags 2, and 2 & 13 and
            // 2 & 12 are both 0, so only the alpha block below runs.
            if ((dirtyFlags & 13L) != 0) {
                if (Model != null) {
                    ModelChecked = Model.enabled;
                }
                // Registration is redone on each pass so the listener follows the current item's
                // enabled observable; with no model, null is passed.
                updateRegistration(0, ModelChecked);
                if (ModelChecked != null) {
                    // read Model.enabled.get()
                    ModelChecked_get = ModelChecked.get();
                }

            }
            if ((dirtyFlags & 12L) != 0) {
                if (Model != null) {
                    menuItem2Icon = Model.icon;
                }
                if (menuItem2Icon != null) {
                    menuItem2IconDrawable2 = menuItem2Icon.getDrawable2();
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
                // A visible item is fully opaque; a hidden or missing one is dimmed to 0.3.
                androidAlpha = ModelAlpha_get ? 1.0f : 0.3f;
            }
        }
        if ((dirtyFlags & 14L) != 0) {
            // View.setAlpha is available from API level 11 on.
            if (getBuildSdkInt() >= 11) {
                this.checkedImageView.setAlpha(androidAlpha);
            }
        }
        if ((dirtyFlags & 12L) != 0) {
            this.checkedImageView.setImageDrawable(menuItem2IconDrawable2);
        }
        if ((dirtyFlags & 13L) != 0) {
            this.checkedImageView.setChecked(ModelChecked_get);
        }
    }
}
