/*
 * A bitmap shader that, below API 26, keeps its local matrix in a private copy owned by the
 * shader. From API 26 on, the call passes straight through.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Shader;

import app.util.SdkVersion;

public class MatrixBitmapShader extends BitmapShader {
    public Matrix localMatrix;

    public MatrixBitmapShader(Bitmap bitmap, Shader.TileMode tileX, Shader.TileMode tileY) {
        super(bitmap, tileX, tileY);
    }

    @Override
    public void setLocalMatrix(Matrix localMatrix) {
        if (SdkVersion.isSdkBelow(26)) {
            // Null and identity both clear the stored copy, so super receives null. An existing
            // copy is reused and is only overwritten when the new matrix differs.
            if (localMatrix == null || localMatrix.isIdentity()) {
                if (this.localMatrix != null)
                    this.localMatrix = null;
            } else if (this.localMatrix == null) {
                this.localMatrix = new Matrix(localMatrix);
            } else if (!this.localMatrix.equals(localMatrix)) {
                this.localMatrix.set(localMatrix);
            }
            super.setLocalMatrix(this.localMatrix);
        } else {
            super.setLocalMatrix(localMatrix);
        }
    }
}
