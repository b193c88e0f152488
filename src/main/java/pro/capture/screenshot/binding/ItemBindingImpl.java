/*
 * Binds a VideoViewModel to a seven-view layout: two text labels, the visibility of a video
 * container, and three click targets. Model changes set bits in dirtyBits, either through
 * setViewModel or through property callbacks that onFieldChange routes to onChangeViewModel. A
 * later pass of executeBindings then refreshes only the views whose bits are set. Clicks arrive
 * through ClickListener instances as numbered calls to onItemClick, which forwards each one to a
 * method on the current model.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.click.ClickListener;
import pro.capture.screenshot.model2.VideoViewModel;

public class ItemBindingImpl extends ItemBindingBase implements ClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts includeTable = null;
  private static final SparseIntArray viewIdTable = null;
  /**
   * Pending-change mask: 0x1 new model or field 0, 0x2 field 3 (title), 0x4 field 6 (price), 0x8
   * field 10 (muted), 0x10 full refresh including listeners. The constructor's invalidateAll
   * replaces the initial -1 with 0x10.
   */
  private long dirtyBits = -1L;
  private final FrameLayout photoContainer;
  private final IconicsImageView iconView;
  private final FrameLayout editContainer;
  private final TextView titleText;
  private final FrameLayout shareContainer;
  private final FrameLayout videoContainer;
  private final TextView priceText;
  private final View.OnClickListener editClickListener;
  private final View.OnClickListener iconClickListener;
  private final View.OnClickListener shareClickListener;

  public ItemBindingImpl(DataBindingComponent bindingComponent, View root_) {
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 7, includeTable, viewIdTable));
  }
  private ItemBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
    // One observable slot; slot 0 tracks the current model for property changes.
    super(bindingComponent, root_, 1
            );
    this.photoContainer = (FrameLayout) bindings_[0];
    this.photoContainer.setTag(null);
    this.iconView = (IconicsImageView) bindings_[1];
    this.iconView.setTag(null);
    this.editContainer = (FrameLayout) bindings_[2];
    this.editContainer.setTag(null);
    this.titleText = (TextView) bindings_[3];
    this.titleText.setTag(null);
    this.shareContainer = (FrameLayout) bindings_[4];
    this.shareContainer.setTag(null);
    this.videoContainer = (FrameLayout) bindings_[6];
    this.videoContainer.setTag(null);
    this.priceText = (TextView) bindings_[5];
    this.priceText.setTag(null);
    setRootTag(root_);
    // The id given to each listener matches a case in onItemClick: 1 for the icon, 2 for the edit
    // container, 3 for the share container.
    editClickListener = new ClickListener(this, 2);
    iconClickListener = new ClickListener(this, 1);
    shareClickListener = new ClickListener(this, 3);
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlag;
    synchronized(this) {
      // Taking and clearing the mask under the lock means changes that arrive during this pass set
      // fresh bits for the next pass instead of being lost.
      dirtyFlag = this.dirtyBits;
      this.dirtyBits = 0;
    }
    boolean viewModelIsMuted = false;
    java.lang.String priceLabel = null;
    java.lang.String titleLabel = null;
    VideoViewModel viewModel = this.viewModel;
    int videoVisibility = 0;
    if ((dirtyFlag & 0x1fL) != 0) {
      if ((dirtyFlag & 0x15L) != 0) {
        // Recomputed when 0x1, 0x4 or 0x10 is set. String.format prints a null caption as "null",
        // so a missing model yields "null" followed by the caption_suffix string.
        priceLabel = String.format("%s %s",
          viewModel != null ? viewModel.getCaption() : null,
          priceText.getResources().getString(R.string.caption_suffix));
      }
      if ((dirtyFlag & 0x13L) != 0) {
        // A null model or path gives "$null"; a path "a.mp4" gives "$a.mp4".
        titleLabel = "$" + (viewModel != null ? viewModel.getVideoPath() : null);
      }
      if ((dirtyFlag & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.isMuted()
          viewModelIsMuted = viewModel.isMuted();
        }
        if ((dirtyFlag & 0x19L) != 0) {
          if (viewModelIsMuted) {
              dirtyFlag |= 0x40L;
          }
          else {
              dirtyFlag |= 0x20L;
          }
        }

        // A muted model shows the container with View.VISIBLE (0). An unmuted model hides it with
        // View.GONE (8), and so does a null model, since the flag stays false.
        videoVisibility = ((viewModelIsMuted) ? 0 : 8);
      }
    }
    if ((dirtyFlag & 0x10L) != 0) {
      // Listeners are attached only on a full refresh; they read this.viewModel at click time, so
      // swapping the model needs no reattachment.
      this.iconView.setOnClickListener(iconClickListener);
      this.editContainer.setOnClickListener(editClickListener);
      this.shareContainer.setOnClickListener(shareClickListener);
    }
    if ((dirtyFlag & 0x19L) != 0) {
      this.videoContainer.setVisibility(videoVisibility);
    }
    if ((dirtyFlag & 0x13L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleLabel);
    }
    if ((dirtyFlag & 0x15L) != 0) {
      TextViewBindingAdapter.setText(this.priceText, priceLabel);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing replaces any pending bits with the full-refresh bit, which
      // every view-update mask includes.
      dirtyBits = 0x10L;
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

  private boolean onChangeViewModel(VideoViewModel viewModel, int fieldId) {
    // Each recognised field id sets one bit, so only the dependent view is refreshed; any other id
    // returns false and leaves the mask unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyBits |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 3) {
      synchronized(this) {
        dirtyBits |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 6) {
      synchronized(this) {
        dirtyBits |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
        dirtyBits |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(VideoViewModel viewModel) {
    // Moves the observer from the previous model to this one, so its property changes reach
    // onFieldChange as local field 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyBits |= 0x1L;
    }
    // 7 is the variable id that setVariable maps to this setter.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((VideoViewModel) object, fieldId);
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
    switch(variableId) {
      case 7 :
        // A value of another type throws ClassCastException; unknown ids return false and change
        // nothing.
        setViewModel((VideoViewModel) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }
  @Override
  public final void onItemClick(int switchCase, View view) {
    // Case 2 comes from the edit container, 1 from the icon and 3 from the share container. Each
    // case reads the model once and skips the call when it is null.
    switch(switchCase) {
      case 2: {
        // localize variables for thread safety
        VideoViewModel viewModel = this.viewModel;
          boolean viewModelNotNull = false;

        viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {

          viewModel.onVideoError();
        }
        break;
        }
      case 1: {
        // localize variables for thread safety
        VideoViewModel viewModel = this.viewModel;
          boolean viewModelNotNull = false;

        viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {

          viewModel.onVideoReady();
        }
        break;
        }
      case 3: {
        // localize variables for thread safety
        VideoViewModel viewModel = this.viewModel;
          boolean viewModelNotNull = false;

        viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {

          viewModel.showVideo();
        }
        break;
        }
    }
  }
}
