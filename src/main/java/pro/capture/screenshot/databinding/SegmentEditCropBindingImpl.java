/*
 * Binds the crop editing bar: the confirm and cancel icons both forward clicks to the presenter,
 * while the crop tab layout is only located by id and not bound here. No observables are watched,
 * so only setPresenter (0x2) and invalidateAll (0x4) set dirty bits. executeBindings takes and
 * clears them and re-applies the listener when either is set.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.BasePresenter;
import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public class SegmentEditCropBindingImpl extends SegmentEditCropBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the tab layout's resource id to array slot 3 so mapBindings can locate it by id.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.crop_tab_layout, 3);
  }
  public OnClickListenerImpl mPresenterClickListener;

  // dirty flag
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout mboundView0;

  public SegmentEditCropBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four views are mapped: root 0, confirm 1, cancel 2, and the tab layout 3 found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public SegmentEditCropBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable slots: nothing from the model is watched here.
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (com.mikepenz.iconics.view.IconicsImageView) bindings[1]
        , (com.mikepenz.iconics.view.IconicsImageView) bindings[2]
        );
    this.confirmIcon.setTag(null);
    this.cancelIcon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is included in the 0x6 mask, so a full refresh re-applies both click listeners.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (21 == variableId) {
        setViewModel((TextStyleViewModel) variable);
      }
      else if (9 == variableId) {
        setPresenter((BasePresenter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  // the view model is stored only; no binding in this layout reads it
  @Override
  public void setViewModel(TextStyleViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }
  @Override
  public void setPresenter(BasePresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // Marks 0x2 and requests a rebind, so the icons' listener follows the presenter.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, as there are no observable slots to report changes.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BasePresenter presenter = mPresenter;
    OnClickListenerImpl presenterOnClickPresenterAndroidViewViewOnClickListener = null;

    // Example: setPresenter(p) sets 0x2, so 0x6 matches and the shared listener is pointed at p
    // and set on both icons. setPresenter(null) leaves both icons with a null listener.
    if ((dirtyFlags & 0x6L) != 0) {



      if (presenter != null) {
        // read presenter::onClick
        presenterOnClickPresenterAndroidViewViewOnClickListener = (((mPresenterClickListener == null) ? (mPresenterClickListener = new OnClickListenerImpl()) : mPresenterClickListener).setValue(presenter));
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.confirmIcon.setOnClickListener(presenterOnClickPresenterAndroidViewViewOnClickListener);
      this.cancelIcon.setOnClickListener(presenterOnClickPresenterAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    public BasePresenter value;
    public OnClickListenerImpl setValue(BasePresenter value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the tapped icon itself to the presenter, since confirm and cancel share this single
      // listener.
      this.value.onClick(arg0); 
    }
  }
}
