/*
 * Reads an image's pixel size and EXIF orientation from a uri and returns its size as displayed,
 * so width and height swap for orientations that turn the image a quarter. The bounds come from
 * one decode and the orientation from a second stream, which try-with-resources closes. The header
 * parsers and byte-array pool are set up once in the constructor and reused on each call.
 */
package tasks;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import app.screenshot.model.ImageSource2;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import pro.capture.screenshot.TheApplication;

import app.util.ImageUtil;
import app.util.SdkVersion;

public class ExifRotationTask extends ImageTask<Uri, ImageSource2> {

    public final Context appContext;
    public final List<ImageHeaderParser> headerParsers;
    public final ArrayPool arrayPool;

    /**
     * DefaultImageHeaderParser is always listed first; the ExifInterface-based parser is added
     * only from API level 27.
     */
    public ExifRotationTask() {
        appContext = TheApplication.getThemedContext();
        headerParsers = new ArrayList<>();
        headerParsers.add(new DefaultImageHeaderParser());
        if (SdkVersion.isSdkAtLeast(27)) {
            headerParsers.add(new ExifInterfaceImageHeaderParser());
        }
        arrayPool = Glide.get(TheApplication.getThemedContext()).getArrayPool();
    }

    @Override
    public ImageSource2 apply(Uri uri) throws IOException {
        BitmapFactory.Options opts = ImageUtil.decodeBounds(appContext, uri);
        try (InputStream in = ImageUtil.openInputStream2(appContext, uri)) {
            // EXIF values 2 to 8 need a transform; 1 and unknown values leave the size as decoded.
            int orientation = ImageHeaderParserUtils.getOrientation(headerParsers, in, arrayPool);
            if (TransformationUtils.isExifOrientationRequired(orientation)) {
                Matrix matrix = new Matrix();
                switch (orientation) {
                    case 2:
                        // Flip X
                        matrix.setScale(-1, 1);
                        break;
                    case 3:
                        // Rotate 180
                        matrix.setRotate(180);
                        break;
                    case 4:
                        // Flip Y
                        matrix.setRotate(180);
                        matrix.postScale(-1, 1);
                        break;
                    case 5:
                        // Transpose
                        matrix.setRotate(90);
                        matrix.postScale(-1, 1);
                        break;
                    case 6:
                        // Rotate 90
                        matrix.setRotate(90);
                        break;
                    case 7:
                        // Transverse
                        matrix.setRotate(-90);
                        matrix.postScale(-1, 1);
                        break;
                    case 8:
                        // Rotate 270
                        matrix.setRotate(-90);
                        break;
                    default:
                        // nothing
                }
                // Mapping the bounds through the matrix gives the displayed size: orientation 6
                // turns 4000x3000 into 3000x4000, while 2 and 4 keep it. Only the width and height
                // of the mapped rect are used, so where the rotation places it does not matter.
                RectF to = new RectF(0f, 0f, opts.outWidth, opts.outHeight);
                RectF result = new RectF();
                matrix.mapRect(result, to);
                opts.outWidth = Math.round(result.width());
                opts.outHeight = Math.round(result.height());
            }
        }
        return new ImageSource2(uri, opts.outWidth, opts.outHeight);
    }
}
