/*
 * Hosts the sticker editing panel and a ViewPager of three StickerGridFragment pages, for the
 * shape, emoji and filter icon sets. A tab layout sits over the pager, and each tab shows the
 * first icon of its set. The presenter is built with the SeekView editor and drives the panel's
 * model. Sticker add and remove events refresh that model's undo and redo state from the editor.
 * Swipes between pages are passed to the new page's indicator; tab taps are not.
 */
package pro.capture.screenshot.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.StickerEditBinding;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.StickerEditPresenter;
import pro.capture.screenshot.mvp.view.SeekView;
import pro.capture.screenshot.editor.sticker.StickerView;
import pro.capture.screenshot.util.SystemUtils;

public class StickerPagerFragment extends EditFragment implements StickerView.StickerChangeListener {
    public static final String TAG = SystemUtils.getSimpleClassName(StickerPagerFragment.class);
    private SeekView editor;
    /**
     * The order here sets the page and tab order. Every set must be non-empty, because its first
     * id becomes the tab icon.
     */
    private final int[][] pageIconSets = new int[][]{StickerGridFragment.shapeIconIds, StickerGridFragment.emojiIconIds, StickerGridFragment.filterIconIds};

    public static StickerPagerFragment newInstance(SeekView editor) {
        StickerPagerFragment fragment = new StickerPagerFragment();
        fragment.editor = editor;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c3;
    }

    protected StickerEditPresenter createStickerPresenter() {
        return new StickerEditPresenter(editor);
    }

    /**
     * Adding a sticker needs the same model refresh as removing one.
     */
    @Override
    public void onStickerAdded() {
        onStickerRemoved();
    }

    /**
     * Leaves editing mode and reads undo and redo availability for the sticker operation R.id.j3
     * from the editor, so the panel's buttons follow the editor's history.
     */
    @Override
    public void onStickerRemoved() {
        ((StickerEditPresenter) presenter).model.setEditing(false).setUndoEnabled(editor.canUndo(R.id.j3))
                .setRedoEnabled(editor.canRedo(R.id.j3));
    }

    @Override
    protected BasePresenter createPresenter() {
        return createStickerPresenter();
    }

    /**
     * Cancels the sticker operation in the editor before the base class handles back.
     */
    @Override
    public boolean onBackPressed() {
        editor.cancel(R.id.j3);
        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fresh grid pages are built each time the view is created, and all of them share the same
        // editor.
        final List<StickerGridFragment> pages = new ArrayList<>();
        for (int[] iconIds : pageIconSets)
            pages.add(StickerGridFragment.newInstance(editor, iconIds));
        ((StickerEditBinding) binding).stickerPanel.setPresenter(presenter);
        ((StickerEditBinding) binding).stickerPanel.bindModel(((StickerEditPresenter) presenter).model);
        ((StickerEditBinding) binding).stickerPager.setAdapter(new androidx.fragment.app.FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public androidx.fragment.app.Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return super.getPageTitle(position);
            }
        });
        ((StickerEditBinding) binding).stickerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Starts at 0, the pager's initial page, so the first swipe is compared against page
            // 0.
            private int lastPosition;

            // Tells the newly selected grid from which side it was reached.
            @Override
            public void onPageSelected(int position) {
                if (position == lastPosition)
                    return;
                int last = lastPosition;
                // Updated before the tab-click check, so a tab jump still records the new
                // position. Example: a swipe from 1 to 2 calls showNext on page 2; a swipe back to
                // 1 calls showPrevious on page 1.
                lastPosition= position;
                if (((StickerEditBinding) binding).stickerPanel.tabLayout.isTabClicked())
                    return;
                StickerGridFragment fragment = pages.get(position);
                if (position < last)
                    fragment.showPrevious();
                else
                    fragment.showNext();
            }
        });
        ((StickerEditBinding) binding).stickerPanel.tabLayout.setupWithViewPager(((StickerEditBinding) binding).stickerPager);
        // setupWithViewPager creates one tab per adapter page, so i stays within pageIconSets.
        for (int i = 0; i < ((StickerEditBinding) binding).stickerPanel.tabLayout.getTabCount(); i++)
            ((StickerEditBinding) binding).stickerPanel.tabLayout.getTabAt(i).setIcon(pageIconSets[i][0]);
    }
}
