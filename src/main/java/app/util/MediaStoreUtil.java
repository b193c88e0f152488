/*
 * Deletes and saves image or video files, choosing between direct file access and the Android
 * media store by API level, legacy storage mode and the file's folder. Deletion removes what it
 * can, then gathers media-store rows that raised RecoverableSecurityException and launches one
 * permission request through ActivityLauncher; the outcome flows through notifyDeleted, which
 * tells MediaIndexer about removed files and posts the result to the main thread. Saving copies a
 * local source file either straight to the target or into a pending media-store row that is
 * published once written, then reports the new file to MediaIndexer. Files directly in the cache
 * dir are left out of those MediaIndexer updates after direct deletes and after saves.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import api.ActivityLauncher;
import api.MediaIndexer;
import app.ipc.IpcResultCaller;
import app.result.Callback;
import app.result.Result;
import android.util.Pair;
import lombok.SneakyThrows;
import image.ImageFormat;
import service.ServiceLocator;
import stream.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用于处理文件保存及创建相关操作的api
 */
public class MediaStoreUtil {
    /**
     * Tries each uri in turn and reports one Boolean: true only when every uri was deleted
     * directly or covered by a granted request. A null or empty list returns at once without
     * calling the callback. On API 30+, uris that fail with RecoverableSecurityException are
     * collected for a single user request; other failures are logged and reported, and leave the
     * result false.
     */
    public static void deleteUris(final Context context, List<Uri> uris, ImageFormat type, Callback<Boolean> callback) {
        List<Uri> deletedUris = new ArrayList<>();
        // Every outcome goes through notifyDeleted with deletedUris; the list is filled in place,
        // so uris added later, including after a granted request, are seen when finish runs.
        Callback<Boolean> finish = booleanResult -> notifyDeleted(deletedUris, type, callback, booleanResult);
        if (uris == null || uris.size() <= 0) return;
        // Copies the list so the iterator's removals leave the caller's list alone; after the loop
        // the copy holds only the uris that were not deleted.
        uris = new ArrayList<>(uris);
        List<Pair<Uri, Uri>> recoverables = new ArrayList<>();
        Iterator<Uri> iterator = uris.iterator();
        while (iterator.hasNext()) {
            Uri uri = iterator.next();
            // the uri actually passed to the content resolver, a media store uri for plain files
            Uri mediaUri = uri;
            try {
                File file = new File(uri.getPath());
                boolean success;
                // On API 30+ without legacy storage, files outside the cache dir and the app's own
                // folders must be deleted through the content resolver. Those files and older
                // devices delete the file directly.
                if (!isDirectlyWritable(context, file)) {
                    if ("file".equalsIgnoreCase(uri.getScheme())) {
                        // A file uri is swapped for the matching media-store row uri; other
                        // schemes go to the resolver as they are. queryMediaUri returns null when
                        // no row has that path.
                        mediaUri = queryMediaUri(context, uri, type);
                    }
                    // Only reached on API 30+, since isDirectlyWritable is true below 30, which
                    // matches the minimum level of the delete(Uri, Bundle) overload; success means
                    // at least one row was removed.
                    success = context.getContentResolver().delete(mediaUri, null) > 0;
                } else {
                    success = FileUtils.deleteFile(context, new File(uri.getPath()));
                }
                if (success) {
                    iterator.remove();
                    // Removing from the copy marks this uri done; a file directly in the cache dir
                    // is deleted but not passed on to MediaIndexer.
                    if (!file.getParentFile().getPath().equals(FileUtils.getCacheDir().getPath())) {
                        deletedUris.add(uri);
                    }
                }
            } catch (Exception e) {
                if (SdkVersion.isSdkAtLeast(30) && e instanceof RecoverableSecurityException) {
                    // Keeps the media uri the request must name together with the caller's uri
                    // that MediaIndexer should receive; any other exception just leaves the uri in
                    // the list as failed.
                    recoverables.add(Pair.create(mediaUri, uri));
                }
                XLogger.reportError("MediaUtil", e, "delete %s failed, recoverable: %s", mediaUri, !recoverables.isEmpty());
            }
        }

        if (!recoverables.isEmpty()) {
            Bundle param = new Bundle();
            // True when every uri still left failed only with a recoverable error. Example: three
            // uris, one deleted and two recoverable leaves 2 == 2, so a granted request yields
            // true; one deleted, one recoverable and one other failure leaves 2 != 1, so the
            // result is false even after a grant.
            final boolean othersDeleted = uris.size() == recoverables.size();
            // The request receives the media-store uris under the key data; the cast requires
            // StreamUtil.map to return an ArrayList.
            param.putParcelableArrayList("data", (ArrayList<Uri>) StreamUtil.map(recoverables, pair -> getFirstUri(pair)));
            ServiceLocator.get(ActivityLauncher.class).launchForResult(context, "MediaStore_DeleteRequest", param, new IpcResultCaller.Stub() {
                @Override
                public void onSuccess(Intent data, boolean success) {
                    if (success) {
                        // On a grant the caller's uris, not the media-store ones, are recorded as
                        // deleted.
                        deletedUris.addAll(StreamUtil.map(recoverables, pair -> (Uri) pair.second));
                    }
                    finish.onResult(new Result.Success<>(success && othersDeleted));
                }

                @Override
                public void onFailed(String error) {
                    // A failed request reports a Failure and adds nothing, yet uris deleted
                    // directly earlier still reach MediaIndexer.
                    finish.onResult(new Result.Failure(new IllegalStateException(error)));
                }
            });
        } else {
            // With no recoverable uris, the result is true exactly when every uri was removed from
            // the copy.
            finish.onResult(new Result.Success<>(uris.isEmpty()));
        }

    }

