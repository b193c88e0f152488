package pro.capture.screenshot.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

import com.bravolia.module.photocrop.crop.CropImageView;

import pro.capture.screenshot.model.DecodedBitmap;

/**
 * Geometry of corner arrays (x,y pairs) and bitmap decode/crop helpers shared by the crop view,
 * the croppers and the stickers.
 */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    // region corner arrays

    public static float getRectLeft(float[] points) {
        float v = points[0];
        for (int i = 2; i < points.length; i += 2) v = Math.min(v, points[i]);
        return v;
    }

    public static float getRectTop(float[] points) {
        float v = points[1];
        for (int i = 3; i < points.length; i += 2) v = Math.min(v, points[i]);
        return v;
    }

    public static float getRectRight(float[] points) {
        float v = points[0];
        for (int i = 2; i < points.length; i += 2) v = Math.max(v, points[i]);
        return v;
    }

    public static float getRectBottom(float[] points) {
        float v = points[1];
        for (int i = 3; i < points.length; i += 2) v = Math.max(v, points[i]);
        return v;
    }

    public static float getRectWidth(float[] points) {
        return getRectRight(points) - getRectLeft(points);
    }

    public static float getRectHeight(float[] points) {
        return getRectBottom(points) - getRectTop(points);
    }

    public static float getRectCenterX(float[] points) {
        return (getRectRight(points) + getRectLeft(points)) / 2f;
    }

    public static float getRectCenterY(float[] points) {
        return (getRectBottom(points) + getRectTop(points)) / 2f;
    }

    /** Corners of rect clockwise from top-left. */
    public static float[] getRectPoints(Rect rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    public static float minX(float[] points) {
        return getRectLeft(points);
    }

    public static float maxX(float[] points) {
        return getRectRight(points);
    }

    public static float minY(float[] points) {
        return getRectTop(points);
    }

    public static float maxY(float[] points) {
        return getRectBottom(points);
    }

    public static float centerX(float[] points) {
        return getRectCenterX(points);
    }

    public static float centerY(float[] points) {
        return getRectCenterY(points);
    }

    public static float width(float[] points) {
        return getRectWidth(points);
    }

    public static float boundsWidth(float[] points) {
        return getRectWidth(points);
    }

    // endregion

    // region decode

    /** Degrees the image at uri must be turned to stand upright, from its EXIF orientation. */
    public static int getRotation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return 0;
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Sample size that brings outWidth x outHeight of options down towards reqWidth x reqHeight
     * without going below either. powerOfTwo rounds down to a power of two, as the decoder does.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, boolean powerOfTwo) {
        int width = options.outWidth, height = options.outHeight;
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0 || width <= 0 || height <= 0) {
            return sample;
        }
        if (powerOfTwo) {
            while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        } else {
            sample = Math.max(1, Math.min(width / reqWidth, height / reqHeight));
        }
        return sample;
    }

    /**
     * Decodes uri sampled down towards the requested size. outWidth/outHeight of the result are the
     * full size of the source.
     */
    public static DecodedBitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight, boolean powerOfTwo) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IllegalArgumentException("cannot decode image: " + uri);
            }
            int sample = calculateInSampleSize(options, reqWidth, reqHeight, powerOfTwo);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            return new DecodedBitmap(bitmap, sample, 1.0f, options.outWidth, options.outHeight);
        } catch (IOException e) {
            throw new RuntimeException("failed to load image: " + uri, e);
        }
    }

    public static DecodedBitmap decodeBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(context, uri, reqWidth, reqHeight, true);
    }

    // endregion

    // region crop

    /**
     * Cuts the area given by the four corner points (bitmap coordinates) out of bitmap, turned by
     * degrees and flipped. With a fixed aspect ratio the result's height follows the ratio.
     */
    public static DecodedBitmap cropBitmap(Bitmap bitmap, float[] points, int degrees, boolean fixAspectRatio,
                                           int aspectRatioX, int aspectRatioY, boolean flipHorizontally, boolean flipVertically) {
        // The points' bounding box follows the ratio only at a quarter turn, with sides swapped at 90 and 270.
        boolean swapSides = degrees % 180 != 0;
        Rect rect = getRectFromPoints(points, bitmap.getWidth(), bitmap.getHeight(), fixAspectRatio && degrees % 90 == 0,
                swapSides ? aspectRatioY : aspectRatioX, swapSides ? aspectRatioX : aspectRatioY);
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        Bitmap result = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
        if (result == bitmap) {
            // createBitmap may hand back the source itself; the caller owns the result, so copy.
            result = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        // A turn that is not a quarter leaves the bounding box larger than the crop: cut the
        // crop's own size out of the middle.
        if (degrees % 90 != 0) {
            int w = (int) Math.round(Math.hypot(points[2] - points[0], points[3] - points[1]));
            int h = (int) Math.round(Math.hypot(points[4] - points[2], points[5] - points[3]));
            if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
                h = Math.round(w * (float) aspectRatioY / aspectRatioX);
            }
            w = Math.min(w, result.getWidth());
            h = Math.min(h, result.getHeight());
            if (w > 0 && h > 0) {
                Bitmap inner = Bitmap.createBitmap(result, (result.getWidth() - w) / 2, (result.getHeight() - h) / 2, w, h);
                if (inner != result) {
                    result.recycle();
                    result = inner;
                }
            }
        }
        return new DecodedBitmap(result, 1);
    }

    /**
     * Decodes uri sampled towards reqWidth x reqHeight and crops it; the points are in the full
     * image's coordinates and are scaled by the sample size used.
     */
    public static DecodedBitmap cropFromUri(Context context, Uri uri, float[] points, int degrees, int reqWidth, int reqHeight,
                                            boolean fixAspectRatio, int aspectRatioX, int aspectRatioY,
                                            boolean flipHorizontally, boolean flipVertically) {
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = Math.round(getRectWidth(points));
            options.outHeight = Math.round(getRectHeight(points));
            sample = calculateInSampleSize(options, reqWidth, reqHeight, true);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap full;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            full = BitmapFactory.decodeStream(in, null, decode);
        } catch (IOException e) {
            throw new RuntimeException("failed to load image: " + uri, e);
        }
        if (full == null) {
            throw new IllegalArgumentException("cannot decode image: " + uri);
        }
        float[] scaled = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            scaled[i] = points[i] / decode.inSampleSize;
        }
        try {
            DecodedBitmap cropped = cropBitmap(full, scaled, degrees, fixAspectRatio, aspectRatioX, aspectRatioY,
                    flipHorizontally, flipVertically);
            return new DecodedBitmap(cropped.bitmap, sample);
        } finally {
            full.recycle();
        }
    }

    /** Scales bitmap to reqWidth x reqHeight as the option asks; NONE and SAMPLING keep it. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight, CropImageView.RequestOptions options) {
        if (bitmap == null || reqWidth <= 0 || reqHeight <= 0 || options == null
                || options == CropImageView.RequestOptions.NONE || options == CropImageView.RequestOptions.SAMPLING) {
            return bitmap;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        Bitmap resized;
        if (options == CropImageView.RequestOptions.RESIZE_EXACT) {
            resized = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, false);
        } else {
            float scale = Math.max(width / (float) reqWidth, height / (float) reqHeight);
            // RESIZE_INSIDE only shrinks; RESIZE_FIT also enlarges.
            if (scale <= 1 && options == CropImageView.RequestOptions.RESIZE_INSIDE) {
                return bitmap;
            }
            resized = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width / scale)), Math.max(1, (int) (height / scale)), false);
        }
        if (resized != bitmap) {
            bitmap.recycle();
        }
        return resized;
    }

    /** Bounding rect of the points, kept inside the bitmap and, if fixed, to the aspect ratio. */
    private static Rect getRectFromPoints(float[] points, int imageWidth, int imageHeight, boolean fixAspectRatio,
                                          int aspectRatioX, int aspectRatioY) {
        RectF bounds = new RectF(getRectLeft(points), getRectTop(points), getRectRight(points), getRectBottom(points));
        Rect rect = new Rect(Math.round(Math.max(0, bounds.left)), Math.round(Math.max(0, bounds.top)),
                Math.round(Math.min(imageWidth, bounds.right)), Math.round(Math.min(imageHeight, bounds.bottom)));
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            // Rounding can break the ratio by a pixel: shrink the longer side back to it.
            float ratio = aspectRatioX / (float) aspectRatioY;
            if (rect.width() / (float) rect.height() > ratio) {
                rect.right = rect.left + Math.round(rect.height() * ratio);
            } else {
                rect.bottom = rect.top + Math.round(rect.width() / ratio);
            }
        }
        if (rect.width() <= 0) rect.right = Math.min(imageWidth, rect.left + 1);
        if (rect.height() <= 0) rect.bottom = Math.min(imageHeight, rect.top + 1);
        return rect;
    }

    // endregion
}
