package pro.capture.screenshot;

import android.content.Context;
import android.support.v4.app.h;

public final class ImageLoaderFacade {
    /**
     * The cast in the two methods below holds only if the library hands back ImageRequestManager
     * instances. Otherwise it throws ClassCastException.
     */
    public static com.a.a.e_2 getGlide(Context context) {
        return com.a.a.e_2.U(context);
    }

    public static ImageRequestManager getImageRequestManager(Context context) {
        return (ImageRequestManager) com.a.a.e_2.Y(context);
    }

    public static ImageRequestManager getImageRequestManagerForFragment(h fragment) {
        return (ImageRequestManager) com.a.a.e_2.a(fragment);
    }
}
