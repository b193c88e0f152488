/*
 * Photo editing tool. It binds four icon items (crop, opacity, horizontal flip, vertical flip) and
 * a PhotoEditPresenter, whose state also drives the segmentEdit binding. The toolbar callbacks
 * serve as the item actions, and each forwards to the SeekBarView given to newInstance.
 * showToolbar flips horizontally, toggleToolbar flips vertically, hideToolbar crops and
 * setToolbarColor sets the alpha. refreshToolbar toggles a deeper opacity fragment. Every action
 * except setToolbarColor clears the floating tools first. Removing the sticker and pressing back
 * both cancel the main_photo edit on the SeekBarView.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import app.input.SeekBarView;
import app.input.ToolbarView;

import java.util.ArrayList;
import java.util.List;

import app.screenshot.model.IconItem;
import app.screenshot.model.ItemConfig;

import app.capture.listener.PhotoEditPresenter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentPhotoStickerBinding;

import pro.capture.screenshot.editor.sticker.StickerView;

import app.capture4.Analytics;
import app.capture4.MiscUtil;

import viewmodel.TextStyleViewModel;

public class PhotoStickerFragment extends EditFragment<FragmentPhotoStickerBinding, PhotoEditPresenter>
        implements ToolbarView, StickerView.StickerChangeListener {

    public static final String TAG = MiscUtil.getClassName(PhotoStickerFragment.class);

    /**
     * Held in a plain field that only newInstance sets, not in the arguments Bundle. A fragment
     * created through its no-argument constructor has it null.
     */
    public SeekBarView seekBarView;

    public static PhotoStickerFragment newInstance(SeekBarView seekBarView) {
        PhotoStickerFragment fragment = new PhotoStickerFragment();
        fragment.seekBarView = seekBarView;
        return fragment;
    }

    @Override
    public void confirm(int event, Object... params) {
        removeFloatTools();
        seekBarView.confirm(event, params);
    }

    @Override
    public PhotoEditPresenter createPresenter() {
        // The view model starts visible and takes the photo action string as its title.
        return new PhotoEditPresenter(this, new TextStyleViewModel().setVisible(true)
                .setTitle(getString(R.string.action_photo)));
    }

    @Override
    public void showToolbar() {
        removeFloatTools();
        seekBarView.setPhotoFlipHorizontal(-1);
        Analytics.logClick("ImageEdit", "photo_flipX");
    }

    /**
     * The photo is the tool's only sticker: once it is deleted there is nothing left to edit, so
     * the tool closes. Adding it (which opens the tool) must not close it.
     */
    @Override
    public void onStickerRemoved() {
        // Goes through cancel so the floating tools are also cleared.
        cancel(R.id.main_photo);
    }

    @Override
    public void setToolbarColor(int color) {
        // The color value is passed straight through as the photo alpha. Unlike the other actions,
        // this one leaves the floating tools open.
        seekBarView.setPhotoAlpha(color);
    }

    @Override
    public void hideToolbar() {
        removeFloatTools();
        seekBarView.cropPhoto();
        Analytics.logClick("ImageEdit", "photo_crop");
    }

    @Override
    public void toggleToolbar() {
        removeFloatTools();
        seekBarView.setPhotoFlipVertical(-1);
        Analytics.logClick("ImageEdit", "photo_flipY");
    }

    @Override
    public void refreshToolbar() {
        // Only when removeFragmentByTag returns false is the click logged and a new
        // PhotoStickerDeeperFragment shown, built on this same presenter.
        if (!removeFragmentByTag(PhotoStickerDeeperFragment.TAG)) {
            Analytics.logClick("ImageEdit", "photo_opacity");
            showFragment(PhotoStickerDeeperFragment.newInstance(presenter));
        }
    }

    @Override
    public boolean onBackPressed() {
        // The main_photo edit is cancelled before the base class decides the return value. Unlike
        // cancel(), this path does not clear the floating tools.
        seekBarView.cancel(R.id.main_photo);
        return super.onBackPressed();
    }

    @Override
    public void cancel(int id) {
        removeFloatTools();
        seekBarView.cancel(id);
    }

    @Override
    public void onStickerAdded() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<ItemConfig> list = new ArrayList<>();
        // Crop and both flips are disabled here. Opacity is the only item left without a
        // setEnabled(false) call.
        list.add(new IconItem(R.id.photo_sticker_crop,
                com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_crop.getName(),
                getString(R.string.action_crop))
                .setEnabled(false));
        list.add(new IconItem(R.id.photo_sticker_opacity,
                com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_opacity.getName(),
                getString(R.string.text_opacity)));
        list.add(new IconItem(R.id.photo_sticker_flip_hor,
                com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_flip.getName(),
                getString(R.string.flip_hor)).setEnabled(false));
        // Vertical flip reuses the flip icon rotated by 90 degrees
        list.add(new IconItem(R.id.photo_sticker_flip_ver,
                com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_flip.getName(),
                getString(R.string.flip_ver), 90).setEnabled(false));
        binding.setItems(list);

        // The main binding and segmentEdit are bound to the same presenter and the same state
        // object, so both show one shared state.
        binding.setViewModel(presenter.state);
        binding.setPresenter(presenter);
        binding.segmentEdit.setPresenter(presenter);
        binding.segmentEdit.setViewModel(presenter.state);
    }
}
