/*
 * Configures Glide by registering three custom model types: BlurModel, BlurRequest and PolyModel.
 * Each gets a ModelLoader that passes the model object on as its own data, and a decoder in a
 * named bucket that turns that data into a Bitmap. A request for any of these models therefore
 * ends as a Bitmap built by the matching decoder.
 */
package pro.capture.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.Registry;

import pro.capture.screenshot.component.blur.BitmapModelLoader;
import pro.capture.screenshot.component.blur2.BlurBitmapDecoder;
import pro.capture.screenshot.component.blur.BlurModel;
import pro.capture.screenshot.component.blur2.BlurModelLoader;
import pro.capture.screenshot.component.blur2.BlurRequest;
import mosaic.MosaicBitmapDecoder;
import pro.capture.screenshot.component.mosaic.PolyDataLoader;
import pro.capture.screenshot.component.mosaic.PolyModel;
import pro.capture.screenshot.component.mosaic.PolyModelLoader;

public final class ComponentGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // Glide's ViewTarget stores its request under this resource id instead of the view's plain
        // tag, so code that calls setTag(Object) on the same views does not clash with Glide.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.g8);
        // The model and data classes are the same here: the loader does no fetching, and the real
        // work happens in the decoder appended right after it.
        registry.append(BlurModel.class, BlurModel.class, new ModelLoaderFactory<BlurModel, BlurModel>() {

            @Override
            public ModelLoader<BlurModel, BlurModel> build(MultiModelLoaderFactory multiFactory) {
                return new BitmapModelLoader();
            }

            @Override
            public void teardown() {
            }
        });
        registry.append("BlurSource", BlurModel.class, Bitmap.class, new BlurBitmapDecoder(context));
        registry.append(BlurRequest.class, BlurRequest.class, new ModelLoaderFactory<BlurRequest, BlurRequest>() {

            @Override
            public ModelLoader<BlurRequest, BlurRequest> build(MultiModelLoaderFactory multiFactory) {
                return new BlurModelLoader();
            }

            @Override
            public void teardown() {
            }
        });
        registry.append("MosaicSource", BlurRequest.class, Bitmap.class, new MosaicBitmapDecoder(context));

        registry.append(PolyModel.class, PolyModel.class, new ModelLoaderFactory<PolyModel, PolyModel>() {

            @Override
            public ModelLoader<PolyModel, PolyModel> build(MultiModelLoaderFactory multiFactory) {
                return new PolyModelLoader();
            }

            @Override
            public void teardown() {
            }
        });
        registry.append("PolySource", PolyModel.class, Bitmap.class, new PolyDataLoader(context));
    }

    /**
     * Returning false stops Glide from scanning the manifest for older GlideModule entries, so
     * only the registrations above apply.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
