package com.bravolia.module.kernel.widget.loading;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bravolia.module.kernel.R;
import ui.host.DialogFragmentBase;
import app.util.ThreadUtils;

/**
 * A loading dialog that can close itself after a delay. It is tied to a lifecycle owner, and the dialog
 * is dismissed when that owner reaches ON_DESTROY.
 */
public final class LoadingDialogFragment extends DialogFragmentBase implements LifecycleEventObserver {
    /**
     * ----------------------------------------------------------------------------
     * <p>
     * constructor
     */
    public LoadingDialogFragment() {
        // One shared instance, so the exact runnable that was posted can be removed again in
        // onDismiss.
        hideRunnable = () -> LoadingDialogFragment.this.dismissAllowingStateLoss();
    }

    public static final LoadingDialogFragment newInstance(LifecycleOwner lifecycleOwner,
            boolean dimBackground, boolean cancelableOnTouchOutside,
            long delayMillis, Runnable dismissAction) {
        return companion.create(lifecycleOwner, dimBackground,
                cancelableOnTouchOutside, delayMillis, dismissAction);
    }

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * override: BaseDialogFragment
     */
    @Override
    public float getDimAmount() {
        // With dimBackground false this returns 0, so the background is not dimmed.
        return dimBackground ? 0.4F : 0F;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return cancelableOnTouchOutside;
    }

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * override: LifecycleEventObserver
     */
    @Override
    public void onStateChanged(LifecycleOwner source,
            Lifecycle.Event event) {
        // Other lifecycle events are ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This removes a pending delayed dismissal, so it cannot run after the dialog is already gone.
        ThreadUtils.cancelTask(hideRunnable);
        if (ownerLifecycle != null) {
            ownerLifecycle.removeObserver(this);
        }
        // dismissAction is optional. It runs on every dismissal, including the delayed one and the
        // ON_DESTROY one.
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy that the FragmentManager restores, e.g. after a rotation, has lost its owner, delay
        // and dismissAction; its owner reached ON_DESTROY, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A delay of zero or less posts nothing, and the dialog stays until it is dismissed.
        if (delayMillis > 0) {
            ThreadUtils.runOnMainThreadDelayed(hideRunnable, delayMillis);
        }
    }

    public final void showFragment(FragmentManager fragmentManager) {
        // A dismissed fragment shown again is registered with its owner again.
        if (ownerLifecycle != null) {
            ownerLifecycle.addObserver(this);
        }
        // The class name is the tag, so every instance shares one tag.
        show(fragmentManager, LoadingDialogFragment.class.getName());
    }

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * inner class
     */
    public static final class LoadingDialogCompanion {
        public LoadingDialogCompanion() {
        }

        public final LoadingDialogFragment create(LifecycleOwner lifecycleOwner,
                boolean dimBackground, boolean cancelableOnTouchOutside,
                long delayMillis, Runnable dismissAction) {
            // All four options are overwritten here, so the field defaults apply only to instances
            // built without create.
            LoadingDialogFragment fragment = new LoadingDialogFragment();
            fragment.dismissAction = dismissAction;
            fragment.delayMillis = delayMillis;
            fragment.dimBackground = dimBackground;
            fragment.cancelableOnTouchOutside = cancelableOnTouchOutside;
            // The fragment is registered with the owner, which later dismisses it on ON_DESTROY.
            lifecycleOwner.getLifecycle().addObserver(fragment);
            fragment.ownerLifecycle = lifecycleOwner.getLifecycle();
            return fragment;
        }
    }

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * variables
     */
    public static final LoadingDialogCompanion companion = new LoadingDialogCompanion();
    public final Runnable hideRunnable;
    public Runnable dismissAction;
    public long delayMillis;
    public boolean cancelableOnTouchOutside = true;
    public boolean dimBackground = true;
    private Lifecycle ownerLifecycle;
}
