/*
 * Creates a web socket adapter by loading a factory class by name, building it with its
 * no-argument constructor and delegating to it; any exception along the way yields a null adapter.
 */
package com.zendavo.aligameweex.extend.adapter.websocket;

import com.taobao.weex.appfram.websocket.IWebSocketAdapter;
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;

/**
 * Loads the debug web socket adapter factory by reflection, if present.
 */
public final class ReflectiveWebSocketAdapterFactory implements IWebSocketAdapterFactory {

    @Override
    public final IWebSocketAdapter createWebSocketAdapter() {
        IWebSocketAdapter adapter;
        try {
            adapter = ((IWebSocketAdapterFactory) Class.forName("com.zendavo.aligameweex.debug.adapter.DefaultWebSocketAdapterFactory")
                    .getConstructor().newInstance()).createWebSocketAdapter();
        } catch (Exception e) {
            adapter = null;
        }

        return adapter;
    }

}
