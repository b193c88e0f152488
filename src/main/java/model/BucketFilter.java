/*
 * Holds one album row as an immutable value: bucket id, name, cover Uri and image count.
 * fromCursor reads the four COLUMNS by name. The sentinel id marks the synthetic all-images entry,
 * whose label comes from resources instead of the row.
 */
package model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import pro.capture.screenshot.R;

/**
 * One album (MediaStore bucket) of the picker, read from a row of the album cursor
 * (app.gallery.BucketCursorLoader). The bucket id ALL_BUCKET_ID stands for every image.
 */
public class BucketFilter {

    public static final String ALL_BUCKET_ID = "-1";

    public static final String COLUMN_ID = "bucket_id";
    public static final String COLUMN_NAME = "bucket_display_name";
    public static final String COLUMN_COVER = "cover_uri";
    public static final String COLUMN_COUNT = "count";

    public static final String[] COLUMNS = {COLUMN_ID, COLUMN_NAME, COLUMN_COVER, COLUMN_COUNT};

    private final String bucketId;
    private final String displayName;
    private final Uri coverUri;
    private final long mediaCount;

    public BucketFilter(String bucketId, String displayName, Uri coverUri, long mediaCount) {
        this.bucketId = bucketId;
        this.displayName = displayName;
        this.coverUri = coverUri;
        this.mediaCount = mediaCount;
    }

    public static BucketFilter fromCursor(Cursor cursor) {
        // The cover is stored as a string column. A null cover stays null instead of being passed
        // on, because Uri.parse throws on null.
        String cover = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COVER));
        return new BucketFilter(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                cover == null ? null : Uri.parse(cover),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    public boolean isAllBuckets() {
        // equals is called on the constant, so a null bucket id does not throw and simply counts
        // as a single album, not the all-images entry.
        return ALL_BUCKET_ID.equals(bucketId);
    }

    public String getBucketId() {
        return bucketId;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public long getMediaCount() {
        return mediaCount;
    }

    /**
     * The all-images album has no bucket name of its own and shows album_name_all.
     */
    public String getDisplayName(Context context) {
        if (isAllBuckets()) {
            return context.getString(R.string.album_name_all);
        }
        // A null bucket name is returned as the empty string, so this method never returns null.
        return displayName == null ? "" : displayName;
    }
}
