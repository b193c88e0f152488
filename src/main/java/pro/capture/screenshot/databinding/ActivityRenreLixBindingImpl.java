/*
 * Binds a layout that embeds a search-bar sub-binding, a toolbar, a scroll view, an ad container
 * and a text view, and fills that text from string resources. The constructor maps the inflated
 * tree into seven slots. It hands four views to the superclass, keeps three locally, then calls
 * invalidateAll to mark everything dirty and request a rebind. executeBindings takes the dirty
 * bits under the lock and sets the text only when bit 0x2 is set. It then always forwards to the
 * contained search bar, so that binding's pending work runs in the same pass. A change reported by
 * the search bar sets bit 0x1, which only schedules that forwarding.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

import com.bravolia.module.ad.view.AdContainerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import pro.capture.screenshot.R;

public class ActivityRenreLixBindingImpl extends ActivityRenreLixBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(1, ...) says the view in slot 1 contains the widget_search_bar include,
        // whose binding is stored in slot 3. Slots 4 to 6 are filled by id from the map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"widget_search_bar"}, new int[]{3}, new int[]{R.layout.widget_search_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.web_usage_content, 5);
        sViewsWithIds.put(R.id.web_cap_ad_container, 6);
    }

    // pending change bits, cleared by executeBindings()
    public long dirtyFlags = -1L;

    // views
    public final LinearLayout mainLayout;
    public final LinearLayout contentLayout;
    public final TextView usageTextView;

    public ActivityRenreLixBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityRenreLixBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // A localFieldCount of 1 reserves observed field id 0, which onFieldChange routes to the
        // search bar.
        super(
                bindingComponent,
                root,
                1,
                (WidgetSearchBarBinding) bindings[3],
                (Toolbar) bindings[4],
                (AdContainerView) bindings[6],
                (ScrollView) bindings[5]);

        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.usageTextView = (TextView) bindings[2];
        this.usageTextView.setTag(null);
        // Registers the search bar as a child binding, so its changes come back through
        // onFieldChange with field id 0.
        setContainedBinding(this.searchBar);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it requests will read
        // those fields.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x2, so the text is written once per full invalidation. It
        // is web_capture_one formatted with app_name as its argument.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.usageTextView,
                    this.usageTextView.getResources().getString(R.string.web_capture_one,
                            this.usageTextView.getResources().getString(R.string.app_name)));
        }
        // Runs on every pass whatever the flags, including a pass started only by bit 0x1.
        ViewDataBinding.executeBindingsOn(this.searchBar);
    }

    /**
     * Add a lifecycle owner to observe
     * @param lifecycleOwner The new lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the search bar so parent and child observe under one owner.
        this.searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int l1) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((WidgetSearchBarBinding) object, l1);
        }
        return false;
    }
    /**
     * Only change code 0 sets bit 0x1 and returns true, which asks for a rebind. Any other code is
     * ignored and returns false.
     */
    public final boolean onChangeSearchBar(WidgetSearchBarBinding SearchBar, int l1) {
        if (l1 == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the search bar also counts, even when this binding's own bits are
        // clear.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending 0x1 bit is dropped. The child is invalidated
            // before the rebind is requested, so that pass covers both bindings.
            dirtyFlags = 0x2L;
        }
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for every variableId.
        return true;
    }
}
