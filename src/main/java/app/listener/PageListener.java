package app.listener;

/**
 * Told the index of the page a pager has settled on.
 */
public interface PageListener {
    void onPageSelected(int position);
}
