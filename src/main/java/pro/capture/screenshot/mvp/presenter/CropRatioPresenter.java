/*
 * Maps aspect-ratio chips to crop ratios. The model starts with the chip ID that a width and
 * height select through a shift-encoded key, and each click stores the clicked ID as the crop type
 * and sets the matching aspect on the view.
 */
package pro.capture.screenshot.mvp.presenter;

import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.CropView;

public class CropRatioPresenter extends EditPresenter<CropView, EditModel> {
    /**
     * Keys are width << height, so 3:4 is stored as 3 << 4 = 48, and 9:16 as 9 << 16 = 589824,
     * which equals 576 << 10; -1 marks the free ratio.
     */
    public static final SparseIntArray aspectRatioMap = new SparseIntArray();

    static {
        aspectRatioMap.put(-1, R.id.crop_aspect_free);
        aspectRatioMap.put(2, R.id.crop_aspect_square);
        aspectRatioMap.put(16, R.id.crop_aspect_2_3);
        aspectRatioMap.put(12, R.id.crop_aspect_3_2);
        aspectRatioMap.put(48, R.id.crop_aspect_3_4);
        aspectRatioMap.put(32, R.id.crop_aspect_4_3);
        aspectRatioMap.put(128, R.id.crop_aspect_4_5);
        aspectRatioMap.put(80, R.id.crop_aspect_5_4);
        aspectRatioMap.put(576 << 10, R.id.crop_aspect_9_16);
        aspectRatioMap.put(32 * 256, R.id.crop_aspect_16_9);
    }

    /**
     * A negative width skips the shift and looks up -1, the free chip, and 4 by 3 gives 4 << 3 =
     * 32, the 4:3 chip; a ratio not in the map gets SparseIntArray's default of 0 as its crop
     * type.
     */
    public CropRatioPresenter(CropView view, int width, int height) {
        super(view, new EditModel()
                .setCropType(aspectRatioMap.get(width >= 0 ? width << height : width)));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();
        model.setCropType(id);
        switch (id) {
            case R.id.crop_aspect_free:
                // The free chip passes -1 for both sides, the same marker the constructor maps to
                // this chip.
                view.setAspect(-1, -1);
                break;
            case R.id.crop_aspect_square:
                view.setAspect(1, 1);
                break;
            case R.id.crop_aspect_2_3:
                view.setAspect(2, 3);
                break;
            case R.id.crop_aspect_3_2:
                view.setAspect(3, 2);
                break;
            case R.id.crop_aspect_3_4:
                view.setAspect(3, 4);
                break;
            case R.id.crop_aspect_4_3:
                view.setAspect(4, 3);
                break;
            case R.id.crop_aspect_4_5:
                view.setAspect(4, 5);
                break;
            case R.id.crop_aspect_5_4:
                view.setAspect(5, 4);
                break;
            case R.id.crop_aspect_9_16:
                view.setAspect(9, 16);
                break;
            case R.id.crop_aspect_16_9:
                view.setAspect(16, 9);
                break;
            default:
                break;
        }
    }
}
