package glide.compat;

import android.content.Context;

import com.bumptech.glide.Registry;

/**
 * Base class whose component registration does nothing unless overridden.
 */
public abstract class GlideModuleAdapter {
    /**
     * Empty body, so a subclass that doesn't override it registers no components.
     */
    public void registerComponents(Context context, com.bumptech.glide.Glide registry, Registry taskRunner) {}
}
