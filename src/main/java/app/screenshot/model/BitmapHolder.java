package app.screenshot.model;

import android.graphics.Bitmap;

public class BitmapHolder {
    public Bitmap bitmap;
    public boolean mutable;


    /**
     * Leaves mutable at its default of false.
     */
    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }



    public BitmapHolder(Bitmap bitmap, boolean mutable) {
        this.bitmap = bitmap;
        this.mutable = mutable;
    }
}
