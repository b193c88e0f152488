package pro.capture.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.c.c.n;
import com.a.a.c.c.o;
import com.a.a.c.c.r;
import com.a.a.j;

import pro.capture.screenshot.component.blur.BitmapModelLoader;
import pro.capture.screenshot.component.blur.BlurBitmapDecoder;
import pro.capture.screenshot.component.blur.BlurModel;
import pro.capture.screenshot.component.blur2.BlurModelLoader;
import pro.capture.screenshot.component.blur2.BlurRequest;
import pro.capture.screenshot.component.mosaic.MosaicBitmapDecoder;
import pro.capture.screenshot.component.mosaic.PolyDataLoader;
import pro.capture.screenshot.component.mosaic.PolyModel;
import pro.capture.screenshot.component.mosaic.PolyModelLoader;

/**
 * Registers three pass-through model loaders that each map a model to itself. Each loader is
 * followed by a decoder that turns that model into a Bitmap under a named bucket.
 */
public final class ComponentGlideModule extends com.a.a.e.a_2 {

    @Override
    public void a(Context context, com.a.a.e_2 glide, j registry) {
        com.a.a.g.a.i.gY(R.id.g8);
        // The factory creates a fresh loader instance every time it is asked.
        registry.a(BlurModel.class, BlurModel.class, new o<BlurModel, BlurModel>() {

            @Override
            public n<BlurModel, BlurModel> a(r multiFactory) {
                return new BitmapModelLoader();
            }
        });
        registry.a("BlurSource", BlurModel.class, Bitmap.class, new BlurBitmapDecoder(context));
        registry.a(BlurRequest.class, BlurRequest.class, new o<BlurRequest, BlurRequest>() {

            @Override
            public n<BlurRequest, BlurRequest> a(r multiFactory) {
                return new BlurModelLoader();
            }
        });
        // BlurRequest models are decoded by MosaicBitmapDecoder, while BlurModel models go to
        // BlurBitmapDecoder.
        registry.a("MosaicSource", BlurRequest.class, Bitmap.class, new MosaicBitmapDecoder(context));

        registry.a(PolyModel.class, PolyModel.class, new o<PolyModel, PolyModel>() {

            @Override
            public n<PolyModel, PolyModel> a(r multiFactory) {
                return new PolyModelLoader();
            }
        });
        registry.a("PolySource", PolyModel.class, Bitmap.class, new PolyDataLoader(context));
    }

    @Override
    public boolean xW() {
        return false;
    }

}
