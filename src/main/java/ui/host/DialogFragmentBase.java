package ui.host;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialog fragments. A subclass gives its content in onCreateContentView and may
 * change the dim, the outside-touch behaviour and the back key through the hooks below.
 */
public class DialogFragmentBase extends AppCompatDialogFragment {

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * When true, the back key calls handleBack instead of cancelling the dialog.
     */
    public boolean shouldHandleBack() {
        return false;
    }

    public void handleBack() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set here, so a subclass's onCreateDialog can still change it after calling super.
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        dialog.setOnKeyListener(this::onKey);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setDimAmount(getDimAmount());
        }
    }

    private boolean onKey(android.content.DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !shouldHandleBack()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            handleBack();
        }
        return true;
    }
}
