/*
 * Delivers share requests as local broadcasts only while another component reports that it is
 * ready to share, and holds requests back otherwise. The receiver registered by connect turns
 * incoming saving-action broadcasts into the sharing flag and into onStop2 calls. dispatch either
 * broadcasts at once or posts the request to the Handler, which retries every 100 ms while
 * connected and parks it in pendingShare while disconnected. Call connect before expecting retries
 * or delivery, and disconnect to stop listening; a parked request resumes on the next connect.
 */
package pro.capture.screenshot.component.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.util.AppConstants;
import pro.capture.screenshot.util.SystemUtils;

public class ShareDispatcher implements Handler.Callback {

    /**
     * Bound to the constructing thread's Looper with this object as the callback, so that thread
     * must have a Looper, and retries run on it.
     */
    private final Handler mHandler = new Handler(this);
    private final Context mContext;
    private final StopListener listener;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Every broadcast rewrites the flag: only value 9 means sharing, and any other
                // value, including 10, clears it.
                sharing = intent.getIntExtra(AppConstants.receiveSavingAction, 0) == 9;
                if (intent.getIntExtra(AppConstants.receiveSavingAction, 0) == 10 && ShareDispatcher.this.listener != null) {
                    if (SystemUtils.isDebugMode()) {
                        Logger.d("Stop saving");
                    }
                    ShareDispatcher.this.listener.onStop2();
                }
            }
        }
    };
    private boolean sharing;
    private boolean connected;
    private ShareItem pendingShare;

    /**
     * The listener may be null, in which case stop broadcasts only clear the sharing flag.
     */
    public ShareDispatcher(StopListener s) {
        listener = s;
        mContext = TheApplication.getAppContext();
    }

    public void connect() {
        connected = true;
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, new IntentFilter(AppConstants.receiveSavingAction));
        if (pendingShare != null) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(10, pendingShare), 100);
            pendingShare = null;
        }
    }

    public void disconnect() {
        connected = false;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    public void dispatch(int mediaId, int position, Uri result) {
        // A new request replaces any queued or parked one, so at most one share is ever waiting.
        mHandler.removeMessages(10);
        pendingShare = null;
        if (sharing) {
            Intent shareIntent = new Intent("m_s_i");
            shareIntent.putExtra("m_s_i", mediaId);
            if (result != null) {
                shareIntent.putExtra("m_c_s_p", result);
            }

            shareIntent.putExtra("m_s_p", position);

            LocalBroadcastManager.getInstance(mContext).sendBroadcast(shareIntent);

        } else {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(10, new ShareItem(mediaId, position, result)), 100);
        }
    }

    // Re-posts the pending share until the receiver reports the sharing state.
    @Override
    public boolean handleMessage(Message message) {
        if (sharing) {
            ShareItem shareItem = (ShareItem) message.obj;

            Intent shareIntent = new Intent("m_s_i");
            shareIntent.putExtra("m_s_i", shareItem.mediaId);
            // Here the uri extra is put even when it is null, whereas dispatch leaves it out.
            shareIntent.putExtra("m_c_s_p", shareItem.uri);

            shareIntent.putExtra("m_s_p", shareItem.position);

            LocalBroadcastManager.getInstance(mContext).sendBroadcast(shareIntent);

        } else {
            // The handled message is recycled after this returns, so a fresh copy is posted;
            // retries continue every 100 ms until sharing while connected, and resume on connect.
            if (connected) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(message.what, message.obj), 100);
            } else {
                pendingShare = (ShareItem) message.obj;
            }
        }
        return true;
    }

    public interface StopListener {
        void onStop2();
    }

}
