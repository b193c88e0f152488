/*
 * Concrete binding that fills the HorizontalSelectView with items, marks the view model's selected
 * id, dims both buttons while no border is chosen, and wires clicks to a TextBorderPresenter. Each
 * setter and each observable callback ORs one bit into dirtyFlags and requests a rebind.
 * executeBindings copies and clears the flags under the lock, reads only the observables whose
 * bits are set, and updates only the views tied to those bits.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import app.screenshot.model.ScaledItem;

import app.capture.listener.TextBorderPresenter;

import pro.capture.screenshot.widget.CheckedIconImageView;
import pro.capture.screenshot.widget.HorizontalSelectView;

import app.render.BorderShape;

import viewmodel.TextStyleViewModel;

public class FragmentTextBorderBindingImpl extends FragmentTextBorderBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public BorderClickListener listener;
    /**
     * Bits: 1 is the selected id, 2 the border type, 4 the view model, 8 the presenter, 16 the
     * items and 32 a full refresh. Bits 64 and 128 are set only on the local copy in
     * executeBindings.
     */
    public long dirtyFlags;

    @NonNull
    public final FlexboxLayout flexRoot;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    public FragmentTextBorderBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    public FragmentTextBorderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 0 is the flexbox root, slot 1 the second button, slot 2 the first button and slot 3
        // the select view. The 2 reserves observable slots 0 and 1 for the selected id and the
        // border type.
        super(dataBindingComponent, view, 2, (CheckedIconImageView)objArr[2], (HorizontalSelectView)objArr[3], (CheckedIconImageView)objArr[1]);
        dirtyFlags = -1L;
        FlexboxLayout flexboxLayout = (FlexboxLayout)objArr[0];
        this.flexRoot = flexboxLayout;
        flexboxLayout.setTag(null);
        this.firstButton.setTag(null);
        this.selectView.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            case 0:
                return onFieldChanged0((ObservableInt) object, i2);
            case 1:
                return onFieldChanged1((ObservableField) object, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask tested in executeBindings, so the first pass sets the
            // items, selection, alpha and listeners together.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        boolean z = true;
        if (21 == i) {
            setViewModel((TextStyleViewModel) object);
        } else if (9 == i) {
            setPresenter((TextBorderPresenter) object);
        } else if (6 == i) {
            setItems((List<ScaledItem>) object);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextStyleViewModel viewModel = this.viewModel;
        TextBorderPresenter presenter = this.presenter;
        List<ScaledItem> items = this.items;
        int val1 = 0;
        float alpha = 0.0F;
        BorderClickListener listener2 = null;

        // Mask 39 covers bits 1, 2, 4 and 32, the ones that require reading the view model's
        // observables.
        if ((39L & dirtyFlags) != 0) {
            if ((dirtyFlags & 37L) != 0) {
                ObservableInt selectedId = viewModel != null ? viewModel.selectedId : null;
                updateRegistration(0, selectedId);
                // A null view model or a null field yields a selected id of 0.
                val1 = selectedId != null ? selectedId.get() : 0;
            }
            if ((dirtyFlags & 38L) != 0) {
                ObservableField<BorderShape.BorderType> borderType = viewModel != null ? viewModel.borderType : null;
                updateRegistration(1, borderType);
                // both buttons are dimmed while the border type is NONE
                boolean noBorder = (borderType != null ? borderType.get() : null) == BorderShape.BorderType.NONE;
                if (noBorder) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
                // Example: a border type of NONE gives alpha 0.3. Any other type, and a null model
                // or field, gives 1.0, because null never equals NONE.
                alpha = noBorder ? 0.3f : 1.0f;
            }
        }
        // Mask 40 is bit 8 or bit 32. With a null presenter, listener2 stays null, so both buttons
        // lose their click listeners and the select view receives null.
        if ((dirtyFlags & 40L) != 0) {
            if (presenter != null) {
                listener2 = this.listener;
                if (listener2 == null) {
                    listener2 = new BorderClickListener();
                    this.listener = listener2;
                }

                listener2 = listener2.withListener(presenter);
            }
        }
        if ((dirtyFlags & 40L) != 0) {
            firstButton.setOnClickListener(listener2);
            selectView.setPresenter(presenter);
            secondButton.setOnClickListener(listener2);
        }
        // View.setAlpha is available only from API 11, which is why the SDK level is checked.
        if ((dirtyFlags & 38L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            firstButton.setAlpha(alpha);
            secondButton.setAlpha(alpha);
        }
        // Example: setItems sets bit 16, and mask 48 is the only mask that contains it, so a new
        // list by itself updates only the select view's items.
        if ((dirtyFlags & 48L) != 0) {
            this.selectView.setItems(items);
        }
        if ((dirtyFlags & 37L) != 0) {
            // This runs after the items block in the same pass, so on a full refresh the selection
            // is applied to the new list.
            this.selectView.setSelectedId(val1);
        }
    }

    private boolean onFieldChanged0(ObservableInt hHorizontalSelectView, int i) {
        // Only property id 0 marks bit 1; any other id returns false, so no rebind is scheduled.
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {

                dirtyFlags |= 1L;
            }

            return true;
        }
    }

    @Override
    public void setItems(@Nullable List<ScaledItem> list) {
        this.items = list;
        synchronized (this) {

            dirtyFlags |= 16L;
        }

        notifyPropertyChanged(6);

        super.requestRebind();


    }

    public final boolean onFieldChanged1(ObservableField<BorderShape.BorderType> hHorizontalSelectView, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {

                dirtyFlags |= 2L;
            }

            return true;
        }
    }

    public void setPresenter(@Nullable TextBorderPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {

            // Bit 8 makes the next pass rebuild the button listeners and hand the presenter to the
            // select view.
            dirtyFlags |= 8L;
        }

        notifyPropertyChanged(9);

        super.requestRebind();


    }

    public void setViewModel(@Nullable TextStyleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {

            // Bit 4 forces both observables to be re-read and re-registered against the new model.
            dirtyFlags |= 4L;
        }

        notifyPropertyChanged(21);

        super.requestRebind();

    }


    public static class BorderClickListener implements View.OnClickListener {
        public TextBorderPresenter listener;

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }

        public BorderClickListener withListener(TextBorderPresenter textborderpresenter) {
            this.listener = textborderpresenter;
            // Returning null for a null presenter leaves the caller with no forwarder to install.
            return textborderpresenter == null ? null : this;
        }
    }





}
