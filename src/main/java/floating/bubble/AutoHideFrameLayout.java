/*
 * Runs a delayed auto-hide hook for a FrameLayout through a Handler whose callback is the view
 * itself. Attaching to a window queues the message and detaching removes it, while subclasses
 * override onAutoHide and the delay.
 */
package floating.bubble;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

public class AutoHideFrameLayout extends FrameLayout implements Handler.Callback {

    public static final AutoHideFrameLayoutCompanion COMPANION = new AutoHideFrameLayoutCompanion();

    private static final int MSG_AUTO_HIDE = 20;

    public final Handler handler;

    public AutoHideFrameLayout(Context context) {
        super(context);
        // Handler(Callback) binds to the constructing thread's looper, so the view must be built
        // on a looper thread.
        this.handler = new Handler(this);
    }

    public void onAutoHide() {
    }

    public final void cancelAutoHide() {
        this.handler.removeMessages(20);
    }

    public final void scheduleAutoHide() {
        // Earlier messages stay queued, so two calls without cancelAutoHide in between queue two
        // hides.
        this.handler.sendEmptyMessageDelayed(20, getAutoLightInterval$cckit_bubble_release());
    }

    public long getAutoLightInterval$cckit_bubble_release() {
        return 5000L;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == MSG_AUTO_HIDE) {
            onAutoHide();
        }
        // Every message is reported as handled, whatever its what value.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoHide();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAutoHide();
    }

    public static final class AutoHideFrameLayoutCompanion {
        public AutoHideFrameLayoutCompanion() {
        }
    }
}
