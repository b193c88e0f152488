/*
 * Groups a source CropData with a bitmap, a left and top position and a Matrix. The fields are
 * public, mutable and stored exactly as passed in.
 */
package pro.capture.screenshot.model2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import pro.capture.screenshot.model.CropData;

public class TileData {
    public TileData(CropData source, Bitmap bitmap, int left, int top, Matrix matrix) {
        this.source = source;
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.matrix = matrix;
    }

    public CropData source;
    public Bitmap bitmap;
    public int left;
    public int top;
    public Matrix matrix;
}
