/*
 * Result callback whose two methods report success or failure with a JSON payload.
 */
package com.zendavo.aligameweex.extend.adapter;

import com.alibaba.fastjson.JSONObject;

/**
 * 回调接口，通用触发成功以及失败
 */
public interface ICallback {
    void success(JSONObject result);
    void failure(JSONObject result);
}
