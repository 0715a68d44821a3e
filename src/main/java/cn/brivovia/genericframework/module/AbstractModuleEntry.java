/*
 * Base for module entries: it tracks a module's load state (0 not loaded, 1 loading, 2 loaded),
 * starts loads, and queues requests that target a module until it is ready. An asynchronous load
 * sets state 1 and posts message 1001 to the handler given by ModuleManager. That handler runs
 * doLoad on a worker thread and then posts 1002, which calls triggerCache on the main looper. The
 * notify methods update the state and pass the first queued request to every listener. The queue
 * is a synchronized list shared between the threads that enqueue requests and the looper thread
 * that replays them.
 */
package cn.brivovia.genericframework.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.module.request.BatchRequest;
import cn.brivovia.genericframework.module.request.DispatchRequest;
import cn.brivovia.genericframework.module.request.LaunchRequest;
import cn.brivovia.genericframework.module.request.LoadFragmentRequest;
import cn.brivovia.genericframework.module.request.Request;
import cn.brivovia.genericframework.module.request.SendRequest;
import cn.brivovia.genericframework.common.ModulePaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

abstract class AbstractModuleEntry implements IModuleEntry {

    protected String applicationId;

    protected ModuleInfo moduleInfo;

    protected Context baseContext;
    /**
     * 当前模块的加载状态：0 - > 未加载, 1 - > 加载中 ，2 - > 加载完成
     */
    volatile int loadState = 0;
    /**
     * 模块的组件
     * <p>
     * 注：如果模块中没有设置application，组件就不存在
     */
    protected ModuleComponent component = null;

    /**
     * Plain ArrayList; listeners are added during registration and iterated by the notify methods.
     */
    private ArrayList<ILoadModuleListener> loadListeners = new ArrayList<ILoadModuleListener>();

    /**
     * Requests waiting for the module to finish loading, in arrival order; the list is locked
     * explicitly wherever it is iterated or updated in several steps.
     */
    private List<Request> cacheOperations = Collections
            .synchronizedList(new ArrayList<Request>());

    /**
     * Main-looper handler shared by all active entries; without it, loadModuleAsyn does nothing.
     */
    private Handler handler;

