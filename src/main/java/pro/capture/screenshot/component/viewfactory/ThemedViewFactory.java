/*
 * Base class for the factories here. Its a method picks a context for the new view and then hands
 * it to the abstract createView that each subclass implements. The context starts as protoView. It
 * is replaced by a ContextThemeWrapper when an astyle or theme attribute names a style that
 * resolves.
 */
package pro.capture.screenshot.component.viewfactory;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusView;
import com.flipkart.android.proteus.s;

public abstract class ThemedViewFactory<T extends View> extends s<T> {
    public abstract ProteusView createView(Context context, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth);

    @Override
    public ProteusView a(com.flipkart.android.proteus.j protoView, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth) {

        ContextWrapper context = protoView;

        // A value such as @style/App.Dark becomes the lookup string ?App_Dark:color. When the
        // lookup returns null, the context is left as it was.
        if (attributes.bFs != null && attributes.bFs.has("astyle")) {
            String astyleValue = attributes.bFs.dB("astyle").Ku();
            if (astyleValue.startsWith("@style/")) {
                com.flipkart.android.proteus.f.m value = com.flipkart.android.proteus.f.m.d(
                        "?" + astyleValue.split("@style/")[1].replace(".", "_") + ":color", protoView);
                if (value != null) {
                    context = new ContextThemeWrapper(protoView, value.bFB);
                }
            }
        }

        // This is checked after astyle and wraps protoView, not the earlier wrapper, so when both
        // resolve the theme wrapper replaces the astyle one.
        if (attributes.bFs != null && attributes.bFs.has("theme")) {
            String themeValue = attributes.bFs.dB("theme").Ku();
            if (themeValue.startsWith("@style/")) {
                com.flipkart.android.proteus.f.m value = com.flipkart.android.proteus.f.m.d(
                        "?" + themeValue.split("@style/")[1].replace(".", "_") + ":color", protoView);
                if (value != null) {
                    context = new ContextThemeWrapper(protoView, value.bFB);
                }
            }
        }

        return createView(context, attributes, parent, root, depth);
    }
}
