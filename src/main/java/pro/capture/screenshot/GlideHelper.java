package pro.capture.screenshot;

import android.content.Context;

public final class GlideHelper {

    /**
     * Thin wrappers over Glide's static factories. The last two cast the result, which throws
     * ClassCastException if the factory returns another type.
     */
    public static com.bumptech.glide.Glide getRequestManager(Context ctx) {
        return com.bumptech.glide.Glide.get(ctx);
    }

    public static ImageRequestManager getSupportRequestManager(androidx.fragment.app.Fragment fragment) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    public static ImageRequestManager getAppRequestManager(Context ctx) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(ctx);
    }
}
