/*
 * Connects one IWeexPage to a render client taken from WeexManager. The host's lifecycle calls are
 * passed on to the current WXSDKInstance, and the client's render callbacks become page updates.
 * During a render, the page sees showLoading; then either a created view brings showContent and
 * onWXViewCreated, or an exception brings showContent and showError. The instance is set by
 * onWXCreated and cleared by onWXDestroyed or onDestroy. When WXEnvironment.isApkDebugable() is
 * true, a broadcast receiver allows reloads, and a DebugHelper delegate receives lifecycle and
 * render events by reflection.
 */
package com.zendavo.aligameweex.template.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zendavo.aligameweex.WeexManager;
import com.zendavo.aligameweex.debug.DebugHelper;
import com.zendavo.aligameweex.extend.adapter.IConfigAdapter;
import com.zendavo.aligameweex.render.INorrirelWXRenderClient;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.bridge.WXModuleManager;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.utils.WXLogUtils;

import java.util.Map;

/**
 * 该类实现了WeexPageContract相关内容，是基本的presenter模板
 */
public final class WeexPagePresenter<V extends WeexPageContract.IWeexPage> implements INorrirelWXRenderClient.IRenderListener, WeexPageContract.IWeexPagePresenter{

    private V page;
    /**
     * Null before onWXCreated and again after onWXDestroyed or onDestroy; lifecycle calls made
     * while it is null are dropped, not replayed later.
     */
    private WXSDKInstance instance;
    /**
     * Created in the constructor with this presenter as its listener; onDestroy destroys it and
     * sets it to null.
     */
    private INorrirelWXRenderClient renderClient;
    /**
     * Non-null only after onCreate ran in a debuggable build; every debug hook below is skipped
     * while it is null.
     */
    public DebugHelper debugHelper;
    private WeexPageContract.IWXContainerView containerView;
    /**
     * Registered in onCreate and unregistered in onDestroy, both only in debuggable builds.
     */
    private BroadcastReceiver refreshReceiver;

    public WeexPagePresenter(V page) {
        this.page = page;
        //创建渲染客户端
        renderClient = WeexManager.getInstance().renderClientFactory.createRenderClient();
        //为渲染客户端注册监听
        renderClient.setRenderListener(this);
    }

    @Override
    public final void render(Context context, INorrirelWXRenderClient.RenderOptions renderOptions) {
        //渲染动画
        page.showLoading();
        // The render uses page.getContext(), not the context argument.
        renderClient.render(page.getContext(), renderOptions);
    }

    @Override
    public final void reload() {
        // ReloadClickListener and RefreshReceiver both reach the render client through here.
        renderClient.reload();
    }

    @Override
    public final void fireEvent(String wxEvent, Map<String, Object> param) {
        renderClient.fireEvent(wxEvent, param);
    }

    @Override
    public final void scrollToTop() {
        if(instance != null && instance.getRootView() != null){
            // Moves the instance root view back to the origin; nothing happens until an instance
            // with a root view exists.
            instance.getRootView().scrollTo(0,0);
        }
    }

    @Override
    public final String getWXInstanceId() {
        return instance != null ? instance.getInstanceId() : null;
    }

    /**
     * The page is asked only until it returns a non-null container; a null result is not cached,
     * so the next call asks again.
     */
    private WeexPageContract.IWXContainerView getContainerView() {
        if(containerView == null) {
            containerView = page.getWeexContainerView();
        }
        return containerView;
    }

    @Override
    public final void onCreate() {
        // The receiver and debug helper exist only when WXEnvironment.isApkDebugable() is true; onDestroy unregisters
        // under the same test.
        if (WXEnvironment.isApkDebugable()) {
            refreshReceiver = new RefreshReceiver(this);

            // Any broadcast with action DEBUG_INSTANCE_REFRESH now reloads this page.
            page.getContext().registerReceiver(refreshReceiver, new IntentFilter("DEBUG_INSTANCE_REFRESH"));

            debugHelper = new DebugHelper(page.getContext());
            // 调试对象的生命周期方法通过反射调用
            if (debugHelper.debugDelegate != null) {
                try {
                    // getDeclaredMethod finds only methods declared on the delegate's own class,
                    // not inherited ones; a missing method or a failing call is ignored, as in
                    // every hook below.
                    debugHelper.debugDelegate.getClass().getDeclaredMethod("onCreate").invoke(debugHelper.debugDelegate);
                } catch (Exception e) {}
            }
        }
    }

    @Override
    public final void onActivityCreated() {
        if (instance != null)
            instance.onActivityCreate();
    }

