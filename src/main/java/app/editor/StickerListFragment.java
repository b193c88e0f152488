/*
 * Shows one sticker group as a horizontally paged grid, three rows by seven columns. onViewCreated
 * wraps each drawable id in an IndexHolder and reorders them with PageGridUtils and a seven-column
 * ThreeRowPageTransform. It fills null slots with index -1 placeholders and binds everything
 * through a MultiTypeAdapter, with cells sized to a third of the sticker pager height. The page
 * indicator and snap helper use the same 3 by 7 page shape, and StickerEditFragment steps the
 * indicator through playPageEnter and playPageExit. Clicking a sticker passes its drawable id to
 * the scale view's addSticker.
 */
package app.editor;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binder.ItemViewBinder;
import binder.ItemViewHolder;
import app.capture.listener.StickerEditListener;
import app.input.ScaleView;
import app.screenshot.model.IndexHolder;
import app.util.ScreenUtil;
import gridpager.PageGridSnapHelper;
import gridpager.PageGridUtils;
import gridpager.ThreeRowPageTransform;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentStickerListBinding;
import pro.capture.screenshot.databinding.ItemStickerBinding;

public class StickerListFragment extends EditFragment<FragmentStickerListBinding, StickerEditListener> implements View.OnClickListener {

    /**
     * First sticker group. StickerEditFragment uses its first entry as the tab icon, so the array
     * must stay non-empty.
     */
    public static final int[] numberStickers = new int[]{
            R.drawable.b_num_one, R.drawable.b_num_two, R.drawable.b_num_three, R.drawable.b_num_four, R.drawable.b_num_five, R.drawable.b_num_six,
            R.drawable.b_num_seven, R.drawable.b_num_eight, R.drawable.b_num_nine, R.drawable.b_num_ten, R.drawable.b_num_one_hundred,
            R.drawable.b_arrow_back_1, R.drawable.b_arrow_diagonal, R.drawable.b_arrow_diagonal_1, R.drawable.b_arrow_double, R.drawable.b_arrow_double_2,
            R.drawable.b_arrow_down_1, R.drawable.b_arrow_down_3, R.drawable.b_arrow_down_4, R.drawable.b_arrow_down_5,
            R.drawable.b_arrow_left_1, R.drawable.b_arrow_next_1, R.drawable.b_arrow_right, R.drawable.b_arrow_up_2,
            R.drawable.b_flag_forbidden, R.drawable.b_flag_no_entry, R.drawable.b_flag_sos, R.drawable.b_flag_stop,
            R.drawable.b_no_bikes, R.drawable.b_no_litter, R.drawable.b_no_pedestrian, R.drawable.b_no_phone,
            R.drawable.b_no_smoking, R.drawable.b_no_underage, R.drawable.b_no_water,
            R.drawable.b_notice_warning, R.drawable.b_notice_zebra_crossing, R.drawable.b_num_zero,
            R.drawable.b_203c, R.drawable.b_2049, R.drawable.b_2753, R.drawable.b_2665,
            R.drawable.b_flag_cancel, R.drawable.b_flag_checked, R.drawable.b_274e, R.drawable.b_2705,

    };

    /**
     * Second sticker group. Its first entry becomes the second tab's icon.
     */
    public static final int[] gestureStickers = new int[]{
            R.drawable.b_1f44d, R.drawable.b_1f44e, R.drawable.b_1f44c, R.drawable.b_1f446, R.drawable.b_1f447, R.drawable.b_1f448,
            R.drawable.b_1f449, R.drawable.b_1f4aa, R.drawable.b_1f44a, R.drawable.b_1f44b, R.drawable.b_1f44f, R.drawable.b_1f64c,
            R.drawable.b_1f64f, R.drawable.b_1f91a, R.drawable.b_1f91b, R.drawable.b_1f91c, R.drawable.b_1f91d, R.drawable.b_1f91e,
            R.drawable.b_1f91f, R.drawable.b_1f450, R.drawable.b_1f590, R.drawable.b_1f595, R.drawable.b_1f596, R.drawable.b_1f918,
            R.drawable.b_1f919, R.drawable.b_1f932, R.drawable.b_261d, R.drawable.b_270a, R.drawable.b_270b, R.drawable.b_270c,
            R.drawable.b_270d,
    };

