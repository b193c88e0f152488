package blur;

import android.content.Context;
import android.graphics.Bitmap;

import mosaic.SourceDecoder;

/** Turns a BlurSource into its blurred bitmap (see SourceDecoder). */
public class BlurDecoder extends SourceDecoder<BlurSource> {

    public BlurDecoder(Context context) {
        super(context);
    }

    @Override
    protected Bitmap render(BlurSource source) {
        return source.render();
    }
}
