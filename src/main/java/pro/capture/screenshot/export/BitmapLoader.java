/*
 * Decodes the image behind a UriSource into a LoadedBitmap, as an RxJava mapping step that offers
 * the I/O scheduler for running it. The rotation is read first, and for an image turned a quarter
 * turn the requested width and height are exchanged before decoding. The decoded bitmap, its
 * sample size, scale and output size are then packed with that rotation and the Uri into the
 * result.
 */
package pro.capture.screenshot.export;

import android.content.Context;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.model.DecodedBitmap;
import pro.capture.screenshot.model.LoadedBitmap;
import pro.capture.screenshot.model2.UriSource;
import pro.capture.screenshot.util.GeometryUtils;

public class BitmapLoader extends BitmapFunction<UriSource, LoadedBitmap> {

    public io.reactivex.Scheduler getScheduler() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    @Override
    public LoadedBitmap apply(UriSource uri) throws BitmapException {
        return load(uri);
    }

    public LoadedBitmap load(UriSource uri) throws BitmapException {
        Context context = TheApplication.getAppContext();
        int rotation = GeometryUtils.getRotation(context, uri.uri);
        int width = uri.width;
        int height = uri.height;
        // For 90 or 270 degrees the stored pixels lie sideways, so a request of 1080x1920 is
        // passed to the decoder as 1920x1080.
        if (rotation == 90 || rotation == 270) {
            width = uri.height;
            height = uri.width;
        }
        DecodedBitmap ret = GeometryUtils.decodeBitmap(context, uri.uri, width, height);
        // A missing or already recycled bitmap is reported as BitmapException instead of being
        // handed to the next step.
        if (ret.bitmap == null || ret.bitmap.isRecycled()) {
            throw new BitmapException("bitmap null");
        }
        return new LoadedBitmap(uri.uri, ret.bitmap, ret.sampleSize, rotation, ret.scale, ret.outWidth, ret.outHeight);
    }
}
