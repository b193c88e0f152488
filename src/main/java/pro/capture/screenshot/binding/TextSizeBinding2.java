/*
 * Binds an EditModel's mosaicSize to a size panel: a text view showing the number and a seek bar
 * limited to 8 through 35. A TextSizePresenter handles clicks on the panel and the seek bar's
 * progress changes. Bits in mDirtyFlags mean: 1 the mosaicSize value changed, 2 a new model, 4 a
 * new presenter, 8 a full rebind. executeBindings reads and clears the flags under the lock, then
 * updates only the views whose masks match.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextSizePresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class TextSizeBinding2 extends TextSizeBinding {
    private static final IncludedLayouts sIncludes = null;
    private TextSizeClickListener mPresenterListener;
    private final FlexboxLayout mboundView0;
    private final TextView mboundView1;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 8 before the first
     * rebind.
     */
    private long mDirtyFlags = -1;

    public TextSizeBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextSizeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, with slot 0 watching mosaicSize; array slot 2 is the seek bar
        // handed to the base class, slot 0 the panel and slot 1 the label.
        super(bindingComponent, root, 1, (BubbleSeekBar) bindings[2]);
        this.mboundView0 = (FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.sizeSeekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EditModel styleModel = this.mViewModel;
        TextSizePresenter textSizePresenter = this.mPresenter;
        int styleModelMosaicSizeGet = 0;
        TextSizeClickListener textSizeClickListener = null;
        String styleValueViewModelConverItosStyleValue;
        // 11 is 8 | 2 | 1; for example a mosaicSize of 20 shows "20" in the label and sets
        // progress to 20, while with no model the label shows "0".
        if ((11 & dirtyFlags) != 0) {
            ObservableInt mosaicSize$image = styleModel != null ? styleModel.mosaicSize : null;
            // Registering slot 0 on the current model's observable moves the watch when the model
            // changes, so its later changes set bit 1.
            updateRegistration(0, mosaicSize$image);
            if (mosaicSize$image != null) {
                styleModelMosaicSizeGet = mosaicSize$image.get();
            }
            styleValueViewModelConverItosStyleValue = String.valueOf(styleModelMosaicSizeGet);
        } else {
            styleValueViewModelConverItosStyleValue = null;
        }
        // 12 is 8 | 4; a null presenter leaves the click listener null, clearing the panel's
        // handler.
        if ((dirtyFlags & 12) != 0 && textSizePresenter != null) {
            TextSizeClickListener textSizeClientListener$image = this.mPresenterListener;
            if (textSizeClientListener$image == null) {
                textSizeClientListener$image = new TextSizeClickListener();
                this.mPresenterListener = textSizeClientListener$image;
            }
            textSizeClickListener = textSizeClientListener$image.withPresenter(textSizePresenter);
        }
        if ((dirtyFlags & 12) != 0) {
            this.mboundView0.setOnClickListener(textSizeClickListener);
            this.sizeSeekBar.setOnProgressChangedListener(textSizePresenter);
        }
        if ((11 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, styleValueViewModelConverItosStyleValue);
            this.sizeSeekBar.setProgress(styleModelMosaicSizeGet);
        }
        // The bounds 8 to 35 are constants, so they are applied only on a full rebind.
        if ((dirtyFlags & 8) != 0) {
            this.sizeSeekBar.setMin(8.0f);
            this.sizeSeekBar.setMax(35.0f);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough: masks 11 and 12 and the bounds check all include it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 2 is only in mask 11, so a new model refreshes the label and progress but not the
     * listeners.
     */
    public void setStyleModel(EditModel styleModel) {
        this.mViewModel = styleModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 4 is only in mask 12, so the listeners are rewired and the value views are left as they
     * are.
     */
    public void setPresenter(TextSizePresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 2 match the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (4 == variableId) {
            setStyleModel((EditModel) variable);
        } else if (2 == variableId) {
            setPresenter((TextSizePresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStyleValue((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStyleValue(ObservableInt StyleValue, int fieldId) {
        // Sets bit 1, which mask 11 picks up to refresh label and progress; true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * One instance is cached in mPresenterListener and reused across presenter changes; it
     * forwards clicks on the panel root to the presenter.
     */
    public static class TextSizeClickListener implements View.OnClickListener {
        private TextSizePresenter mPresenter;

        public TextSizeClickListener withPresenter(TextSizePresenter value) {
            this.mPresenter = value;
            // Returning null for a null presenter lets the caller clear the panel's listener with
            // the same call.
            return value == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            this.mPresenter.onClick(arg0);
        }
    }
}
