/*
 * Data binding for a row holding a checked text view and an icon, driven by plain checked,
 * subtitle and title values kept in the superclass rather than by observables. Each setter stores
 * its value, sets one dirty bit (checked 0x1, subtitle 0x2, title 0x4) and requests a rebind;
 * invalidateAll sets 0x8. executeBindings then takes and clears the bits under the lock and
 * updates only the views whose mask matches: checked drives icon visibility, subtitle the icon
 * source, title the text.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.mikepenz.iconics.view.IconicsImageView;

public class CheckedTextIconBinding extends CheckedItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout containerLayout;
    private final IconicsImageView iconView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1;

    public CheckedTextIconBinding(DataBindingComponent bindingComponent, View root) {
        // Scans the root for three bound views in fixed slots: 0 the container, 1 the checked
        // text, 2 the icon. The null include and id tables mean there are no included layouts or
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CheckedTextIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (CheckedTextView) bindings[1]);
        this.containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        iconView = (IconicsImageView) bindings[2];
        iconView.setTag(null);
        checkedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter running during this pass
        // either lands before the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        java.lang.String viewModelSubtitle = null;
        int viewModelCheckediconViewAndroidVisibilityIconViewAndroidVisibilityViewVISIBLEViewINVISIBLE = 0;
        java.lang.CharSequence viewModelTitle = null;

        viewModelChecked = mChecked;
        viewModelSubtitle = mSubtitle;
        viewModelTitle = mTitle;

        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModelChecked) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the icon keeps its space while hidden
            viewModelCheckediconViewAndroidVisibilityIconViewAndroidVisibilityViewVISIBLEViewINVISIBLE = ((viewModelChecked) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // Mask 0xa is subtitle or full rebind; with only checked dirty (0x1), 0x1 & 0xa is 0, so
        // the icon source is left alone and only visibility changes.
        if ((dirtyFlags & 0xaL) != 0) {
            binding.BindingAdapters.bindIcon(this.iconView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.iconView.setVisibility(viewModelCheckediconViewAndroidVisibilityIconViewAndroidVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.checkedText, viewModelTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in every mask in executeBindings, so the first pass after this applies
            // visibility, icon and text together.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 11, 5 and 8 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false. Passing null for id 11 throws when it is unboxed to boolean.
        switch(variableId) {
            case 11 :
                setChecked((Boolean) variable);
                return true;
            case 5 :
                setSubtitle((String) variable);
                return true;
            case 8 :
                setTitle((java.lang.CharSequence) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
