/*
 * Callback that takes a JSONObject and returns its "nas" field through optString, so a missing key
 * does not throw.
 */
package app.ads;

import com.google.android.gms.internal.ads.uh3;

import java.util.List;

import org.json.JSONObject;

public final class NasExtractor implements uh3 {
    @Override
    public final Object apply(Object obj) {
        JSONObject json = (JSONObject) obj;
        List list = AdUriUtil.ITEMS;
        return json.optString("nas");
    }
}
