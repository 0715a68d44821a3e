/*
 * Binder interface with three calls: send takes an action, an optional Bundle and a callback and
 * returns nothing; sendSync returns a Bundle; setRemoteStub hands this side another IPipe to call.
 * IPipeStub decodes transactions and dispatches them to its own abstract methods, and IPipeProxy
 * encodes the same calls for a binder in another process. Each Bundle travels as an int presence
 * flag followed by the Bundle, and each interface as a strong binder. Both classes must therefore
 * write and read fields in exactly the same order.
 */
package com.ct.rantu.libraries.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPipe extends IInterface {

    public void send(String action, Bundle params, IIPCCallback callback)
            throws RemoteException;

    public Bundle sendSync(String action, Bundle params)
            throws RemoteException;

    public void setRemoteStub(IPipe stub)
            throws RemoteException;

    public static abstract class IPipeStub extends Binder implements IPipe {
        private static final String DESCRIPTOR = "com.ct.rantu.libraries.ipc.IPipe";

        /**
         * Codes 1 to 3 are shared by IPipeStub.onTransact and IPipeProxy and must stay identical
         * on both sides.
         */
        static final int TRANSACTION_send = 1;
        static final int TRANSACTION_sendSync = 2;
        static final int TRANSACTION_setRemoteStub = 3;

        public IPipeStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * 同进程时返回本地对象，否则返回 proxy 对象
         */
        public static IPipe asInterface(IBinder iBinder) {

            IPipe result;
            if (iBinder == null) {
                result = null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if ((localInterface != null) && (localInterface instanceof IPipe)) {
                    return (IPipe) localInterface;
                }
                result = new IPipeProxy(iBinder);
            }
            return result;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the descriptor token, reads arguments in the proxy's write order, calls
         * the implementation, and writes the no-exception header before any result.
         */
        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {

            boolean result = true;

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;

                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);
                    String action = data.readString();
                    Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // A null callback binder becomes a null IIPCCallback, because asInterface
                    // returns null for null.
                    IIPCCallback callback = IIPCCallback.IIPCCallbackStub.asInterface(data.readStrongBinder());

                    send(action, params, callback);
                    reply.writeNoException();
                    break;

                case TRANSACTION_sendSync:
                    data.enforceInterface(DESCRIPTOR);
                    action = data.readString();
                    params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;

                    // params is reused to hold the Bundle returned by the implementation.
                    params = sendSync(action, params);

                    reply.writeNoException();
                    if (params != null) {
                        reply.writeInt(1);
                        // Flag 1 here is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // Bundle as a return value.
                        params.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    break;

                case TRANSACTION_setRemoteStub:
                    data.enforceInterface(DESCRIPTOR);
                    // asInterface gives the local object for a pipe from this process and an
                    // IPipeProxy for one from another process.
                    IPipe stub = asInterface(data.readStrongBinder());

                    setRemoteStub(stub);

                    reply.writeNoException();
                    break;

                default:
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }

            return result;
        }

        /**
         * Client side for a binder in another process: each method fills pooled parcels in the
         * stub's read order, makes a blocking transact, and rethrows any remote exception through
         * readException.
         */
        private static final class IPipeProxy implements IPipe {

            private IBinder remote;

            IPipeProxy(IBinder binder) {this.remote = binder;}

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public void send(String action, Bundle params, IIPCCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    if (params != null) {
                        data.writeInt(1);
                        params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback goes out as a null binder, which the stub turns back into a
                    // null callback.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);

                    remote.transact(TRANSACTION_send, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public Bundle sendSync(String action, Bundle params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    if (params != null) {
                        data.writeInt(1);
                        params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    remote.transact(TRANSACTION_sendSync, data, reply, 0);
                    reply.readException();

                    // The reply mirrors the stub: a flag int, then the Bundle only when the flag
                    // is nonzero; params is overwritten with that result.
                    params = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return params;
            }

            @Override
            public void setRemoteStub(IPipe stub) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Passing null sends a null binder, which the stub's asInterface turns into a
                    // null pipe.
                    data.writeStrongBinder(stub != null ? stub.asBinder() : null);

                    remote.transact(TRANSACTION_setRemoteStub, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
