package ki;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Camera checks of the picker's capture entry.
 */
public final class ImageCaptureHelper {

    private ImageCaptureHelper() {
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
