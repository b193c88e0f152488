/*
 * Overlay view built on BaseOverlayView, adding an inflation constructor and a private EGL query
 * for the largest pbuffer width. The query initializes the default display, lists its configs,
 * takes the maximum EGL_MAX_PBUFFER_WIDTH among them and terminates the display before returning.
 */
package pro.capture.screenshot;

import android.content.Context;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import pro.capture.screenshot.widget.base.BaseOverlayView;

public class ImageOverlayView extends BaseOverlayView {
    public ImageOverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private static int getMaxTextureSize() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(egl.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);
            int result = 0;
            int[] configAttrib = new int[1];
            int[] configCount = new int[1];
            // The count-only call sizes the configs array, which the second call then fills;
            // configCount is rewritten with the number actually returned.
            egl.eglGetConfigs(display, null, 0, configCount);
            EGLConfig[] configs = new EGLConfig[configCount[0]];
            egl.eglGetConfigs(display, configs, configCount[0], configCount);
            // largest pbuffer width over all configs, never below 2048
            for (int i = 0; i < configCount[0]; ++i) {
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, configAttrib);
                if (result < configAttrib[0]) {
                    result = configAttrib[0];
                }
            }
            egl.eglTerminate(display);
            return Math.max(result, 2048);
        } catch (Exception e) {
            // A thrown exception anywhere in the probe yields the 2048 floor as well.
            return 2048;
        }
    }
}
