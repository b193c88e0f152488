/*
 * Binds an album cursor to list rows: newView inflates an album_list_item row, and bindView fills
 * its name, media count and cover from the BucketFilter read from the cursor's current row. The
 * constructor loads the theme's album_thumbnail_placeholder drawable once. Every row then shares
 * it, both as the image engine's loading placeholder and as the image for buckets with no cover.
 */
package app.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import model.BucketFilter;
import model.SelectionSpec;

import pro.capture.screenshot.R;

import app.util.ScreenUtil;

/**
 * Adapter for the list of albums.
 */
public class AlbumAdapter extends CursorAdapter {

    public final Drawable thumbnailPlaceholder;
    /**
     * Computed once when the class is initialised, so every adapter instance loads covers at the
     * same pixel size.
     */
    public final static int THUMB_SIZE = ScreenUtil.getDimensionPx(R.dimen.photo_grid_size);

    public AlbumAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        // The attribute array must be recycled after reading, which is why the drawable is pulled
        // out before recycle().
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_thumbnail_placeholder});
        thumbnailPlaceholder = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        BucketFilter bucket = BucketFilter.fromCursor(cursor);
        TextView albumName = view.findViewById(R.id.album_name);
        albumName.setText(bucket.getDisplayName(context));
        TextView mediaCount = view.findViewById(R.id.album_media_count);
        mediaCount.setText(String.valueOf(bucket.getMediaCount()));
        // The cover is loaded only when the bucket has a cover URI. Otherwise the image
        // view of a reused row is reset to the placeholder.
        if (bucket.getCoverUri() != null) {
            SelectionSpec.getInstance().imageEngine.load(context, THUMB_SIZE, thumbnailPlaceholder,
                    (ImageView) view.findViewById(R.id.album_cover), bucket.getCoverUri());
        } else {
            ((ImageView) view.findViewById(R.id.album_cover)).setImageDrawable(thumbnailPlaceholder);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The parent is passed only for layout params; attachToRoot false leaves adding the row to
        // the list widget.
        return LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false);
    }
}
