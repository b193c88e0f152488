package pro.capture.screenshot.dynamic.guard;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 图片帧
 */
public class CaptureFrame {
    /**
     * 图片数据
     */
    public Bitmap bitmap;
    /**
     * 图片范围
     */
    public Rect rect;
}
