/*
 * Multitype Linker for CropState items bound to one StitchEditActivity; for an item at a given
 * position it returns StitchEditActivity.indexCrop, the index of the registered binder to use.
 */
package pro.capture.screenshot.activity;

import com.drakeet.multitype.Linker;

import pro.capture.screenshot.model2.CropState;

public final class StitchEditCropTypeIndexer implements Linker {
    private final StitchEditActivity activity;

    public StitchEditCropTypeIndexer(StitchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int index(int i, Object obj) {
        return StitchEditActivity.indexCrop(this.activity, i, (CropState) obj);
    }
}
