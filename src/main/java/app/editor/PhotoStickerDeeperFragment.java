/*
 * Holds a photo-edit presenter that the caller passes to newInstance, rather than building one
 * itself. createPresenter hands back that stored reference.
 */
package app.editor;

import app.capture.listener.PhotoEditPresenter;
import app.capture4.MiscUtil;

import pro.capture.screenshot.databinding.FragmentPhotoStickerDeeperBinding;

public class PhotoStickerDeeperFragment extends EditFragment<FragmentPhotoStickerDeeperBinding, PhotoEditPresenter> {
    public static final String TAG = MiscUtil.getClassName(PhotoStickerDeeperFragment.class);

    public PhotoEditPresenter presenter2;

    @Override
    public boolean isPresenterEnabled() {
        return false;
    }

    @Override
    public PhotoEditPresenter createPresenter() {
        // Returns null if the fragment was built directly instead of through newInstance, because
        // presenter2 is set only there.
        return presenter2;
    }

    public static PhotoStickerDeeperFragment newInstance(PhotoEditPresenter presenter) {
        PhotoStickerDeeperFragment fragment = new PhotoStickerDeeperFragment();
        fragment.presenter2 = presenter;
        return fragment;
    }
}
