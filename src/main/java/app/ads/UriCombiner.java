/*
 * Callback holding a Uri; apply casts its input to String and returns AdUriUtil.combine of the
 * stored Uri and that string.
 */
package app.ads;

import android.net.Uri;

import com.google.android.gms.internal.ads.uh3;

public final class UriCombiner implements uh3 {
    public final AdUriUtil helper;
    public final Uri uri;

    public UriCombiner(AdUriUtil helper, Uri uri) {
        this.helper = helper;
        this.uri = uri;
    }

    @Override
    public final Object apply(Object obj) {
        return AdUriUtil.combine(uri, (String) obj);
    }
}
