package pixelate;

import android.content.Context;
import android.graphics.Bitmap;

import mosaic.SourceDecoder;

/** Turns a PixelateSource into its pixelated bitmap (see SourceDecoder). */
public class PixelateDecoder extends SourceDecoder<PixelateSource> {

    public PixelateDecoder(Context context) {
        super(context);
    }

    @Override
    protected Bitmap render(PixelateSource source) {
        return source.render();
    }
}
