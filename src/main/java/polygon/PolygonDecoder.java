package polygon;

import android.content.Context;
import android.graphics.Bitmap;

import mosaic.SourceDecoder;

/** Turns a PolygonSource into its low-poly bitmap (see SourceDecoder). */
public class PolygonDecoder extends SourceDecoder<PolygonSource> {

    public PolygonDecoder(Context context) {
        super(context);
    }

    @Override
    protected Bitmap render(PolygonSource source) {
        return source.render();
    }
}
