package com.bravolia.module.photocrop.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import app.util.ImageUtil;

import java.lang.ref.WeakReference;

import crop.CropShape;
import pro.capture.screenshot.model.DecodedBitmap;
import pro.capture.screenshot.util.GeometryUtils;

/**
 * Task to crop bitmap asynchronously from the UI thread.
 */
public final class BitmapCropTask extends AsyncTask<Void, Void, BitmapCropTask.CropResult> {

    // region: Fields and Consts

    /**
     * Use a WeakReference to ensure the ImageView can be garbage collected
     */
    public final WeakReference<CropImageView> viewRef;

    public final Context context;

    public final Uri sourceUri;

    public final Bitmap bitmap;

    /**
     * the points of image from the src rectangle that used to crop image
     */
    public final float[] cropPoints;

    /**
     * the rotation need to be applied on cropping image
     */
    public final int degrees;

    /**
     * is it required to keep the cropping rectangle in image aspect ratio
     */
    public final boolean fixAspect;

    /**
     * the aspect ratio (x, y) kept when fixAspect is set
     */
    public final int maxWidth;

    public final int maxHeight;

    /**
     * the required sampling size to load if needed
     */
    public final int reqWidth;

    public final int reqHeight;

    public final int outWidth;

    public final int outHeight;

    public final boolean flipHorizontal;

    public final boolean flipVertical;

    public final CropImageView.RequestOptions requestOptions;

    /**
     * Optional output URI
     */
    public final Uri outputUri;

    public final Bitmap.CompressFormat compressFormat;

    public final int quality;

    public final CropShape cropShape;

    // endregion

    // region: Constructors

    public BitmapCropTask(CropImageView cropImageView, Bitmap bitmap,
                   float[] cropPoints, int degrees, boolean fixAspect, int maxWidth, int maxHeight,
                   int outWidth, int outHeight, boolean flipHorizontal, boolean flipVertical,
                   CropImageView.RequestOptions requestOptions,
                   Uri outputUri, Bitmap.CompressFormat compressFormat, int quality, CropShape cropShape) {

        // The context is read here, on the calling thread, so the background work never needs the
        // view, which may be collected by then.
        viewRef = new WeakReference<>(cropImageView);
        context = cropImageView.getContext();

        this.bitmap = bitmap;
        this.cropPoints = cropPoints;
        this.degrees = degrees;
        this.fixAspect = fixAspect;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.requestOptions = requestOptions;
        this.outputUri = outputUri;
        this.compressFormat = compressFormat;
        this.quality = quality;
        // This constructor always works from the bitmap: with no source URI and zero requested
        // size, doInBackground takes the bitmap branch.
        this.sourceUri = null;
        this.reqWidth = 0;
        this.reqHeight = 0;
        this.cropShape = cropShape;
    }

    public BitmapCropTask(CropImageView cropImageView, Uri sourceUri,
                   float[] cropPoints, int degrees, int reqWidth, int reqHeight,
                   boolean fixAspect, int maxWidth, int maxHeight, int outWidth, int outHeight,
                   boolean flipHorizontal, boolean flipVertical, CropImageView.RequestOptions requestOptions,
                   Uri outputUri, Bitmap.CompressFormat compressFormat, int quality, CropShape cropShape) {

        viewRef = new WeakReference<>(cropImageView);
        context = cropImageView.getContext();

        this.sourceUri = sourceUri;
        this.cropPoints = cropPoints;
        this.degrees = degrees;
        this.fixAspect = fixAspect;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.requestOptions = requestOptions;
        this.outputUri = outputUri;
        this.compressFormat = compressFormat;
        this.quality = quality;
        // With no bitmap, doInBackground takes the URI branch. If the URI is also null, the result
        // is empty.
        this.bitmap = null;
        this.cropShape = cropShape;

    }

    // endregion

    // region: Public Methods

