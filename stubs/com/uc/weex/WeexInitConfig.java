/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex;

import com.taobao.weex.InitConfig;
import com.taobao.weex.adapter.IDrawableLoader;
import com.taobao.weex.adapter.IWXDebugAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXSoLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;
import com.uc.weex.page.WeexPage;

/** The adapters the page engine starts the Weex SDK with. */
public class WeexInitConfig {
    private IWXImgLoaderAdapter imgLoaderAdapter;
    private IWXHttpAdapter httpAdapter;
    private IWXUserTrackAdapter userTrackAdapter;
    private IDrawableLoader drawableLoader;
    private IWXDebugAdapter debugAdapter;
    private IActivityNavBarSetter activityNavBarSetter;
    private IWebSocketAdapterFactory webSocketAdapterFactory;
    private IWXSoLoaderAdapter soLoaderAdapter;
    private WeexPage.OnExceptionListener exceptionHandler;

    public static WeexInitConfig newInstance() {
        return new WeexInitConfig();
    }

    public WeexInitConfig setImgLoaderAdapter(IWXImgLoaderAdapter v) { imgLoaderAdapter = v; return this; }
    public WeexInitConfig setHttpAdapter(IWXHttpAdapter v) { httpAdapter = v; return this; }
    public WeexInitConfig setUserTrackAdapter(IWXUserTrackAdapter v) { userTrackAdapter = v; return this; }
    public WeexInitConfig setDrawableLoader(IDrawableLoader v) { drawableLoader = v; return this; }
    public WeexInitConfig setDebugAdapter(IWXDebugAdapter v) { debugAdapter = v; return this; }
    public WeexInitConfig setActivityNavBarSetter(IActivityNavBarSetter v) { activityNavBarSetter = v; return this; }
    public WeexInitConfig setWebSocketAdapterFactory(IWebSocketAdapterFactory v) { webSocketAdapterFactory = v; return this; }
    public WeexInitConfig setSoLoaderAdapter(IWXSoLoaderAdapter v) { soLoaderAdapter = v; return this; }

    public IActivityNavBarSetter getActivityNavBarSetter() {
        return activityNavBarSetter;
    }

    /** Hears every page's exceptions besides the page's own listener; none unless set. */
    public WeexPage.OnExceptionListener getExceptionHandler() {
        return exceptionHandler;
    }

    public InitConfig toInitConfig() {
        return new InitConfig.Builder().setImgAdapter(imgLoaderAdapter).setHttpAdapter(httpAdapter)
                .setUtAdapter(userTrackAdapter).setDrawableLoader(drawableLoader).setDebugAdapter(debugAdapter)
                .setWebSocketAdapterFactory(webSocketAdapterFactory).setSoLoader(soLoaderAdapter).build();
    }
}
