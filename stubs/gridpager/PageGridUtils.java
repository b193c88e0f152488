// Stand-in for the grid pager library's list helper: not served here; only what StickerListFragment calls.
package gridpager;

import java.util.List;

public final class PageGridUtils {

    private PageGridUtils() {
    }

    /**
     * Returns the items in page order for the transform's grid, with null in the empty slots of
     * the last page.
     */
    public static <T> List<T> arrangeInPages(ThreeRowPageTransform<T> transform, List<T> data) {
        return transform.transform(data);
    }
}
