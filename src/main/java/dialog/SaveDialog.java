package dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.capture4.Constants;

import pro.capture.screenshot.TheApplication;

/**
 * Feeds save progress to SaveActivity through local broadcasts. SaveActivity shows the progress:
 * it answers 9 once its receiver is registered and 10 when it is destroyed. Updates sent before 9
 * would be lost, so the latest one is kept and sent again on 9; 10 cancels the running save and
 * drops the kept update. One save screen belongs to one save: only the helper whose save opened
 * the latest screen answers its 9, only the screen it answered may send it 10, and each update
 * carries that screen's id, so that it alone takes it.
 */
public class SaveDialog {
    public static SaveDialog opener;
    public final SaveListener listener;
    public final Context context;
    public Intent lastUpdate;
    public int screen;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            int what = intent.getIntExtra(Constants.actionReceiveSavingMsg, 0);
            if (what == 9 && opener == SaveDialog.this) {
                screen = intent.getIntExtra("m_s_a", 0);
                if (lastUpdate != null) {
                    send(lastUpdate);
                }
            } else if (what == 10 && screen == intent.getIntExtra("m_s_a", 0)) {
                lastUpdate = null;
                listener.cancelSave();
            }
        }
    };

    public SaveDialog(SaveListener listener) {
        this.listener = listener;
        // The application context keeps this helper from holding an activity.
        this.context = TheApplication.getAppContext();
    }

    public void show() {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(Constants.actionReceiveSavingMsg));
    }

    /** A save of this helper opens a new save screen: it alone answers it, with this save's updates. */
    public void open() {
        opener = this;
        lastUpdate = null;
        screen = 0;
    }

    public void dismiss() {
        lastUpdate = null;
        if (opener == this) {
            opener = null;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * state is what SaveActivity switches on: 99 started, 102 progress, 110 saved to uri, 101
     * failed with error.
     */
    public void update(int state, int progress, Uri uri, Throwable error) {
        // Progress ticks can outlast a quick save; once saved or failed, the result stays the
        // last update, so a save screen that registers late still gets the file.
        int last = lastUpdate == null ? 0 : lastUpdate.getIntExtra("m_s_i", 0);
        if (state == 102 && (last == 110 || last == 101)) {
            return;
        }
        Intent intent = new Intent("m_s_i");
        intent.putExtra("m_s_i", state);
        intent.putExtra("m_s_p", progress);
        if (uri != null) {
            intent.putExtra("m_c_s_p", uri);
        }
        if (error != null) {
            intent.putExtra("m_c_s_e", error);
        }
        lastUpdate = intent;
        send(intent);
    }

    public final void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent).putExtra("m_s_a", screen));
    }

    public interface SaveListener {
        void cancelSave();
    }
}