    /**
     * Third sticker group. Its first entry becomes the third tab's icon.
     */
    public static final int[] emojiStickers = new int[]{
            R.drawable.e_1f92a, R.drawable.e_1f92b, R.drawable.e_1f92c, R.drawable.e_1f92d, R.drawable.e_1f92e, R.drawable.e_1f92f, R.drawable.e_1f644,
            R.drawable.e_1f910, R.drawable.e_1f911, R.drawable.e_1f912, R.drawable.e_1f913, R.drawable.e_1f914, R.drawable.e_1f915,
            R.drawable.e_1f917, R.drawable.e_1f923, R.drawable.e_1f924, R.drawable.e_1f925, R.drawable.e_1f927, R.drawable.e_1f928,
            R.drawable.e_1f929, R.drawable.e_1f970, R.drawable.e_1f973, R.drawable.e_1f974, R.drawable.e_1f975, R.drawable.e_1f976,
            R.drawable.e_1f60a, R.drawable.e_1f60b, R.drawable.e_1f60c, R.drawable.e_1f60d, R.drawable.e_1f60e, R.drawable.e_1f60f,
            R.drawable.e_1f600, R.drawable.e_1f601, R.drawable.e_1f602, R.drawable.e_1f603, R.drawable.e_1f604, R.drawable.e_1f605,
            R.drawable.e_1f606, R.drawable.e_1f607, R.drawable.e_1f641, R.drawable.e_1f642, R.drawable.e_1f608, R.drawable.e_1f609,
            R.drawable.e_1f610, R.drawable.e_1f611, R.drawable.e_1f612, R.drawable.e_1f613, R.drawable.e_1f616, R.drawable.e_1f617,
            R.drawable.e_1f614, R.drawable.e_1f615, R.drawable.e_1f61a, R.drawable.e_1f61b, R.drawable.e_1f618, R.drawable.e_1f619,
            R.drawable.e_1f61e, R.drawable.e_1f61f, R.drawable.e_1f61c, R.drawable.e_1f61d, R.drawable.e_1f622, R.drawable.e_1f623,
            R.drawable.e_1f620, R.drawable.e_1f621, R.drawable.e_1f626, R.drawable.e_1f627, R.drawable.e_1f624, R.drawable.e_1f625,
            R.drawable.e_1f62a, R.drawable.e_1f62b, R.drawable.e_1f628, R.drawable.e_1f629, R.drawable.e_1f62e, R.drawable.e_1f62f,
            R.drawable.e_1f62c, R.drawable.e_1f62d, R.drawable.e_1f632, R.drawable.e_1f633, R.drawable.e_1f630, R.drawable.e_1f631,
            R.drawable.e_1f636, R.drawable.e_1f637, R.drawable.e_1f634, R.drawable.e_1f635, R.drawable.e_1f63a, R.drawable.e_1f63b,
            R.drawable.e_1f640, R.drawable.e_1f638, R.drawable.e_1f639, R.drawable.e_1f63e, R.drawable.e_1f63c, R.drawable.e_1f63d,
            R.drawable.e_1f63f,
    };

    /**
     * Set only by newInstance. onViewCreated iterates it, so a null value throws there.
     */
    public int[] stickerIds;
    public ScaleView listener;

    @Override
    public StickerEditListener createPresenter() {
        // List pages get no presenter of their own; clicks go straight to the scale view through
        // onClick.
        return null;
    }

    public int[] getStickerIds() {
        return stickerIds;
    }

    public static StickerListFragment newInstance(ScaleView listener, int[] stickerIds) {
        StickerListFragment fragment = new StickerListFragment();
        fragment.listener = listener;
        fragment.stickerIds = stickerIds;
        return fragment;
    }

    public void playPageEnter() {
        // Moves the page indicator forward one page. The grid itself is not scrolled, and nothing
        // happens if the binding has no indicator.
        if (binding.indicator != null)
            binding.indicator.showNextPage();
    }

