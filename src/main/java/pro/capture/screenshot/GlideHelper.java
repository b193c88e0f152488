package pro.capture.screenshot;

import android.content.Context;

public final class GlideHelper {

    /**
     * Thin wrappers over e_2's static factories. The last two cast the result, which throws
     * ClassCastException if the factory returns another type.
     */
    public static com.a.a.e_2 getRequestManager(Context ctx) {
        return com.a.a.e_2.W(ctx);
    }

    public static ImageRequestManager getSupportRequestManager(android.support.v4.app.h fragment) {
        return (ImageRequestManager) com.a.a.e_2.a(fragment);
    }

    public static ImageRequestManager getAppRequestManager(Context ctx) {
        return (ImageRequestManager) com.a.a.e_2.aa(ctx);
    }
}
