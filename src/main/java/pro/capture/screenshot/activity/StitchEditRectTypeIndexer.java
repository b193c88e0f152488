/*
 * Multitype Linker for RectCounter items bound to one StitchEditActivity; for an item at a given
 * position it returns StitchEditActivity.indexRect, the index of the registered binder to use.
 */
package pro.capture.screenshot.activity;

import com.drakeet.multitype.Linker;

import pro.capture.screenshot.model2.RectCounter;

public final class StitchEditRectTypeIndexer implements Linker {
    private final StitchEditActivity activity;

    public StitchEditRectTypeIndexer(StitchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int index(int i, Object obj) {
        return StitchEditActivity.indexRect(this.activity, i, (RectCounter) obj);
    }
}
