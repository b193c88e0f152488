/*
 * Lets Glide load effect models that already hold their bitmap. For any model, buildLoadData
 * returns LoadData keyed by ObjectKey(model), whose fetcher hands the model object straight back
 * as the data. The data class reported is modelClass, which is how Glide reaches the decoder
 * registered for that class. The factory builds a fresh loader per build call and holds nothing to
 * tear down.
 */
package mosaic;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Glide loader for in-memory effect models (blur.BlurSource, pixelate.PixelateSource,
 * polygon.PolygonSource): the model already holds its bitmap, so it is handed on unchanged to the
 * decoder registered for its class (BlurDecoder, PixelateDecoder, PolygonDecoder). Register with
 * registry.append(cls, cls, SourceModelLoader.factory(cls)).
 */
public class SourceModelLoader<T> implements ModelLoader<T, T> {
    /**
     * Reported as the fetcher's data class, so it must be the class the matching decoder was
     * appended for.
     */
    public final Class<T> modelClass;

    public SourceModelLoader(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public static <T> ModelLoaderFactory<T, T> factory(final Class<T> modelClass) {
        return new ModelLoaderFactory<T, T>() {
            @NonNull
            @Override
            public ModelLoader<T, T> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new SourceModelLoader<>(modelClass);
            }

            @Override
            public void teardown() {
            }
        };
    }

    @Override
    public boolean handles(@NonNull T model) {
        return true;
    }

    @Override
    public LoadData<T> buildLoadData(@NonNull final T model, int width, int height, @NonNull Options options) {
        // ObjectKey relies on the model's equals and hashCode, so two models equal by those share
        // one cache key.
        return new LoadData<>(new ObjectKey(model), new DataFetcher<T>() {
            @Override
            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
                // The data is ready at once and no resource is opened, which is why cleanup and
                // cancel have nothing to do.
                callback.onDataReady(model);
            }

            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @NonNull
            @Override
            public Class<T> getDataClass() {
                return modelClass;
            }

            @NonNull
            @Override
            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }
        });
    }
}
