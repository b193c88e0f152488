/*
 * Carries a bitmap plus the target file, compression format and quality for one save; the
 * one-argument constructor leaves file and format null and quality 0.
 */
package app.capture2;

import android.graphics.Bitmap;

import java.io.File;

/**
 * @description 保存图片
 */
public class ImageSaveParams {
    public Bitmap bitmap;          // 要保存的bitmap
    public File file;               // 要保存的文件
    public Bitmap.CompressFormat format;     // 要保存的格式
    public int quality;             // 要保存的质量

    public ImageSaveParams(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ImageSaveParams(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) {
        this.bitmap = bitmap;
        this.file = file;
        this.format = format;
        this.quality = quality;
    }
}
