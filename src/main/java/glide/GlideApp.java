package glide;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import pro.capture.screenshot.ImageRequestManager;

/**
 * The app's generated Glide entry point, as Glide's annotation processor writes it beside the
 * app's AppGlideModule: Glide.with, typed to the app's request manager. The cast holds because
 * com.bumptech.glide.GeneratedRequestManagerFactory builds every request manager as an
 * ImageRequestManager.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static ImageRequestManager with(FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }
}
