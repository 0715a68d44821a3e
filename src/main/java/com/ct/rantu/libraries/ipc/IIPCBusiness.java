package com.ct.rantu.libraries.ipc;

import android.os.Bundle;

/**
 * ProcessPipe creates implementors by class name and caches what getBusiness returns.
 */
public interface IIPCBusiness {

    /**
     * 返回实际处理业务的实例，由 ProcessPipe 通过反射调用
     *
     * @return IIPCBusiness
     */
    public IIPCBusiness getBusiness();

    /**
     * 处理业务请求
     *
     * @return Bundle
     */
    public Bundle handleBusiness(Bundle params, IIPCCallback call);
}
