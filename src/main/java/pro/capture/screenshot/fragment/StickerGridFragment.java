/*
 * Shows one set of sticker drawables as a horizontally paged grid of three rows by seven columns,
 * with a page indicator, and sends the tapped drawable to a SeekView editor. The icon set and the
 * editor come in through newInstance. onViewCreated wraps each drawable id in a SelectionIndex,
 * reorders the list into pages and pads incomplete pages with invisible cells. It then wires the
 * adapter, layout manager, item spacing, indicator and snap helper to the same RecyclerView. The
 * row and column counts appear in the page transform, span count, indicator and snap helper, and
 * they must stay equal.
 */
package pro.capture.screenshot.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.adapter.BindingAdapter;
import pro.capture.screenshot.adapter.BindingViewHolder;
import pro.capture.screenshot.binding.BaseCirclePagerBinding;
import pro.capture.screenshot.binding.UrlFrameBaseBinding;
import pro.capture.screenshot.model2.SelectionIndex;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.StickerEditPresenter;
import pro.capture.screenshot.mvp.view.SeekView;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.SystemUtils;

public class StickerGridFragment extends EditFragment implements View.OnClickListener {
    /**
     * Shared drawable id tables. StickerPagerFragment gives one table to each grid page and uses
     * the first entry of each as that page's tab icon, so none may be empty.
     */
    public static final int[] emojiIconIds = new int[]{
            R.drawable.hl, R.drawable.hm, R.drawable.hk, R.drawable.he, R.drawable.hf, R.drawable.hg, R.drawable.hh,
            R.drawable.hp, R.drawable.hi, R.drawable.hj, R.drawable.hn, R.drawable.ht, R.drawable.hu, R.drawable.hx,
            R.drawable.hy, R.drawable.hz, R.drawable.i0, R.drawable.i1, R.drawable.i2, R.drawable.ho,
            R.drawable.hq, R.drawable.hr, R.drawable.hs, R.drawable.hv, R.drawable.hw, R.drawable.i3,
            R.drawable.i6, R.drawable.i9, R.drawable.i_, R.drawable.ia, R.drawable.ib
    };
    public static final int[] shapeIconIds = new int[]{
            R.drawable.j_, R.drawable.jf, R.drawable.je, R.drawable.j8, R.drawable.j7, R.drawable.jc, R.drawable.jb,
            R.drawable.j6, R.drawable.j9, R.drawable.jd, R.drawable.ja, R.drawable.ie, R.drawable.if_rr1, R.drawable.ig,
            R.drawable.ih, R.drawable.ii, R.drawable.ij, R.drawable.ik, R.drawable.il, R.drawable.im,
            R.drawable.in, R.drawable.io, R.drawable.ip, R.drawable.iq, R.drawable.it, R.drawable.iu,
            R.drawable.iv, R.drawable.iw, R.drawable.ix, R.drawable.iy, R.drawable.iz, R.drawable.j0,
            R.drawable.j1, R.drawable.j2, R.drawable.j3, R.drawable.j4, R.drawable.j5, R.drawable.jg,
            R.drawable.i4, R.drawable.i5, R.drawable.id, R.drawable.i7, R.drawable.ir, R.drawable.is,
            R.drawable.ic, R.drawable.i8};
    public static final int[] filterIconIds = new int[]{
            R.drawable.lo, R.drawable.lp, R.drawable.lq, R.drawable.lr, R.drawable.ls, R.drawable.lt, R.drawable.la,
            R.drawable.lb, R.drawable.lc, R.drawable.ld, R.drawable.le, R.drawable.lf, R.drawable.lg, R.drawable.lh,
            R.drawable.li, R.drawable.lj, R.drawable.lk, R.drawable.ll, R.drawable.lm, R.drawable.ln,
            R.drawable.lu, R.drawable.lv, R.drawable.lw, R.drawable.lx, R.drawable.ly, R.drawable.jr,
            R.drawable.js, R.drawable.jt, R.drawable.ju, R.drawable.jv, R.drawable.jw, R.drawable.jh,
            R.drawable.ji, R.drawable.jj, R.drawable.jk, R.drawable.jl, R.drawable.jm, R.drawable.jn,
            R.drawable.jo, R.drawable.l9, R.drawable.l_, R.drawable.jp, R.drawable.jq, R.drawable.jx,
            R.drawable.jy, R.drawable.jz, R.drawable.k0, R.drawable.k3, R.drawable.k4, R.drawable.k1,
            R.drawable.k2, R.drawable.k7, R.drawable.k8, R.drawable.k5, R.drawable.k6, R.drawable.ka,
            R.drawable.kb, R.drawable.k9, R.drawable.k_, R.drawable.ke, R.drawable.kf, R.drawable.kc,
            R.drawable.kd, R.drawable.ki, R.drawable.kj, R.drawable.kg, R.drawable.kh, R.drawable.km,
            R.drawable.kn, R.drawable.kk, R.drawable.kl, R.drawable.kq, R.drawable.kr, R.drawable.ko,
            R.drawable.kp, R.drawable.ku, R.drawable.kv, R.drawable.ks, R.drawable.kt, R.drawable.ky,
            R.drawable.kz, R.drawable.kw, R.drawable.kx, R.drawable.l2, R.drawable.l3, R.drawable.l8,
            R.drawable.l0, R.drawable.l1, R.drawable.l6, R.drawable.l4, R.drawable.l5, R.drawable.l7,
    };
    /**
     * Drawable ids shown by this grid; set only in newInstance and read through getIconIds.
     */
    private int[] iconIds;
    /**
     * Receives the chosen sticker id, and the cancel on back.
     */
    protected SeekView editor;

