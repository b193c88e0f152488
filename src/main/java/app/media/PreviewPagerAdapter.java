package app.media;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import model.MediaItem;

import ui.preview.PreviewFragment;

import y1.j0_2;
import y1.o0_2;
import y1.p_2;

/**
 * Adapter for preview images.
 */
public class PreviewPagerAdapter extends o0_2 {

    public interface PreviewCallback {

    }

    /**
     * List order is page order. Each page's fragment is built from the item at that position.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();

    public PreviewPagerAdapter(j0_2 fm, PreviewCallback cb) {
        super(fm);
    }

    @Override
    public p_2 t(int position) {
        return PreviewFragment.newInstance(items.get(position));
    }

    @Override
    public int d() {
        return items.size();
    }

    @Override
    public void o(ViewGroup container, int position, Object object) {
        super.o(container, position, object);
    }

    public void addItems(List<MediaItem> items) {
        this.items.addAll(items);
    }

    /**
     * Out-of-range indexes return null instead of throwing.
     */
    public MediaItem getItemAt(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        } else {
            return null;
        }
    }
}
