/*
 * Base binding for a row of five FrameLayout cells, with the EditModel and MosaicSelectorPresenter
 * variables that a subclass stores through its setters and binds to the cells.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.MosaicSelectorPresenter;

public abstract class MosaicSelectorGridBaseBinding extends ViewDataBinding {

    // views
    public final FrameLayout mCellOne;
    public final FrameLayout mCellTwo;
    public final FrameLayout mCellThree;
    public final FrameLayout mCellFour;
    public final FrameLayout mCellFive;
    // variables
    protected EditModel mState;
    protected MosaicSelectorPresenter mPresenter;

    /**
     * Cells are passed in order one to five; the subclass chooses which layout slot feeds each of
     * them.
     */
    protected MosaicSelectorGridBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout cellOne
        , FrameLayout cellTwo
        , FrameLayout cellThree
        , FrameLayout cellFour
        , FrameLayout cellFive
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mCellOne = cellOne;
        this.mCellTwo = cellTwo;
        this.mCellThree = cellThree;
        this.mCellFour = cellFour;
        this.mCellFive = cellFive;
    }
}
