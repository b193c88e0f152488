/*
 * BitmapShader that, below API 26, keeps a private copy of the local matrix and passes null for a
 * null or identity matrix; from API 26 on it passes the caller's matrix straight through.
 */
package pro.capture.screenshot.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Shader;

import pro.capture.screenshot.util.SystemUtils;

public class MatrixBitmapShader extends BitmapShader {
    private Matrix localMatrix;

    public MatrixBitmapShader(Bitmap bitmap, Shader.TileMode tileX, Shader.TileMode tileY) {
        super(bitmap, tileX, tileY);
    }

    @Override
    public void setLocalMatrix(Matrix local) {
        // keep an own copy of the matrix; identity is passed on as null
        if (SystemUtils.isApiBelow(26)) {
            if (local != null && !local.isIdentity()) {
                if (localMatrix == null) {
                    localMatrix = new Matrix(local);
                } else if (!localMatrix.equals(local)) {
                    localMatrix.set(local);
                }
            } else if (localMatrix != null) {
                localMatrix = null;
            }

            // The framework gets the private copy, so later changes the caller makes to its own
            // matrix do not reach it.
            super.setLocalMatrix(localMatrix);
        } else {
            super.setLocalMatrix(local);
        }
    }
}
