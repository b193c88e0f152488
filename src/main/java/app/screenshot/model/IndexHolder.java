package app.screenshot.model;

/**
 * A mutable wrapper whose single index can be changed in place by its holder.
 */
public class IndexHolder {
    public int index;


    public IndexHolder(int index) {
        this.index = index;
    }
}
