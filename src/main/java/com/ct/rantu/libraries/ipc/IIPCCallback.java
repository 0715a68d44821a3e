/*
 * Binder interface in AIDL form for a one-method callback that carries an optional Bundle. The
 * stub receives transactions and calls onCallback on itself, while asInterface wraps a binder from
 * another process in a proxy that marshals the same call. Both sides must agree on the descriptor
 * token, the transaction code, and a leading int flag that says whether a Bundle follows.
 */
package com.ct.rantu.libraries.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL 格式的回调接口
 */
public interface IIPCCallback extends IInterface {

    public void onCallback(Bundle bundle)
            throws RemoteException;

    /**
     * Subclasses implement onCallback; the constructor registers this object under the descriptor
     * so a query from the same process finds it.
     */
    public static abstract class IIPCCallbackStub extends Binder implements IIPCCallback {
        private static final String DESCRIPTOR = "com.ct.rantu.libraries.ipc.IIPCCallback";

        /**
         * Code 1 must match in the proxy and the stub, or the call falls through to Binder's
         * default handling.
         */
        static final int TRANSACTION_onCallback = 1;

        public IIPCCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * 同进程时返回本地对象，否则返回 proxy 对象
         */
        public static IIPCCallback asInterface(IBinder iBinder) {
            // queryLocalInterface finds an object only when the binder lives in this process and
            // was attached under this descriptor; a null binder gives null.
            IIPCCallback result;
            if (iBinder == null) {
                result = null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if ((localInterface != null) && (localInterface instanceof IIPCCallback)) {
                    return (IIPCCallback) localInterface;
                }
                result = new IIPCCallbackProxy(iBinder);
            }
            return result;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Answers the standard interface query with the descriptor, decodes onCallback, and passes
         * unknown codes to Binder.
         */
        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {

            boolean result = true;
            Bundle params = null;

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;

                case TRANSACTION_onCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // Flag 0 means the sender passed null, so onCallback receives null rather than
                    // an empty Bundle.
                    params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onCallback(params);
                    reply.writeNoException();
                    break;

                default:
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        /**
         * Used for a callback binder from another process; its asBinder returns that foreign
         * binder.
         */
        private static final class IIPCCallbackProxy implements IIPCCallback {

            private IBinder remote;

            IIPCCallbackProxy(IBinder binder) {this.remote = binder;}

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * 服务端数据回调返回给客户端
             */
            public void onCallback(Bundle bundle) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 0 makes a blocking two-way call, and readException rethrows any
                    // exception the stub reported.
                    remote.transact(TRANSACTION_onCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
