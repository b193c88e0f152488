/*
 * An image view that briefly shows a rotated preview bitmap and hides itself 1500 ms after the
 * last show. Visibility changes go through a delayed transition on the parent so they animate.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.transition.TransitionManager;

import app.util.ThreadUtils;

public class MosaicPreviewView extends AppCompatImageView {

    public final Runnable hideRunnable;

    public MosaicPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicPreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideRunnable = this::hide;
    }

    /**
     * Starts a delayed transition on the parent so the next visibility change animates. The view
     * itself stays attached.
     */
    public final void detachFromParent() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            TransitionManager.beginDelayedTransition(parent);
        }
    }

    public final void hide() {
        detachFromParent();
        setVisibility(GONE);
    }

    static void _lambda$SqO_hFg67eUuunjtRmH2dv_v_j8(MosaicPreviewView view) {
        view.hide();
    }

    public void showBitmap(Bitmap bitmap, float rotation) {
        setImageBitmap(bitmap);
        setRotation(rotation);
        // Cancelling and then reposting means rapid calls keep the preview up until 1500 ms after
        // the most recent one.
        ThreadUtils.cancelTask(hideRunnable);
        ThreadUtils.runOnMainThreadDelayed(hideRunnable, 1500);
        // The transition starts only when the view is actually appearing, so repeated shows while
        // visible just swap the bitmap.
        if (getVisibility() != VISIBLE) {
            detachFromParent();
            setVisibility(VISIBLE);
        }
        invalidate();
    }
}
