/*
 * Callback for a module load's start, error and finish, each given the module's info and the
 * request involved.
 */
package cn.brivovia.genericframework.module;

import cn.brivovia.genericframework.module.request.Request;

public interface ILoadModuleListener {
    void onLoadStart(ModuleInfo moduleInfo, Request request);

    void onLoadError(ModuleInfo moduleInfo, Request request);

    void onLoadFinish(ModuleInfo moduleInfo, Request request);
}
