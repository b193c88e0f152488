/*
 * Relays purchase outcomes between components of one process through LocalBroadcastManager.
 * Senders call sendUpdate, sendFailed or sendCancel, each broadcasting an intent with one of three
 * fixed action strings; a receiver registered through register, with the filter from createFilter,
 * maps each action to one PurChangeListener callback. The listener is held weakly, so events that
 * arrive after it is garbage collected are dropped.
 */
package com.bravolia.module.purchase.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;

public class PurChangeReceiver extends BroadcastReceiver {
    
    // region: Fields
    
    /**
     * Weak reference to the listener so it can be garbage collected.
     */
    public WeakReference<PurChangeListener> activityRef;
    
    // endregion
    
    // region: Constructors
    
    public PurChangeReceiver(PurChangeListener activity) {
        activityRef = new WeakReference<>(activity);
    }
    
    // endregion
    
    // region: Static Methods
    
    public static IntentFilter createFilter() {
        
        // These three strings must match the ones used by the send methods and checked in
        // onReceive; an action left out of the filter never reaches onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("pur_update_action");
        filter.addAction("pur_failed_action");
        filter.addAction("pur_cancel_action");
        return filter;
    }
    
    public static void sendFailed(Context context, int msg) {
        
        Intent intent = new Intent("pur_failed_action");
        intent.putExtra("pur_failed_msg", msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    
    public static void sendCancel(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("pur_cancel_action"));
    }
    
    public static void sendUpdate(Context context, boolean flag) {
        
        Intent intent = new Intent("pur_update_action");
        // onReceive reads this flag back with a default of false, so an update intent without the
        // extra reaches onPurUpdate as false.
        intent.putExtra("pur_update_msg", flag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    
    public static void register(Context context, PurChangeReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, PurChangeReceiver.createFilter());
    }
    
    public static void unregister(Context context, PurChangeReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
    
    // endregion
    
    // region: Public Methods
    
    @Override
    public void onReceive(Context context, Intent intent) {
    
        // Once the listener is collected, every event is ignored, failures included.
        final PurChangeListener activity = activityRef.get();
        if (activity == null) {
            return;
        }
        
        // A null intent is reported as a failure rather than ignored.
        if (intent == null) {
            activity.onPurFailed();
            return;
        }
        
        // Actions other than the three known ones match no branch and produce no callback.
        String action = intent.getAction();
        if ("pur_update_action".equals(action)) {
            activity.onPurUpdate(intent.getBooleanExtra("pur_update_msg", false));
        } else if ("pur_failed_action".equals(action)) {
            activity.onPurFailed();
        } else if ("pur_cancel_action".equals(action)) {
            activity.onPurCancel();
        }
    }
    
    // endregion
    
    // region: Interfaces
    
    public interface PurChangeListener {
        
        void onPurUpdate(boolean isVip);
        
        void onPurFailed();
        
        void onPurCancel();
    }
    // endregion
}
