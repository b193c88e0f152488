package model;

import android.content.Context;
import android.widget.Toast;

/**
 * Why a media item cannot be added to the selection; the picker shows the message as a toast.
 */
public class IncapableCause {

    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    /**
     * A null cause shows nothing.
     */
    public static void show(Context context, IncapableCause cause) {
        if (cause == null) {
            return;
        }
        Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
    }
}
