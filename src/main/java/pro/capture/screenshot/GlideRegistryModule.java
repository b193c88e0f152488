/*
 * Registers three custom Glide pipelines: blur, mosaic and polygon. In each, a model loader whose
 * model and data are the same source class is paired with a decoder that turns that source into a
 * Bitmap, so a Glide request for one of these source objects yields a bitmap. It also sets the
 * view tag id and turns off manifest module lookup.
 */
package pro.capture.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.Registry;

import blur.BlurDecoder;
import pro.capture.screenshot.component.blur2.BlurModelLoader;
import blur.BlurSource;
import mosaic.MosaicBitmapDecoder;
import mosaic.MosaicModelLoader;
import mosaic.MosaicSource;
import polygon.PolygonDecoder;
import pro.capture.screenshot.component.poly.PolyModelLoader;
import polygon.PolygonSource;

/**
 * 自定义glide的数据模型
 */
public final class GlideRegistryModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // Glide keeps its request on views under this resource id, so a view's plain tag stays
        // free for other code.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.g9);
        // 模糊的模型
        registry.append(BlurSource.class, BlurSource.class,
                new ModelLoaderFactory<BlurSource, BlurSource>() {
                    @Override
                    public ModelLoader<BlurSource, BlurSource> build(MultiModelLoaderFactory factory) {
                        // Each build call creates a new loader instance.
                        return new BlurModelLoader();
                    }

                    // Nothing is held by this factory, so teardown has nothing to release.
                    @Override
                    public void teardown() {
                    }
                });
        // The decoder's input class must match the loader's data class (BlurSource), or Glide
        // finds no path from the model to Bitmap.
        registry.append("BlurSource", BlurSource.class, Bitmap.class, new BlurDecoder(context));

        // 马赛克的模型
        registry.append(MosaicSource.class, MosaicSource.class,
                new ModelLoaderFactory<MosaicSource, MosaicSource>() {
                    @Override
                    public ModelLoader<MosaicSource, MosaicSource> build(MultiModelLoaderFactory factory) {
                        return new MosaicModelLoader();
                    }

                    @Override
                    public void teardown() {
                    }
                });
        registry.append("MosaicSource", MosaicSource.class, Bitmap.class, new MosaicBitmapDecoder(context));

        // Poly的模型
        registry.append(PolygonSource.class, PolygonSource.class,
                new ModelLoaderFactory<PolygonSource, PolygonSource>() {
                    @Override
                    public ModelLoader<PolygonSource, PolygonSource> build(MultiModelLoaderFactory factory) {
                        return new PolyModelLoader();
                    }

                    @Override
                    public void teardown() {
                    }
                });
        registry.append("PolySource", PolygonSource.class, Bitmap.class, new PolygonDecoder(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for module declarations.
        return false;
    }
}
