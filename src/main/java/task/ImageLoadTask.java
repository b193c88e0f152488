package task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.concurrent.ExecutionException;

import app.screenshot.model.StitchController;
import app.util.ScreenUtil;

import pro.capture.screenshot.TheApplication;

import tasks.BitmapException;
import tasks.ImageTask;

import util.ImageException;

/**
 * Loads one image of a stitch at a size fitted to the screen (its width for a vertical stitch,
 * its height otherwise) and cuts out what is left of it after the cuts. The cut rects are in the
 * coordinates of the image as the list shows it (the controller's cached rect), so they are
 * scaled to the loaded size first.
 */
public class ImageLoadTask extends ImageTask<StitchController, Bitmap> {

    public final int direction;
    public final int fullWidth;
    public final int fullHeight;
    public final RequestManager requestManager;

    public ImageLoadTask(int direction) {
        this.direction = direction;
        this.fullWidth = ScreenUtil.getScreenWidth();
        this.fullHeight = ScreenUtil.getScreenHeight();
        this.requestManager = Glide.with(TheApplication.getThemedContext());
    }

    @Override
    public Bitmap apply(StitchController item) throws ExecutionException, BitmapException, ImageException {
        float aspectRatio = (float) item.getImageWidth() / item.getImageHeight();
        int width;
        int height;
        if (direction == LinearLayoutManager.VERTICAL) {
            width = fullWidth;
            height = Math.round(width / aspectRatio);
        } else {
            height = fullHeight;
            width = Math.round(height * aspectRatio);
        }

        Bitmap bitmap;
        try {
            // Blocks until the image has loaded; load failures surface as ExecutionException. Fitted
            // inside the rounded size, so that the side fitted to the screen keeps its length.
            bitmap = requestManager.asBitmap().load(item.getUri()).downsample(DownsampleStrategy.FIT_CENTER)
                    .submit(width, height).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new BitmapException();
        }

        item.ensureRect(direction);
        Rect imageRect = item.getCachedRect();
        Rect cutRect = item.findLastRect();
        // Without a cut the whole image is used.
        if (cutRect == null || imageRect == null) {
            return bitmap;
        }
        // For example, a cut from 200 to 600 on an image shown 1000 high and loaded 2000 high
        // keeps rows 400 to 1200.
        Matrix matrix = new Matrix();
        matrix.postScale((float) bitmap.getWidth() / imageRect.width(),
                (float) bitmap.getHeight() / imageRect.height());
        RectF region = new RectF(cutRect);
        matrix.mapRect(region);
        try {
            Bitmap output = Bitmap.createBitmap(Math.round(region.width()), Math.round(region.height()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.translate(-region.left, -region.top);
            canvas.drawBitmap(bitmap, 0, 0, null);
            return output;
        } catch (OutOfMemoryError e) {
            String message = String.format("require size: %sx%s\n", region.width(), region.height());
            throw new ImageException(message + e.getMessage());
        }
    }
}
