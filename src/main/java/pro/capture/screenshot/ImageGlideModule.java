/*
 * Registers two custom Glide pipelines, one for BlurSource models and one for MosaicSource models,
 * each pairing a loader factory whose model and data types are both the source class with a
 * decoder that turns that data into a Bitmap. A request for either source runs first through its
 * loader, then through its decoder. It also sets the view tag id for Glide's view targets and
 * turns off manifest module parsing.
 */
package pro.capture.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.Registry;

import blur.BlurDecoder;
import pro.capture.screenshot.component.blur2.BlurModelLoader;
import blur.BlurSource;
import mosaic.MosaicBitmapDecoder;
import mosaic.MosaicModelLoader;
import mosaic.MosaicSource;

public final class ImageGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // Glide stores its request on each view under this resource id instead of the plain view
        // tag, leaving setTag free; Glide rejects a change of tag id once a view target has been
        // used.
        ViewTarget.setTagId(R.id.f9);

        registry.append(BlurSource.class, BlurSource.class, new ModelLoaderFactory<BlurSource, BlurSource>() {
            @Override
            public ModelLoader<BlurSource, BlurSource> build(MultiModelLoaderFactory multiFactory) {
                // A new loader is built on each call, and the factory holds nothing, so teardown
                // has nothing to release.
                return new BlurModelLoader();
            }

            @Override
            public void teardown() {
            }
        });
        // Appended to the named bucket, so it is tried after any decoder already registered there
        // for the same types.
        registry.append("BlurSource", BlurSource.class, Bitmap.class, new BlurDecoder(context));

        registry.append(MosaicSource.class, MosaicSource.class, new ModelLoaderFactory<MosaicSource, MosaicSource>() {
            @Override
            public ModelLoader<MosaicSource, MosaicSource> build(MultiModelLoaderFactory multiFactory) {
                return new MosaicModelLoader();
            }

            @Override
            public void teardown() {
            }
        });
        registry.append("MosaicSource", MosaicSource.class, Bitmap.class, new MosaicBitmapDecoder(context));
    }

    /**
     * Returning false makes Glide skip scanning the manifest for older module declarations.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
