package mosaic;

import option.h_2;

import uri.loader.n_2;

/**
 * Accepts every MosaicSource and passes it on unchanged to be decoded.
 */
public class MosaicModelLoader implements n_2<MosaicSource, MosaicSource> {

    @Override
    public boolean a(MosaicSource model) {
        return true;
    }

    @Override
    public n_2.a_2<MosaicSource> b(MosaicSource model, int width, int height, h_2 options) {
        return new n_2.a_2<>(options,
                new MosaicDataFetcher(model));
    }

    /**
     * The model already holds the bitmap, so there is nothing to load, release or cancel.
     */
    public static class MosaicDataFetcher implements r4.d_2<MosaicSource> {

        public final MosaicSource model;

        public MosaicDataFetcher(MosaicSource model) {
            this.model = model;
        }

        @Override
        public Class<MosaicSource> a() {
            return MosaicSource.class;
        }

        @Override
        public void b() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public q4.a_2 d() {
            return q4.a_2.LOCAL;
        }

        @Override
        public void e(com.bumptech.glide.g_2 priority, r4.d_2.a_2<? super MosaicSource> callback) {
            // Passes the stored model to the callback at once.
            callback.f(model);
        }
    }
}
