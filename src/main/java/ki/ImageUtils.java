package ki;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image size helpers of the picker preview.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The image's size scaled, aspect kept, to fit the activity's screen. An image whose bounds
     * cannot be read gets the screen size.
     */
    public static Point getScaledSize(Activity activity, Uri uri) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            options.outWidth = 0;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new Point(metrics.widthPixels, metrics.heightPixels);
        }
        float scale = Math.min((float) metrics.widthPixels / options.outWidth,
                (float) metrics.heightPixels / options.outHeight);
        return new Point(Math.round(options.outWidth * scale), Math.round(options.outHeight * scale));
    }
}
