/*
 * Alert dialog that inflates R.layout.f7 through data binding and shows the given text in
 * valueView. It offers one positive button, labelled R.string.br, that goes to the caller's
 * listener. showMessage switches the body to labelView.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.DialogInterface;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.ContentBase;

public class MessageDialog extends AlertDialog {

    private final ContentBase binding;

    public MessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.f7, null, false);
        binding.valueView.setText(message);
        setView(binding.getRoot());
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.br), listener);
        // With back and outside taps both disabled, the button is the user's way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Writes labelView, not valueView; the constructor's text stays inside the hidden container.
     */
    public void showMessage(String message) {
        binding.labelView.setText(message);
        binding.container.setVisibility(View.GONE);
        binding.labelView.setVisibility(View.VISIBLE);
    }
}
