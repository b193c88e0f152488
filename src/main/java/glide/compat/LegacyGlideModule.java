package glide.compat;

import android.content.Context;

import com.bumptech.glide.i_2;

/**
 * Deprecated; the two callbacks mirror GlideModuleAdapter.registerComponents plus builder options.
 */
@Deprecated
public interface LegacyGlideModule {
    void applyOptions(Context context, com.bumptech.glide.d_2 builder);
    void registerComponents(Context context, com.bumptech.glide.c_2 registry, i_2 taskRunner);
}
