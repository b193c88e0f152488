package loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

/**
 * CursorLoader whose query runs in loadCursor(), so a subclass can wrap or rebuild the cursor
 * there and still get it delivered on the loader's background thread.
 */
public class CursorLoaderBase extends CursorLoader {

    public CursorLoaderBase(Context context, Uri uri, String[] projection, String selection,
                            String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor loadInBackground() {
        return loadCursor();
    }

    /**
     * Runs the plain query given to the constructor.
     */
    public Cursor loadCursor() {
        return super.loadInBackground();
    }
}
