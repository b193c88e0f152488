/*
 * Binds only a click listener. The card root forwards each click to the current ClickHandler with
 * a null model. The icon, promo and title views are located by id through sViewsWithIds and handed
 * to the base type, but this binding never writes to them.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.GeneratedClickListener;

import com.google.android.material.card.MaterialCardView;

import app.viewbind.ClickHandler;

public class ItemMainFuncBindingImpl extends ItemMainFuncBinding implements GeneratedClickListener.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to binding indexes: the icon goes to 1, the text to 2 and the promo to 3, after
   * the root at 0.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(pro.capture.screenshot.R.id.func_icon, 1);
    sViewsWithIds.put(pro.capture.screenshot.R.id.func_text, 2);
    sViewsWithIds.put(pro.capture.screenshot.R.id.func_promo, 3);
  }

  public final MaterialCardView mboundView0;

  public final View.OnClickListener mCallback1;

  public long mDirtyFlags = -1L;

  public ItemMainFuncBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 4 counts the root plus the three id-mapped views.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  public ItemMainFuncBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Index 3 is the promo view and index 2 the title, matching the sViewsWithIds entries.
    super(_bindingComponent, _root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (TextView) bindings[2]);
    this.mboundView0 = (MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    // Its id 1 comes back as sourceId in onClick.
    mCallback1 = new GeneratedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the all bit attaches the listener. The handler bit 0x1 from setHandler triggers a pass
    // that writes nothing, because onClick reads mHandler directly.
    if ((dirtyFlags & 0x2L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    ClickHandler handler = mHandler;
    if (handler != null) {
      // This layout has no view model, so the handler always receives null as its model argument.
      handler.onClick(callbackArg_0, null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 19 is the id of the handler variable
    if (19 == variableId) {
      setHandler((ClickHandler) variable);
    }
    else  {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setHandler(ClickHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): handler
      flag 1 (0x2L): all bindings
    flag mapping end*/
}
