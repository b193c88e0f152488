/*
 * Serves the app's default SharedPreferences read-only through query. The projection lists the
 * keys to read, and the selection names the value type by simple class name. The cursor gets one
 * key/value row per key. insert, getType, delete and update do nothing and return null or 0.
 */
package pro.capture.screenshot.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppInfo;

/**
 * 首选项提供者
 */
public class PreferenceProvider extends ContentProvider {

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public static final String authority = AppInfo.getPackageName() + ".preference";

    public SharedPreferences preferences;

    public static final String[] columns = new String[]{"key", "value"};

    static {
        uriMatcher.addURI(authority, "preference", 1);
    }

    @Override
    public boolean onCreate() {
        // Runs before any query, so preferences is set by the time query reads it.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // A null projection gives a null cursor instead of an empty one.
        if (projection != null) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String key : projection) {

                // The selection must be "String", "Boolean", "Long", "Integer" or "Float"; any
                // other value adds no rows and yields an empty cursor.
                if (String.class.getSimpleName().equals(selection)) {
                    cursor.addRow(new String[]{key, preferences.getString(key, null)});
                } else if (Boolean.class.getSimpleName().equals(selection)) {
                    // The contains check turns a missing key into a null value rather than the
                    // default. For example, a missing "x" read as "Integer" gives the row ("x",
                    // null). A key stored under another type makes the getter throw
                    // ClassCastException.
                    cursor.addRow(new Object[]{key, preferences.contains(key) ? preferences.getBoolean(key, false) : null});
                } else if (Long.class.getSimpleName().equals(selection)) {
                    cursor.addRow(new Object[]{key, preferences.contains(key) ? preferences.getLong(key, -1L) : null});
                } else if (Integer.class.getSimpleName().equals(selection)) {
                    cursor.addRow(new Object[]{key, preferences.contains(key) ? preferences.getInt(key, -1) : null});
                } else if (Float.class.getSimpleName().equals(selection)) {
                    cursor.addRow(new Object[]{key, preferences.contains(key) ? preferences.getFloat(key, -1F) : null});
                }
            }
            return cursor;
        }
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }


    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {

        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {

        return 0;
    }
}