    protected AbstractModuleEntry() {
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 异步加载模块， 如果模块未加载，就会加载
     */
    @Override
    public void loadModuleAsyn() {
        // Entries that were never given a handler cannot load asynchronously, so the call is
        // ignored.
        if (handler == null) {
            return;
        }
        if (isNotLoad()) {
            // Marks the entry as loading before the message is posted, so repeated calls while it
            // is loading post only one load message.
            setLoadState(1);
            // 发起加载模块的操作
            Message msg = Message.obtain();
            // Code 1001 makes ModuleEntryHandler submit a ModuleLoadTask for the entry found by
            // moduleInfo.id.
            msg.what = 1001;
            msg.obj = moduleInfo;
            handler.sendMessage(msg);
        }
    }

    /**
     * 同步加载模块， 如果模块未加载过，模块加载器会执行加载操作，直到加载完成才执行下一条语句
     *
     * @return 模块加载成功返回true；模块加载失败返回false
     */
    @Override
    public boolean loadModuleSyn() {
        // When a load is already in progress (state 1), neither branch runs and false is returned
        // at once.
        boolean loadSuccess = false;
        if (isLoaded()) {
            loadSuccess = true;
        }
        if (isNotLoad()) {
            setLoadState(1);
            loadSuccess = doLoad();
        }
        return loadSuccess;
    }

    /**
     * Default load that always fails; subclasses replace it with the real loading steps.
     */
    protected boolean doLoad() {
        return false;
    }

    // 返回第一个缓存的操作
    private Request getFirstCacheOperation() {
        // Returns null when the queue is empty, so listeners may receive null.
        return cacheOperations.size() > 0 ? cacheOperations.get(0) : null;
    }

    /**
     * 缓存操作，同一目标的跳转请求只缓存一次
     */
    @Override
    public void cacheOperation(Request request) {
        new StringBuilder("cache operation:").append(request.getTarget());
        // Only dispatch requests are de-duplicated by target. For example, two DispatchRequests to
        // target "X" leave only the first queued, even if their arguments differ. Every other
        // request type is always appended.
        if (request instanceof DispatchRequest) {
            // The iterator and the add must run under the list's own lock, so no other thread can
            // insert the same target between the check and the add.
            synchronized (cacheOperations) {
                Iterator<Request> iterator = cacheOperations.iterator();
                while (iterator.hasNext()) {
                    Request r = iterator.next();
                    if (r != null && r.getTarget().equals(request.getTarget())) {
                        return;
                    }
                }
                cacheOperations.add(request);
            }
        } else {
            cacheOperations.add(request);
        }
    }

    /**
     * Replays queued requests in insertion order through the environment's NoIntercept calls, then
     * removes the replayed ones from the queue, so each request runs at most once.
     */
    @Override
    public void triggerCache() {
        //取出缓存的操作
        List<Request> pending;
        // Copies the queue under the lock, so the requests run without holding it; requests that
        // are queued meanwhile can still be added.
        synchronized (cacheOperations) {
            pending = new ArrayList<Request>(cacheOperations);
        }
        for (Request operation : pending) {
            new StringBuilder("trigger operation:").append(operation.getTarget()).append(", Main Loop = ")
                    .append(Looper.myLooper() == Looper.getMainLooper());
            if (operation instanceof SendRequest) {
                //消息发送
                SendRequest msgOperation = (SendRequest) operation;
                Framework.getInstance().getEnvironment().sendMessageForResult(msgOperation.target,
                        msgOperation.args, msgOperation.listener);
            } else if (operation instanceof DispatchRequest) {
                DispatchRequest dispatchOperation = (DispatchRequest) operation;
                // A dispatch type other than LAUNCH or LAUNCH_FOR_RESULT does nothing, but the
                // request is still removed below.
                switch (dispatchOperation.type) {
                    case DispatchRequest.LAUNCH:
                        Framework.getInstance().getEnvironment().startFragmentWithFlagNoIntercept
                                (dispatchOperation.target,
                                        dispatchOperation.args, dispatchOperation.useCustomAnimation,
                                        dispatchOperation.flag);
                        break;
                    case DispatchRequest.LAUNCH_FOR_RESULT:
                        Framework.getInstance().getEnvironment()
                                .startFragmentForResultNoIntercept(
                                        dispatchOperation.target, dispatchOperation.args,
                                        dispatchOperation.listener, dispatchOperation.useCustomAnimation,
                                        dispatchOperation.mode);
                        break;
                }
            } else if (operation instanceof BatchRequest) {
                BatchRequest batchOperation = (BatchRequest) operation;
                Framework.getInstance().getEnvironment().startFragmentsNoIntercept
                        (batchOperation.targets,
                                batchOperation.argsList, batchOperation.flags);
            } else if (operation instanceof LaunchRequest) {
                LaunchRequest launchOperation = (LaunchRequest) operation;
                Framework.getInstance().getEnvironment()
                        .startDialogFragmentNoIntercept(
                                launchOperation.target, launchOperation.args,
                                launchOperation.listener);
            } else if (operation instanceof LoadFragmentRequest) {
                LoadFragmentRequest loadOperation = (LoadFragmentRequest) operation;
                Framework.getInstance().getEnvironment()
                        .loadFragment(loadOperation.fragmentId, loadOperation.loadListener);
            }

        }
        // 执行完所有缓存的操作后，移除已执行的操作
        synchronized (cacheOperations) {
            // Removes exactly the number of requests that were replayed, from the front. Requests
            // appended during the replay stay at the tail until the next trigger. For example,
            // with 3 snapshotted and 1 new, only the new one remains.
            cacheOperations.subList(0, pending.size()).clear();
        }
    }

    @Override
    public void addLoadModuleListener(ILoadModuleListener loadListener) {
        loadListeners.add(loadListener);
    }

    /**
     * Called at the start of doLoad; sets state 1 and tells listeners which request is waiting
     * first.
     */
    public void notifyLoadStart() {
        setLoadState(1);
        for (ILoadModuleListener listener : loadListeners) {
            listener.onLoadStart(moduleInfo, getFirstCacheOperation());
        }
    }

    public void notifyLoadFinish() {
        // State 2 makes isLoaded true, so later requests no longer need to be queued.
        setLoadState(2);
        for (ILoadModuleListener listener : loadListeners) {
            listener.onLoadFinish(moduleInfo, getFirstCacheOperation());
        }
    }

    public void notifyLoadError() {
        // Resets the state to 0, so a later loadModuleAsyn or loadModuleSyn can try again; queued
        // requests stay in the queue.
        setLoadState(0);
        for (ILoadModuleListener listener : loadListeners) {
            listener.onLoadError(moduleInfo, getFirstCacheOperation());
        }
    }

    @Override
    public String getModuleRootPath() {
        return ModulePaths.getInstance().getModuleRoot(moduleInfo.id);
    }

    @Override
    public String getModuleDataPath() {
        return ModulePaths.getInstance().getModuleDataPath(moduleInfo.id);
    }

    @Override
    public String getModuleSoPath() {
        // The native library path depends on both the module id and its version.
        return ModulePaths.getInstance().getModuleSoPath(moduleInfo.id, moduleInfo.version);
    }

    @Override
    public boolean isLoaded() {
        return loadState == 2;
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int state) {
        this.loadState = state;
    }

    @Override
    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    @Override
    public void setModuleInfo(ModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    @Override
    public void setBaseContext(Context baseContext) {
        this.baseContext = baseContext;
    }

    @Override
    public void setApplicationID(String applicationID) {
        this.applicationId = applicationID;
    }
}
