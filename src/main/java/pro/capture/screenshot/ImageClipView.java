/*
 * Declares a view on top of ActionHost with a pass-through constructor and a static helper that
 * queries the default EGL display for the largest pbuffer width among its configs.
 */
package pro.capture.screenshot;

import android.content.Context;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import pro.capture.screenshot.model.ActionHost;

public class ImageClipView extends ActionHost {

    public ImageClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Largest pbuffer width over all EGL configs, but never below 2048
    private static int getMaxTextureSize() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);
            int[] numConfig = new int[1];
            // Passing a null array with size 0 only stores the config count in numConfig, so the
            // array can be sized before the second call fills it.
            egl.eglGetConfigs(display, null, 0, numConfig);
            EGLConfig[] configs = new EGLConfig[numConfig[0]];
            egl.eglGetConfigs(display, configs, numConfig[0], numConfig);

            int[] value = new int[1];
            int parentSize = 0;
            // With no configs the loop never runs, parentSize stays 0, and the result is 2048.
            for (int i = 0; i < numConfig[0]; i++) {
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
                // Keeps a running maximum; widths 4096 then 8192 give 8192.
                if (parentSize < value[0]) {
                    parentSize = value[0];
                }
            }
            egl.eglTerminate(display);
            return Math.max(parentSize, 2048);
        } catch (Exception ignore) {
            // Any exception from the EGL calls gives the same 2048 floor.
            return 2048;
        }
    }
}
