/*
 * Glide model loader for Uris with the file, android.resource or content scheme: it keys each load
 * by the Uri and leaves reading to a DataFetcherFactory. Each of the three nested factories is
 * both the ModelLoaderFactory registered with Glide and the DataFetcherFactory handed to the
 * loader it builds. In this way a single ContentResolver reaches fetchers that yield a
 * ParcelFileDescriptor, an InputStream or an AssetFileDescriptor.
 */
package uri.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

/**
 * A {@link ModelLoader} for file, android.resource and content {@link Uri}s.
 *
 * @param <Data> The type of data that will be obtained for a Uri.
 */
public class ContentUriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Matching is exact and case-sensitive; a Uri without a scheme yields null, which the set does
     * not contain, so handles returns false.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));
    /**
     * This supplies the fetcher for every load; in the nested factories it is the factory that
     * built this loader.
     */
    public final DataFetcherFactory<Data> factory;

    public ContentUriLoader(DataFetcherFactory<Data> factory) {
        this.factory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        // Width, height and options go unused because the key is the Uri itself, so requests for
        // the same Uri at different sizes share one source key, and each call makes a new fetcher.
        return new ModelLoader.LoadData<>(new ObjectKey(model), factory.buildFetcher(model));
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for producing {@link ParcelFileDescriptor}s from {@link Uri}s.
     */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // The fetcher opens the Uri through the ContentResolver as a ParcelFileDescriptor when
            // the load runs.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // The registry argument goes unused; the loader gets this factory, and with it this
            // ContentResolver, as its fetcher factory.
            return new ContentUriLoader<>(this);
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Factory for producing {@link InputStream}s from {@link Uri}s.
     */
    public static class InputStreamFactory
            implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // This follows the same pattern as the descriptor factory, but the fetcher yields an
            // InputStream opened through the resolver.
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader<>(this);
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Factory for producing {@link AssetFileDescriptor} from {@link Uri}s.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            DataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader<>(this);
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Factory interface for building {@link DataFetcher}s from {@link Uri}s.
     *
     * @param <Data> The type of data that will be obtained (e.g.
     *               {@link InputStream}).
     */
    public interface DataFetcherFactory<Data> {
        /**
         * It is called once for each buildLoadData call with the model Uri and returns the fetcher
         * that will read that Uri's data.
         */
        DataFetcher<Data> buildFetcher(Uri uri);
    }
}
