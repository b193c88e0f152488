/*
 * Runs the mosaic editing panel, whose presenter owns a model shared by the confirm bar, the draw
 * callbacks and each selector overlay. Three tool callbacks each toggle a MosaicSelectorFragment
 * overlay built on that same model, each with its own layout, and two of them first copy the brush
 * or mosaic size from the host. After each stroke the model's toggle flags are re-read from the
 * host. Back closes an open overlay first, and only with none open does it cancel the iz edit on
 * the host.
 */
package pro.capture.screenshot.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.MosaicEditBindingBase;
import pro.capture.screenshot.draw.DrawLayout.OnDrawViewListener;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.MosaicEditPresenter;
import pro.capture.screenshot.mvp.view.EditorView;
import pro.capture.screenshot.mvp.view.ToolView;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.SystemUtils;

public class MosaicEditFragment extends EditFragment implements OnDrawViewListener, ToolView {
    public static final String TAG = SystemUtils.getSimpleClassName(MosaicEditFragment.class);
    /**
     * Host editor that receives the mosaic edit; it is set only in newInstance, so an instance
     * made any other way holds null here.
     */
    private EditorView editorHost;

    @Override
    protected int getLayoutId() {
        return R.layout.by;
    }

    public static MosaicEditFragment newInstance(EditorView image) {
        MosaicEditFragment f = new MosaicEditFragment();
        f.editorHost = image;
        return f;
    }

    // Removes an open selector and tells whether it was showing the given layout.
    private boolean isSelectorShown(int layoutId) {
        Fragment fm = super.findChildFragment(MosaicSelectorFragment.TAG);
        if (fm instanceof MosaicSelectorFragment) {
            removeOverlay(fm);
            // The overlay is removed either way, so a tap on the same tool closes its selector and
            // a tap on another tool swaps it: with the eq selector open, showToolView gets true
            // and stops, while replaceToolView gets false and opens er.
            return ((MosaicSelectorFragment) fm).getLayoutId() == layoutId;
        }
        return false;
    }

    @Override
    public void onDrawStart() {

    }

    /**
     * After each stroke the model is marked inactive and re-reads the host's toggle state for iz,
     * keeping the confirm controls in step with the host.
     */
    @Override
    public void onDrawEnd() {
        ((MosaicEditPresenter) presenter).model.setActive(false).setToggleOn(editorHost.isToggleOn(R.id.iz)).setToggleOff(editorHost.isToggleOff(R.id.iz));
    }

    protected MosaicEditPresenter createMosaicPresenter() {
        return new MosaicEditPresenter(editorHost, this);
    }

    @Override
    public void onToolSelect() {
        // Choosing a tool closes whatever selector overlay is open.
        closeOverlay();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMosaicPresenter();
    }

    @Override
    public void showToolView(View v) {
        AnalyticsTracker.logEvent("ImageEdit", "mos_select");
        boolean showEfc = isSelectorShown(R.layout.eq);
        if (!showEfc) {
            showOverlay(MosaicSelectorFragment.newInstance(editorHost, ((MosaicEditPresenter) presenter).model, R.layout.eq));
        }
    }

    @Override
    public void hideToolView(View v) {
        AnalyticsTracker.logEvent("ImageEdit", "mos_tint");
        boolean showEnhance = isSelectorShown(R.layout.ep);
        if (!showEnhance) {
            ((MosaicEditPresenter) presenter).model.setBrushSize(editorHost.getStyle());
            showOverlay(MosaicSelectorFragment.newInstance(editorHost, ((MosaicEditPresenter) presenter).model, R.layout.ep));
        }

    }

    @Override
    public void replaceToolView(View v) {
        AnalyticsTracker.logEvent("ImageEdit", "mos_size");
        boolean showEnhance = isSelectorShown(R.layout.er);
        if (!showEnhance) {
            ((MosaicEditPresenter) presenter).model.setMosaicSize(editorHost.getSize());
            showOverlay(MosaicSelectorFragment.newInstance(editorHost, ((MosaicEditPresenter) presenter).model, R.layout.er));
        }
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed: it closes an open overlay if there is one, and otherwise
        // cancels the iz edit on the host.
        if (!hasOverlay()) {
            editorHost.cancel(R.id.iz);
        } else {
            closeOverlay();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // Closes any open selector before the base class tears the view down.
        closeOverlay();
        super.onDestroyView();
    }

    @Override
    protected void onOverlayClosed() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Base setup runs first; the confirm bar then gets the presenter and the same model that
        // onDrawEnd updates.
        super.onViewCreated(view, savedInstanceState);
        ((MosaicEditBindingBase) binding).segmentEditConfirm.setPresenter(presenter);
        ((MosaicEditBindingBase) binding).segmentEditConfirm.setModel(((MosaicEditPresenter) presenter).model);
    }

}
