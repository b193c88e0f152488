/*
 * Sets the crop view's aspect ratio from a group of aspect buttons and tracks which button is
 * checked. The static table maps an encoded key to a button id and is used only to pick the
 * initially checked button.
 */
package app.capture.listener;

import android.util.SparseIntArray;
import android.view.View;

import app.input.CropEditorView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

/**
 * 比例裁剪
 */
public class CropAspectPresenter extends BaseEditPresenter<CropEditorView, TextStyleViewModel> {

    /**
     * Keys are the values computed in the constructor, with -1 marking the free button.
     */
    public final static SparseIntArray aspectIds = new SparseIntArray();

    static {
        aspectIds.put(-1, R.id.crop_aspect_free);
        aspectIds.put(1 << 1, R.id.crop_aspect_square);
        aspectIds.put(1 << 4, R.id.crop_aspect_2_3);
        aspectIds.put(3 << 2, R.id.crop_aspect_3_2);
        aspectIds.put(3 << 4, R.id.crop_aspect_3_4);
        aspectIds.put(4 << 3, R.id.crop_aspect_4_3);
        aspectIds.put(4 << 5, R.id.crop_aspect_4_5);
        aspectIds.put(5 << 4, R.id.crop_aspect_5_4);
        aspectIds.put(9 << 16, R.id.crop_aspect_9_16);
        aspectIds.put(16 << 9, R.id.crop_aspect_16_9);
    }

    public CropAspectPresenter(CropEditorView view, int id, int zoom) {
        // A non-negative id is shifted left by zoom before lookup, so id 3 with zoom 2 gives key
        // 12, the 3_2 button. A negative id is looked up as is, and a key with no entry yields 0
        // from SparseIntArray.
        super(view, new TextStyleViewModel().setCheckedId(aspectIds.get(id >= 0 ? id << zoom : id)));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;
        final int id = v.getId();
        // The checked id is recorded for every click, including ids that match no case below.
        state.setCheckedId(id);
        switch (id) {
            case R.id.crop_aspect_free:
                // The free button passes -1 for both sides instead of a ratio.
                view.setAspectRatio(-1, -1);
                break;
            case R.id.crop_aspect_square:
                view.setAspectRatio(1, 1);
                break;
            case R.id.crop_aspect_2_3:
                view.setAspectRatio(2, 3);
                break;
            case R.id.crop_aspect_3_2:
                view.setAspectRatio(3, 2);
                break;
            case R.id.crop_aspect_3_4:
                view.setAspectRatio(3, 4);
                break;
            case R.id.crop_aspect_4_3:
                view.setAspectRatio(4, 3);
                break;
            case R.id.crop_aspect_4_5:
                view.setAspectRatio(4, 5);
                break;
            case R.id.crop_aspect_5_4:
                view.setAspectRatio(5, 4);
                break;
            case R.id.crop_aspect_9_16:
                view.setAspectRatio(9, 16);
                break;
            case R.id.crop_aspect_16_9:
                view.setAspectRatio(16, 9);
                break;
            default:
                break;
        }
    }
}
