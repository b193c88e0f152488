/*
 * Binds an ExpandableQuestion to a card. The title shows the question, the body shows the answers
 * joined with blank lines, and the body's visibility follows the expanded LiveData. Clicking the
 * card passes the card and the current view model to the ClickHandler. Setters and the LiveData
 * observer only set bits in mDirtyFlags, and executeBindings updates just the views whose bits are
 * set.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.BindingAdapters;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.GeneratedClickListener;

import com.google.android.material.card.MaterialCardView;

import app.viewbind.ClickHandler;

import java.util.List;

import app.screenshot.model.ExpandableQuestion;

import app.util.TextUtil;

public class ItemFaqBindingImpl extends ItemFaqBinding implements GeneratedClickListener.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final MaterialCardView mboundView0;

  public final View.OnClickListener mCallback1;

  public long mDirtyFlags = -1L;

  public ItemFaqBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 3 is the number of tagged views: the card at index 0, the title at 1 and the body at 2.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  public ItemFaqBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // One observable slot, used for the expanded LiveData. Index 2 becomes the body and index 1
    // the title.
    super(_bindingComponent, _root, 1
        , (TextView) bindings[2]
        , (TextView) bindings[1]);
    this.bodyView.setTag(null);
    this.titleView.setTag(null);
    this.mboundView0 = (MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    // Created once and attached on the all bit. Its id 1 comes back as sourceId in onClick.
    mCallback1 = new GeneratedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the expanded LiveData registered through updateLiveDataRegistration.
            return onChangeBooleanData((MutableLiveData) observable, fieldId);
    }
    return false;
  }
  public final boolean onChangeBooleanData(MutableLiveData<Boolean> BooleanData, int fieldId) {
    // A LiveData change arrives with field id 0. Setting only the expanded bit redoes the
    // visibility without touching the texts.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ExpandableQuestion viewModel = mViewModel;
    boolean viewModelExpandedGetValue = false;
    CharSequence viewModelBodyView = null;
    // 0xb covers the expanded bit 0x1, the view-model bit 0x2 and the all bit 0x8. The handler bit
    // 0x4 is left out because only onClick reads the handler.
    long expandedFlags = dirtyFlags & 0xbL;
    String viewModelQuestion;

    if (expandedFlags != 0) {
        // The texts depend only on the view model. An expanded change alone (0x1) leaves them null
        // here and skips writing them below.
        if ((dirtyFlags & 0xaL) != 0) {
            List<CharSequence> viewModelAnswers;
            if (viewModel != null) {
                viewModelQuestion = viewModel.getQuestion();
                viewModelAnswers = viewModel.getAnswers();
            } else {
                viewModelQuestion = null;
                viewModelAnswers = null;
            }
            // A null view model passes a null list to TextUtil.joinSequences.
            viewModelBodyView = TextUtil.joinSequences("\n\n", viewModelAnswers);
        } else {
            viewModelQuestion = null;
            viewModelBodyView = null;
        }
        LiveData viewModelExpanded = null;
        if (viewModel != null) {
            viewModelExpanded = viewModel.getExpanded();
        }
        // Observes the current expanded LiveData in slot 0, so later values come back through
        // onFieldChange.
        this.updateLiveDataRegistration(0, viewModelExpanded);

        // A missing LiveData or a null value unboxes to false, so the body is hidden.
        viewModelExpandedGetValue = ViewDataBinding.safeUnbox(viewModelExpanded != null ? (Boolean) viewModelExpanded.getValue() : null);
    } else {
        viewModelQuestion = null;
    }
    // Example: right after setViewModel, dirtyFlags is 0x2. Both texts and the visibility are
    // written, but the click listener is not reattached.
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.bodyView, viewModelBodyView);
        TextViewBindingAdapter.setText(this.titleView, viewModelQuestion);
    }
    if (expandedFlags != 0) {
        BindingAdapters.bindVisible(this.bodyView, viewModelExpandedGetValue);
    }
    // The listener never changes, so it is attached only on the all bit set by the constructor's
    // invalidateAll.
    if ((dirtyFlags & 0x8L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // The fields are read at click time, so the handler gets whichever view model is set then,
    // even before a rebind. With no handler, the click is ignored.
    ExpandableQuestion viewModel = mViewModel;
    ClickHandler handler = mHandler;
    if (handler != null) {
      handler.onClick(callbackArg_0, viewModel);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 5 is the id of the viewModel variable, 19 of the handler variable
    if (5 == variableId) {
      setViewModel((ExpandableQuestion) variable);
    }
    else if (19 == variableId) {
      setHandler((ClickHandler) variable);
    }
    else  {
      // An unknown id returns false so the caller can tell this layout lacks the variable.
      variableSet = false;
    }
        return variableSet;
  }

  public void setViewModel(ExpandableQuestion ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  public void setHandler(ClickHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
        // The handler bit 0x4 alone triggers a pass that writes nothing, since no view depends on
        // the handler.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.expanded
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): handler
      flag 3 (0x8L): all bindings
    flag mapping end*/
}
