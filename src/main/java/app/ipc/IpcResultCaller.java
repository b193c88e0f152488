/*
 * Defines a two-method result callback as a Binder interface. Stub is the receiving side:
 * onTransact checks the interface token, unpacks the arguments for the transaction code and calls
 * the implementation's onSuccess or onFailed. Proxy is the sending side: each call writes the
 * token and arguments into a Parcel, transacts synchronously and rethrows any remote exception.
 * asInterface picks between them. ParcelUtils frames an optional Parcelable with a leading int so
 * that a null Intent survives the trip.
 */
package app.ipc;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IpcResultCaller extends IInterface {
    void onSuccess(Intent intent, boolean completed);
    void onFailed(String errMsg);

    class ParcelUtils {

        public static <T extends Parcelable> void writeNullableParcelable(Parcel dest, T parcelable, int flags) {
            // The presence int must come before the payload because readNullableParcelable reads
            // it first. For example, a null Intent is written as the single int 0 and read back as
            // null.
            if (parcelable != null) {
                dest.writeInt(1);
                parcelable.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
        }

        public static <T> T readNullableParcelable(Parcel src, Parcelable.Creator<T> creator) {
            if (src.readInt() != 0) {
                return creator.createFromParcel(src);
            }
            return null;
        }

        /**
         * These plain aliases of the nullable forms also accept null.
         */
        public static void writeParcelable(Parcel dest, Parcelable parcelable, int flags) {
            writeNullableParcelable(dest, parcelable, flags);
        }

        public static Object readParcelable(Parcel src, Parcelable.Creator creator) {
            return readNullableParcelable(src, creator);
        }
    }

    abstract class Stub extends Binder implements IpcResultCaller {
        /**
         * Both sides must use the same descriptor; enforceInterface rejects data carrying any
         * other token.
         */
        private static final String DESCRIPTOR = "com.bravolia.module.kernel.ipc.IIpcResultCaller";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it within
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IIpcResultCaller interface,
         * generating a proxy if needed.
         */
        public static IpcResultCaller asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            // For a binder in this process the Stub itself is returned and calls skip parceling; a
            // remote binder gets a Proxy.
            IInterface iIn = binder.queryLocalInterface(DESCRIPTOR);
            if (((iIn != null) && (iIn instanceof IpcResultCaller))) {
                return ((IpcResultCaller) iIn);
            }
            return new IpcResultCaller.Stub.Proxy(binder);
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user transaction codes carry the interface token; system codes such as
            // INTERFACE_TRANSACTION fall outside this range.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    // Reads in the order Proxy.onSuccess wrote: the framed Intent, then the flag
                    // as an int.
                    Intent intent = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                    boolean rst = (0 != data.readInt());
                    this.onSuccess(intent, rst);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailed: {
                    String msg = data.readString();
                    this.onFailed(msg);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unrecognised codes are passed to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IpcResultCaller {

            public IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onSuccess(Intent intent, boolean completed) {
                try {
                    // Both parcels come from the shared pool and are recycled in finally, whether
                    // transact succeeds or throws.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        ParcelUtils.writeParcelable(_data, intent, 0);
                        _data.writeInt(completed ? 1 : 0);
                        // Flags 0 makes the call blocking: it waits until the remote onSuccess
                        // returns. readException then rethrows any exception the remote side
                        // wrote.
                        binder.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    // Any Throwable, including a RemoteException, propagates unwrapped even though
                    // onSuccess declares no checked exceptions.
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // Only the message travels; the order must match the TRANSACTION_onFailed
                        // case in onTransact.
                        _data.writeString(errMsg);
                        binder.transact(TRANSACTION_onFailed, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            // Rethrows the checked RemoteException from transact without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Because T is erased, this cast never fails at run time, and the original
                // exception leaves with its own type.
                throw (T) thrown;
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must agree on both sides: 0 for
         * onSuccess, 1 for onFailed.
         */
        static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }
}
