/*
 * Stateless MultiType Linker shared through INSTANCE; index passes the position and the item, cast
 * to MenuItem2, to HorizontalSelectView._lambda$lPi0D7D4diDNLgf8bF62_E1D36w.
 */
package pro.capture.screenshot.widget;

import pro.capture.screenshot.model2.MenuItem2;

public final class HorizontalSelectViewTypeOf implements com.drakeet.multitype.Linker {
    public static final HorizontalSelectViewTypeOf INSTANCE = new HorizontalSelectViewTypeOf();

    private HorizontalSelectViewTypeOf() {
    }

    @Override
    public final int index(int position, Object item) {
        // Items of any other type fail the cast with ClassCastException.
        return HorizontalSelectView._lambda$lPi0D7D4diDNLgf8bF62_E1D36w(position, (MenuItem2) item);
    }
}
