/*
 * Shows a simple alert with an optional title and message and a single OK button that closes it.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import ui.host.DialogFragmentBase;

import pro.capture.screenshot.R;

public class ConfirmDialogFragment extends DialogFragmentBase {
    /**
     * Title and message travel in the fragment arguments, so the dialog can be rebuilt after the
     * fragment is recreated. Create the fragment through this method, since onCreateDialog reads
     * those arguments.
     */
    public static ConfirmDialogFragment newInstance(String title, String message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_title", title);
        args.putString("extra_message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("extra_title");
        String message = getArguments().getString("extra_message");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Null or empty values leave the title or message off rather than showing a blank.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
