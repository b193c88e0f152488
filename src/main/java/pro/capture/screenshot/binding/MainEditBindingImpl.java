/*
 * Binds a one-view layout whose root is the HorizontalSelectView. It keeps a dirty mask like the
 * other bindings, but executeBindings only clears it and updates no views. The two setters store
 * their variables without marking anything dirty.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.mvp.model.ImageEditModel;
import pro.capture.screenshot.mvp.presenter.MainEditPresenter;
import pro.capture.screenshot.widget.HorizontalSelectView;

public class MainEditBindingImpl extends MainEditBindingBase {

  private static final ViewDataBinding.IncludedLayouts includeTable = null;
  private static final SparseIntArray viewIdTable = null;
  private long dirtyBits = -1L;

  public MainEditBindingImpl(DataBindingComponent bindingComponent, View root_) {
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 1, includeTable, viewIdTable));
  }
  private MainEditBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
    // No observable slots are registered, and onFieldChange returns false for any input.
    super(bindingComponent, root_, 0
            , (HorizontalSelectView) bindings_[0]);
    this.horizontalSelectView.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlag;
    synchronized(this) {
      dirtyFlag = this.dirtyBits;
      this.dirtyBits = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit ever set; hasPendingBindings reports true until the next
      // executeBindings clears it.
      dirtyBits = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyBits != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Stores the model without calling requestRebind, so no binding pass follows.
   */
  public void setViewModel(ImageEditModel viewModel) {
    this.viewModel = viewModel;
  }

  public void setPresenter(MainEditPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Variable id 4 is the model and 2 is the presenter. Other ids return false, and a value of
    // the wrong type throws ClassCastException.
    switch(variableId) {
      case 4 :
        setViewModel((ImageEditModel) variable);
        return true;
      case 2 :
        setPresenter((MainEditPresenter) variable);
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