    /**
     * Crop image in background.<br>
     * <br>
     * If only source bitmap is provided then crop and return bitmap result.<br>
     * If source bitmap and target uri provided then crop and save result in target uri.<br>
     * If only source uri provided then load the bitmap, crop and return bitmap result.<br>
     * If source uri and target uri provided then load the bitmap, crop and save result in target
     * uri.
     */
    @Override
    public CropResult doInBackground(Void... params) {

        // Any exception during load, crop, mask or save becomes an error result instead of
        // propagating.
        try {

            // If the task is cancelled before work starts, it returns null, and onPostExecute
            // ignores null.
            if (!isCancelled()) {

                Bitmap bitmapSampled;
                int sampleSize;

                DecodedBitmap imageResult;
                // The source URI is checked before the bitmap, so it wins if both are set.
                if (sourceUri != null) {

                    imageResult = GeometryUtils.cropFromUri(context, sourceUri, cropPoints,
                            degrees,
                            reqWidth, reqHeight, fixAspect, maxWidth, maxHeight, flipHorizontal, flipVertical);
                } else if (bitmap != null) {
                    imageResult = GeometryUtils.cropBitmap(bitmap, cropPoints,
                            degrees, fixAspect, maxWidth, maxHeight, flipHorizontal, flipVertical);
                } else {
                    // With no source there is no bitmap, and sample size 1 means no downsampling.
                    return new CropResult((Bitmap) null, 1); // if no source provided return empty result
                }

                bitmapSampled = GeometryUtils.resizeBitmap(imageResult.bitmap, outWidth, outHeight,
                        requestOptions);
                sampleSize = imageResult.sampleSize;

                // Non-rectangular shapes get a transparent background outside the shape, so the
                // output is always ARGB_8888.
                if (cropShape != CropShape.RECTANGLE) {
                    // mask the bitmap with the crop shape
                    Bitmap outputBitmap = Bitmap.createBitmap(bitmapSampled.getWidth(),
                            bitmapSampled.getHeight(), Bitmap.Config.ARGB_8888);

                    RectF rectF = new RectF(0, 0, bitmapSampled.getWidth(), bitmapSampled.getHeight());
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

                    Canvas canvas = new Canvas(outputBitmap);
                    canvas.save();
                    // Clears the canvas to fully transparent so that pixels outside the shape stay
                    // empty.
                    canvas.drawARGB(0, 0, 0, 0);
                    cropShape.drawShape(rectF, canvas, paint);
                    // SRC_IN keeps the bitmap's pixels only where the shape was just drawn. It
                    // must be set after drawShape and before drawBitmap, or the mask has no
                    // effect.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                    canvas.drawBitmap(bitmapSampled, 0, 0, paint);
                    canvas.restore();
                    // The unmasked bitmap is released once it has been copied into the masked one.
                    bitmapSampled.recycle();

                    bitmapSampled = outputBitmap;
                }

                // Without an output URI the bitmap itself is returned. With one, the bitmap is
                // saved and only the resulting URI is returned.
                if (outputUri == null) {

                    return new CropResult(bitmapSampled, sampleSize);
                } else {

                    Uri uri = ImageUtil.saveBitmap(context, bitmapSampled, outputUri, compressFormat, quality, true);

                    return new CropResult(uri, sampleSize);
                }
            }

            return null;
        } catch (Exception e) {

            return new CropResult(e, outputUri != null);
        }
    }

    /**
     * Once complete, see if ImageView is still around and set bitmap.
     */
    @Override
    public void onPostExecute(CropResult result) {

        // A null result means the task was cancelled before any work.
        if (result != null) {
            boolean completeCalled = false;

            // The result reaches the view only if the task was not cancelled and the view is still
            // alive.
            if (!isCancelled()) {

                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {

                    completeCalled = true;
                    cropImageView.onCropResult(result);
                }
            }

            // A bitmap that was not delivered is recycled here, because nothing else holds it.
            if (!completeCalled && result.bitmap != null) {
                // fast release of unused bitmap
                result.bitmap.recycle();
            }
        }
    }

    // endregion

    // region: Inner {@link CropResult}

    public static final class CropResult {

        /**
         * Each constructor sets exactly one of bitmap, uri or error. The other two are null.
         */
        public final Bitmap bitmap;

        public final Uri uri;

        public final Exception error;

        public final boolean hasError;

        public final int sampleSize;

        /**
         * Successful load/crop the result will be returned.
         */
        public CropResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.hasError = false;
            this.sampleSize = sampleSize;
        }

        /**
         * The cropped image was saved to the output uri.
         */
        public CropResult(Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.hasError = true;
            this.sampleSize = sampleSize;
        }

        /**
         * If crop fails the cause of the crop will be returned
         */
        public CropResult(Exception error, boolean hasError) {
            this.bitmap = null;
            this.uri = null;
            this.error = error;
            this.hasError = hasError;
            // Errors report sample size 1.
            this.sampleSize = 1;
        }
    }
    // endregion
}
