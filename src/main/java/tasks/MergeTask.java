/*
 * Matches two neighbouring capture frames and records the overlap on both controllers. For each
 * controller it settles the rects for the rotation, loads the image through Glide at a size tied
 * to the shown rect, and builds a frame from the bitmap and the last rect, or the full bitmap
 * bounds if there is none. FrameMatcher then compares the pair, and unless the shared running flag
 * has been cleared, the matched rects go back to the controllers. It returns the second
 * controller, so a chained call pairs it with the next one.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.Rect;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.FutureTarget;

import app.screenshot.model.StitchController;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.capture.CaptureFrame;
import pro.capture.screenshot.capture.FrameMatcher;

public class MergeTask implements BiFunction<StitchController, StitchController, StitchController> {
    public final int rotation;
    public final RequestManager imageService;
    /**
     * Shared flag: clearing it from another thread skips the matching step or stops before the
     * results are stored.
     */
    public final AtomicBoolean running;

    public MergeTask(int rotation, AtomicBoolean running) {
        this.rotation = rotation;
        imageService = Glide.with(TheApplication.getThemedContext());
        this.running = running;
    }

    @Override
    public StitchController apply(StitchController c1, StitchController c2) throws ExecutionException, BitmapException {
        List<StitchController> controllers = Arrays.asList(c1, c2);
        List<CaptureFrame> frames = new ArrayList<>();
        List<FutureTarget<Bitmap>> targets = new ArrayList<>();
        for (StitchController controller : controllers) {
            // Must run before getCachedRect so the rect matches the current rotation.
            controller.ensureRect(rotation);

            Rect rect = controller.getCachedRect();
            Rect last = controller.findLastRect();
            // Fitted to the shown width (vertical) or height alone, so both frames of a join share one
            // scale; the other side rounds as the shown one does, as the frame's rects are in the shown
            // image's lines. Always decoded from the file: Glide's disk cache would hand back a JPEG
            // copy of the fitted bitmap, whose noise differs from the decode that the neighbouring join
            // matched.
            FutureTarget<Bitmap> future = imageService.asBitmap().load(controller.getUri())
                    .downsample(DownsampleStrategy.FIT_CENTER).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit(rotation == 1 ? rect.width() : Integer.MAX_VALUE,
                            rotation == 1 ? Integer.MAX_VALUE : rect.height());
            targets.add(future);
            Bitmap bitmap;
            try {
                // Blocks until Glide finishes, so apply must not run on the main thread.
                bitmap = future.get();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and releases every request made so far before
                // failing.
                Thread.currentThread().interrupt();
                clearTargets(targets);
                throw new BitmapException();
            } catch (ExecutionException e) {
                clearTargets(targets);
                throw e;
            }
            CaptureFrame frame = new CaptureFrame();
            frame.bitmap = bitmap;
            // Copied, so matching can change the frame's rect without touching the controller's
            // stored rect.
            frame.rect = last == null ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) : new Rect(last);
            frames.add(frame);
        }
        if (running.get()) {
            // With two frames the loop runs once, for the pair 0 and 1.
            for (int i = 0; i < frames.size() - 1; i++) {
                CaptureFrame frame1 = frames.get(i);
                CaptureFrame frame2 = frames.get(i + 1);

                FrameMatcher.match(frame1, frame2, rotation);
                StitchController controller1 = controllers.get(i);
                StitchController controller2 = controllers.get(i + 1);
                // stop once the merge has been cancelled
                if (!running.get()) {
                    clearTargets(targets);
                    return c2;
                }
                // Each controller gets its own matched rect: index 1 goes to the first controller
                // and 0 to the second.
                controller1.onAdd(1, frame1.rect);
                controller2.onAdd(0, frame2.rect);
            }
        }
        // Clearing hands the bitmaps back to Glide, which may reuse them, so the frame bitmaps
        // must not be used afterwards.
        clearTargets(targets);
        return c2;
    }

    private void clearTargets(List<FutureTarget<Bitmap>> targets) {
        for (FutureTarget<Bitmap> target : targets) {
            imageService.clear(target);
        }
    }
}
