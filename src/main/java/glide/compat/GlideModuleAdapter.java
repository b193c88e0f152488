package glide.compat;

import android.content.Context;

import com.bumptech.glide.i_2;

/**
 * Base class whose component registration does nothing unless overridden.
 */
public abstract class GlideModuleAdapter {
    /**
     * Empty body, so a subclass that doesn't override it registers no components.
     */
    public void registerComponents(Context context, com.bumptech.glide.c_2 registry, i_2 taskRunner) {}
}
