package app.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PathUtils {
    /**
     * Only non-empty paths are stored, so failed lookups are retried on every call. Entries never
     * expire.
     */
    public static Map<Uri, String> pathCache = new HashMap<>();

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context         The context.
     * @param uri             The Uri to query.
     * @param selection       (Optional) Filter used in the query.
     * @param selectionArgs   (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // This returns null when the cursor is null or has no rows.
        String path = null;

        final String column = "_data";
        final String[] projection = {
                column
        };

        try (Cursor cursor = context.getContentResolver().query(uri, projection,
                selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // This throws when the provider has no _data column. The cursor is closed before
                // the exception leaves this method.
                final int index = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(index);
            }
        }
        return path;
    }

    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as the _data field for the MediaStore and
     * other file-based ContentProviders.<br>
     * <p>
     * Callers should check whether the path is local before assuming it
     * represents a local file.
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(Context context, Uri uri) {
        // A cached uri returns its first resolved path for the rest of the process.
        if (pathCache.containsKey(uri)) {
            return pathCache.get(uri);
        }
        // check here to KitKat or new version
        String filePath = null;
        try {
            // Document uris are resolved by provider authority. Other uris fall back to their
            // scheme.
            if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.KITKAT) && DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {  // ExternalStorageProvider
                    XLogger.infoAndReport("PathUtils", "isExternalStorageDocument: %s", uri);
                    final String docId = DocumentsContract.getDocumentId(uri);
                    // The document id has the form "type:rest". For example, "primary:DCIM/a.jpg"
                    // becomes the external storage directory plus "/DCIM/a.jpg". Volumes other
                    // than primary leave the path null.
                    final String[] split = docId.split(":");
                    final String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        final String path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        filePath = path;
                    }

                } else if (isDownloadsDocument(uri)) {  // DownloadsProvider
                    XLogger.infoAndReport("PathUtils", "isDownloadsDocument: %s", uri);
                    final String id = DocumentsContract.getDocumentId(uri);
                    // The id must parse as a long. Otherwise Long.valueOf throws, the catch below
                    // handles it, and the result is null.
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    filePath = getDataColumn(context, contentUri, null, null);

                } else if (isMediaDocument(uri)) {   // MediaProvider
                    XLogger.infoAndReport("PathUtils", "isMediaDocument: %s", uri);
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    Uri contentUri = null;
                    // Types other than image, video and audio leave contentUri null for the query.
                    switch (type) {
                        case "image":
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "video":
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                    }
                    // The row is selected by the id after the colon. For example, "image:42"
                    // queries _id=42.
                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[]{
                            split[1]
                    };
                    filePath = getDataColumn(context, contentUri, selection, selectionArgs);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                XLogger.infoAndReport("PathUtils", "isContent: %s", uri);
                filePath = getDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) { // File
                XLogger.infoAndReport("PathUtils", "isFile: %s", uri);
                filePath = uri.getPath();
            }
        } catch (Exception e) {
            // Any failure is reported and gives null instead of propagating.
            XLogger.reportError("PathUtils", e, "getPath failed: %s", uri);
        }
        if (!TextUtils.isEmpty(filePath)) {
            pathCache.put(uri, filePath);
        }
        XLogger.infoAndReport("PathUtils", "getPath for uri: %s, path: %s", uri, filePath);
        return filePath;
    }

    /**
     * @param uri The Uri to check.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
