// Stand-in for the grid pager library's three-row data transform: not served here; only what StickerListFragment calls.
package gridpager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders a list for a horizontal GridLayoutManager with three rows, which fills each column top
 * to bottom. After the reorder every page of {@code column} columns reads left to right, row by
 * row. The last page is filled up with nulls so that every page is complete.
 */
public class ThreeRowPageTransform<T> {

    public static final int ROWS = 3;

    public final int column;

    public ThreeRowPageTransform(int column) {
        this.column = column;
    }

    public List<T> transform(List<T> data) {
        int pageSize = ROWS * column;
        int pages = (data.size() + pageSize - 1) / pageSize;
        List<T> result = new ArrayList<>(pages * pageSize);
        for (int page = 0; page < pages; page++) {
            // Slot k of a page is column k / ROWS, row k % ROWS.
            for (int k = 0; k < pageSize; k++) {
                int index = page * pageSize + (k % ROWS) * column + k / ROWS;
                result.add(index < data.size() ? data.get(index) : null);
            }
        }
        return result;
    }
}
