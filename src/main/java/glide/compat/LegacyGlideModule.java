/*
 * Contract for modules that adjust GlideBuilder options and register components with Glide.
 */
package glide.compat;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {
    void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder);
    void registerComponents(Context context, com.bumptech.glide.Glide registry, Registry taskRunner);
}
