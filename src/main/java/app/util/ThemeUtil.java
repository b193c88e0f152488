package app.util;

import android.content.Context;
import android.util.TypedValue;

import api.AppConfig;
import androidx.core.content.ContextCompat;
import service.ServiceLocator;

public class ThemeUtil {

    /**
     * The context comes from AppConfig, not from an activity, so its theme is the one that context
     * carries.
     */
    public static int getThemeAttr(int attrName) {
        return ContextCompat.getColor(ServiceLocator.get(AppConfig.class).getContext(), attrName);
    }

    /**
     * Returns the referenced color when the attribute points at a resource, else typedValue.data.
     * When the attribute cannot be resolved, that field stays at its
     * initial 0.
     */
    public static int resolveThemeAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }
}
