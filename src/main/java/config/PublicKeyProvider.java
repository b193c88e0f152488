/*
 * Supplies key material through the KeySource interface: openStream opens a raw resource bundled
 * with the app, and getPublicKey reads the "p_k_p" config value.
 */
package config;

import keys.KeySource;

import android.content.Context;

import app.util.ConfigUtils;

import java.io.InputStream;

import pro.capture.screenshot.R;

import kotlin.jvm.internal.Intrinsics;

public final class PublicKeyProvider implements KeySource {

    @Override
    public InputStream openStream(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getResources().openRawResource(R.raw.shape_vertex);
    }

    @Override
    public String getPublicKey() {
        String string = ConfigUtils.getString("p_k_p");
        // Throws if the config lookup returns null.
        Intrinsics.checkNotNullExpressionValue(string, "getString(ConstantUtil.C\u2026NAPP_PUBLIC_KEY_PASSWORD)");
        return string;
    }

}
