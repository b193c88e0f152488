/*
 * Runs the drawing mode: a row of eight pen and shape tools plus a confirm bar bound to a
 * SkitchPresenter. Two buttons toggle float panels through the EditFragment helpers: the
 * adjustment panel in cancelSave and the size control in showSave. Each call closes its panel when
 * open and opens it otherwise. Drawing events and the checked state feed back into the presenter
 * state and the icon's alpha.
 */
package app.editor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.util.ScreenUtil;

import app.input.AdjustView;
import app.input.DimensionView;
import app.input.SaveView;

import app.drawing.ArrowHead;
import app.drawing.DoubleArrowHead;
import app.drawing.LineArrow;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;

import app.screenshot.model.IconItem;

import java.util.ArrayList;
import java.util.List;

import app.capture.listener.SkitchPresenter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.BadgeHelper;
import pro.capture.screenshot.databinding.FragmentSkitchEditBinding;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import app.capture4.Analytics;
import app.capture4.MiscUtil;

import ui.DrawView;

public class SkitchEditFragment extends EditFragment<FragmentSkitchEditBinding, SkitchPresenter> implements SaveView, DrawView.DrawViewListener {

    public static final String TAG = MiscUtil.getClassName(SkitchEditFragment.class);

    /**
     * Both are set only by newInstance; model is the dimension view handed on to ControlFragment.
     */
    public AdjustView listener;
    public DimensionView model;

    public static SkitchEditFragment newInstance(AdjustView listener, DimensionView model) {
        SkitchEditFragment fragment = new SkitchEditFragment();
        fragment.listener = listener;
        fragment.model = model;
        return fragment;
    }

    @Override
    public SkitchPresenter createPresenter() {
        // The fragment is passed as the SaveView, the interface that declares cancelSave, showSave
        // and onSaveDone.
        return new SkitchPresenter(listener, this);
    }

    @Override
    public void cancelSave() {
        // A true result means the adjustment panel was open and has now been removed. Only on
        // false is the click logged and a new panel shown, which replaces anything else in the
        // container.
        if (!removeFragmentByTag(SkitchAdjustFragment.TAG)) {
            Analytics.logClick("ImageEdit", "ski_color");
            showFragment(SkitchAdjustFragment.newInstance(listener, presenter.state));
        }
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // Alpha 1.0 marks checked and 0.3 unchecked; showSave compares against exactly 1.0 as its
        // gate.
        binding.iconView.setAlpha(checked ? 1.0F : 0.3F);
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press and leaves it to the listener to close the drawing tool.
        listener.cancel(R.id.main_skitch);
        return true;
    }

    @Override
    public void onDestroyView() {
        // Removes any float panel still shown, which also runs onFloatToolsRemoved, and hides the
        // badge on checkedIconView before the base teardown.
        removeFloatTools();
        BadgeHelper.getInstance().showBadge(binding.checkedIconView, false);
        super.onDestroyView();
    }

    @Override
    public void onDrawStart() {

    }

    @Override
    public void onSaveDone() {
        // Sets selection id 0 on the horizontal tool row, then has the listener switch to the
        // eraser.
        binding.horizontalSelect.setSelectedId(0);
        listener.selectEraser();
    }

    @Override
    public void onDrawChanged() {
        // A new stroke clears the editing flag and re-reads enabled and visible from the listener.
        presenter.state.setEditing(false).setEnabled(listener.isEnabled(R.id.main_skitch)).setVisible(listener.isVisible(R.id.main_skitch));
    }

    @Override
    public void showSave() {
        if (!removeFragmentByTag(ControlFragment.TAG)) {
            // The control panel opens only while the icon is fully opaque, that is after
            // onCheckedChanged(true); at 0.3 the click does nothing. The options give ratio 5, 8
            // dp padding, the action_second_height dimension and centred placement.
            if (binding.iconView.getAlpha() == 1.0F) {
                Analytics.logClick("ImageEdit", "ski_control");
                showFragment(ControlFragment.newInstance(new ControlFragment.ControlOptions().setViewId(R.id.main_skitch).setControlView(model).setRatio(5.0F).setPadding(ScreenUtil.dpToPx(8.0F)).setHeight(ScreenUtil.getDimensionPx(R.dimen.action_second_height)).setCentered(true)));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<IconItem> list = new ArrayList<>();
        list.add(new IconItem(R.id.skitch_pencil, new IconItem.DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_gesture.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));
        list.add(new IconItem(R.id.skitch_magnify, new IconItem.DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_zoom_in.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));
        // The three arrow tools use shape icons built with -45, while the other five use white
        // Material icon drawables; every item passes null as its last argument.
        list.add(new IconItem(R.id.skitch_arrow, new IconItem.ShapeIcon(new LineArrow(), -45), null));
        list.add(new IconItem(R.id.skitch_arrow_rect, new IconItem.ShapeIcon(new ArrowHead(), -45), null));
        list.add(new IconItem(R.id.skitch_arrow_rect_both, new IconItem.ShapeIcon(new DoubleArrowHead(), -45), null));
        list.add(new IconItem(R.id.skitch_line, new IconItem.DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_remove.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));
        list.add(new IconItem(R.id.skitch_square, new IconItem.DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_crop_square.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));
        list.add(new IconItem(R.id.skitch_circle, new IconItem.DrawableIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_panorama_fish_eye.getName()).color(IconicsColor.colorInt(Color.WHITE))), null));

        // The items go to the binding, and the confirm segment receives the presenter and its
        // state as view model.
        binding.setItems(list);
        binding.segmentEditConfirm.setPresenter(presenter);
        binding.segmentEditConfirm.setViewModel(presenter.state);
    }
}
