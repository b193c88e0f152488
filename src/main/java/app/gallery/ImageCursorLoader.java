/*
 * Builds a loader that queries the external MediaStore image table for id, display name, MIME type
 * and size, newest-modified first. It can put an extra capture row ahead of the results. create
 * picks between an all-buckets query and a query limited to one bucket. On load, the base query
 * runs first, and a one-row MatrixCursor may then be merged in front of it.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import model.BucketFilter;
import ki.ImageCaptureHelper;
import loader.CursorLoaderBase;

/**
 * CursorLoader subclass for loading images from the MediaStore.Images.Media table,
 * optionally preceded by a capture entry.
 */

public class ImageCursorLoader extends CursorLoaderBase {
    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final String[] singleArg = {String.valueOf(1)};
    public static final String[] projection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE
    };

    public final boolean showCapture;

    public ImageCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                             String sortOrder, boolean showCapture) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.showCapture = showCapture;
    }

    public static String[] singletonArray(String value) {
        return new String[]{value};
    }

    /**
     * A bucket query binds the bucket id as its single selection argument, as BUCKET_ID=? with
     * {id}, and passes false for showCapture. So the capture row appears only in the all-buckets
     * list.
     */
    public static CursorLoaderBase create(Context context, BucketFilter filter, boolean showCapture) {
        if (filter.isAllBuckets()) {
            return new ImageCursorLoader(context, imageUri, projection, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC",
                    showCapture);
        }
        return new ImageCursorLoader(context, imageUri, projection,
                MediaStore.Images.Media.BUCKET_ID + '=' + '?',
                singletonArray(filter.getBucketId()),
                MediaStore.Images.Media.DATE_MODIFIED + " DESC",
                false);
    }

    @Override
    public Cursor loadInBackground() {
        return loadCursor();
    }

    @Override
    public Cursor loadCursor() {
        Cursor cursor = super.loadCursor();
        // With showCapture false, or when ImageCaptureHelper.hasCamera returns false, the base
        // cursor is returned unchanged.
        if (!showCapture || !ImageCaptureHelper.hasCamera(getContext())) {
            return cursor;
        }
        // Placeholder row for the capture item, one value per projection column
        MatrixCursor capture = new MatrixCursor(projection);
        capture.addRow(new Object[]{-1L, "Capture", "", 0});
        // MergeCursor lists the capture row first, so the first image sits at position 1.
        return new MergeCursor(new Cursor[]{capture, cursor});
    }

    @Override
    public void onReset() {
    }
}
