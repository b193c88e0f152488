/*
 * Dispatches taps on the main editing toolbar to the ActionView, one tool action per button id. It
 * shares the ImageViewModel passed in by the caller, and it ignores taps while no view is
 * attached.
 */
package app.capture.listener;

import android.view.View;

import app.input.ActionView;

import viewmodel.ImageViewModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

public class MainPresenter extends BaseEditPresenter<ActionView, ImageViewModel> {
    public MainPresenter(ActionView view, ImageViewModel state) {
        super(view, state);
    }

    @Override
    public void onClick(View target) {
        if (!isViewAttached())
            return;

        int id = target.getId();
        if (id == R.id.main_crop) {
            view.openCropEditor();
        } else if (id == R.id.main_mosaic) {
            view.openMosaicEditor();
        } else if (id == R.id.main_text) {
            view.openTextInput();
        } else if (id == R.id.main_skitch) {
            view.openSkitchEditor();
        } else if (id == R.id.main_sticker) {
            view.openStickerEditor();
        } else if (id == R.id.main_spotlight) {
            view.openSpotlightEditor();
        } else if (id == R.id.main_photo) {
            view.pickPhoto();
        } else if (target.getParent() instanceof QBadgeView.BadgeContainer) {
            onClick((View) target.getParent());
        }
    }
}
