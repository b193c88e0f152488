package pro.capture.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.c.c.n;
import com.a.a.c.c.o;
import com.a.a.c.c.r;
import com.a.a.g.a.i;
import com.a.a.j;

import pro.capture.screenshot.component.blur.BlurDecoder;
import pro.capture.screenshot.component.blur.BlurModelLoader;
import pro.capture.screenshot.component.blur.BlurSource;
import pro.capture.screenshot.component.mosaic.MosaicDecoder;
import pro.capture.screenshot.component.mosaic.MosaicModelLoader;
import pro.capture.screenshot.component.mosaic.MosaicSource;

public final class ImageGlideModule extends com.a.a.e.a_2 {
    /**
     * Registers a loader that maps each source model to itself, plus a decoder from that source to
     * Bitmap under its named bucket. This is done for both BlurSource and MosaicSource.
     */
    @Override
    public void a(Context context, com.a.a.e_2 glide, j registry) {
        i.gX(R.id.f9);

        registry.a(BlurSource.class, BlurSource.class, new o<BlurSource, BlurSource>() {
            @Override
            public n<BlurSource, BlurSource> a(r multiFactory) {
                return new BlurModelLoader();
            }
        });
        registry.a("BlurSource", BlurSource.class, Bitmap.class, new BlurDecoder(context));

        registry.a(MosaicSource.class, MosaicSource.class, new o<MosaicSource, MosaicSource>() {
            @Override
            public n<MosaicSource, MosaicSource> a(r multiFactory) {
                return new MosaicModelLoader();
            }
        });
        registry.a("MosaicSource", MosaicSource.class, Bitmap.class, new MosaicDecoder(context));
    }

    @Override
    public boolean yx() {
        return false;
    }
}
