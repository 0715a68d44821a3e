/*
 * Bound service that hands out a ProcessPipe and keeps the binder, bound flag and remote pipe in
 * static fields, so any caller in this process can use send or sendSync. The remote IPipe is
 * copied from the pipe's mRemote field, which stays null until setRemoteStub has been called on
 * it. Unbinding clears all three fields.
 */
package com.ct.rantu.libraries.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.vellatia.commonlibrary.util.FeatureFlags;

public class BackProcessProxy extends Service {

    private static boolean bound = false;
    private static IBinder binder;
    private static IPipe remote;

    /**
     * 发送消息到远程后台进程
     */
    public static boolean send(Class<? extends IIPCBusiness> cls, IIPCCallback callback, Bundle params) {

        // Both send methods copy the remote from the bound pipe on demand; while it is still null,
        // nothing is sent and this returns false.
        if (null == remote && null != binder) {
            remote = ((ProcessPipe) binder).mRemote;
        }
        boolean sent = false;
        try {
            if (null != remote) {
                // The action is the class's canonical name, the form
                // ProcessPipe.getBusinessInstance loads by name.
                remote.send(cls.getCanonicalName(), params, callback);
                sent = true;
            }
        } catch (Throwable th) {
            // 发送失败时返回 false
        }

        return sent;
    }

    /**
     * 向后台进程发送数据，同步获取返回数据
     *
     * @return Bundle
     */
    public static Bundle sendSync(Class<? extends IIPCBusiness> cls, Bundle params) {
        if (null == remote && null != binder) {
            remote = ((ProcessPipe) binder).mRemote;
        }
        // Whether there is no remote or the call throws, "ipc_error" is set on the caller's params
        // and an empty Bundle, not null, is returned.
        if (null == remote) {
            params.putBoolean("ipc_error", true);
            return new Bundle();
        }
        try {

            return remote.sendSync(cls.getCanonicalName(), params);
        } catch (Throwable th) {
            params.putBoolean("ipc_error", true);
            return new Bundle();
        }
    }

    public static boolean isBound() { return bound;}

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        FeatureFlags.isDebug();
        binder = new ProcessPipe();
        bound = true;
        return binder;

    }

    @Override
    public boolean onUnbind(Intent intent) {
        binder = null;
        remote = null;
        bound = false;
        return super.onUnbind(intent);
    }

}
