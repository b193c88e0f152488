/*
 * Describes one ad unit to create: its id, the factory that builds the unit, an optional view
 * factory, a size, and order, option, expiry and timeout values. Equality and hash cover only id,
 * loader, view factory, width, height and position. Specs that differ only in order, option,
 * expiry or timeout therefore compare equal, and AdManager then keeps the existing chain.
 * AdSpecBuilder supplies the defaults for anything left unset.
 */
package ads;

import androidx.core.util.ObjectsCompat;

public class AdSpec<T> {
    public final String id;
    public final AdUnit.AdUnitFactory loader;
    public final AdUnit.AdViewFactory<T> viewFactory;
    public final int width;
    public final int height;
    /**
     * the position of the ad id within its slot
     */
    public final int position;
    public final int order;
    public final int option;
    public final long expireMillis;
    public final long timeoutMillis;

    public AdSpec(String id, AdUnit.AdUnitFactory factory, AdUnit.AdViewFactory<T> viewFactory, int width, int height, int position, int order, int option, long expireMillis, long timeoutMillis) {
        this.id = id;
        this.loader = factory;
        this.viewFactory = viewFactory;
        this.width = width;
        this.height = height;
        this.position = position;
        this.order = order;
        this.option = option;
        this.expireMillis = expireMillis;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes means an instance of a subclass never equals a plain AdSpec.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AdSpec that = (AdSpec) o;
        return width == that.width && height == that.height && position == that.position &&
                ObjectsCompat.equals(id, that.id) &&
                ObjectsCompat.equals(loader, that.loader) &&
                ObjectsCompat.equals(viewFactory, that.viewFactory);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, keeping equal specs' hashes equal.
        return ObjectsCompat.hash(id, loader, viewFactory, width, height, position);
    }

    public static class AdSpecBuilder {

        public String id;
        public AdUnit.AdUnitFactory loader;
        public AdUnit.AdViewFactory viewFactory = null;
        /**
         * -1 marks width or height as unset. AdConfigParser passes a template's -1 through when
         * the slot gives no size.
         */
        public int width = -1;
        public int height = -1;
        /**
         * Matches the default AdConfigParser uses when a slot has no order parameter.
         */
        public int order = 1;
        public int option = -1;
        public int position;
        public long expireMillis = -1L;
        /**
         * 3 × 60 × 1000 = 180000 ms, which is three minutes.
         */
        public long timeoutMillis = 3L * 60L * 1000L;

        public AdSpec build() {
            return new AdSpec(id, loader, viewFactory, width, height, position, order, option, expireMillis, timeoutMillis);
        }

        public AdSpecBuilder withExpireMillis(long expireMillis) {
            this.expireMillis = expireMillis;
            return this;
        }

        public AdSpecBuilder withOrder(int order) {
            this.order = order;
            return this;
        }

        public AdSpecBuilder withHeight(int height) {
            this.height = height;
            return this;
        }

        public AdSpecBuilder withId(String id) {
            this.id = id;
            return this;
        }

        public AdSpecBuilder withTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public AdSpecBuilder withLoader(AdUnit.AdUnitFactory loader) {
            this.loader = loader;
            return this;
        }

        public AdSpecBuilder withOption(int option) {
            this.option = option;
            return this;
        }

        public AdSpecBuilder withPosition(int position) {
            this.position = position;
            return this;
        }

        public AdSpecBuilder withViewFactory(AdUnit.AdViewFactory viewFactory) {
            this.viewFactory = viewFactory;
            return this;
        }

        public AdSpecBuilder withWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
