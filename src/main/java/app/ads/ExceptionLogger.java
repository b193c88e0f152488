/*
 * Callback whose apply casts its argument to Exception, hands it to IoUtil.logException and
 * returns null.
 */
package app.ads;

import com.google.android.gms.internal.ads.uh3;

import java.util.List;

import app.logging.IoUtil;

public final class ExceptionLogger implements uh3 {
    @Override
    public final Object apply(Object obj) {
        Exception exc = (Exception) obj;
        List list = AdUriUtil.ITEMS;
        IoUtil.logException("", exc);
        return null;
    }
}
