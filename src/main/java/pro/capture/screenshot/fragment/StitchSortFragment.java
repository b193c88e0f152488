/*
 * Overlay that lets the user reorder and remove the images to be stitched, then hands the list
 * back to a LoadView. newInstance keeps only the CropState entries of the given trackers.
 * onViewCreated shows them in a horizontal list, with drag-to-reorder through ItemTouchHelper and
 * a drag hint tooltip until the first move. Confirming passes the list to the callback and closes
 * the overlay, and cancelling only closes it. Removal is refused once only two items remain.
 */
package pro.capture.screenshot.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.SquareUrlImageBinding;
import pro.capture.screenshot.binding.StitchSortBinding;
import pro.capture.screenshot.adapter.BindingAdapter;
import pro.capture.screenshot.adapter.BindingViewHolder;
import pro.capture.screenshot.model2.CropState;
import pro.capture.screenshot.model2.CropTracker;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.StitchSortPresenter;
import pro.capture.screenshot.mvp.view.CancelableView;
import pro.capture.screenshot.mvp.view.LoadView;
import pro.capture.screenshot.stitch.edit.ItemTouchCallback;
import pro.capture.screenshot.stitch.edit.ReorderableListAdapter;
import pro.capture.screenshot.util.Preferences;

public class StitchSortFragment extends EditFragment implements View.OnClickListener, CancelableView {
    public static final String TAG = pro.capture.screenshot.util.SystemUtils.getSimpleClassName(StitchSortFragment.class);
    private LoadView callback;
    /**
     * The list shown and edited here, and the one passed back on confirm.
     */
    private List<CropState> stitchItems;

    /**
     * Entries of other CropTracker types are dropped, so this list can be shorter than
     * originItems.
     */
    public static StitchSortFragment newInstance(List<CropTracker> originItems, LoadView callback) {
        StitchSortFragment fragment = new StitchSortFragment();
        List<CropState> items = new ArrayList<>();
        for (CropTracker item : originItems)
            if (item instanceof CropState)
                items.add((CropState) item);
        fragment.callback = callback;
        fragment.stitchItems = items;
        return fragment;
    }

    /**
     * Marks every item removable only while more than two are left, through each item's canCrop
     * flag. Example: three items give true; after one removal the two that remain give false.
     */
    private void updateRemovable() {
        boolean removable = stitchItems.size() > 2;
        for (CropState item : stitchItems)
            item.canCrop.set(removable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c5;
    }

    protected StitchSortPresenter createStitchSortPresenter() {
        return new StitchSortPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createStitchSortPresenter();
    }

    /**
     * Any confirm id hands the current list to the callback, then closes the overlay through
     * onBackPressed.
     */
    @Override
    public void dispatch(int id, Object... vals) {
        callback.showItems(stitchItems);
        onBackPressed();
    }

    /**
     * Closes the overlay without calling the callback.
     */
    @Override
    public void cancel(int id) {
        onBackPressed();
    }

    /**
     * Always consumes back and removes this overlay.
     */
    @Override
    public boolean onBackPressed() {
        removeOverlay(this);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ja:
                // Repeats the rule from updateRemovable, so a click can never leave fewer than two
                // items.
                if (stitchItems.size() > 2) {
                    // The clicked image view carries its CropState as its tag, set in bindItem
                    // below.
                    CropState item = (CropState) v.getTag();
                    int position = stitchItems.indexOf(item);
                    // indexOf gives -1 when the item is no longer in the list; then nothing is
                    // removed.
                    if (position >= 0) {
                        stitchItems.remove(item);
                        ((StitchSortBinding) binding).itemList.getAdapter().notifyItemRemoved(position);
                    }
                    // Recomputed after removal, so once only two remain every item loses its
                    // removable flag.
                    updateRemovable();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With nothing to sort, the overlay closes at once and no adapter is set.
        if (stitchItems == null || stitchItems.isEmpty()) {
            removeOverlay(StitchSortFragment.this);
            return;
        }
        ReorderableListAdapter adapter = new ReorderableListAdapter(stitchItems);
        // Flags are set before binding, so the first bind already shows the right state.
        updateRemovable();
        adapter.register(CropState.class, new BindingAdapter<CropState, SquareUrlImageBinding>(R.layout.d4, StitchSortFragment.this) {
            @Override
            protected void bindItem(BindingViewHolder<CropState, SquareUrlImageBinding> holder, CropState item) {
                super.bindItem(holder, item);
                SquareUrlImageBinding binding = holder.getBinding();
                // Tagging the image with its item lets onClick find which item to remove.
                binding.imageView.setTag(item);
                binding.imageView.setOnClickListener(clickListener);
            }
        });
        ((StitchSortBinding) binding).itemList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((StitchSortBinding) binding).itemList.setAdapter(adapter);
        // The drag hint is shown until the user has moved an item once.
        if (Preferences.getBoolean("n_s_d_s", true)) {
            ((StitchSortBinding) binding).itemList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                // The listener removes itself on the first attached child, so the hint shows at
                // most once per view creation, anchored above that child.
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    ((StitchSortBinding) binding).itemList.removeOnChildAttachStateChangeListener(this);
                    // getContext is null once the fragment is detached, and the hint is then
                    // skipped.
                    Context context = getContext();
                    if (context != null) {
                        it.sephiroth.android.library.tooltip.b_2.a(context,
                                new it.sephiroth.android.library.tooltip.b_2.b_3(101)
                                .a(view, it.sephiroth.android.library.tooltip.b_2.e.TOP)
                                .a(it.sephiroth.android.library.tooltip.b_2.d.gsv, 10000L)
                                .c(getResources(), R.string.d0)
                                .eg(true)
                                .sw(R.style.k6)
                                .a(it.sephiroth.android.library.tooltip.b_2.a_2.gsb)
                                .aQY()).show();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            });
        }
        new ItemTouchHelper(new ItemTouchCallback(adapter) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                it.sephiroth.android.library.tooltip.b_2.ft(StitchSortFragment.this.getContext());
                // The first drag clears the hint preference so later sessions skip the hint, and
                // the default move handling then runs.
                Preferences.putBoolean("n_s_d_s", false);
                return super.onMove(recyclerView, viewHolder, target);
            }
        }).attachToRecyclerView(((StitchSortBinding) binding).itemList);
    }
}
