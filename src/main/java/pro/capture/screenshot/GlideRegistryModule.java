package pro.capture.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.c.c.n;
import com.a.a.c.c.o;
import com.a.a.c.c.r;
import com.a.a.j;

import pro.capture.screenshot.component.blur.BlurDecoder;
import pro.capture.screenshot.component.blur.BlurModelLoader;
import pro.capture.screenshot.component.blur.BlurSource;
import pro.capture.screenshot.component.mosaic.MosaicDecoder;
import pro.capture.screenshot.component.mosaic.MosaicModelLoader;
import pro.capture.screenshot.component.mosaic.MosaicSource;
import pro.capture.screenshot.component.poly.PolyDecoder;
import pro.capture.screenshot.component.poly.PolyModelLoader;
import pro.capture.screenshot.component.poly.PolySource;

/**
 * 自定义glide的数据模型
 */
public final class GlideRegistryModule extends com.a.a.e.a_2 {
    /**
     * Each source type gets a loader that passes the model through unchanged and a decoder that
     * turns it into a Bitmap.
     */
    @Override
    public void a(Context context, com.a.a.e_2 glide, j registry) {
        com.a.a.g.a.i.gM(R.id.g9);
        // 模糊的模型
        registry.a(BlurSource.class, BlurSource.class,
                new o<BlurSource, BlurSource>() {
                    @Override
                    public n<BlurSource, BlurSource> a(r factory) {
                        return new BlurModelLoader();
                    }
                });
        // Each decoder is registered under its own label and only takes its own source class, so
        // the three effects never share a decoder.
        registry.a("BlurSource", BlurSource.class, Bitmap.class, new BlurDecoder(context));

        // 马赛克的模型
        registry.a(MosaicSource.class, MosaicSource.class,
                new o<MosaicSource, MosaicSource>() {
                    @Override
                    public n<MosaicSource, MosaicSource> a(r factory) {
                        return new MosaicModelLoader();
                    }
                });
        registry.a("MosaicSource", MosaicSource.class, Bitmap.class, new MosaicDecoder(context));

        // Poly的模型
        registry.a(PolySource.class, PolySource.class,
                new o<PolySource, PolySource>() {
                    @Override
                    public n<PolySource, PolySource> a(r factory) {
                        return new PolyModelLoader();
                    }
                });
        registry.a("PolySource", PolySource.class, Bitmap.class, new PolyDecoder(context));
    }

    @Override
    public boolean xD() {
        return false;
    }
}
