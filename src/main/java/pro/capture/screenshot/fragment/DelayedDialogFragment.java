/*
 * Dialog that cannot be closed by an outside touch, closes itself after a delay, then runs a
 * callback. onStart schedules dismissTask on the app's main handler when the delay is positive.
 * onDismiss runs however the dialog closes: it cancels any pending task and then runs the
 * callback, so the callback runs on each dismissal.
 */
package pro.capture.screenshot.fragment;

import android.content.DialogInterface;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.component.dialog.BaseBindingDialog;
import pro.capture.screenshot.util.SystemUtils;

public class DelayedDialogFragment extends BaseBindingDialog<ViewDataBinding> {
    public static final String TAG = SystemUtils.getSimpleClassName(DelayedDialogFragment.class);

    private long delayMillis;
    private Runnable callback;
    private boolean dimmed;

    public static DelayedDialogFragment newInstance(Runnable callback, boolean dimmed, long delay) {
        DelayedDialogFragment f = new DelayedDialogFragment();
        f.callback = callback;
        f.delayMillis = delay;
        f.dimmed = dimmed;
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.b5;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public float getDimAmount() {
        // 0.4 background dim when requested, none otherwise.
        return dimmed ? 0.4f : 0f;
    }

    @Override
    protected void onPrepareBinding(ViewDataBinding binding) {
    }


    @Override
    protected void onReleaseBinding(ViewDataBinding binding) {

    }


    /**
     * One shared instance so removeCallbacks can match the task that onStart posted.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public final void run() {
            dismissAllowingStateLoss();
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removing the pending task keeps a later post from dismissing again after the dialog is
        // gone.
        TheApplication.getMainHandler().removeCallbacks(dismissTask);
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A delay of zero or less leaves the dialog open until something else dismisses it.
        if (delayMillis > 0) {
            TheApplication.getMainHandler().postDelayed(dismissTask, delayMillis);
        }
    }
}
