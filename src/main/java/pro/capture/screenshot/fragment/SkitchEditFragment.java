/*
 * Runs the skitch drawing panel: it fills the tool strip with eight menu items, wires the confirm
 * bar to the presenter's model, and shows a badge on the checked icon until redo is first used.
 * Two preview callbacks toggle overlays, one the adjustment panel sharing the presenter's model
 * and the other a ControlFragment for j1. The control overlay opens only while the icon is fully
 * opaque. Stroke end refreshes the model's toggle flags from the host, and back cancels the j1
 * edit.
 */
package pro.capture.screenshot.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsColor;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.SkitchEditBindingBase;
import pro.capture.screenshot.component.badge.BadgeManager;
import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.model2.MenuItem2.DrawableIcon;
import pro.capture.screenshot.model2.MenuItem2.ThumbnailIcon;
import pro.capture.screenshot.draw.DrawLayout.OnDrawViewListener;
import pro.capture.screenshot.shape.ArrowShape;
import pro.capture.screenshot.shape.CurveShape;
import pro.capture.screenshot.shape.DoubleArrowShape;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.SkitchEditPresenter;
import pro.capture.screenshot.mvp.view.ImageEditorView;
import pro.capture.screenshot.mvp.view.PreviewView;
import pro.capture.screenshot.mvp.view.ValueView;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.Preferences;
import pro.capture.screenshot.util.SystemUtils;

public class SkitchEditFragment extends EditFragment implements OnDrawViewListener, PreviewView {
    public static final String TAG = SystemUtils.getSimpleClassName(SkitchEditFragment.class);
    /**
     * ValueView handed to ControlFragment as its control view when onPreviewHide opens it.
     */
    private ValueView colorListener;
    private ImageEditorView skitchHost;

    @Override
    protected int getLayoutId() {
        return R.layout.c1;
    }

    public static SkitchEditFragment newInstance(ImageEditorView image, ValueView listener) {
        SkitchEditFragment f = new SkitchEditFragment();
        f.skitchHost = image;
        f.colorListener = listener;
        return f;
    }

    @Override
    public void redo() {
        // Storing false keeps the badge from coming back in later onViewCreated calls, since it is
        // shown only while this flag reads true.
        Preferences.putBoolean("n_sk_f_51", false);
        BadgeManager.getInstance().removeBadge(((SkitchEditBindingBase) binding).checkedIcon, false);
        ((SkitchEditBindingBase) binding).horizontalSelect.setSelectedId(0);
        skitchHost.redo();
    }

    @Override
    public void onDrawStart() {

    }

    @Override
    public void onDrawEnd() {
        ((SkitchEditPresenter) presenter).model.setActive(false).setToggleOn(skitchHost.isToggleOn(R.id.j1)).setToggleOff(skitchHost.isToggleOff(R.id.j1));
    }

    protected SkitchEditPresenter createSkitchPresenter() {
        return new SkitchEditPresenter(skitchHost, this);
    }

    @Override
    public void onPreviewShow() {
        // removeOverlayByTag returns true when the adjust overlay was open, so a second tap closes
        // it instead of opening another.
        boolean removed = removeOverlayByTag(SkitchAdjustFragment.TAG);
        if (!removed) {
            AnalyticsTracker.logEvent("ImageEdit", "ski_color");
            showOverlay(SkitchAdjustFragment.newInstance(skitchHost, ((SkitchEditPresenter) presenter).model));
        }
    }

    @Override
    public void onPreviewHide() {
        boolean removed = removeOverlayByTag(ControlFragment.TAG);
        // The control overlay opens only at alpha 1, which onCheckedChanged sets when checked (0.3
        // otherwise); when unchecked, a tap can only close an open control overlay.
        if (!removed && ((SkitchEditBindingBase) binding).iconView.getAlpha() == 1) {
            AnalyticsTracker.logEvent("ImageEdit", "ski_control");
            // The builder targets j1, reports through colorListener and hides the top bar.
            showOverlay(ControlFragment.newInstance(new ControlFragment.Builder()
                    .setControlRefId(R.id.j1)
                    .setControlView(colorListener)
                    .setHideTopBar(true)));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSkitchPresenter();
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        ((SkitchEditBindingBase) binding).iconView.setAlpha(isChecked ? 1 : 0.3f);
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed and cancels the j1 edit, without closing an open overlay first.
        skitchHost.cancel(R.id.j1);
        return true;
    }

    @Override
    public void onDestroyView() {
        closeOverlay();
        // The overlay and badge are both cleared before the base teardown.
        BadgeManager.getInstance().removeBadge(((SkitchEditBindingBase) binding).checkedIcon, false);
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<MenuItem2> items = new ArrayList<>();
        // Eight items in strip order: white icon-font drawables for o0, nz, ny, o2 and nu, and
        // shape thumbnails rotated -45 for nr, ns and nt, each with null as the third argument.
        items.add(new MenuItem2(R.id.o0, new DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_gesture.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));
        items.add(new MenuItem2(R.id.nz, new DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_search.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));
        items.add(new MenuItem2(R.id.nr, new ThumbnailIcon(new CurveShape(), -45), null));
        items.add(new MenuItem2(R.id.ns, new ThumbnailIcon(new ArrowShape(), -45), null));
        items.add(new MenuItem2(R.id.nt, new ThumbnailIcon(new DoubleArrowShape(), -45), null));
        items.add(new MenuItem2(R.id.ny, new DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_remove.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));
        items.add(new MenuItem2(R.id.o2, new DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_crop_square.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));
        items.add(new MenuItem2(R.id.nu, new DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_panorama_fish_eye.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));
        ((SkitchEditBindingBase) binding).setItems(items);
        ((SkitchEditBindingBase) binding).segmentEditConfirm.setPresenter(presenter);
        ((SkitchEditBindingBase) binding).segmentEditConfirm.setModel(((SkitchEditPresenter) presenter).model);
        // A missing preference reads as true, so the badge shows until redo stores false.
        if (Preferences.getBoolean("n_sk_f_51", true)) {
            BadgeManager.getInstance().showBadge(getContext(), ((SkitchEditBindingBase) binding).checkedIcon, 0, 0);
        }
    }
}
