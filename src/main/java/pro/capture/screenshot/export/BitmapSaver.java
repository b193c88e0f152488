/*
 * Encodes a bitmap into a new temporary file and reports that file as a LoadProgress. Format and
 * quality come from the EncodeOptions given at construction, except that a bitmap with alpha is
 * always written as PNG with a png extension so its transparency survives. After a successful
 * write the bitmap is recycled, so callers must not draw or read it afterwards.
 */
package pro.capture.screenshot.export;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.model2.EncodeOptions;
import pro.capture.screenshot.model2.LoadProgress;
import pro.capture.screenshot.util.FileHelper;
import pro.capture.screenshot.util.SystemUtils;

public class BitmapSaver extends BitmapFunction<Bitmap, LoadProgress> {
    private final EncodeOptions saveOptions;

    public BitmapSaver(EncodeOptions options) {
        this.saveOptions = options;
    }

    @Override
    public LoadProgress apply(Bitmap bitmap) throws IOException, BitmapException {
        return saveToFile(bitmap);
    }

    public LoadProgress saveToFile(Bitmap bitmap) throws IOException, BitmapException {
        OutputStream outputStream = null;
        BufferedOutputStream bos = null;
        final boolean hasAlpha = bitmap.hasAlpha();
        // Bitmaps with transparency are always stored as PNG
        Bitmap.CompressFormat format = hasAlpha ?
                Bitmap.CompressFormat.PNG : SystemUtils.getCompressFormat(saveOptions.format);
        // Android ignores the quality value for PNG, so it only matters for lossy formats.
        int quality = saveOptions.quality;
        File outputFile = FileHelper.newTempFile(hasAlpha ? "png" : saveOptions.format);
        LoadProgress progress;
        try {
            outputStream = FileHelper.getOutputStream(
                    TheApplication.getAppContext(), outputFile);
            if (outputStream == null) {
                throw new BitmapException("save: outputStream == null - " + outputFile.getAbsolutePath());
            }
            bos = new BufferedOutputStream(outputStream);
            bitmap.compress(format, quality, bos);
            // Flushing before the bitmap is recycled makes sure every buffered byte has reached
            // the underlying stream.
            bos.flush();
            bitmap.recycle();
            progress = new LoadProgress(100, 110, Uri.fromFile(outputFile));
        } finally {
            if (outputStream != null)
                outputStream.close();
            if (bos != null)
                bos.close();
        }
        return progress;
    }
}
