/*
 * Shows a horizontal strip of captured screenshots, each URI wrapped in a UriHolder. addUri
 * appends an item and scrolls to it. A tap on an item's image removes it and passes its URI to
 * OnRemoveListener so the owner can drop it from its own list. After every add or remove, each
 * holder's changed flag is recomputed from the item count.
 */
package pro.capture.screenshot.component.shot;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binder.ItemViewBinder;
import binder.ItemViewHolder;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.screenshot.model.UriHolder;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.ItemStitchMediaBinding;

public class ScreenshotStitchRecyclerView extends RecyclerView implements View.OnClickListener {
    public final List<UriHolder> items = new ArrayList<>();
    public final MultiTypeAdapter adapter;
    public OnRemoveListener removeListener;

    public ScreenshotStitchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenshotStitchRecyclerView(Context context, AttributeSet attrs, int styles) {
        super(context, attrs, styles);

        adapter = new MultiTypeAdapter(items);
        // The binder is given no listener; this override tags each image with its holder and
        // routes taps to this strip instead.
        adapter.register(UriHolder.class, new ItemViewBinder<UriHolder, ItemStitchMediaBinding>(R.layout.item_stitch_media, null) {
            @Override
            public void bind(ItemViewHolder<UriHolder, ItemStitchMediaBinding> holder, UriHolder item) {
                super.bind(holder, item);
                ItemStitchMediaBinding binding = holder.getBinding();
                binding.imageView.setTag(item);
                binding.imageView.setOnClickListener(ScreenshotStitchRecyclerView.this);
            }
        });

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    private void updateCloseButtons() {
        // True only with more than one item, e.g. one item gives false and a second sets both to
        // true.
        boolean isClosable = items.size() > 1;
        for (UriHolder item : items) {
            item.changed.set(isClosable);
        }
    }

    public void addUri(Uri uri) {
        items.add(new UriHolder(uri));
        adapter.notifyItemInserted(items.size() - 1);
        // Scrolls so the newest capture is in view.
        scrollToPosition(items.size() - 1);
        updateCloseButtons();
    }

    public void clear() {
        items.clear();
        // The listener is not told about these removals and the holder flags are left as they
        // were.
        adapter.notifyDataSetChanged();
    }

    public void removeItem(UriHolder item) {
        int idx = items.indexOf(item);
        if (idx >= 0) {
            items.remove(idx);
            adapter.notifyItemRemoved(idx);
            // The listener runs after the adapter is notified, then the flags are recomputed for
            // the new count.
            if (removeListener != null) {
                removeListener.onRemove(item.uri);
            }
            updateCloseButtons();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof UriHolder) {
            removeItem((UriHolder) v.getTag());
        }
    }

    public interface OnRemoveListener {
        void onRemove(Uri uri);
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
    }
}
