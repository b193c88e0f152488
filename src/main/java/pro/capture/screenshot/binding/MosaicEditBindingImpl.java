/*
 * Binds a MosaicModel and a MosaicEditPresenter to six tool buttons and an included confirmation
 * layout. Two ObservableInt fields of the model are observed: mosaicDrawable sets the fifth
 * button's image, and cropType decides which of the second to fourth buttons is checked and the
 * alpha of the first, fifth and sixth. Setters and observer callbacks set bits in dirtyBits.
 * executeBindings snapshots those bits, recomputes only the affected values, updates the views and
 * then runs the child binding. One reused MosaicClickListener forwards clicks on all six buttons
 * to the presenter.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.MosaicModel;
import pro.capture.screenshot.mvp.presenter.MosaicEditPresenter;
import pro.capture.screenshot.widget.CheckedIconImageView;

public class MosaicEditBindingImpl extends MosaicEditBindingBase {

  private static final ViewDataBinding.IncludedLayouts includeTable;
  private static final SparseIntArray viewIdTable;

  static {
    // Nine bound views; index 0, the root, includes segment_edit_confirm at index 8 using layout
    // R.layout.eh.
    includeTable = new ViewDataBinding.IncludedLayouts(9);
    includeTable.setIncludes(0, new String[]{"segment_edit_confirm"}
            , new int[]{8}, new int[]{R.layout.eh
    });
    viewIdTable = null;
  }
  /**
   * Bits: 0x1 mosaicDrawable value, 0x2 cropType value, 0x4 child binding, 0x8 new model, 0x10 new
   * presenter, 0x20 full refresh. Masks combine them: 0x29 for the icon, 0x2a for selection and
   * alpha, 0x30 for listeners.
   */
  private long dirtyBits = -1L;
  private final LinearLayout rootLayout;
  private final FlexboxLayout toolContainer;
  /**
   * Created when first needed and then reused; later passes replace only its presenter.
   */
  private MosaicClickListener clickListener;

  public MosaicEditBindingImpl(DataBindingComponent bindingComponent, View root_) {
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 9, includeTable, viewIdTable));
  }
  private MosaicEditBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
    // Three observable slots: 0 for mosaicDrawable, 1 for cropType, 2 for the included binding.
    // Binding indices 4, 7, 3, 6, 5 and 2 map to the first through sixth buttons.
    super(bindingComponent, root_, 3
            , (IconGridBindingBase) bindings_[8]
            , (CheckedIconImageView) bindings_[4]
            , (CheckedIconImageView) bindings_[7]
            , (CheckedIconImageView) bindings_[3]
            , (CheckedIconImageView) bindings_[6]
            , (CheckedIconImageView) bindings_[5]
            , (CheckedIconImageView) bindings_[2]);
    this.rootLayout = (LinearLayout) bindings_[0];
    this.rootLayout.setTag(null);
    this.toolContainer = (FlexboxLayout) bindings_[1];
    this.toolContainer.setTag(null);
    this.firstToolButton.setTag(null);
    this.secondToolButton.setTag(null);
    this.thirdToolButton.setTag(null);
    this.fourthToolButton.setTag(null);
    this.fifthToolButton.setTag(null);
    this.sixthToolButton.setTag(null);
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
    MosaicModel viewModel = this.viewModel;
    MosaicEditPresenter presenter = this.presenter;
    MosaicClickListener presenterClickListener = null;
    ObservableInt mosaicType = null;
    ObservableInt cropType = null;
    int viewModelIconResource = 0;
    float firstAndFifthAlpha = 0f;
    float sixthAlpha = 0f;
    boolean secondToolChecked = false;
    boolean thirdToolChecked = false;
    boolean fourthToolChecked = false;
    if ((dirtyFlag & 0x2bL) != 0) {
      if ((dirtyFlag & 0x29L) != 0) {
        if (viewModel != null) {
          // read viewModel.mosaicDrawable
          mosaicType = viewModel.mosaicDrawable;
        }
        // Registers even when mosaicType is null, which drops the observer from a previous model's
        // field.
        updateRegistration(0, mosaicType);

        if (mosaicType != null) {
          // read viewModel.mosaicDrawable.get()
          viewModelIconResource = mosaicType.get();
        }
      }

      if ((dirtyFlag & 0x2aL) != 0) {
        if (viewModel != null) {
          // read viewModel.cropType
          cropType = viewModel.cropType;
        }
        updateRegistration(1, cropType);

        // With no model or field, selectedToolId stays 0, which matches no resource id, so all
        // three buttons end up unchecked.
        int selectedToolId = 0;
        if (cropType != null) {
          // read viewModel.cropType.get()
          selectedToolId = cropType.get();
        }
        fourthToolChecked = selectedToolId == R.id.fourth_tool_button;
        thirdToolChecked = selectedToolId == R.id.third_tool_button;
        secondToolChecked = selectedToolId == R.id.second_tool_button;
        if ((dirtyFlag & 0x2aL) != 0) {
          if (thirdToolChecked) {
              dirtyFlag |= 0x80L;
          }
          else {
              dirtyFlag |= 0x40L;
          }
        }
        if ((dirtyFlag & 0x2aL) != 0) {
          if (secondToolChecked) {
              dirtyFlag |= 0x200L;
          }
          else {
              dirtyFlag |= 0x100L;
          }
        }
        // Example: if cropType holds R.id.third_tool_button, the third button is checked and the
        // first and fifth fade to 0.3; below, the sixth stays at 1.0.
        firstAndFifthAlpha = thirdToolChecked ? 0.3F : 1.0F;
      }
    }
    // With no presenter the listener stays null, so the buttons below have their click listeners
    // cleared.
    if ((dirtyFlag & 0x30L) != 0 && presenter != null) {
      MosaicClickListener listener = this.clickListener;
      if (listener == null) {
        listener = new MosaicClickListener();
        this.clickListener = listener;
      }
      presenterClickListener = listener.withPresenter(presenter);
    }
    if ((dirtyFlag & 0x2aL) != 0) {
      // The sixth button is opaque only when the second or third tool is selected; selecting the
      // fourth tool, or none, dims it to 0.3.
      boolean secondOrThirdChecked = secondToolChecked ? true : thirdToolChecked;
      if ((dirtyFlag & 0x2aL) != 0) {
        if (secondOrThirdChecked) {
            dirtyFlag |= 0x800L;
        }
        else {
            dirtyFlag |= 0x400L;
        }
      }
      sixthAlpha = secondOrThirdChecked ? 1.0F : 0.3F;
    }
    if ((dirtyFlag & 0x30L) != 0) {
      this.firstToolButton.setOnClickListener(presenterClickListener);
      this.secondToolButton.setOnClickListener(presenterClickListener);
      this.thirdToolButton.setOnClickListener(presenterClickListener);
      this.fourthToolButton.setOnClickListener(presenterClickListener);
      this.fifthToolButton.setOnClickListener(presenterClickListener);
      this.sixthToolButton.setOnClickListener(presenterClickListener);
    }
    if ((dirtyFlag & 0x2aL) != 0) {
      // View.setAlpha needs API 11, so older builds skip the alpha but still update the checked
      // states.
      if (getBuildSdkInt() >= 11) {
        this.firstToolButton.setAlpha(firstAndFifthAlpha);
        this.fifthToolButton.setAlpha(firstAndFifthAlpha);
        this.sixthToolButton.setAlpha(sixthAlpha);
      }
      this.secondToolButton.setChecked(secondToolChecked);
      this.thirdToolButton.setChecked(thirdToolChecked);
      this.fourthToolButton.setChecked(fourthToolChecked);
    }
    if ((dirtyFlag & 0x29L) != 0) {
      // Uses the mosaicDrawable value as the image resource id, or 0 when the model or field is
      // missing.
      this.fifthToolButton.setImageResource(viewModelIconResource);
    }
    // Runs on every pass, whatever bits were set, so pending changes in the included layout are
    // applied together with the parent's.
    executeBindingsOn(this.segmentEditConfirm);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyBits = 0x20L;
    }
    // The child is invalidated too, so a full refresh also rebinds the included layout.
    this.segmentEditConfirm.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyBits != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending for the parent.
    if (this.segmentEditConfirm.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  private boolean onChangeIconResource(ObservableInt viewModelMosaicType, int fieldId) {
    // Only field id 0 is handled; other ids return false and leave the mask unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyBits |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolSelection(ObservableInt viewModelCropType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyBits |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(MosaicModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 recomputes both the icon and the selection values; listeners are untouched because the
      // 0x30 mask excludes it.
      dirtyBits |= 0x8L;
    }
    // 4 and 2 are the variable ids that setVariable uses for the model and the presenter.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setPresenter(MosaicEditPresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
      dirtyBits |= 0x10L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public static class MosaicClickListener implements android.view.View.OnClickListener{
    private MosaicEditPresenter presenter;
    public MosaicClickListener withPresenter(MosaicEditPresenter presenter) {
      this.presenter = presenter;
      // Returning null for a null presenter lets callers clear a view's listener with the same
      // call.
      return (presenter == null) ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // Forwards the clicked view unchanged; one instance serves all six buttons.
      presenter.onClick(view);
    }
  }

  private boolean onChangeSegmentEditConfirm(IconGridBindingBase segmentEditConfirm, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyBits |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 and 1 match the updateRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeIconResource((ObservableInt) object, fieldId);
      case 1 :
        return onChangeToolSelection((ObservableInt) object, fieldId);
      case 2 :
        return onChangeSegmentEditConfirm((IconGridBindingBase) object, fieldId);
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    switch(variableId) {
      case 4 :
        setViewModel((MosaicModel) variable);
        return true;
      case 2 :
        setPresenter((MosaicEditPresenter) variable);
        return true;
    }
    return false;
  }
}
