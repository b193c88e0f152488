/*
 * Decodes the image behind a region's uri at a size fitting the region, and wraps it with its
 * rotation, sample size, scale and decoded bounds. Rotation is read first so the requested size
 * can be swapped for quarter turns, and the decode time is logged and reported.
 */
package tasks;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Scheduler;

import pro.capture.screenshot.model.DecodedBitmap;
import imagemodel.LoadedImage;

import pro.capture.screenshot.util.GeometryUtils;

import app.screenshot.model.ImageRegion;

import pro.capture.screenshot.TheApplication;


import app.util.XLogger;

public class LoadImageTask extends ImageTask<ImageRegion, LoadedImage> {

    public LoadImageTask() {
    }

    @Override
    public LoadedImage apply(ImageRegion imageRegion) throws BitmapException {
        Context context = TheApplication.getThemedContext();
        long start = System.currentTimeMillis();
        int orientation = GeometryUtils.getRotation(context, imageRegion.uri);
        int reqWidth = imageRegion.width;
        int reqHeight = imageRegion.height;
        // For 90 or 270 degrees, width and height trade places; e.g. a 1080x1920 region is
        // requested as 1920x1080.
        if (orientation == 90 || orientation == 270) {
            reqWidth = imageRegion.height;
            reqHeight = imageRegion.width;
        }
        final DecodedBitmap bitmapHolder = GeometryUtils.decodeBitmap(context,
                imageRegion.uri, reqWidth, reqHeight);
        long duration = System.currentTimeMillis() - start;
        XLogger.infoAndReport("LoadImageFunc", "decodeSampledBitmap cost: %s", duration);
        final Bitmap bitmap = bitmapHolder.bitmap;
        // A missing or already recycled bitmap becomes a BitmapException rather than a
        // LoadedImage.
        if (bitmap == null || bitmap.isRecycled()) {
            throw new BitmapException("bitmap null");
        }
        return new LoadedImage(imageRegion.uri, bitmapHolder.bitmap, bitmapHolder.sampleSize, orientation,
                bitmapHolder.scale, bitmapHolder.outWidth, bitmapHolder.outHeight);
    }

    /**
     * Returns RxJava's shared io scheduler for blocking work; no scheduler is created per task.
     */
    public Scheduler getCache() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
