/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex;

import com.taobao.weex.adapter.IDrawableLoader;
import com.taobao.weex.adapter.IWXDebugAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXSoLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;

/** The adapters the engine starts with. */
public class InitConfig {
    private IWXHttpAdapter httpAdapter;
    private IDrawableLoader drawableLoader;
    private IWXImgLoaderAdapter imgAdapter;
    private IWXUserTrackAdapter utAdapter;
    private IWXDebugAdapter debugAdapter;
    private IWXSoLoaderAdapter soLoader;
    private IWebSocketAdapterFactory webSocketAdapterFactory;

    public IWXHttpAdapter getHttpAdapter() { return httpAdapter; }
    public IDrawableLoader getDrawableLoader() { return drawableLoader; }
    public IWXImgLoaderAdapter getImgAdapter() { return imgAdapter; }
    public IWXUserTrackAdapter getUtAdapter() { return utAdapter; }
    public IWXDebugAdapter getDebugAdapter() { return debugAdapter; }
    public IWXSoLoaderAdapter getIWXSoLoaderAdapter() { return soLoader; }
    public IWebSocketAdapterFactory getWebSocketAdapterFactory() { return webSocketAdapterFactory; }

    public static class Builder {
        private final InitConfig config = new InitConfig();

        public Builder setHttpAdapter(IWXHttpAdapter v) { config.httpAdapter = v; return this; }
        public Builder setDrawableLoader(IDrawableLoader v) { config.drawableLoader = v; return this; }
        public Builder setImgAdapter(IWXImgLoaderAdapter v) { config.imgAdapter = v; return this; }
        public Builder setUtAdapter(IWXUserTrackAdapter v) { config.utAdapter = v; return this; }
        public Builder setDebugAdapter(IWXDebugAdapter v) { config.debugAdapter = v; return this; }
        public Builder setSoLoader(IWXSoLoaderAdapter v) { config.soLoader = v; return this; }
        public Builder setWebSocketAdapterFactory(IWebSocketAdapterFactory v) { config.webSocketAdapterFactory = v; return this; }
        /**
         * build hands back the builder's own InitConfig, so a setter called on the Builder after
         * build still changes that config, unlike Weex, whose build copies the adapters into a new
         * InitConfig.
         */
        public InitConfig build() { return config; }
    }
}
