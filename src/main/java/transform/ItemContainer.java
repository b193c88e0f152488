package transform;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A view whose items follow the editor's image transform. The editor calls this whenever its
 * matrix changes, and containers pass the call on to their own items.
 */
public interface ItemContainer {
    void onMatrixChanged(Matrix oldMatrix, Matrix newMatrix, RectF newRect);
}
