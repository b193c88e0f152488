package pro.capture.screenshot.model;

import android.content.Context;
import android.util.AttributeSet;

import com.bravolia.module.photocrop.crop.CropImageView;

/**
 * The crop view under the name the capture preview and the crop layer use.
 */
public class ActionHost extends CropImageView {

    public ActionHost(Context context) {
        super(context);
    }

    public ActionHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
