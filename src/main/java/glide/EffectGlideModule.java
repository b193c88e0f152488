package glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import blur.BlurDecoder;
import blur.BlurSource;
import mosaic.SourceModelLoader;
import pixelate.PixelateDecoder;
import pixelate.PixelateSource;
import polygon.PolygonDecoder;
import polygon.PolygonSource;

/**
 * The app's Glide module (the one GlideApp is generated beside): registers the editor's mosaic
 * textures. Each effect model is passed on unchanged by SourceModelLoader and turned into a
 * Bitmap by its own decoder. Glide gets it through com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
public final class EffectGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(BlurSource.class, BlurSource.class, SourceModelLoader.factory(BlurSource.class));
        registry.append(BlurSource.class, Bitmap.class, new BlurDecoder(context));

        registry.append(PixelateSource.class, PixelateSource.class, SourceModelLoader.factory(PixelateSource.class));
        registry.append(PixelateSource.class, Bitmap.class, new PixelateDecoder(context));

        registry.append(PolygonSource.class, PolygonSource.class, SourceModelLoader.factory(PolygonSource.class));
        registry.append(PolygonSource.class, Bitmap.class, new PolygonDecoder(context));
    }

    /**
     * No library registers itself through the manifest, so Glide skips parsing it.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
