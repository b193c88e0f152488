/*
 * Abstract base for broadcast receivers; its static helper sends an in-app broadcast for the given
 * action. The intent carries the caller's session number under the extra key broadcastIdentifier.
 */
package com.duapps.ad.mraid.vedio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.duapps.ad.ParamChecks;

public abstract class MraidVideoBaseBroadcastReceiver extends BroadcastReceiver {

    /**
     * 发送广播
     * 
     * @param context
     * @param session
     * @param action
     */
    public static void sendLocalBroadcast(Context context, long session, String action) {
        ParamChecks.checkNotNull(context, "context cannot be null");
        ParamChecks.checkNotNull(action, "action cannot be null");
        Intent intent = new Intent(action);
        intent.putExtra("broadcastIdentifier", session);
        // LocalBroadcastManager delivers only inside this process, so other apps never receive the
        // intent.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
