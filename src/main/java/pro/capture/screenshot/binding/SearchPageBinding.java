/*
 * Concrete binding for a search page that maps seven view slots from the inflated root and
 * includes a search bar layout whose binding becomes a child. It sets one description string.
 * invalidateAll cascades to the search bar, and hasPendingBindings asks both bindings.
 * executeBindings binds its own text and then runs the child's pending bindings in the same pass.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.capture.screenshot.R;

public class SearchPageBinding extends AdScrollPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =  new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViews;

    static {
        // The search bar layout is included inside the view at slot 1, and its binding lands in
        // slot 3, which the constructor passes to the base as the search bar.
        sIncludes.setIncludes(1, new String [] {"widget_search_bar"}, new int [] {3}, new int [] {pro.capture.screenshot.R.layout.f8});
        // Slots 4 to 6 hold the toolbar, scroll view and ad container. Slot 0 is the header
        // layout, slot 1 the body layout and slot 2 the description text.
        sViews = new SparseIntArray();
        sViews.put(R.id.qt, 4);
        sViews.put(R.id.rs, 5);
        sViews.put(R.id.ri, 6);
    }
    private final LinearLayout headerLayout;
    private final LinearLayout bodyLayout;
    private final TextView descriptionText;

    public SearchPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViews));
    }
    private SearchPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, matching the search bar case that onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1
            , (SearchBarBase) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (pro.capture.screenshot.component.ad.view.AdContainerView) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            );
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.bodyLayout = (android.widget.LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so it also rebinds fully on the next pass instead of
        // keeping old values.
        this.searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((SearchBarBase) object, fieldId );
        }
        return false;
    }
    private boolean onChangeSearchBar(SearchBarBase SearchBar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; any other id is
        // ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descriptionTextAndroidStringB9sDescriptionTextAndroidStringBd = null;

        // The text is built only on a full rebind (bit 0x2), where string b9s is formatted with
        // string bd as its argument. A pass flagged by 0x1 alone leaves the text untouched.
        if ((dirtyFlags & 0x2L) != 0) {
                descriptionTextAndroidStringB9sDescriptionTextAndroidStringBd = descriptionText.getResources().getString(R.string.b9s, descriptionText.getResources().getString(R.string.bd));

            TextViewBindingAdapter.setText(this.descriptionText, descriptionTextAndroidStringB9sDescriptionTextAndroidStringBd);
        }
        // This runs on every pass, so changes pending inside the search bar are applied even when
        // this binding had nothing of its own to update.
        executeBindingsOn(searchBar);
    }
    // dirty flag: 0x1 search bar, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
