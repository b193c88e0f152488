/*
 * Draws one square cell of a media grid: a thumbnail, a GIF badge, a check view and a preview
 * area. The constructor inflates the content and wires the three clickable children to this cell.
 * setOptions must come before bind, because bind reads the options for the check view's visibility
 * and countable mode and for the placeholder used while the image loads. Images load through the
 * image engine of the shared SelectionSpec, which picks a GIF or still loader. Clicks are passed
 * to OnMediaClickListener together with the ViewHolder stored in the options.
 */
package pro.capture.screenshot.component.matisse.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import media.MediaItem;

import model.SelectionSpec;

import pro.capture.screenshot.R;

public class MediaGrid extends SquareFrameLayout implements View.OnClickListener {

    public ImageView thumbnail;
    public CheckView checkView;
    public View previewView;
    public ImageView gifView;

    public OnMediaClickListener listener;
    public GridOptions options;
    /**
     * Null until bind, so a click before that passes a null item to the listener.
     */
    public MediaItem media;

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void bind(MediaItem media) {
        // The item is stored first because the badge and the image loader below read this field.
        this.media = media;
        updateCheckView();
        updateGifBadge();
        loadImage();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.media_grid_content, this, true);

        thumbnail = (ImageView) findViewById(R.id.media_thumbnail);
        checkView = (CheckView) findViewById(R.id.check_view);
        previewView = findViewById(R.id.preview_view);
        gifView = (ImageView) findViewById(R.id.gif);

        // The thumbnail, the check view and the preview area get this listener here.
        thumbnail.setOnClickListener(this);
        checkView.setOnClickListener(this);
        previewView.setOnClickListener(this);
    }

    public final void updateCheckView() {
        // GONE removes the check view from the layout entirely, not just from sight.
        checkView.setVisibility(options.hideCheck ? View.GONE : View.VISIBLE);
        checkView.setCountable(options.countable);
    }

    public void setOptions(GridOptions opts) {
        this.options = opts;
    }

    public final void updateGifBadge() {
        gifView.setVisibility(media.isGif() ? View.VISIBLE : View.GONE);
    }

    public MediaItem getMedia() {
        return media;
    }

    public final void loadImage() {
        // GIFs go to the engine's GIF loader so they can animate; every other item goes through
        // the still loader with the same placeholder and target.
        if (media.isGif()) {
            // show gif image
            SelectionSpec.getInstance().imageEngine.loadGif(getContext(),
                    options.placeholderResId, options.placeholder, thumbnail, media.getUri());
        } else {
            SelectionSpec.getInstance().imageEngine.load(getContext(),
                    options.placeholderResId, options.placeholder, thumbnail, media.getUri());
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are dropped.
        if (listener == null) return;

        // Views are matched by identity against the fields, so a click from any other view does
        // nothing.
        if (v == thumbnail) {
            listener.onThumbnailClick(thumbnail, media, options.viewHolder);
        } else if (v == checkView) {
            listener.onCheckViewClick(checkView, media, options.viewHolder);
        } else if (v == previewView) {
            listener.onPreviewClick(media, options.viewHolder);
        }
    }

    public void setCheckEnabled(boolean enabled) {
        checkView.setEnabled(enabled);
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    public void setCheckedNum(int checkedNum) {
        checkView.setCheckedNum(checkedNum);
    }

    public void setOnMediaGridClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    public interface OnMediaClickListener {

        void onThumbnailClick(ImageView thumbnail, MediaItem item, RecyclerView.ViewHolder holder);

        void onCheckViewClick(CheckView checkView, MediaItem item, RecyclerView.ViewHolder holder);

        void onPreviewClick(MediaItem item, RecyclerView.ViewHolder holder);
    }

    /**
     * Per-cell settings read by bind and onClick; viewHolder is passed back unchanged in every
     * listener callback.
     */
    public static class GridOptions {

        public int placeholderResId;
        public Drawable placeholder;
        public boolean countable;
        public boolean hideCheck;
        public RecyclerView.ViewHolder viewHolder;

        public GridOptions(int placeholderResId, Drawable placeholder,
                           boolean countable, boolean hideCheck, RecyclerView.ViewHolder viewHolder) {
            this.placeholderResId = placeholderResId;
            this.placeholder = placeholder;
            this.countable = countable;
            this.hideCheck = hideCheck;
            this.viewHolder = viewHolder;
        }
    }
}
