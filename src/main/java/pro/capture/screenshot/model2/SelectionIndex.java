/*
 * Wraps a single mutable index that is set at construction.
 */
package pro.capture.screenshot.model2;

public class SelectionIndex {
    public int index;
    public SelectionIndex(int index) {
        this.index = index;
    }
}
