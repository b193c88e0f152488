/*
 * Drives the mosaic editor. It builds a MosaicModel from the view's current values, then on each
 * click updates the EditorView, the model and the separate ToolView together. Both views must be
 * present for any click to act, and both are dropped on ON_DESTROY.
 */
package pro.capture.screenshot.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;
import pro.capture.screenshot.mvp.model.MosaicModel;
import pro.capture.screenshot.mvp.view.EditorView;
import pro.capture.screenshot.mvp.view.ToolView;
import pro.capture.screenshot.util.SystemUtils;

public class MosaicEditPresenter extends EditPresenter<EditorView, MosaicModel> {

    private ToolView mosaicView;

    public MosaicEditPresenter(EditorView view, ToolView mosaicView) {
        // Reads each value from the view at construction. The cast is needed because setLabel and
        // the later setters are inherited from EditModel and return EditModel, not MosaicModel.
        super(view, (MosaicModel) new MosaicModel()
                .setMosaicType(view.getText())
                .setLabel(SystemUtils.getString(R.string.ak))
                .setMosaicSize(view.getSize())
                .setCropType(view.getColor2())
                .setSmoothEdges(true));
        this.mosaicView = mosaicView;
    }

    /**
     * Clears the extra view along with the base view, so isViewAttached() turns false for both.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detach() {
        super.detach();
        this.mosaicView = null;
    }

    @Override
    public boolean isViewAttached() {
        return super.isViewAttached()
                && mosaicView != null;
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        switch (v.getId()) {
            case R.id.f2:
                // The hidden and locked flags are read back from the toggle after it is set, so
                // they mirror the view's toggle state rather than being assigned constants.
                view.setToggleOff(R.id.iz);
                model.setHidden(view.isToggleOff(R.id.iz))
                        .setLocked(view.isToggleOn(R.id.iz));
                break;
            case R.id.f7:
                view.setToggleOn(R.id.iz);
                model.setHidden(view.isToggleOff(R.id.iz))
                        .setLocked(view.isToggleOn(R.id.iz));
                break;
            case R.id.jj:
            case R.id.jk:
            case R.id.jl:
                // Stores the clicked view's own id as the crop type, so the model holds one of
                // these three ids.
                model.setCropType(v.getId());
                view.setColorValue(v.getId());
                mosaicView.onToolSelect();
                break;
            case R.id.ev:
                mosaicView.onToolSelect();
                view.cancel(R.id.iz);
                break;
            case R.id.ew:
                mosaicView.onToolSelect();
                view.dispatch(R.id.iz);
                break;
            case R.id.ji:
                // Drops the click when the control's alpha is anything other than fully opaque,
                // before the ToolView is touched.
                if (v.getAlpha() != 1.0f) {
                    return;
                }
                mosaicView.hideToolView(v);
                break;
            case R.id.jm:
                if (v.getAlpha() != 1.0f) {
                    return;
                }
                mosaicView.showToolView(v);
                break;
            case R.id.jq:
                if (v.getAlpha() != 1.0f) {
                    return;
                }
                mosaicView.replaceToolView(v);
                break;
            default:
                if (v.getParent() instanceof QBadgeView.BadgeContainer) {
                    onClick((View) v.getParent());
                }
                break;
        }
    }
}
