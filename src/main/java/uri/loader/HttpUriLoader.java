package uri.loader;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads http and https {@link Uri}s by delegating to a {@link ModelLoader} for
 * {@link GlideUrl}s.
 *
 * @param <Data> The type of data contained by the created {@link ModelLoader ModelLoaders}.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Exact, case-sensitive match on "http" and "https" only. Null schemes are rejected.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        // The Uri is reduced to its string form, so the key, fetching and size handling all come
        // from the GlideUrl loader.
        GlideUrl urlModel = new GlideUrl(model.toString());
        return urlLoader.buildLoadData(urlModel, width, height, options);
    }

    /**
     * Factory for loading {@link InputStream}s from http/https {@link Uri Uris}.
     */
    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            // Requires a GlideUrl to InputStream loader in the registry; this factory only adapts
            // Uri to GlideUrl.
            return new HttpUriLoader<>(registry.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
