/*
 * IPipe implementation that resolves an action string to an IIPCBusiness by class name and lets
 * that business handle the request. send queues the work on one background thread together with
 * the caller's callback, while sendSync handles it on the calling thread with no callback.
 * Resolved businesses are cached per name for the life of the pipe, and setRemoteStub stores the
 * other pipe that BackProcessProxy reads.
 */
package com.ct.rantu.libraries.ipc;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProcessPipe extends IPipe.IPipeStub {

    private static final String TAG = ProcessPipe.class.getSimpleName();

    /**
     * Public so BackProcessProxy can read it directly; it stays null until setRemoteStub runs.
     */
    public IPipe mRemote;
    private ExecutorService mSingleThreadExecutor = null;
    private Map<String, IIPCBusiness> mBusinessInstances;
    private static final String GET_BUSINESS_INSTANCE_METHOD_NAME = "getBusiness";

    public ProcessPipe() {
        mBusinessInstances = new ConcurrentHashMap<>();
        // One thread means asynchronous requests are handled one at a time, in the order they
        // arrive.
        mSingleThreadExecutor = Executors.newSingleThreadExecutor(new PipeThreadFactory(this));
    }

    /**
     * 在单线程池中异步处理消息，并带上当前的回调
     */
    @Override
    public void send(String action, Bundle params, IIPCCallback callback) throws RemoteException {
        mSingleThreadExecutor.execute(new BusinessRunnable(this, params, action, callback));
    }

    @Override
    public Bundle sendSync(String cls, Bundle params) throws RemoteException {
        IIPCBusiness ibu = getBusinessInstance(cls);
        // A Bundle read from a Parcel unparcels its contents lazily, so the loader must be set
        // before the business reads custom types.
        params.setClassLoader(this.getClass().getClassLoader());
        return ibu.handleBusiness(params, null);
    }

    /**
     * 反射获取instance对象
     *
     * @return com.ct.rantu.libraries.ipc.IIPCBusiness
     */
    final IIPCBusiness getBusinessInstance(String name) {

        IIPCBusiness businessInstance = mBusinessInstances.get(name);

        if (null == businessInstance) {
            // The cache is read without a lock, and only a miss takes the lock on
            // ProcessPipe.class and checks again, so concurrent first calls for a name create one
            // instance.
            synchronized (ProcessPipe.class) {

                businessInstance = mBusinessInstances.get(name);
                if (null == businessInstance) {

                    Class<?> bClass;
                    try {

                        bClass = Class.forName(name, false, ProcessPipe.class.getClassLoader());
                        // A name whose class is not an IIPCBusiness returns null without caching,
                        // and so does a name whose loading or reflection fails, after that failure
                        // is logged.
                        if (!IIPCBusiness.class.isAssignableFrom(bClass)) {
                            return null;
                        }
                        // The no-argument constructor builds a throwaway object only to call
                        // getBusiness, which must be declared on that class itself, since
                        // getDeclaredMethod skips inherited methods; that call's result is what
                        // gets cached.
                        Object newClz = bClass.newInstance();

                        Method gbs = bClass.getDeclaredMethod(GET_BUSINESS_INSTANCE_METHOD_NAME);
                        businessInstance = (IIPCBusiness) gbs.invoke(newClz);
                        mBusinessInstances.put(name, businessInstance);

                    } catch (ClassNotFoundException e) {
                        Log.e(TAG, "business class not found: " + name, e);
                    } catch (NoSuchMethodException e) {
                        Log.e(TAG, "getBusiness not declared: " + name, e);
                    } catch (InstantiationException e) {
                        Log.e(TAG, "cannot instantiate business: " + name, e);
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, "cannot access business: " + name, e);
                    } catch (InvocationTargetException e) {
                        Log.e(TAG, "getBusiness failed: " + name, e);
                    }
                }
            }
        }

        return businessInstance;
    }

    @Override
    public void setRemoteStub(IPipe stub) throws RemoteException {
        mRemote = stub;
    }
}
