/*
 * Binds the text-editing confirm bar. Cancel and confirm icons forward clicks to the presenter.
 * Bold and italic icons turn white when their flag is set and grey otherwise. A title flag swaps
 * visibility between a TextView and a LinearLayout. Four model observables are watched in slots 0
 * to 3 (title, bold, italic, titleVisible), each change setting its own dirty bit 0x1 to 0x8. A
 * new model sets 0x10, a new presenter 0x20 and invalidateAll 0x40. executeBindings snapshots and
 * clears the bits, reads only values whose bits are set, then updates views whose masks match.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdapters;
import app.capture.listener.BasePresenter;
import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public class SegmentEditConfirmBindingImpl extends SegmentEditConfirmBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public OnClickListenerImpl mPresenterClickListener;

  // dirty flag
  public long mDirtyFlags = -1L;

  public final LinearLayout mboundView0;

  public final LinearLayout mboundView3;

  public final TextView mboundView6;

  public SegmentEditConfirmBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Seven views are mapped: root 0, cancel 1, confirm 2, LinearLayout 3, italic 4, bold 5,
    // TextView 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public SegmentEditConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the number of observable slots, matching the four cases in onFieldChange; the view
    // arguments are reordered into cancel, confirm, bold, italic.
    super(bindingComponent, root, 4
        , (com.mikepenz.iconics.view.IconicsImageView) bindings[1]
        , (com.mikepenz.iconics.view.IconicsImageView) bindings[2]
        , (com.mikepenz.iconics.view.IconicsImageView) bindings[5]
        , (com.mikepenz.iconics.view.IconicsImageView) bindings[4]
        );
    this.boldIcon.setTag(null);
    this.cancelIcon.setTag(null);
    this.confirmIcon.setTag(null);
    this.italicIcon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is part of every mask used in executeBindings, so a full refresh rebinds every
        // view.
        mDirtyFlags = 0x40L;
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

  @Override
  public void setViewModel(TextStyleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // A new model affects every model-derived view, so 0x10 appears in each model mask (0x51,
      // 0x52, 0x54, 0x58).
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setPresenter(BasePresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // 0x20 reaches the cancel/confirm listeners (0x60) and the bold/italic listeners (0x72,
      // 0x74), but not colours or title.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls in executeBindings: 0 title, 1 bold, 2
    // italic, 3 titleVisible.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelBold((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelItalic((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelTitleVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    // Any fieldId other than 0 is ignored and returns false, so no rebind follows; the three
    // handlers below follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBold(ObservableBoolean ViewModelBold, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItalic(ObservableBoolean ViewModelItalic, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelTitleVisible(ObservableBoolean ViewModelTitleVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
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
    int viewModelBoldViewColorColorWhiteViewColorColorGrey33 = 0;
    int viewModelItalicViewColorColorWhiteViewColorColorGrey33 = 0;
    ObservableField<java.lang.String> viewModelTitle = null;
    boolean viewModelBoldBoolean = false;
    ObservableBoolean viewModelTitleVisible = null;
    ObservableBoolean viewModelItalic = null;
    java.lang.String viewModelTitleGet = null;
    ObservableBoolean viewModelBold = null;
    TextStyleViewModel viewModel = mViewModel;
    boolean viewModelItalicBoolean = false;
    boolean viewModelTitleVisibleGet = false;
    int viewModelTitleVisibleViewGONEViewVISIBLE = 0;
    BasePresenter presenter = mPresenter;
    int viewModelTitleVisibleViewVISIBLEViewGONE = 0;
    OnClickListenerImpl presenterOnClickHierarchyChangeListenerAndroidViewViewOnClickListenerPresenter = null;

    // 0x7f covers all seven input bits; with none set, no model value is read at all.
    if ((dirtyFlags & 0x7fL) != 0) {
      if ((dirtyFlags & 0x51L) != 0) {

          if (viewModel != null) {
            // read viewModel.title
            viewModelTitle = viewModel.title;
          }
          // Moves slot 0's listener to the current title field, so changes to a replaced model's
          // field no longer reach this binding.
          updateRegistration(0, viewModelTitle);
          if (viewModelTitle != null) {
            // read viewModel.title.get()
            viewModelTitleGet = viewModelTitle.get();
          }
      }
      // Bold is read under 0x72 rather than 0x52 because a presenter change also rebinds the bold
      // click listener, which needs the current bold flag.
      if ((dirtyFlags & 0x72L) != 0) {

          if (viewModel != null) {
            // read viewModel.bold
            viewModelBold = viewModel.bold;
          }
          updateRegistration(1, viewModelBold);
          if (viewModelBold != null) {
            // read viewModel.bold.get()
            viewModelBoldBoolean = viewModelBold.get();
          }
        if((dirtyFlags & 0x52L) != 0) {
          if(viewModelBoldBoolean) {
                dirtyFlags |= 0x1000L;
          }
          else {
                dirtyFlags |= 0x800L;
          }
        }
        // Example: bold true together with a new model (0x10) gives color_white; bold false or a
        // null model gives color_grey_33.
        if ((dirtyFlags & 0x52L) != 0) {
            // read viewModelBoldBoolean ? @color/color_white : @color/color_grey_33
            viewModelBoldViewColorColorWhiteViewColorColorGrey33 = ((viewModelBoldBoolean) ? (getColorFromResource(boldIcon, R.color.color_white)) : (getColorFromResource(boldIcon, R.color.color_grey_33)));
        }
      }
      // Mirrors the bold block for italic, using slot 2 and bit 0x4.
      if ((dirtyFlags & 0x74L) != 0) {

          if (viewModel != null) {
            // read viewModel.italic
            viewModelItalic = viewModel.italic;
          }
          updateRegistration(2, viewModelItalic);
          if (viewModelItalic != null) {
            // read viewModel.italic.get()
            viewModelItalicBoolean = viewModelItalic.get();
          }
        if((dirtyFlags & 0x54L) != 0) {
          if(viewModelItalicBoolean) {
                dirtyFlags |= 0x4000L;
          }
          else {
                dirtyFlags |= 0x2000L;
          }
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // read viewModelItalicBoolean ? @color/color_white : @color/color_grey_33
            viewModelItalicViewColorColorWhiteViewColorColorGrey33 = ((viewModelItalicBoolean) ? (getColorFromResource(italicIcon, R.color.color_white)) : (getColorFromResource(italicIcon, R.color.color_grey_33)));
        }
      }
      // Both visibility values come from one flag and are always opposite. True shows the TextView
      // and makes the LinearLayout GONE; false does the reverse.
      if ((dirtyFlags & 0x58L) != 0) {

          if (viewModel != null) {
            // read viewModel.titleVisible
            viewModelTitleVisible = viewModel.titleVisible;
          }
          updateRegistration(3, viewModelTitleVisible);
          if (viewModelTitleVisible != null) {
            // read viewModel.titleVisible.get()
            viewModelTitleVisibleGet = viewModelTitleVisible.get();
          }
        if((dirtyFlags & 0x58L) != 0) {
          if(viewModelTitleVisibleGet) {
                dirtyFlags |= 0x500L;
          }
          else {
                dirtyFlags |= 0x280L;
          }
        }
            // read viewModelTitleVisibleGet ? View.VISIBLE : View.GONE
            viewModelTitleVisibleViewVISIBLEViewGONE = ((viewModelTitleVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModelTitleVisibleGet ? View.GONE : View.VISIBLE
            viewModelTitleVisibleViewGONEViewVISIBLE = ((viewModelTitleVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
    }
    // 0x76 rebuilds the listener for any presenter, bold or italic change, since all four icon
    // click bindings share this one listener.
    if ((dirtyFlags & 0x76L) != 0) {



      // setValue returns null for a null presenter, so all four icons then get no listener;
      // otherwise the single reused OnClickListenerImpl is repointed.
      if (presenter != null) {
        // read presenter::onClick
        presenterOnClickHierarchyChangeListenerAndroidViewViewOnClickListenerPresenter = (((mPresenterClickListener == null) ? (mPresenterClickListener = new OnClickListenerImpl()) : mPresenterClickListener).setValue(presenter));
      }
    }
    if ((dirtyFlags & 0x60L) != 0) {

      this.cancelIcon.setOnClickListener(presenterOnClickHierarchyChangeListenerAndroidViewViewOnClickListenerPresenter);
      this.confirmIcon.setOnClickListener(presenterOnClickHierarchyChangeListenerAndroidViewViewOnClickListenerPresenter);
    }
    if ((dirtyFlags & 0x52L) != 0) {

      BindingAdapters.bindIconColor(this.boldIcon, viewModelBoldViewColorColorWhiteViewColorColorGrey33);
    }
    if ((dirtyFlags & 0x72L) != 0) {

      // setClickListener installs the listener and then sets clickable to the bold flag, so the
      // bold icon takes taps only while bold is on.
      ViewBindingAdapter.setClickListener(this.boldIcon, presenterOnClickHierarchyChangeListenerAndroidViewViewOnClickListenerPresenter, viewModelBoldBoolean);
    }
    if ((dirtyFlags & 0x54L) != 0) {

      BindingAdapters.bindIconColor(this.italicIcon, viewModelItalicViewColorColorWhiteViewColorColorGrey33);
    }
    if ((dirtyFlags & 0x74L) != 0) {

      // Same as for bold: the italic icon is clickable only while the italic flag is true.
      ViewBindingAdapter.setClickListener(this.italicIcon, presenterOnClickHierarchyChangeListenerAndroidViewViewOnClickListenerPresenter, viewModelItalicBoolean);
    }
    if ((dirtyFlags & 0x58L) != 0) {

      this.mboundView3.setVisibility(viewModelTitleVisibleViewGONEViewVISIBLE);
      this.mboundView6.setVisibility(viewModelTitleVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      // Title text changes only on a title change, a new model or a full refresh; a null model or
      // field yields null text.
      TextViewBindingAdapter.setText(this.mboundView6, viewModelTitleGet);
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
      // Only attached to views while value is non-null, because setValue hands back null
      // otherwise.
      this.value.onClick(arg0); 
    }
  }
}