    @Override
    public final void onStart() {
        if (instance != null)
            instance.onActivityStart();

        if (debugHelper != null) {
            if (debugHelper.debugDelegate != null) {
                try {
                    debugHelper.debugDelegate.getClass().getDeclaredMethod("onStart").invoke(debugHelper.debugDelegate);
                } catch (Exception e) {}
            }
        }
    }

    @Override
    public final void onStop() {
        if (instance != null)
            instance.onActivityStop();

        if (debugHelper != null) {
            if (debugHelper.debugDelegate != null) {
                try {
                    debugHelper.debugDelegate.getClass().getDeclaredMethod("onStop").invoke(debugHelper.debugDelegate);
                } catch (Exception e) {}
            }
        }
    }

    @Override
    public final void onPause() {
        if (instance != null) {
            // Before pausing, when the config enables it, the deepest view nesting under the
            // instance's container is recorded on the instance.
            if (instance.getContainerView() != null && isDeepViewLayerEnabled()) {
                // The cast assumes the instance's container view is a ViewGroup.
                int depth = getViewDepth((ViewGroup) instance.getContainerView());
                instance.setMaxDeepLayer(depth);
            }
            instance.onActivityPause();
        }

        if (debugHelper != null) {
            if (debugHelper.debugDelegate != null) {
                try {
                    debugHelper.debugDelegate.getClass().getDeclaredMethod("onPause").invoke(debugHelper.debugDelegate);
                } catch (Exception e) {}
            }
        }
    }

