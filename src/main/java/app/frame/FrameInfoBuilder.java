package app.frame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.capture.projection.ProjectionManager;
import app.capture2.CaptureParams;
import app.capture2.ImageSaveParams;
import app.util.FileUtils;
import app.util.MediaStoreUtil;
import config.DeviceInfo;
import filter.FilterType;
import image.ImageFormat;
import pro.capture.screenshot.TheApplication;
import service.ServiceLocator;

/**
 * Turns captured frames into bitmaps and saved files, and holds the capture pipeline's settings
 * for the virtual display and the image reader.
 */
public final class FrameInfoBuilder {
    private FrameInfoBuilder() {
    }

    /**
     * PUBLIC|PRESENTATION instead of AUTO_MIRROR. MediaProjection mirrors the screen with
     * AUTO_MIRROR on every version the app supports.
     */
    public static boolean usePresentationFlags() {
        return false;
    }

    /**
     * From Android 14 one projection token makes one virtual display, so it is released with the
     * projection.
     */
    public static boolean shouldReleaseDisplayOnDestroy() {
        return true;
    }

    public static boolean shouldCloseImageReader() {
        return true;
    }

    /**
     * Frame attempts; the async executor also takes it as its timeout in seconds.
     */
    public static int getMaxRetryCount() {
        return 5;
    }

    /**
     * From Android 14 a projection result serves one capture only, so it must be asked for again
     * unless the given one is still unused.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * A projection result carries its token in the extras; one that a capture has spent is no
     * longer valid.
     */
    public static boolean isValidIntent(Intent intent) {
        return intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()
                && !ProjectionManager.instance.isSpent(intent);
    }

    /**
     * Reads the latest frame (RGBA_8888 rows may be padded) and cuts it by filterType. Throws
     * IllegalStateException while no frame is ready, which the callers retry.
     */
    public static Bitmap captureBitmap(ImageReader imageReader, int rotation, FilterType filterType) {
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            throw new IllegalStateException("no frame");
        }
        try {
            if (image.getFormat() != PixelFormat.RGBA_8888) {
                throw new IllegalStateException("frame format " + image.getFormat());
            }
            Image.Plane plane = image.getPlanes()[0];
            int width = image.getWidth();
            int height = image.getHeight();
            int rowWidth = plane.getRowStride() / plane.getPixelStride();
            Bitmap full = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888);
            full.copyPixelsFromBuffer(plane.getBuffer());
            Rect rect = new Rect(0, 0, width, height);
            if (filterType != null) {
                rect = filterType.adjustRect(rect, rotation);
            }
            Bitmap result = Bitmap.createBitmap(full, rect.left, rect.top, rect.width(), rect.height());
            if (result != full) {
                full.recycle();
            }
            return result;
        } finally {
            image.close();
        }
    }

    /**
     * Cuts the bars the request hides and saves the picture in the user's save folder with the
     * request's format and quality, published through the media store (MediaStoreUtil) as the save
     * screen publishes; the returned file is the published one.
     */
    public static ImageSaveParams buildImageSaveParams(Bitmap bitmap, CaptureParams params) throws IOException {
        boolean hideStatus = params.isHideStatusBar();
        boolean hideNav = params.isHideNavBar();
        FilterType filter = hideStatus ? (hideNav ? FilterType.STATUS_AND_NAV_BAR : FilterType.STATUS_BAR)
                : (hideNav ? FilterType.NAV_BAR : FilterType.NONE);
        // The frame is the screen as it is turned now: the navigation bar is on the right at
        // ROTATION_90 and on the left at ROTATION_270.
        Context context = TheApplication.getThemedContext();
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        Rect whole = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect rect = filter.adjustRect(whole, rotation);
        Bitmap picture = rect.equals(whole) ? bitmap
                : Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        String ext = params.getExtension();
        Bitmap.CompressFormat format;
        if ("PNG".equalsIgnoreCase(ext)) {
            format = Bitmap.CompressFormat.PNG;
        } else if ("WEBP".equalsIgnoreCase(ext)) {
            format = Bitmap.CompressFormat.WEBP;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }
        File dir = FileUtils.ensureDir(new File(ServiceLocator.get(DeviceInfo.class).getSavePath(ext)));
        // Names go by the second: a name already taken gets a number, so no capture overwrites one.
        String name = FileUtils.generateFileName(ext);
        File file = new File(dir, name);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name.replace("." + ext.toLowerCase(), "_" + i + "." + ext.toLowerCase()));
        }
        File temp = FileUtils.createTempCacheFile(ext);
        try {
            try (OutputStream out = new FileOutputStream(temp)) {
                if (!picture.compress(format, params.getQuality(), out)) {
                    throw new IOException("compress failed: " + file);
                }
            }
            Uri published = MediaStoreUtil.saveFileFromUri(context, Uri.fromFile(temp), Uri.fromFile(file),
                    format == Bitmap.CompressFormat.PNG ? ImageFormat.PNG
                            : format == Bitmap.CompressFormat.WEBP ? ImageFormat.WEBP : ImageFormat.JPEG);
            if (published == null) {
                throw new IOException("publish failed: " + file);
            }
            return new ImageSaveParams(picture, new File(published.getPath()), params.getQuality(), format);
        } finally {
            temp.delete();
        }
    }
}
