/*
 * A Glide model loader that passes a MosaicSource straight through as its own data. The fetcher
 * hands the model to the callback at once, and the decoder does the real work.
 */
package mosaic;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;

public class MosaicModelLoader implements ModelLoader<MosaicSource, MosaicSource> {

    @Override
    public boolean handles(MosaicSource model) {
        return true;
    }

    @Override
    public ModelLoader.LoadData<MosaicSource> buildLoadData(MosaicSource model, int width, int height, Options options) {
        // The cache key wraps the model itself, so MosaicSource equals and hashCode decide when a
        // cached mosaic is reused.
        return new ModelLoader.LoadData<>(new ObjectKey(model),
                new MosaicDataFetcher(model));
    }

    public static class MosaicDataFetcher implements com.bumptech.glide.load.data.DataFetcher<MosaicSource> {

        public final MosaicSource model;

        public MosaicDataFetcher(MosaicSource model) {
            this.model = model;
        }

        @Override
        public Class<MosaicSource> getDataClass() {
            return MosaicSource.class;
        }

        /**
         * Nothing needs releasing or stopping, since loadData only forwards an object already in
         * memory.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            return com.bumptech.glide.load.DataSource.LOCAL;
        }

        @Override
        public void loadData(com.bumptech.glide.Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super MosaicSource> callback) {
            callback.onDataReady(model);
        }
    }
}