    @Override
    public final void onResume() {
        if (instance != null)
            instance.onActivityResume();

        if (debugHelper != null) {
            if (debugHelper.debugDelegate != null) {
                try {
                    debugHelper.debugDelegate.getClass().getDeclaredMethod("onResume").invoke(debugHelper.debugDelegate);
                } catch (Exception e) {}
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (renderClient != null) {
            // The client is destroyed first and then the instance gets onActivityDestroy; both
            // references are cleared so later lifecycle calls find nothing to forward to.
            renderClient.destroy();
            renderClient = null;
        }
        if (instance != null) {
            instance.onActivityDestroy();
            instance = null;
        }
        // Tests the same debuggable flag as onCreate, so registering and unregistering pair up.
        if (WXEnvironment.isApkDebugable() && refreshReceiver != null ) {
            page.getContext().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        if (debugHelper != null) {
            if (debugHelper.debugDelegate != null) {
                try {
                    debugHelper.debugDelegate.getClass().getDeclaredMethod("onDestroy").invoke(debugHelper.debugDelegate);
                } catch (Exception e) {}
            }
        }
    }


    @Override
    public final boolean onBackPressed() {
        // Stays false when there is no instance, no root component, or the root does not listen
        // for clickbackitem, which leaves the back press to the caller.
        boolean backHandled = false;
        if (instance != null) {
            WXComponent rootComponent = instance.getRootComponent();
            // 根组件监听了返回事件时，把事件交给weex处理
            if (rootComponent != null && rootComponent.getDomObject().getEvents().contains("clickbackitem")) {
                WXBridgeManager.getInstance().fireEvent(instance.mInstanceId, rootComponent.getRef(), "clickbackitem", null, null);
                backHandled = true;
            }
        }
        return backHandled;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (instance != null) {
            // Modules receive the result first, then the root component; when the component tree
            // is not built yet, only a warning is logged.
            WXModuleManager.onActivityResult(instance.getInstanceId(), requestCode, resultCode, data);
            if (instance.getRootComponent() != null) {
                instance.getRootComponent().onActivityResult(requestCode, resultCode, data);
            } else {
                WXLogUtils.w("Warning :Component tree has not build completely, onActivityResult can not be call!");
            }
        }
    }

    //获取是否激活DeepViewLayer，由用户配置
    private synchronized boolean isDeepViewLayerEnabled() {
        IConfigAdapter configAdapter = WeexManager.getInstance().config.configAdapter;
        if (configAdapter != null) {
            // Enabled only when the value is exactly "true"; the default "false", any other text,
            // or a missing adapter leaves it off.
            return TextUtils.equals("true", configAdapter.getConfig("wx_namespace_ext_config", "get_deep_view_layer", "false"));
        }
        return false;
    }

    /**
     * Counts levels of ViewGroup nesting: null gives -1, an empty group gives 0, and any other
     * group gives one more than its deepest child group, so a group holding only a TextView gives
     * 1. For a group whose only child is a group holding a TextView, the inner group gives 1 and
     * the outer gives 2.
     */
    private int getViewDepth(ViewGroup group) {
        if (group == null) {
            return -1;
        } else if (group.getChildCount() == 0) {
            return 0;
        } else {
            int currentDeepestDepth = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                if (view != null) {
                    if (view instanceof ViewGroup) {
                        int depth = getViewDepth(((ViewGroup) view));
                        if (depth > currentDeepestDepth) {
                            currentDeepestDepth = depth;
                        }
                    }
                }
            }
            return currentDeepestDepth + 1;
        }
    }

    //implements IRenderListener
    //==============================================================================================
    @Override
    public final void onWXException(String errCode, String msg) {
        // The debug delegate hears of the exception only if an instance exists and at least one of
        // code and message is non-empty.
        if (debugHelper != null && instance != null) {
            if (debugHelper.debugDelegate != null && (!TextUtils.isEmpty(errCode) || !TextUtils.isEmpty(msg))) {
                try {
                    debugHelper.debugDelegate.getClass().getDeclaredMethod("onException", WXSDKInstance.class, String.class, String.class)
                            .invoke(debugHelper.debugDelegate, instance, errCode, msg);
                } catch (Exception e) {}
            }
        }

        WXLogUtils.d("WeexPagePresenter", "into--[onException] errCode:" + errCode
                + " msg:" + msg);

        // The progress bar is hidden before the error is shown.
        page.showContent();
        // Network errors get a default message when none is given; other errors show a toast only
        // when WXEnvironment.isApkDebugable() is true.
        if(TextUtils.equals(errCode, "wx_network_error")) {
            msg = (TextUtils.isEmpty(msg)) ? "网络错误,请稍后再试!" : msg;
        } else if(WXEnvironment.isApkDebugable()){
            Toast.makeText(page.getContext(), msg, Toast.LENGTH_LONG).show();
        }
        page.showError(errCode, msg);
    }

    @Override
    public final void onWXDegrade(String errCode, String msg) {
    }

    @Override
    public final View onWXCreateView(View view) {
        WXLogUtils.d("WeexPagePresenter", "into--[onWXCreateView]");

        WeexPageContract.IWXContainerView containerView = getContainerView();
        try {
            // The view is detached from any previous parent so the container can add it later; a
            // failure here is only logged, and the view is still passed on.
            if(view.getParent() != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
        } catch (Exception e) {
            WXLogUtils.e("onWXCreateView:" + e.getMessage());
        }

        //设置weex view size，使用容器的宽高
        if (instance != null) {
            // Uses the container's current size, which is 0 by 0 if the container has not been
            // laid out yet.
            instance.setSize(containerView.getContainerWidth(), containerView.getContainerHeight());
        }
        return page.onWXCreateView(view);
    }

    @Override
    public final void onWXViewCreated(View contentView) {
        View displayView = null;
        if (debugHelper != null) {
            //是否需要debugView显示包裹这个weexView
            displayView = debugHelper.wrapContentView(instance, contentView);
        }
        // The debug wrapper, when it returns a view, is shown in place of the content; otherwise
        // the content itself is shown.
        View finalContentView = (displayView != null) ? displayView : contentView;

        // Content is shown first, which hides the progress bar before the page adds the view.
        page.showContent();
        page.onWXViewCreated(finalContentView);
    }

    @Override
    public final void onWXRenderSuccess() {
        WXLogUtils.d("WeexPagePresenter", "into--[onWXRenderSuccess]");

        if (instance != null) {

            //设置weex view size，使用容器的宽高
            instance.setSize(getContainerView().getContainerWidth(), getContainerView().getContainerHeight());
            if (debugHelper != null) {
                if (debugHelper.debugDelegate != null && instance != null) {
                    try {
                        debugHelper.debugDelegate.getClass().getDeclaredMethod("onWeexRenderSuccess", WXSDKInstance.class)
                                .invoke(debugHelper.debugDelegate, instance);
                    } catch (Exception e) {}
                }
            }
        }
    }

    @Override
    public final void onWXCreated(WXSDKInstance instance) {
        // Only the latest instance is kept, and all later lifecycle calls go to it.
        this.instance = instance;
    }

    @Override
    public final void onWXDestroyed() {
        this.instance = null;
        // The instance is cleared before the page reacts, so lifecycle calls caused by that
        // reaction, such as SimpleWXFragment removing itself, no longer reach the old instance.
        page.onWXInstanceDestroyed();
    }

    @Override
    public final void onWXPreload(INorrirelWXRenderClient.RenderOptions renderOptions, INorrirelWXRenderClient.OnPreloadCallback callback) {
        //不做预加载，直接回传
        callback.onPreloadComplete(renderOptions);
    }

}
