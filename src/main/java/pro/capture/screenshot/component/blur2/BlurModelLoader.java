package pro.capture.screenshot.component.blur2;

import com.a.a.c.a.d;
import com.a.a.c.c.n;
import com.a.a.c.j;
import com.a.a.i_2;

/**
 * Accepts every BlurRequest and passes it through unchanged. No loading or blurring happens here.
 */
public class BlurModelLoader implements n {

    public boolean canHandle(BlurRequest blurRequest) {
        return true;
    }

    public n.a_2<BlurRequest> buildLoadData(BlurRequest blurRequest, int width, int height, j options) {
        return new n.a_2<>(options, new BlurDataFetcher(blurRequest));
    }

    @Override
    public boolean aW(Object model) {
        // The cast is unchecked, so a model of another type throws ClassCastException.
        return canHandle((BlurRequest) model);
    }

    @Override
    public n.a_2 b(Object model, int width, int height, j options) {
        return buildLoadData((BlurRequest) model, width, height, options);
    }

    private static class BlurDataFetcher implements d<BlurRequest> {
        private final BlurRequest request;

        BlurDataFetcher(BlurRequest request) {
            this.request = request;
        }

        @Override
        public void a(i_2 priority, d.a_2<? super BlurRequest> callback) {
            // Delivers the request itself synchronously, so there is nothing to clean up or
            // cancel.
            callback.aQ(request);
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
        public Class<BlurRequest> za() {
            return BlurRequest.class;
        }

        @Override
        public com.a.a.c.a_2 zb() {
            return com.a.a.c.a_2.LOCAL;
        }
    }
}
