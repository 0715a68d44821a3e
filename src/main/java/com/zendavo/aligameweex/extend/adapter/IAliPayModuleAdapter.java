package com.zendavo.aligameweex.extend.adapter;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

/**
 * Implemented by the host app. The outcome goes back through callback, not a return value.
 */
public interface IAliPayModuleAdapter {
    /**
     * 支付
     * @param instance
     * @param params
     * @param callback
     */
    void tradePay(WXSDKInstance instance, JSONObject params, ICallback callback);
}
