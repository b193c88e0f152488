package mosaic;

import android.content.Context;
import android.graphics.Bitmap;

import option.h_2;
import option.j_2;

import t4.v_2;

public class MosaicBitmapDecoder implements j_2<MosaicSource, Bitmap> {
    public Context context;

    public MosaicBitmapDecoder(Context context) {
        this.context = context;
    }

    @Override
    public boolean b(MosaicSource source, h_2 options) {
        return true;
    }

    @Override
    public v_2<Bitmap> a(MosaicSource source, int width, int height, h_2 options) {
        // Mosaics of one source bitmap are built one at a time. width and height are ignored; the
        // output keeps the source size.
        synchronized (source.bitmap) {
            Bitmap mosaic = Mosaic.createMosaic(this.context, source);
            if (mosaic != null) {
                return a5.f_2.d(mosaic, com.bumptech.glide.c_2.c(this.context).f());
            } else {
                // Sampling failed or found no points.
                return null;
            }
        }
    }
}
