/*
 * Wraps an IpcResultCaller so that at most one of onSuccess or onFailed reaches it, and makes the
 * wrapper Parcelable so it can be sent to another process. writeToParcel stores the caller's
 * strong binder and then the completed flag. Reading restores the caller through Stub.asInterface,
 * which yields the local object or a Proxy. The completed flag belongs to each wrapper instance,
 * so an unparceled copy starts with the flag as written and marking one copy complete leaves the
 * others unchanged.
 */
package app.ipc;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.XLogger;

import kotlin.jvm.internal.Intrinsics;

public final class IpcResultCallback implements IpcResultCaller, Parcelable {
    public static final CallbackCreator CREATOR = new CallbackCreator();
    /**
     * Set by the first onSuccess or onFailed; restored from the parcel as 1 or 0.
     */
    public boolean completed;
    public final IpcResultCaller iCaller;

    public IpcResultCallback(Parcel parcel) {
        this(IpcResultCaller.Stub.asInterface(parcel.readStrongBinder()));
        // Must read in the order writeToParcel writes: binder first, then the flag int.
        this.completed = parcel.readInt() == 1;
    }

    public IpcResultCallback(IpcResultCaller iCaller) {
        Intrinsics.checkNotNullParameter(iCaller, "iCaller");
        this.iCaller = iCaller;
    }

    public int describeContents() {
        return 0;
    }

    public void onSuccess(Intent intent, boolean completed) {
        // After the first outcome, later calls are logged and dropped, so the wrapped caller sees
        // one result only.
        if (this.completed) {
            XLogger.warn("IpcResultCallback", "call onSuccess, already complete ignore!");
            return;
        }
        this.completed = true;
        this.iCaller.onSuccess(intent, completed);
    }

    public void onFailed(String errMsg) {
        if (this.completed) {
            XLogger.warn("IpcResultCallback", "call onFailed, already complete ignore!");
            return;
        }
        this.completed = true;
        this.iCaller.onFailed(errMsg);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeStrongInterface(this.iCaller);
        parcel.writeInt(this.completed ? 1 : 0);
    }

    /**
     * Returns the wrapped caller's binder, so sending this object as an interface sends the caller
     * itself.
     */
    public IBinder asBinder() {
        IBinder asBinder = this.iCaller.asBinder();
        Intrinsics.checkNotNullExpressionValue(asBinder, "iCaller.asBinder()");
        return asBinder;
    }

    public static final class CallbackCreator implements Parcelable.Creator<IpcResultCallback> {
        public CallbackCreator() {}

        @Override
        public IpcResultCallback createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Delegates to the Parcel constructor, which reads the binder and the flag.
            return new IpcResultCallback(parcel);
        }

        @Override
        public IpcResultCallback[] newArray(int size) {
            return new IpcResultCallback[size];
        }
    }
}
