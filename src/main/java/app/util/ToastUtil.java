/*
 * Shows short or long toasts using the context from the AppConfig service.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import service.ServiceLocator;
import api.AppConfig;

public class ToastUtil {

    public static Toast makeToast(String msg, int type) {
        Context mcontext = ServiceLocator.get(AppConfig.class).getContext();
        return Toast.makeText(mcontext, msg, type);
    }

    /**
     * 显示Toast
     */
    public static void showToast(int resId) {
        Context mcontext = ServiceLocator.get(AppConfig.class).getContext();
        // The show methods skip the toast when that context is null; makeToast itself does not
        // check.
        if (mcontext != null) {
            makeToast(mcontext.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示Toast
     */
    public static void showShortToast(String msg) {
        if(ServiceLocator.get(AppConfig.class).getContext() != null){
            makeToast(msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示Toast
     */
    public static void showLongToast(String msg) {
        if(ServiceLocator.get(AppConfig.class).getContext() != null){
            makeToast(msg, Toast.LENGTH_LONG).show();
        }
    }
}
