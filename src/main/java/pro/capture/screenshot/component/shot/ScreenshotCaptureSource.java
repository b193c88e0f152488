/*
 * Turns a ScreenshotCapturer into an RxJava source. On each subscription it takes one bitmap and
 * passes it to onNext if the capturer is available, and throws otherwise. It never calls
 * onComplete, so a subscriber gets one value or an error but no completion from here.
 */
package pro.capture.screenshot.component.shot;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import pro.capture.screenshot.fragment.renrelix.CaptureException;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenshotCaptureSource implements ObservableOnSubscribe<Bitmap> {

    private final ScreenshotCapturer capturer;

    public ScreenshotCaptureSource(ScreenshotCapturer capturer) {
        this.capturer = capturer;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws ScreenshotException, CaptureException {
        // Whenever isDisposed() is true, before or after capture, no bitmap is passed on and no
        // unavailable error is thrown.
        if (emitter.isDisposed()) {
            return;
        }
        if (capturer.isAvailable()) {
            Bitmap bitmap = capturer.capture();
            if (!emitter.isDisposed()) {
                emitter.onNext(bitmap);
            }
        } else if (!emitter.isDisposed()) {
            // An exception thrown from subscribe is caught by Observable.create and delivered to
            // the subscriber's onError.
            throw new IllegalStateException("scc not available");
        }
    }
}
