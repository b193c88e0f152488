/*
 * Pages through an in-memory list of media items, building one PreviewFragment for each position
 * on request and sizing the pager from the list. Items are only ever appended through addItems.
 * getItemAt gives a bounds-checked read that returns null outside the list, where getItem would
 * throw.
 */
package app.media;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import media.MediaItem;

import ui.preview.PreviewFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

/**
 * Adapter for preview images.
 */
public class PreviewPagerAdapter extends FragmentPagerAdapter {

    public interface PreviewCallback {

    }

    public ArrayList<MediaItem> items = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager fm, PreviewCallback cb) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PreviewFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public void addItems(List<MediaItem> items) {
        // Appends without calling notifyDataSetChanged.
        this.items.addAll(items);
    }

    public MediaItem getItemAt(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        } else {
            return null;
        }
    }
}
