package pro.capture.screenshot.widget.cutableview;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image of a stitched screenshot inside a CutableFrameLayout. It is drawn at the full display size
 * and shifted so that the kept part (the cut) sits at the frame's top left corner.
 */
public class CutableImageView extends AppCompatImageView {

    public CutableImageView(Context context) {
        super(context);
    }

    public CutableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * full and cut as in CutableFrameLayout.setRects. Without full the image loads at its view
     * size; without a cut it is not shifted.
     */
    public void loadImage(Uri uri, Rect full, Rect cut) {
        setScaleType(ScaleType.FIT_XY);
        if (full != null && !full.isEmpty()) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                params.width = full.width();
                params.height = full.height();
                setLayoutParams(params);
            }
        }
        boolean shifted = cut != null && !cut.isEmpty();
        setTranslationX(shifted ? -cut.left : 0);
        setTranslationY(shifted ? -cut.top : 0);
        if (full != null && !full.isEmpty()) {
            Glide.with(this).load(uri).override(full.width(), full.height()).into(this);
        } else {
            Glide.with(this).load(uri).into(this);
        }
    }
}
