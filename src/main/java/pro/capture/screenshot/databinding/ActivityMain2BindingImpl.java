/*
 * Binding for activity_main2 that owns one nested binding, the included segment_main_switch
 * layout, and passes its two variables into it. It observes nothing itself: setViewModel and
 * setPresenter set a dirty bit and request a rebind, and executeBindings hands the values to the
 * nested binding and then runs that binding's own pass. Invalidation, the pending-changes check
 * and the lifecycle owner are all passed down as well, so the two bindings stay in step.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;

public class ActivityMain2BindingImpl extends ActivityMain2Binding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the root in slot 0 includes segment_main_switch, whose binding is placed in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"segment_main_switch"}, new int[] {1}, new int[] {R.layout.segment_main_switch});
        // Views that have ids go to slots 2 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.web_capture, 3);
        sViewsWithIds.put(R.id.stitch_icon, 4);
        sViewsWithIds.put(R.id.stitch_photo, 5);
        sViewsWithIds.put(R.id.markup_photo, 6);
    }
    // views
    public final LinearLayout mboundView0;
    /**
     * Nested binding for the included layout; invalidate, lifecycle and execute calls on this
     * binding are passed on to it.
     */
    public final SegmentMainSwitchBinding segmentMainSwitch;
    // state
    public long mDirtyFlags = -1L;
    public ActivityMain2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityMain2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange returns false for every id.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[5]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            );
        this.segmentMainSwitch = (SegmentMainSwitchBinding) bindings[1];
        // Links the child to this binding so the child's rebind requests go through this parent.
        setContainedBinding(this.segmentMainSwitch);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the child still has its own unapplied
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (segmentMainSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks of executeBindings, so the next pass passes both variables to
            // the child; the child is invalidated too so it rebinds all of its own views.
            mDirtyFlags = 0x4L;
        }
        segmentMainSwitch.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner for any lifecycle-aware values it binds.
        segmentMainSwitch.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 21 and 9 go to the typed setters; any other id returns false.
        switch(variableId) {
            case 21 :
                setViewModel((CaptureSettingsModel) variable);
                return true;
            case 9 :
                setPresenter((SettingsListener) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 0x1 makes the next pass pass the view model to the child (mask 0x5).
     */
    public void setViewModel(CaptureSettingsModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass pass the presenter to the child (mask 0x6).
     */
    public void setPresenter(SettingsListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureSettingsModel viewModel = this.viewModel;
        SettingsListener presenter = this.presenter;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 is presenter plus invalidate; after setPresenter alone the flags are 0x2, so
            // only this call runs and the child's view model is left as it was.
            this.segmentMainSwitch.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.segmentMainSwitch.setViewModel(viewModel);
        }
        // Runs the child's pass after its variables are set, so the child binds the new values in
        // this same pass rather than on a later rebind.
        executeBindingsOn(segmentMainSwitch);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
