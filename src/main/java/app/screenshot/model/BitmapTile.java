package app.screenshot.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapTile {
    public pro.capture.screenshot.model.CropData source;
    public Bitmap bitmap;
    public int width;
    public int height;
    public Matrix transform;



    /**
     * Each argument is stored by reference as given, so later changes to the matrix or bitmap show
     * through this tile.
     */
    public BitmapTile(pro.capture.screenshot.model.CropData source, Bitmap bitmap, int width, int height, Matrix matrix) {
        this.source = source;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.transform = matrix;
    }
}
