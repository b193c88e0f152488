/*
 * Glide model loader for BlurRequest models that does no loading itself: it builds load data whose
 * fetcher hands the request straight back to Glide, so the decoder registered for BlurRequest data
 * does the actual blur. The cache key wraps the request object, so requests that are equal under
 * BlurRequest.equals share a key.
 */
package pro.capture.screenshot.component.blur2;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.ObjectKey;

public class BlurModelLoader implements ModelLoader {

    public boolean canHandle(BlurRequest blurRequest) {
        return true;
    }

    public ModelLoader.LoadData<BlurRequest> buildLoadData(BlurRequest blurRequest, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(blurRequest), new BlurDataFetcher(blurRequest));
    }

    @Override
    public boolean handles(Object model) {
        return canHandle((BlurRequest) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((BlurRequest) model, width, height, options);
    }

    private static class BlurDataFetcher implements DataFetcher<BlurRequest> {
        private final BlurRequest request;

        BlurDataFetcher(BlurRequest request) {
            this.request = request;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super BlurRequest> callback) {
            // Delivers the request synchronously as the data; nothing is read or allocated, so
            // cleanup and cancel have nothing to release.
            callback.onDataReady(request);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<BlurRequest> getDataClass() {
            return BlurRequest.class;
        }

        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            // Reported as local data because the request already holds its Bitmap object.
            return com.bumptech.glide.load.DataSource.LOCAL;
        }
    }
}
