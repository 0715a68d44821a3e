package com.zendavo.aligameweex.extend.adapter.websocket;

import com.taobao.weex.adapter.IWXDebugAdapter;

/**
 * The debug adapter used when the config gives none.
 */
public final class DefaultDebugAdapter implements IWXDebugAdapter {
}
