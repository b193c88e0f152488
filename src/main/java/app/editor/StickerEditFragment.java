/*
 * Hosts the sticker picker: a view pager with one StickerListFragment page per sticker group,
 * linked to tabs in the segment binding. A presenter's state mirrors the enabled and visible flags
 * of R.id.main_sticker on the scale view, and onStickerChanged refreshes it. onViewCreated builds
 * the pages, binds the presenter, attaches the adapter and page listener, links the tabs, and then
 * sets the tab icons, in that order.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.capture.listener.StickerEditListener;
import app.capture4.MiscUtil;
import app.input.ScaleView;
import pro.capture.screenshot.editor.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentStickerEditBinding;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

public class StickerEditFragment extends EditFragment<FragmentStickerEditBinding, StickerEditListener> implements StickerView.StickerChangeListener {
    public static final String TAG = MiscUtil.getClassName(StickerEditFragment.class);

    /**
     * The index of each group is both its pager position and its tab position. The icon loop reads
     * stickerIdGroups[i][0], so every group must be non-empty and tab i must match group i.
     */
    public final int[][] stickerIdGroups = new int[][]{
            StickerListFragment.numberStickers,
            StickerListFragment.gestureStickers,
            StickerListFragment.emojiStickers,
    };

    public ScaleView listener;

    @Override
    public StickerEditListener createPresenter() {
        return new StickerEditListener(listener);
    }

    public void updateState() {
        // Always clears editing and then copies both flags for R.id.main_sticker from the scale
        // view. presenter and listener must both be set before this runs.
        presenter.state.setEditing(false).setEnabled(listener.isEnabled(R.id.main_sticker)).setVisible(listener.isVisible(R.id.main_sticker));
    }

    public static StickerEditFragment newInstance(ScaleView listener) {
        StickerEditFragment fragment = new StickerEditFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onStickerChanged() {
        updateState();
    }

    @Override
    public boolean onBackPressed() {
        // Cancels the sticker action on the scale view first, then lets the base class handle the
        // back press and supply the return value.
        listener.cancel(R.id.main_sticker);
        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pages are created once and kept in this list, so getItem returns the same instance for a
        // position instead of building a new one.
        List<Fragment> fragments = new ArrayList<>();
        for (int[] stickerIds : stickerIdGroups) {
            fragments.add(StickerListFragment.newInstance(listener, stickerIds));
        }

        binding.segmentEditSticker.setPresenter(presenter);
        binding.segmentEditSticker.setViewModel(presenter.state);

        binding.stickerViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return super.getPageTitle(position);
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        binding.stickerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            public int lastPosition;

            @Override
            public void onPageSelected(int position) {
                if (position == lastPosition) {
                    return;
                }
                int oldPosition = lastPosition;
                lastPosition = position;
                // lastPosition is already updated here, so when consumeClick returns true only the
                // indicator animation is skipped.
                if (binding.segmentEditSticker.stickerTabs.consumeClick()) {
                    return;
                }
                StickerListFragment e = (StickerListFragment) fragments.get(position);
                // Moving back, for example from page 2 to page 1, plays the exit animation on the
                // newly selected page; moving forward plays the enter animation.
                if (position < oldPosition) {
                    e.playPageExit();
                } else {
                    e.playPageEnter();
                }
            }
        });
        // The icon loop below reads the tab count after this call, so the pager must already have
        // its adapter.
        binding.segmentEditSticker.stickerTabs.setupWithViewPager(binding.stickerViewPager);

        // each tab shows the first sticker of its group as icon
        for (int i = 0; i < binding.segmentEditSticker.stickerTabs.getTabCount(); i++) {
            binding.segmentEditSticker.stickerTabs.getTabAt(i).setIcon(stickerIdGroups[i][0]);
        }
    }
}
