package com.appbrain.internal;

import android.util.SparseArray;

import com.appbrain.InterstitialEventListener;
import com.appbrain.core.RefreshScheduler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Passes internal events on to the registered {@link InterstitialEventListener}s.
 */
public class ListenerRegistry {
    public enum EventType {
        /**
         * Gets sent when the ad has been created.
         */
        CREATED,
        /**
         * Gets sent when ad creation failed.
         */
        CREATION_FAILED,
        /**
         * Gets sent when an ad has been dismissed, and is the last event we'll get for this ad.
         */
        DISMISSED,

        /**
         * Gets sent when the ad has been clicked.
         */
        AD_CLICKED
    }

    private static final String TAG = "bi";
    /**
     * Read and written only inside Runnables passed to runOnMainThread, never directly from the
     * calling thread.
     */
    private static final SparseArray<ListenerEntry> listeners
            = new SparseArray<>();
    private static final AtomicInteger nextId = new AtomicInteger();

    private static final class ListenerEntry {
        final InterstitialEventListener listener;
        boolean created;
        boolean clicked;

        ListenerEntry(InterstitialEventListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Registers an {@link InterstitialEventListener}.
     * The listener is kept until its ad is dismissed or its creation fails.
     *
     * @param listener listener to register, can be null
     * @return an integer ID that can be used with {@link #dispatchEvent} to dispatch events for this listener
     */
    public static int register(final InterstitialEventListener listener) {
        // A null listener gets ID -1, for which dispatchEvent does nothing.
        if (listener == null) {
            return -1;
        }
        int newId = -1;
        // -1 is reserved for "no listener". The loop only repeats when the counter wraps round to
        // -1.
        while (newId == -1) {
            newId = nextId.incrementAndGet();
        }
        final int id = newId;
        RefreshScheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listeners.put(id, new ListenerEntry(listener));
            }
        });
        return id;
    }

    /**
     * Dispatches an event
     * @param listenerId listener ID as returned by {@link #register(InterstitialEventListener)}
     * @param type type of event to dispatch
     */
    public static void dispatchEvent(final int listenerId, final EventType type) {
        if (listenerId == -1) {
            return;
        }
        RefreshScheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Events for IDs never registered, or already removed, are dropped.
                ListenerEntry listener = listeners.get(listenerId);
                if (listener == null) {
                    new IllegalStateException("Event listener ID unknown: " + type);
                    return;
                }
                try {
                    switch (type) {
                        case CREATED:
                            // CREATED and AD_CLICKED are delivered at most once per entry. The
                            // clicked flag is later passed to onDismissed.
                            if (!listener.created) {
                                listener.created = true;
                                listener.listener.onCreated();
                            }
                            break;
                        case CREATION_FAILED:
                            // Removal sits in finally so the entry goes even when the listener
                            // throws. No later event reaches that ID.
                            try {
                                if (listener.created) {
                                    // We treat creation failures after a view has been created as
                                    // if the view was dismissed.
                                    listener.listener.onDismissed(listener.clicked);
                                } else {
                                    listener.listener.onError(InterstitialEventListener.ErrorType.ERROR);
                                }
                            } finally {
                                listeners.remove(listenerId);
                            }
                            break;
                        case AD_CLICKED:
                            if (!listener.clicked) {
                                listener.clicked = true;
                                listener.listener.onClick();
                            }
                            break;
                        case DISMISSED:
                            try {
                                listener.listener.onDismissed(listener.clicked);
                            } finally {
                                listeners.remove(listenerId);
                            }
                            break;
                    }
                } catch (Throwable thr) {
                    thr.printStackTrace();
                }
            }
        });
    }
}