    public void playPageExit() {
        if (binding.indicator != null)
            binding.indicator.showPreviousPage();
    }

    @Override
    public boolean onBackPressed() {
        listener.cancel(R.id.main_sticker);
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ItemViewHolder) {
            // Only views tagged with an ItemViewHolder count as clicks. The holder's item is cast
            // to IndexHolder, whose index is the drawable id. Placeholder cells are invisible, so
            // they receive no clicks.
            IndexHolder holder = (IndexHolder) ((ItemViewHolder<?, ?>) v.getTag()).getItem();
            listener.addSticker(holder.index);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<IndexHolder> holders = new ArrayList<>();
        for (int sticker : getStickerIds()) {
            IndexHolder holder = new IndexHolder(sticker);
            holders.add(holder);
        }

        // Three rows fill the pager height. For example, a 300 px pager gives 100 px square cells.
        final int itemSize = ScreenUtil.getDimensionPx(R.dimen.sticker_viewpager_height) / 3;
        // Half of what remains of a seventh of the screen width after one cell, used as the left
        // and right inset. For example, a 1080 px screen gives 1080 / 7 = 154, minus 100 is 54,
        // halved to 27 px per side. The value is clamped at 0 when a cell is wider than a seventh.
        final int margin = Math.max((ScreenUtil.getScreenWidth() / 7) - itemSize, 0) / 2;

        // empty slots left by the paging transform become invisible placeholders
        final List<IndexHolder> newHolders = new ArrayList<>();
        for (IndexHolder holder : PageGridUtils.arrangeInPages(new ThreeRowPageTransform<IndexHolder>(7), holders)) {
            if (holder != null) {
                newHolders.add(holder);
            } else {
                // Index -1 is the marker that bind checks to hide a cell. Android resource ids are
                // positive, so no real sticker can collide with it.
                newHolders.add(new IndexHolder(-1));
            }
        }
        com.drakeet.multitype.MultiTypeAdapter adapter = new com.drakeet.multitype.MultiTypeAdapter(newHolders);
        adapter.register(IndexHolder.class, new ItemViewBinder<IndexHolder, ItemStickerBinding>(R.layout.item_sticker, this) {


            @Override
            public ItemViewHolder<IndexHolder, ItemStickerBinding> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                ItemViewHolder<IndexHolder, ItemStickerBinding> holder = super.onCreateViewHolder(inflater, parent);

                ViewGroup.LayoutParams params = holder.getBinding().frame.getLayoutParams();
                // Makes the frame an itemSize square once per created holder; recycled holders
                // keep that size.
                params.width = params.height = itemSize;
                return holder;
            }


            @Override
            public void bind(ItemViewHolder<IndexHolder, ItemStickerBinding> viewHolder, IndexHolder holder) {
                super.bind(viewHolder, holder);
                // Set on every bind because a recycled holder can move between a sticker and a
                // placeholder. INVISIBLE, unlike GONE, keeps the slot occupied so the page layout
                // does not shift.
                viewHolder.view.setVisibility(holder.index == -1 ? View.INVISIBLE : View.VISIBLE);
            }
        });

        binding.stickerList.setHasFixedSize(true);
        // Three spans in horizontal orientation give three rows filled column by column. This is
        // why the items were rearranged into pages first.
        binding.stickerList.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.HORIZONTAL, false));
        binding.stickerList.setAdapter(adapter);
        binding.stickerList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only horizontal insets are set. Each column is itemSize + 2 × margin wide, so
                // seven columns span about the screen: 7 × (100 + 54) = 1078 px in the example
                // above.
                outRect.left = outRect.right = margin;
            }
        });
        // Seven columns matches the transform and the snap helper; changing one without the others
        // misaligns pages.
        binding.indicator.setPageColumn(7);
        binding.indicator.setRecyclerView(binding.stickerList);

        PageGridSnapHelper snapHelper = new PageGridSnapHelper();
        snapHelper.setRow(3).setColumn(7);
        snapHelper.attachToRecyclerView(binding.stickerList);
    }
}
