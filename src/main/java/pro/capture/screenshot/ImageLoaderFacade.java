/*
 * Static shortcuts into Glide: one returns the Glide singleton for a context, and the others
 * return the request manager for a context or a fragment, cast to ImageRequestManager, which
 * throws ClassCastException if Glide returns any other RequestManager.
 */
package pro.capture.screenshot;

import android.content.Context;
import androidx.fragment.app.Fragment;

public final class ImageLoaderFacade {
    public static com.bumptech.glide.Glide getGlide(Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    public static ImageRequestManager getImageRequestManager(Context context) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }

    public static ImageRequestManager getImageRequestManagerForFragment(Fragment fragment) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(fragment);
    }
}
