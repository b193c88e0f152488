/*
 * Loads two neighbouring captures and records their edge rects, as an RxJava BiFunction over a
 * previous and a next CropState. For each one it computes the crop rect for the configured
 * orientation and loads the Uri through Glide at that rect's size. It wraps the bitmap with the
 * crop's last rect, or the full bitmap bounds, in a CaptureFrame. The frame pair goes to
 * NativeBridge.a, and while the shared running flag stays set the frames' rects after that call
 * are stored on both crops. The second CropState is returned, and every Glide target is cleared at
 * the end.
 */
package pro.capture.screenshot.export;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import pro.capture.screenshot.GlideHelper;
import pro.capture.screenshot.ImageRequestManager;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.dynamic.guard.CaptureFrame;
import pro.capture.screenshot.dynamic.guard.NativeBridge;
import pro.capture.screenshot.model2.CropState;

public class EdgeAligner implements io.reactivex.functions.BiFunction<CropState, CropState, CropState> {

    private final int orientation;
    private final ImageRequestManager provider;
    /**
     * Shared with the caller; once it is cleared, no further rects are stored on the crops.
     */
    private final AtomicBoolean running;

    public EdgeAligner(int orientation, AtomicBoolean running) {
        this.orientation = orientation;
        this.provider = GlideHelper.getAppRequestManager(TheApplication.getAppContext());
        this.running = running;
    }

    public CropState align(CropState pre, CropState aft) throws ExecutionException, BitmapException {
        List<CropState> crops = Arrays.asList(pre, aft);
        List<CaptureFrame> frames = new ArrayList<>();
        List<com.bumptech.glide.request.FutureTarget<Bitmap>> futures = new ArrayList<>();
        try {
            for (CropState crop: crops) {
                // The crop rect is computed before it is read, and its width and height become
                // Glide's target size.
                crop.computeCropRect(orientation);
                Rect cropRect = crop.getCropRect();
                Rect srcRect = crop.getLastRect();
                com.bumptech.glide.request.FutureTarget<Bitmap> future = provider.asBitmap().loadUri(crop.getUri())
                        .dontTransform().submit(cropRect.width(), cropRect.height());
                futures.add(future);
                Bitmap bitmap;
                try {
                    // get blocks the calling thread until Glide has finished the load or fails
                    // with ExecutionException.
                    bitmap = future.get();
                } catch (InterruptedException e) {
                    // The interrupt flag is set again before the interruption is reported as
                    // BitmapException.
                    Thread.currentThread().interrupt();
                    throw new BitmapException();
                }
                CaptureFrame frame = new CaptureFrame();
                frame.bitmap = bitmap;
                // Without a previous rect the whole bitmap is the starting region, so a 720x1280
                // bitmap gives (0,0,720,1280).
                frame.rect = srcRect == null ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) :
                        new Rect(srcRect);
                frames.add(frame);
            }
            if (running.get()) {
                // With the two crops built above the loop runs once, for the pair pre and aft.
                for (int i = 0; i < frames.size() - 1; i++) {
                    CaptureFrame pri = frames.get(i), suc = frames.get(i + 1);
                    NativeBridge.a(pri, suc, orientation);
                    CropState tPre = crops.get(i), tSuc = crops.get(i + 1);
                    // Checked again after the native call, so a run stopped meanwhile leaves both
                    // crops without new rects.
                    if (!running.get()) {
                        break;
                    }
                    // Store the aligned rects on both neighbouring crops
                    tPre.onRectAdded(1, pri.rect);
                    tSuc.onRectAdded(0, suc.rect);
                }
            }
            return aft;
        } finally {
            // Every submitted target is cleared, even after an exception, which releases the
            // bitmaps the frames point to.
            for (com.bumptech.glide.request.FutureTarget<Bitmap> future : futures) {
                provider.clear(future);
            }
        }
    }

    @Override
    public CropState apply(CropState pre, CropState aft) throws ExecutionException, BitmapException {
        return align(pre, aft);
    }
}
