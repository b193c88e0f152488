/*
 * Reads an image's dimensions from a content Uri without decoding its pixels, corrects them for
 * EXIF orientation and returns them as an ImageSize. The Uri is opened twice: once for
 * BitmapFactory to read the bounds, then again for Glide's header parser to read the orientation
 * with Glide's shared array pool. Orientations that need a transform send the bounds through the
 * matching rotate and mirror Matrix. As a result, quarter-turn orientations come back with width
 * and height exchanged.
 */
package pro.capture.screenshot.export;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.GlideHelper;
import pro.capture.screenshot.TheApplication;
import app.screenshot.model.ImageSize;

public class SizeReader extends BitmapFunction<Uri, ImageSize> {
    private final ContentResolver mContentResolver;

    private final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool bitmapPool;

    /**
     * Holds the one parser, Glide's DefaultImageHeaderParser, added in the constructor.
     */
    private final List<com.bumptech.glide.load.ImageHeaderParser> decoders = new ArrayList<com.bumptech.glide.load.ImageHeaderParser>();

    public SizeReader() {
        decoders.add(new com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser());
        bitmapPool = GlideHelper.getRequestManager(TheApplication.getAppContext()).getArrayPool();
        mContentResolver = TheApplication.getAppContext().getContentResolver();
    }

    public ImageSize readSize(Uri uri) throws IOException {
        InputStream inputStream = mContentResolver.openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight, without allocating a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        options.inJustDecodeBounds = false;
        inputStream.close();
        // A fresh stream is needed because the bounds decode has already consumed the first one.
        inputStream = mContentResolver.openInputStream(uri);
        int orientation;
        try {
            orientation = com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(decoders, inputStream, bitmapPool);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        // Swap or mirror the reported size according to the EXIF orientation
        if (TransformationUtils.isExifOrientationRequired(orientation)) {
            Matrix matrix = new Matrix();
            // The cases follow the EXIF orientation codes: 2, 4, 5 and 7 include a mirror, and 5
            // to 8 a quarter turn.
            switch (orientation) {
                case 2:
                    matrix.setScale(-1, 1);
                    break;
                case 3:
                    matrix.setRotate(180);
                    break;
                case 4:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case 5:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case 6:
                    matrix.setRotate(90);
                    break;
                case 7:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case 8:
                    matrix.setRotate(-90);
                    break;
            }
            // Only the mapped size is kept: 4000x3000 under code 6 becomes 3000x4000, while
            // mirrors and 180 degrees leave it unchanged.
            RectF rect = new RectF(0, 0, options.outWidth, options.outHeight);
            matrix.mapRect(rect);
            options.outWidth = Math.round(rect.width());
            options.outHeight = Math.round(rect.height());
        }
        return new ImageSize(options.outWidth, options.outHeight, uri);
    }

    @Override
    public ImageSize apply(Uri uri) throws IOException {
        return readSize(uri);
    }
}
