package c5;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class a_2 {
    // Cleared once the themed loader turns out to be missing at runtime.
    public static volatile boolean a = true;

    public static Drawable a(Context context, int id, Resources.Theme theme) {
        return c(context, context, id, theme);
    }

    public static Drawable b(Context base, Context wrap, int id) {
        return c(base, wrap, id, null);
    }

    /**
     * Tries the themed loader first. A missing class turns it off for the whole process. An
     * IllegalStateException is rethrown only when both contexts share a package; otherwise
     * ContextCompat.getDrawable loads the drawable instead. A missing resource falls through to the plain Resources
     * lookup.
     */
    public static Drawable c(Context base, Context wrap, int id, Resources.Theme theme) {
        try {
            if (a) {
                return e(wrap, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            a = false;
        } catch (IllegalStateException e) {
            if (base.getPackageName().equals(wrap.getPackageName())) {
                throw e;
            }
            return androidx.core.content.ContextCompat.getDrawable(wrap, id);
        } catch (Resources.NotFoundException ignored) {
        }
        // The resource fallback always gets a theme, taken from wrap when none was given.
        if (theme == null) {
            theme = wrap.getTheme();
        }
        return d(wrap, id, theme);
    }

    public static Drawable e(Context context, int id, Resources.Theme theme) {
        if (theme != null) {
            context = new androidx.appcompat.view.ContextThemeWrapper(context, theme);
        }
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id);
    }

    public static Drawable d(Context context, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }

}
