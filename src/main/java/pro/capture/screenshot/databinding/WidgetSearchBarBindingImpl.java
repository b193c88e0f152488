package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import k1.f_2;
import k1.r_2;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.search.SearchViewLayout;

/**
 * Binds the search bar layout and forwards every lifecycle and dirty-state call to the included
 * expanded-search binding.
 */
public class WidgetSearchBarBindingImpl extends WidgetSearchBarBinding {

    public static final r_2.i_2 includedLayouts;
    public static final SparseIntArray viewIdMap;
    public final WidgetSearchBarExpandedBinding expandedBinding;
    public long dirtyFlags = -1;

    static {
        // Four slots: root at 0, the included expanded layout at 1, and the two ids below at 2 and
        // 3. The constructor reads bindings by these same indexes.
        includedLayouts = new r_2.i_2(4);
        includedLayouts.a(0, new String[]{"widget_search_bar_expanded"}, new int[]{1}, new int[]{pro.capture.screenshot.R.layout.widget_search_bar_expanded});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.search_box_collapsed, 2);
        viewIdMap.put(R.id.search_box_collapsed_hint, 3);
    }

    public WidgetSearchBarBindingImpl(f_2 bindingComponent, View view) {
        this(bindingComponent, view, A0(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    public WidgetSearchBarBindingImpl(f_2 bindingComponent, View view, Object[] bindings) {
        // Casts must match the slot numbers: 2 is the collapsed card, 3 its hint, 0 the root
        // search view.
        super(bindingComponent, view, 0, (MaterialCardView) bindings[2], (TextView) bindings[3], (SearchViewLayout) bindings[0]);
        expandedBinding = (WidgetSearchBarExpandedBinding) bindings[1];
        c1(expandedBinding);
        searchView.setTag(null);
        e1(view);
        o0();
    }

    @Override
    public boolean g0() {
        synchronized (this) {
            // A new binding starts at -1, so it reports pending changes until u() clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included binding also count as pending here.
        if (expandedBinding.g0()) {
            return true;
        }
        return false;
    }

    @Override
    public void o0() {
        synchronized (this) {
            // Marks this binding first, then the included one, so both report pending changes.
            dirtyFlags = 1;
        }
        expandedBinding.o0();
        a1();
    }

    @Override
    public boolean S0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean k1(int localFieldId, Object userVariable) {
        return true;
    }

    @Override
    public void d1(LifecycleOwner lifecycleOwner) {
        super.d1(lifecycleOwner);
        expandedBinding.d1(lifecycleOwner);
    }

    @Override
    public void u() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Clears this binding's own flag before handing the included binding to x().
        x(expandedBinding);
    }
}
