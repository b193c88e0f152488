/*
 * Static helpers that decode images from files, resources and content URIs, transform bitmaps by
 * copying, rotating, scaling or pixelating them, and write them back out. The decoding helpers
 * turn an OutOfMemoryError into a null result, while decodeUri logs other failures and rethrows
 * them. Reading goes through openInputStream2, which picks a direct file stream or a content
 * resolver stream by API level and storage mode. decodeBounds reads only the dimensions through
 * that same route. saveBitmap compresses through compressBitmap into either MediaStore or a plain
 * file, then indexes the result.
 */
package app.util;

import service.ServiceLocator;
import image.ImageFormat;
import androidx.core.content.ContextCompat;
import api.AppConfig;
import api.MediaIndexer;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class ImageUtil {
    /**
     * Only "jpg" and "png" are accepted, in any letter case; "jpeg" or any other text throws
     * IllegalArgumentException, and a null value throws NullPointerException.
     */
    public static Bitmap.CompressFormat getCompressFormat(String value) {
        if (value.equalsIgnoreCase("jpg")) {
            return android.graphics.Bitmap.CompressFormat.JPEG;
        }
        if (value.equalsIgnoreCase("png")) {
            return android.graphics.Bitmap.CompressFormat.PNG;
        }
        throw new IllegalArgumentException("Invalid format: " + value);
    }

    public static void compressBitmap(Bitmap bitmap, android.graphics.Bitmap.CompressFormat format, int quality, boolean needRecycle, OutputStream output) {
        // A null bitmap fails here before anything is written. With needRecycle the bitmap is
        // recycled only after compressing, so the caller must not use it afterwards.
        android.graphics.Bitmap b = Objects.requireNonNull(bitmap);
        b.compress(format, quality, output);
        if (needRecycle) {
            bitmap.recycle();
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null or already recycled bitmaps are ignored, so repeated calls have no effect.
        if ((bitmap == null) || (bitmap.isRecycled())) {
            return;
        }
        bitmap.recycle();
    }

    public static Bitmap copyBitmap(Bitmap bitmap, Bitmap.Config config, boolean mutable) {
        if ((bitmap == null) || (bitmap.isRecycled())) {
            return null;
        }
        // On OutOfMemoryError the copy is retried once as RGB_565, which needs 2 bytes per pixel
        // instead of 4 for ARGB_8888. If that also fails, or RGB_565 was already requested, null
        // is returned.
        try {
            return bitmap.copy(config, mutable);
        } catch (OutOfMemoryError e) {
            if (!config.equals(Bitmap.Config.RGB_565)) {
                return copyBitmap(bitmap, Bitmap.Config.RGB_565, mutable);
            }
        }
        return null;
    }

    public static Bitmap decodeFile(String path) {
        return decodeFile(path, null);
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        // Returns null both on OutOfMemoryError and when BitmapFactory cannot decode the file.
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeResource(int resId) {
        return decodeResource(resId, null);
    }

    public static Bitmap decodeResource(int resId, BitmapFactory.Options options) {
        try {
            // Resources come from the context held by AppConfig, so callers need no context of
            // their own.
            return BitmapFactory.decodeResource(ServiceLocator.get(AppConfig.class).getContext().getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        InputStream stream = null;
        try {
            stream = openInputStream2(context, uri);
            Objects.requireNonNull(stream);
            // From API 26 the decoder is asked for sRGB output by writing into options, so options
            // must not be null there; both branches set the same value.
            if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.P)) {
                ColorSpace cs = ColorSpace.get(ColorSpace.Named.SRGB);
                options.inPreferredColorSpace = cs;
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ColorSpace cs = ColorSpace.get(ColorSpace.Named.SRGB);
                options.inPreferredColorSpace = cs;
            }
            // Any failure is logged and rethrown, and the stream is closed in every case.
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            return bitmap;
        }catch (Exception e) {
            XLogger.reportError("ImageUtil", e, "decodeFromUri failed");
            throw e;
        }finally {
            IoUtils.closeQuietly(stream);
        }
    }

    public static Uri saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int maxSize, boolean recycle) {
        // The target file is built from the URI path, so only file-style URIs fit here.
        File file = new File(uri.getPath());
        // maxSize is handed to compressBitmap as its quality argument.
        FileCallback<OutputStream> callback = (stream) -> {
            compressBitmap(bitmap, format, maxSize, recycle, stream);
        };
        ImageFormat type = format == Bitmap.CompressFormat.PNG ? ImageFormat.PNG : ImageFormat.JPEG;
        Uri fileUri;
        // Files the app cannot write directly go through MediaStore, and the others through a
        // direct write. Both routes run the same compress callback.
        if (!MediaStoreUtil.isDirectlyWritable(context, file)) {
            fileUri = MediaStoreUtil.writeFileToMediaStore(context, file, type, callback);
        }
        else
        {
            fileUri = MediaStoreUtil.writeFileLegacy(context, file, callback);
        }
        // Files saved in the cache directory are not indexed. A null result from either writer
        // also skips indexing and is returned as is.
        if (fileUri != null && !file.getParentFile().getPath().equals(FileUtils.getCacheDir().getPath())) {
            ServiceLocator.get(MediaIndexer.class).index(fileUri, type.toString());
        }
        return fileUri;
    }

    public static InputStream openInputStream2(Context context, Uri uri) throws FileNotFoundException {
        InputStream stream = null;
        // Before API 29 the URI is always opened through the content resolver below.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.Q)) {
            // With legacy storage the URI is resolved to a path and opened as a file. If no path
            // is found, or opening fails (which is logged), the content resolver is used instead.
            if (Environment.isExternalStorageLegacy()) {
                String path = PathUtils.getPath(context, uri);
                if (!TextUtils.isEmpty(path)) {
                    try {
                        stream = new FileInputStream(new File(path));
                    } catch (Exception e) {
                        XLogger.reportError("ImageUtil", e, "open file failed");
                    }
                }
            }else {
                // Scoped存储
                if (PermissionUtils.hasPermission(Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                    // With scoped storage and the media location permission, the original URI
                    // keeps the location metadata that MediaStore would otherwise redact.
                    uri = MediaStore.setRequireOriginal(uri);
                }
            }
        }
        if (stream == null) {
            stream = context.getContentResolver().openInputStream(uri);
        }
        return stream;
    }

    public static BitmapFactory.Options decodeBounds(Context context, Uri uri) throws FileNotFoundException {
        InputStream stream = null;
        BitmapFactory.Options options;
        try {
            stream = openInputStream2(context, uri);
            // inJustDecodeBounds fills outWidth, outHeight and outMimeType without allocating
            // pixels. It is reset afterwards so the returned options can be passed to a full
            // decode such as decodeUri.
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            options.inJustDecodeBounds = false;
        } finally {
            IoUtils.closeQuietly(stream);
        }

        return options;
    }

    public static String getResourceKey(int resId) {
        // For example, resource id 42 gives "drawable_42".
        return "drawable_" + resId;
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable(ServiceLocator.get(AppConfig.class).getContext(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        try {
            // An OutOfMemoryError while loading gives null instead of propagating.
            return ContextCompat.getDrawable(context, resId);
        }catch (OutOfMemoryError ignored) {
            return null;
        }
    }

    public static Bitmap rotateBitmap(Bitmap b, float degree) {
        Matrix m = new Matrix();
        m.postRotate(degree);
        // createBitmap applies the rotation matrix with filtering, so a 200x100 input rotated by
        // 90 degrees gives a 100x200 result.
        Bitmap rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        // The input is recycled unless it was returned itself, so callers must use only the returned bitmap.
        if (rotated != b) {
            recycleBitmap(b);
        }
        return rotated;
    }

    public static Bitmap scaleBitmap(Bitmap b, float scale, boolean recycle) {
        int curWidth = b.getWidth();
        int curHeight = b.getHeight();
        Matrix m = new Matrix();
        // The result takes the scaled size; for example, 200x100 with scale 0.5 gives 100x50. The
        // input is recycled only when recycle is set and a new bitmap was made.
        m.postScale(scale, scale, curWidth / 2, curHeight / 2);
        Bitmap newBitmap = Bitmap.createBitmap(b, 0, 0, curWidth, curHeight, m, true);

        if (recycle && newBitmap != b) {
            recycleBitmap(b);
        }
        return newBitmap;
    }

    public static Bitmap mosaic(Bitmap srcBitmap, int size) {
        // 获取系统当前时间 xlog
        long startTime = System.currentTimeMillis();
        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        int halfSize = size / 2;
        // row counts cells across the width and col counts them down the height. Cells are centred
        // on multiples of size shifted back by half a cell, so one extra cell is added. For
        // example, width 100 with size 20 gives ceil(5 + 1) = 6 cells, centred at -10, 10, 30, 50,
        // 70 and 90.
        int row = (int) Math.ceil((bitmapWidth / (float) size) + 1);
        int col = (int) Math.ceil((bitmapHeight / (float) size) + 1);
        // Blocks are drawn onto a mutable ARGB_8888 copy, so srcBitmap itself keeps its pixels.
        Bitmap result = srcBitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int[] oldPixel = new int[bitmapWidth * bitmapHeight];
        srcBitmap.getPixels(oldPixel, 0, bitmapWidth, 0, 0,
                bitmapWidth, bitmapHeight);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect();
        for (int i = 0; i < col; i++) {
            int centerY = Math.round((i - 0.5f) * size);
            int startY = centerY - halfSize;
            int stopY = startY + size;
            // A cell ending above or left of the bitmap is skipped. Centres outside the bitmap are
            // clamped to the nearest edge pixel, so there is always a pixel to sample.
            if (stopY >= 0) {
                centerY = Math.max(Math.min(centerY, bitmapHeight - 1), 0);
                for (int j = 0; j < row; j++) {
                    int centerX = Math.round((j - 0.5f) * size);
                    int startX = centerX - halfSize;
                    int stopX = startX + size;
                    if (stopX >= 0) {
                        centerX = Math.max(Math.min(centerX, bitmapWidth - 1), 0);
                        int index = centerX + centerY * bitmapWidth;
                        if (index > oldPixel.length) {
                            XLogger.error("index out of length");
                            return result;
                        }
                        // Each cell is filled with the colour of its clamped centre pixel, with
                        // alpha forced to 255, so transparent areas become opaque.
                        int r = Color.red(oldPixel[index]);
                        int g = Color.green(oldPixel[index]);
                        int b = Color.blue(oldPixel[index]);
                        rect.set(startX, startY, stopX, stopY);
                        paint.setARGB(255, r, g, b);
                        canvas.drawRect(rect, paint);
                    }
                }
            }
        }
        XLogger.info("ellipse time: %s", System.currentTimeMillis() - startTime);
        return result;
    }
}
