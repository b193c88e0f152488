/*
 * Binds a card of capture shortcuts by handing one presenter to three clickable views.
 * setPresenter sets bit 0x2 and schedules a rebind, and invalidateAll sets 0x4. executeBindings
 * attaches the presenter as the click listener whenever either bit is set. The view model is
 * stored but never read.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

public class SegmentMainFuncBindingImpl extends SegmentMainFuncBinding  {

    public static final IncludedLayouts includes = null;
    /**
     * Four views without binding tags are placed in slots 4 to 7 by id; slots 0 to 3 come from
     * tags.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(pro.capture.screenshot.R.id.web_capture, 4);
        viewIndexes.put(pro.capture.screenshot.R.id.stitch_icon, 5);
        viewIndexes.put(pro.capture.screenshot.R.id.stitch_photo, 6);
        viewIndexes.put(pro.capture.screenshot.R.id.markup_photo, 7);
    }
    // views
    public final androidx.cardview.widget.CardView cardRoot;

    public SegmentMainFuncBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots in total, matching the four tagged views and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIndexes));
    }
    public SegmentMainFuncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in constructor-parameter order, not in slot order, so titleView takes
        // slot 7 and actionIcon takes slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[1]
            );
        // Only the tagged views in slots 0 to 3 have their tags cleared.
        this.iconView.setTag(null);
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.frameLayout.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 21 and 9.
        if (21 == variableId) {
            setViewModel((CaptureSettingsModel) variable);
        }
        else if (9 == variableId) {
            setPresenter((SettingsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CaptureSettingsModel viewModel) {
        // Sets no dirty bit and requests no rebind, so the value is only written to the field.
        this.mViewModel = viewModel;
    }
    public void setPresenter(SettingsListener presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        SettingsListener presenter = this.mPresenter;
        // After invalidateAll the flags are 0x4, and 0x4 & 0x6 is nonzero, so all three views
        // receive the presenter. A null presenter removes their click listeners.
        if ((dirtyFlags & 0x6L) != 0) {

                this.iconView.setOnClickListener(presenter);
                this.frameLayout.setOnClickListener(presenter);
                this.actionIcon.setOnClickListener(presenter);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
