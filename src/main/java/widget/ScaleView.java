package widget;

/**
 * A view that can be scaled, down to a minimum scale (app.ext.ScaleExtensionsKt).
 */
public interface ScaleView {

    void setScale(float scale, boolean animate);

    float getMinimumScale();
}