    /**
     * Builds a page for the given editor and icon set; both are stored straight into fields.
     */
    public static StickerGridFragment newInstance(SeekView editor, int[] iconIds) {
        StickerGridFragment fragment = new StickerGridFragment();
        fragment.editor = editor;
        fragment.iconIds = iconIds;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c4;
    }

    protected int[] getIconIds() {
        return iconIds;
    }

    /**
     * Factory that createPresenter delegates to; the grid returns no presenter of its own.
     */
    protected StickerEditPresenter createStickerPresenter() {
        return null;
    }

    /**
     * Forwards to the page indicator. StickerPagerFragment calls this when a swipe moves the pager
     * forward onto this page.
     */
    public void showNext() {
        if (((BaseCirclePagerBinding) binding).pageIndicator != null)
            ((BaseCirclePagerBinding) binding).pageIndicator.showNextPage();
    }

    /**
     * Counterpart of showNext, called when a swipe moves the pager backward onto this page.
     */
    public void showPrevious() {
        if (((BaseCirclePagerBinding) binding).pageIndicator != null)
            ((BaseCirclePagerBinding) binding).pageIndicator.showPreviousPage();
    }

    @Override protected BasePresenter createPresenter() {
        return createStickerPresenter();
    }

    /**
     * Cancels the sticker operation R.id.j3 in the editor before the base class handles back.
     */
    @Override public boolean onBackPressed() {
        editor.cancel(R.id.j3);
        return super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only views tagged with their view holder count as grid cells. Placeholder cells are
        // INVISIBLE, and Android delivers no touches to invisible views, so index -1 never reaches
        // the editor.
        if (view.getTag() instanceof BindingViewHolder) {
            SelectionIndex item = (SelectionIndex) ((BindingViewHolder<SelectionIndex, UrlFrameBaseBinding>) view.getTag()).getItem();

            // index holds the drawable resource id the cell was built from, so the editor receives
            // the sticker's drawable id as its seek value.
            editor.setSeekValue(item.index);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        List<SelectionIndex> list = new ArrayList<>();
        for (int id : getIconIds())
            list.add(new SelectionIndex(id));
        // The cell side is a third of the dimension resource. The padding splits what is left of a
        // seventh of the screen width over both sides of the cell. Example: width 1080 and
        // dimension 450 give itemSize 150; 1080/7 = 154, so padding is (154-150)/2 = 2 and each
        // column takes 154 px. A cell wider than a seventh of the screen gets padding 0.
        final int itemSize = SystemUtils.getDimensionPixelSize2(R.dimen.in) / 3;
        final int padding = Math.max(ScreenUtil.getScreenWidth() / 7 - itemSize, 0) / 2;
        // arrangeInPages returns the items in the order the three-row horizontal grid consumes
        // them, with null entries where a page has unused cells.
        Iterator<SelectionIndex> iterator = gridpager.PageGridUtils.arrangeInPages(new gridpager.ThreeRowPageTransform<>(7), list).iterator();
        java.util.List<Object> items = new java.util.ArrayList<>();
        // Empty cells that fill up the last page become invisible placeholders.
        while (iterator.hasNext()) {
            SelectionIndex item = iterator.next();
            if (item != null)
                items.add(item);
            else
                items.add(new SelectionIndex(-1));
        }
        // Every entry, real or placeholder, is a SelectionIndex, so one registered binder covers
        // the whole list.
        com.drakeet.multitype.MultiTypeAdapter adapter = new com.drakeet.multitype.MultiTypeAdapter(items);
        adapter.register(SelectionIndex.class, new BindingAdapter<SelectionIndex, UrlFrameBaseBinding>(R.layout.d5, StickerGridFragment.this) {
            @Override
            protected BindingViewHolder<SelectionIndex, UrlFrameBaseBinding> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
                BindingViewHolder<SelectionIndex, UrlFrameBaseBinding> holder = super.createViewHolder(inflater, parent);
                ViewGroup.LayoutParams params = holder.getBinding().frameContainer.getLayoutParams();
                // Fixing the frame to itemSize keeps every cell square and equal, which the
                // padding calculation relies on.
                params.width = params.height = itemSize;
                return holder;
            }

            @Override
            protected void bindItem(BindingViewHolder<SelectionIndex, UrlFrameBaseBinding> holder, SelectionIndex item) {
                super.bindItem(holder, item);
                // Visibility is set on every bind, because a recycled holder may have shown a
                // placeholder before.
                holder.itemView.setVisibility(item.index == -1 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        ((BaseCirclePagerBinding) binding).pageList.setHasFixedSize(true);
        ((BaseCirclePagerBinding) binding).pageList.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        ((BaseCirclePagerBinding) binding).pageList.setAdapter(adapter);
        ((BaseCirclePagerBinding) binding).pageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The same padding goes on both sides of every cell, so each column measures
                // itemSize plus twice the padding.
                outRect.left = outRect.right = padding;
            }
        });
        ((BaseCirclePagerBinding) binding).pageIndicator.setPageColumn(7);
        ((BaseCirclePagerBinding) binding).pageIndicator.setRecyclerView(((BaseCirclePagerBinding) binding).pageList);

        // Snaps scrolling to whole pages. Its 3 rows and 7 columns must match the span count and
        // the transform, so the data, the indicator and the snapping all agree on where a page
        // starts.
        gridpager.PageGridSnapHelper gridPagerHelper = new gridpager.PageGridSnapHelper();
        gridPagerHelper.setRow(3).setColumn(7);
        gridPagerHelper.attachToRecyclerView(((BaseCirclePagerBinding) binding).pageList);
    }
}
