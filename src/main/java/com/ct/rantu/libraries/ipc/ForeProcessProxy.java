/*
 * Foreground-process side of the IPC link: it binds to the BackProcessProxy service and forwards
 * requests through the pipe that service returns. connectState tracks the link as -1 (unbound), 0
 * (bind in progress) or 1 (connected), and ForeServiceConnection moves it to 1 or back to -1.
 * Requests made while not connected are queued as BindAndSendTask on a single-thread executor, so
 * only one bind runs at a time. That task blocks on connectLock until the connection callback
 * fires, then resends.
 */
package com.ct.rantu.libraries.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ForeProcessProxy implements IIPCProxy {

    private Context mContext;
    // 跨进程通信相关
    static IPipe remotePipe;            // downloader进程返回的Pipe
    static IPipe localPipe;             // 本进程提供给downloader进程的Pipe

    // pipe连接相关
    IConnectListener connectListener;

    // 进程绑定关系状态
    int connectState = -1;
    public boolean connected = false;
    /**
     * Set by ForeServiceConnection when handing over the local pipe fails; a waiting bare
     * BindAndSendTask then schedules another bind and clears it.
     */
    volatile boolean rebindPending = false;
    /**
     * Monitor the bind task waits on until onServiceConnected calls notifyAll.
     */
    final Object connectLock = new Object();

    ExecutorService mSingleThreadExecutor = null;

    private ServiceConnection connection = new ForeServiceConnection(this);

    public ForeProcessProxy(final Context context) {
        mContext = context;

        mSingleThreadExecutor = Executors.newSingleThreadExecutor(new ForeThreadFactory(this));
    }

    @Override
    public final boolean send(final Class<? extends IIPCBusiness> businessClass, final IIPCCallback callback, final Bundle bundle) {
        // Stays true when the request is only queued for a rebind; it becomes false only if the
        // remote call throws.
        boolean success = true;
        if (connectState == 1 && remotePipe != null) {
            try {
                remotePipe.send(businessClass.getCanonicalName(), bundle, callback);
            } catch (Throwable e) { // 防止未知RuntimeException异常
                success = false;
            }
        } else {
            //连接断开，尝试重新连接;
            mSingleThreadExecutor.execute(new BindAndSendTask(businessClass, callback, bundle));
        }
        return success;
    }

    @Override
    public final Bundle sendSync(final Class<? extends IIPCBusiness> businessClass, final Bundle bundle) {
        // Stays null while a bind is in progress (state 0), or when state is 1 but no remote pipe
        // is set; it is an ipc_error bundle when unbound or when the remote call throws.
        Bundle result = null;
        if (connectState == -1) {
            // Only starts a bind; this request itself is not queued or resent.
            mSingleThreadExecutor.execute(new BindAndSendTask());
            result = new Bundle();
            result.putBoolean("ipc_error", true);
        } else if (connectState == 1 && remotePipe != null) {
            Bundle sendData = bundle;
            // An empty bundle replaces null before it crosses the process boundary.
            if (sendData == null) {
                sendData = new Bundle();
            }
            try {
                result = remotePipe.sendSync(businessClass.getCanonicalName(), sendData);
            } catch (Throwable e) {
                // 防止未知RuntimeException
                result = new Bundle();
                result.putBoolean("ipc_error", true);
            }
        }

        return result;
    }


    /**
     * 使用SingleThreadExecutor执行，保证单线程操作
     */
    final class BindAndSendTask implements Runnable {

        private Class businessClass;
        private IIPCCallback callback;
        private Bundle bundle;

        public BindAndSendTask() {
        }

        public BindAndSendTask(final Class<? extends IIPCBusiness> businessClass, final IIPCCallback callback, final Bundle bundle) {
            this.businessClass = businessClass;
            this.callback = callback;
            this.bundle = bundle;
        }

        @Override
        public final void run() {

            // Reads the state when the task runs, not when it was queued, so tasks queued behind a
            // finished bind take the case 1 path.
            switch (connectState) {

                case -1:
                    // 未进行任何绑定操作
                    long start = System.currentTimeMillis();
                    // Set before bindService so that sends arriving meanwhile see 0 and queue a
                    // task instead of starting their own bind.
                    connectState = 0;

                    // 绑定Service
                    Intent intent = new Intent(mContext, BackProcessProxy.class);
                    try {
                        if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                            throw new IllegalStateException("bindService returned false");
                        }
                    } catch (Exception e) {
                        // A refused or failing bind resets to the unbound state and drops this
                        // task's request; the next send starts over.
                        connectState = -1;
                        remotePipe = null;
                        localPipe = null;
                        connected = false;
                        break;
                    }

                    // 线程等待
                    if (connectState == 0) {
                        synchronized (connectLock) {
                            try {
                                // Rechecked under the lock because onServiceConnected may already
                                // have changed the state; it notifies while holding the same lock,
                                // so the wakeup cannot be missed once waiting.
                                if (connectState == 0) {
                                    connectLock.wait();
                                }
                            } catch (InterruptedException e) {
                            }
                        }
                        long end = System.currentTimeMillis();
                    }

                    // 进行操作
                    if (businessClass != null) {

                        // After waking, send sees state 1 and goes through the pipe; if the bind
                        // failed, the state is -1 and send queues a fresh task.
                        send(businessClass, callback, bundle);
                    } else {
                        // A bare task (from init or sendSync) retries when the connection callback
                        // flagged a failed pipe handover.
                        if (rebindPending) {
                            mSingleThreadExecutor.execute(new BindAndSendTask());
                            rebindPending = false;
                        }
                    }
                    break;
                case 0:
                // In state 0, send queues yet another task, so the request is retried after the
                // bind settles.
                case 1:
                    // 已经进行绑定操作了，不用重复绑定，直接调用
                    if (businessClass != null) {
                        ForeProcessProxy.this.send(businessClass, callback, bundle);
                    }
                    break;
            }
        }
    }
}
