/*
 * Shows a loading message in a dialog that back presses and outside touches can't close. Its only
 * button is a cancel-labelled positive button that calls the supplied listener, and showMessage
 * swaps the loading content for a plain message view.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.DataBindingUtil;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.WidgetLoadingDialogBinding;

public class LoadingDialog extends AlertDialog {
    public final WidgetLoadingDialogBinding binding;

    public LoadingDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.widget_loading_dialog, null, false);
        binding.textView.setText(message);
        setView(binding.getRoot());
        setButton(BUTTON_POSITIVE, context.getString(R.string.kn_cancel), listener);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Hides rootLayout and shows messageView. The text goes to messageView, not to the textView
     * filled by the constructor.
     */
    public void showMessage(String message) {
        binding.messageView.setText(message);
        binding.rootLayout.setVisibility(View.GONE);
        binding.messageView.setVisibility(View.VISIBLE);
    }
}
