/*
 * Maps each Bitmap in an RxJava stream to whatever ScreenCaptureHandler.compressBitmap returns for
 * it, using the string, int and compression format fixed at construction.
 */
package pro.capture.screenshot.service;

import io.reactivex.functions.Function;

import android.graphics.Bitmap;

public final class BitmapFunction1 implements Function {
    private final String f$0;
    private final int f$1;
    private final Bitmap.CompressFormat f$2;

    public BitmapFunction1(String str, int i, Bitmap.CompressFormat compressFormat) {
        this.f$0 = str;
        this.f$1 = i;
        this.f$2 = compressFormat;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast fails with ClassCastException if upstream emits anything other than a Bitmap.
        return ScreenCaptureHandler.compressBitmap(this.f$0, this.f$1, this.f$2, (Bitmap) obj);
    }
}
