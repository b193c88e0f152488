/*
 * Inflates a data-binding object for the subclass in onCreate by reflection. The binding class
 * comes from MiscUtil.getTypeArgument on the runtime class. Its inflate method is invoked with the
 * layout inflater and the window's content view, and the result is attached to that view. If no
 * method is found or the call throws, binding stays null and the error is only reported.
 */
package app.ui3;

import android.os.Bundle;
import android.view.ViewGroup;

import app.capture4.MiscUtil;

import java.lang.reflect.Method;

import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.activity.PermissionActivity;

import app.util.XLogger;

public abstract class BindingActivity<T extends ViewDataBinding> extends PermissionActivity {
    public T binding;

    public Class<? extends ViewDataBinding> getBindingClass() {
        return MiscUtil.getTypeArgument(getClass());
    }

    public void inflateBinding() {
        Method inflateMethod = MiscUtil.getInflateMethod(getBindingClass());
        if (inflateMethod == null) {
            return;
        }
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        try {
            // Invoked with a null receiver as a static method; the third argument true attaches
            // the inflated layout to rootView.
            binding = (T) inflateMethod.invoke(null, getLayoutInflater(), rootView, true);
        } catch (Exception e) {
            XLogger.reportError(getLogTag(), e, "inflate error");
            }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateBinding();
    }
}