    /**
     * Whether the app writes and deletes the file itself: below API 30, with legacy storage, in the
     * cache dir, or in the app's own folders (internal data, Android/data/(package)), which the
     * media store does not index. Other files go through the media store.
     */
    public static boolean isDirectlyWritable(Context context, File file) {
        // The cache-dir test matches only files directly in that folder, not files in its
        // subfolders.
        if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageLegacy()
                || file.getParentFile().getPath().equals(FileUtils.getCacheDir().getPath())) {
            return true;
        }
        File external = context.getExternalFilesDir(null);
        // Uses the parents of getFilesDir and getExternalFilesDir, so every subfolder of the app's
        // data and Android/data/(package) folders counts. Example:
        // .../Android/data/(package)/files/a.jpg is inside, .../Pictures/App/a.jpg is not.
        return isInside(file, context.getFilesDir().getParentFile())
                || (external != null && isInside(file, external.getParentFile()));
    }

    private static boolean isInside(File file, File dir) {
        // Appending the separator stops a sibling with a longer name, e.g. /data/app.x next to
        // /data/app, from matching, and excludes dir itself.
        return dir != null && file.getAbsolutePath().startsWith(dir.getAbsolutePath() + File.separator);
    }

    /**
     * Picks the external video or images collection from the format, then looks for a row whose
     * DATA column equals the uri's path; the first match's _ID is appended to the collection uri,
     * and no match returns null.
     */
    @SuppressLint("Range")
    public static Uri queryMediaUri(Context context, Uri uri, ImageFormat type) {
        Uri mediaUri;
        if (ImageFormat.isVideo(type)) {
            mediaUri = MediaStore.Video.Media.getContentUri("external");
        } else {
            mediaUri = MediaStore.Images.Media.getContentUri("external");
        }
        ContentResolver resolver = context.getContentResolver();
        String selection = MediaStore.Images.Media.DATA + "=?";
        String[] args = new String[]{uri.getPath()};
        try (Cursor cursor = resolver.query(mediaUri, null, selection, args, null)) {
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                return ContentUris.withAppendedId(mediaUri, cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
            }
        }
        return null;
    }

    public static void dispatchResult(Callback<Boolean> callback, Result<Boolean> booleanResult) {
        callback.onResult(booleanResult);
    }

    public static void notifyDeleted(List<Uri> deletedUris, ImageFormat type, Callback<Boolean> finish, Result<Boolean> booleanResult) {
        // MediaIndexer is told on the calling thread, while the callback is posted to the main
        // thread; a null callback only skips that post.
        ServiceLocator.get(MediaIndexer.class).markDeleted(deletedUris, type.toString());
        if (finish != null) {
            ThreadUtils.runOnMainThread(() -> dispatchResult(finish, booleanResult));
        }
    }

    public static void copyUriToStream(Uri fileUri, OutputStream outputStream) throws FileNotFoundException {
        FileInputStream inputStream = null;
        try {
            // Only the uri's path is used, so the source must be a readable local file; a missing
            // one throws FileNotFoundException before any copying. Only the input stream is closed
            // here.
            inputStream = new FileInputStream(fileUri.getPath());
            IoUtils.copy(inputStream, outputStream);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    @SneakyThrows
    public static Uri writeFileLegacy(Context context, File target, FileCallback<OutputStream> callback) {
        FileOutputStream outputStream = null;
        try {
            outputStream = FileUtils.getOutputStream(context, target);
            if (outputStream == null) {
                throw new FileNotFoundException("getOutputStream error " + target.getPath());
            }
            callback.accept(outputStream);
            return Uri.fromFile(target);
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
    }

    public static Uri saveFileFromUri(Context context, Uri source, Uri target, ImageFormat type) {
        File targetFile = new File(target.getPath());
        // The source is read only inside whichever writer runs, so read errors propagate out of
        // that writer.
        FileCallback<OutputStream> callback = outputStream -> MediaStoreUtil.copyUriToStream(source, outputStream);
        Uri uri;
        // Takes the media-store path on API 30+ outside legacy mode unless the target sits
        // directly in the cache dir.
        if (Build.VERSION.SDK_INT >= 30
                && !targetFile.getParentFile().getPath().equals(FileUtils.getCacheDir().getPath())
                && !Environment.isExternalStorageLegacy()) {
            uri = writeFileToMediaStore(context, targetFile, type, callback);
        } else {
            uri = writeFileLegacy(context, targetFile, callback);
        }
        if (uri == null) return null;
        if (!targetFile.getParentFile().getPath().equals(FileUtils.getCacheDir().getPath())) {
            // MediaIndexer gets the uri the writer returned, which on the media-store path is the
            // published file's location rather than the target's.
            ServiceLocator.get(MediaIndexer.class).markAdded(uri, type.toString());
        }
        return uri;
    }

    @SneakyThrows
    @SuppressLint("Range")
    @TargetApi(29)
    public static Uri writeFileToMediaStore(Context context, File target, ImageFormat type, FileCallback<OutputStream> callback) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, target.getName());
        // The media store takes only a concrete type, the one the file is written in.
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, type.getMimeType());
        Uri uri;
        // Uses the external volume when storage is mounted, otherwise the internal one.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            uri = ImageFormat.isVideo(type) ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Images.Media.getContentUri("external");
        } else {
            uri = ImageFormat.isVideo(type) ? MediaStore.Video.Media.getContentUri("internal") : MediaStore.Images.Media.getContentUri("internal");
        }
        String path = ImageFormat.isVideo(type) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        // The relative path becomes e.g. "Pictures/<dir name>", using the name of the directory
        // FileUtils.ensureDir returns for the target's parent.
        path += "/" + FileUtils.ensureDir(target.getParentFile()).getName();
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
        // IS_PENDING 1 keeps the row hidden from other apps while the callback writes.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri destUri = context.getContentResolver().insert(uri, contentValues);
        if (destUri == null) {
            throw new FileNotFoundException("getInsertUri error " + target.getPath());
        }
        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(destUri);
            if (outputStream == null) {
                throw new FileNotFoundException("openOutputStream error " + target.getPath());
            }
            callback.accept(outputStream);
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            // Reuses the same values with IS_PENDING set to 0 to publish the row.
            context.getContentResolver().update(destUri, contentValues, null, null);
        } catch (Exception e) {
            context.getContentResolver().delete(destUri, null, null);
            throw e;
        } finally {
            IoUtils.closeQuietly(outputStream);
        }

        // Reads back the path the media store chose, which callers use in place of target.
        return publishedFile(context, destUri);
    }

    /**
     * The file where the media store put the row: its own folder and name, which may differ from
     * the target's.
     */
    @SuppressLint("Range")
    private static Uri publishedFile(Context context, Uri row) throws FileNotFoundException {
        // Queries only the DATA column; a null cursor or an empty result throws
        // FileNotFoundException.
        try (Cursor cursor = context.getContentResolver().query(row,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("published row missing " + row);
            }
            return Uri.fromFile(new File(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))));
        }
    }

    public static Uri getFirstUri(Pair<Uri, Uri> pair) {
        // Returns the media-store half of a pair built in deleteUris, the uri the delete request
        // must name.
        return (Uri) pair.first;
    }
}
