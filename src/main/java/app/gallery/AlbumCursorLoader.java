package app.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.LinkedHashMap;
import java.util.Map;

import loader.CursorLoaderBase;
import model.BucketFilter;

/**
 * Loads the picker's album list: one row per MediaStore image bucket (columns "_id" and
 * BucketFilter.COLUMNS), newest bucket first, preceded by an all-images row. Each cover is the
 * bucket's newest image. The buckets are counted here because MediaStore offers no GROUP BY.
 */
public class AlbumCursorLoader extends CursorLoaderBase {

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    public AlbumCursorLoader(Context context) {
        super(context, ImageCursorLoader.imageUri, PROJECTION, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    @Override
    public Cursor loadCursor() {
        Cursor images = super.loadCursor();
        // CursorAdapter (AlbumAdapter) requires an "_id" column; each row gets its position.
        String[] columns = new String[BucketFilter.COLUMNS.length + 1];
        columns[0] = MediaStore.Images.Media._ID;
        System.arraycopy(BucketFilter.COLUMNS, 0, columns, 1, BucketFilter.COLUMNS.length);
        MatrixCursor albums = new MatrixCursor(columns);
        if (images == null) {
            return albums;
        }
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String firstCover = null;
        int total = 0;
        try {
            int idCol = images.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int bucketCol = images.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int nameCol = images.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (images.moveToNext()) {
                String cover = ContentUris.withAppendedId(ImageCursorLoader.imageUri, images.getLong(idCol)).toString();
                if (firstCover == null) {
                    firstCover = cover;
                }
                total++;
                String bucketId = images.getString(bucketCol);
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    // Rows come newest first, so the first image met is the bucket's cover.
                    row = new Object[]{bucketId, images.getString(nameCol), cover, 0L};
                    buckets.put(bucketId, row);
                }
                row[3] = (Long) row[3] + 1;
            }
        } finally {
            images.close();
        }
        long position = 0;
        albums.addRow(new Object[]{position++, BucketFilter.ALL_BUCKET_ID, null, firstCover, (long) total});
        for (Object[] row : buckets.values()) {
            albums.addRow(new Object[]{position++, row[0], row[1], row[2], row[3]});
        }
        return albums;
    }
}
