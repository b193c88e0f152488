package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import k1.f_2;
import k1.r_2;

public class WidgetLoadingDialogBindingImpl extends WidgetLoadingDialogBinding {
    public static final r_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final FrameLayout contentLayout;

    static {
        // Slot indices must match the constructor casts: 1 goes to rootLayout, 2 to textView, 3 to
        // messageView. Slot 0 is the root.
        sViewsWithIds.put(pro.capture.screenshot.R.id.loading_content, 1);
        sViewsWithIds.put(pro.capture.screenshot.R.id.loading_text, 2);
        sViewsWithIds.put(pro.capture.screenshot.R.id.loading_message, 3);
    }

    public WidgetLoadingDialogBindingImpl(f_2 bindingComponent, View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, r_2.A0(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public WidgetLoadingDialogBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.contentLayout = (FrameLayout) bindings[0];
        this.contentLayout.setTag(null);
        e1(root);
        o0();
    }

    @Override
    public boolean S0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean g0() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean k1(int variableId, Object variable) {
        return true;
    }

    @Override
    public void o0() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        a1();
    }

    /**
     * No expressions are bound, so u only clears the bit set by o0. The views are reached through
     * the fields.
     */
    @Override
    public void u() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
