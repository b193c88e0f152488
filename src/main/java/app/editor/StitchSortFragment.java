/*
 * Lets the user reorder and delete the images of a stitch. newInstance keeps only the
 * StitchController entries. That same list object is given to the ReorderableListAdapter and
 * edited in onClick. A delete removes an item only while more than two remain, and
 * updateDeleteButtons sets each item's dirty flag to whether deletion is still allowed. confirm
 * passes the list to the gallery view and closes the fragment; cancel and back only close it.
 */
package app.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binder.ItemViewBinder;
import binder.ItemViewHolder;
import app.capture.listener.EditPresenter;
import app.capture4.MiscUtil;
import app.input.GalleryView;
import app.input.MessageView;
import app.screenshot.model.StitchCallback;
import app.screenshot.model.StitchController;
import pro.capture.screenshot.stitch.edit.ReorderableListAdapter;
import pro.capture.screenshot.stitch.edit.ItemTouchCallback;
import app.util.PrefsUtil;
import tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentStitchSortBinding;
import pro.capture.screenshot.databinding.ItemSortMediaBinding;

public class StitchSortFragment extends EditFragment<FragmentStitchSortBinding, EditPresenter> implements MessageView, View.OnClickListener {
    public static final String TAG = MiscUtil.getClassName(StitchSortFragment.class);

    public List<StitchController> mediaItems;
    public GalleryView listener;
    public Tooltip.Handle tooltip;

    public static StitchSortFragment newInstance(List<StitchCallback> mediaItems, GalleryView listener) {
        StitchSortFragment fragment = new StitchSortFragment();
        // Entries of any other StitchCallback type are dropped here, so they are absent from the
        // list later passed to showImages.
        List<StitchController> stitchMedias = new ArrayList<>();
        for (StitchCallback mediaItem : mediaItems) {
            if (mediaItem instanceof StitchController) {
                stitchMedias.add((StitchController) mediaItem);
            }
        }
        fragment.listener = listener;
        fragment.mediaItems = stitchMedias;
        return fragment;
    }

    @Override
    public void confirm(int eventId, Object... message) {
        listener.showImages(mediaItems);
        onBackPressed();
    }

    public final void updateDeleteButtons() {
        // With three items every flag becomes true. After a delete leaves two, every flag becomes
        // false.
        boolean isRemove = mediaItems.size() > 2;
        for (StitchController mediaItem : mediaItems) {
            mediaItem.dirty.set(isRemove);
        }

    }

    @Override
    public EditPresenter createPresenter() {
        return new EditPresenter(this);
    }

    @Override
    public boolean onBackPressed() {
        removeFragment(this);
        // Removes itself and reports the back press as handled without calling the base class.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_delete) {
            // Same threshold as updateDeleteButtons, so a click can never take the list below two
            // items.
            if (mediaItems.size() > 2) {
                StitchController mediaModel = (StitchController) v.getTag();
                int n = mediaItems.indexOf(mediaModel);
                // A -1 index means the tagged item is no longer in the list, and nothing is
                // removed. The index is read before removal because notifyItemRemoved needs the
                // old position.
                if (n >= 0) {
                    mediaItems.remove(mediaModel);
                    binding.sortList.getAdapter().notifyItemRemoved(n);
                }
                updateDeleteButtons();
            }
        }
    }

    @Override
    public void cancel(int messageId) {
        onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Closes straight away when there is nothing to sort, for example when none of the inputs
        // was a StitchController.
        if (mediaItems == null || mediaItems.isEmpty()) {
            removeFragment(this);
            return;
        }
        ReorderableListAdapter adapter = new ReorderableListAdapter(mediaItems);
        // Sets the dirty flags before the adapter is attached, so the first binds already see
        // them.
        updateDeleteButtons();
        adapter.register(StitchController.class, new ItemViewBinder<StitchController, ItemSortMediaBinding>(R.layout.item_sort_media, this) {
            @Override
            public void bind(ItemViewHolder<StitchController, ItemSortMediaBinding> viewHolder, StitchController viewModel) {
                super.bind(viewHolder, viewModel);
                ItemSortMediaBinding binding = viewHolder.getBinding();
                binding.iconView.setTag(viewModel);
                binding.iconView.setOnClickListener(clickListener);
            }
        });
        binding.sortList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.sortList.setAdapter(adapter);
        // one-time hint on the first attached item, until the tooltip is dismissed
        if (PrefsUtil.readBoolean("n_s_d_s", true)) {
            binding.sortList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }

                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Unregisters first, so at most one tooltip appears per view creation,
                    // anchored to whichever item attaches first.
                    binding.sortList.removeOnChildAttachStateChangeListener(this);
                    Context context = getContext();
                    // If the fragment is detached by then, no tooltip is shown and the preference
                    // stays true, so the hint can appear next time.
                    if (context == null) {
                        return;
                    }
                    tooltip = Tooltip.show(context, new Tooltip.TooltipBuilder(101).anchor(view, Tooltip.Position.TOP).showDuration(6000L)
                            .text(getResources().getString(R.string.drag_to_sort))
                            .setCancelable(true)
                            .style(R.style.ToolTipLayoutStyle)
                            .callback(new Tooltip.Callback() {
                                @Override
                                public void onClosed(Tooltip.Handle toolTipView, boolean byUser, boolean byTimeout) {
                                    // Runs on any close; both flags are ignored, so closing by the
                                    // user or after the 6000 ms timeout both stop the hint for
                                    // good.
                                    PrefsUtil.writeBoolean("n_s_d_s", Boolean.FALSE);
                                }
                            }));
                    tooltip.show();
                }
            });
        }

        new androidx.recyclerview.widget.ItemTouchHelper(new ItemTouchCallback(adapter) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Any move during a drag removes the hint. tooltip stays null if the hint was
                // never shown.
                if (tooltip != null) {
                    tooltip.remove();
                }
                return super.onMove(recyclerView, viewHolder, target);
            }
        }).attachToRecyclerView(binding.sortList);
    }
}
