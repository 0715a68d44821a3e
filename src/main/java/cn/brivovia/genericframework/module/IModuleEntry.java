/*
 * Declares the contract for one loadable module. It covers loading, either synchronously or
 * asynchronously, along with queries on the load state and registration of load listeners. It also
 * creates the module's dialogs, fragments and controllers by name, and exposes the module's type,
 * paths and Context. Requests can be cached through cacheOperation and triggerCache.
 */
package cn.brivovia.genericframework.module;

import android.content.Context;

import cn.brivovia.genericframework.basic.IController;
import cn.brivovia.genericframework.module.request.Request;
import cn.brivovia.genericframework.ui.BaseDialogFragment;
import cn.brivovia.genericframework.ui.BaseFragment;

/**
 * 模块入口类
 */
public interface IModuleEntry {
    boolean loadModuleSyn();  //同步加载模块

    void loadModuleAsyn();  //异步加载模块

    boolean isLoaded();

    boolean isNeverLoad();

    boolean isNotLoad();

    int getLoadState();  //获取模块的加载状态

    void addLoadModuleListener(ILoadModuleListener listener);  //增加模块加载状态的监听者

    BaseDialogFragment loadDialogFragment(String dialogName);  //返回模块内部某个dialog的实例

    BaseFragment loadFragment(String fragmentName);  //返回模块内部某个fragment的实例

    IController loadController(String controllerName);  //返回模块内部某个controller的实例

    void setModuleInfo(ModuleInfo moduleInfo);

    ModuleInfo getModuleInfo();  //获取模块的信息

    void destroy();

    int getModuleType();

    String getModuleSoPath();  //获取模块内部so库的存放地址

    String getModuleDataPath();  //获取模块内部data目录

    String getModuleRootPath();  //获取模块内部的根目录地址

    Context getContext();  //返回模块的Context

    void setBaseContext(Context context);

    void setApplicationID(String applicationID);

    void cacheOperation(Request request);

    void triggerCache();
}
