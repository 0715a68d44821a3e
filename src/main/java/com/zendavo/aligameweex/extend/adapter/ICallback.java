package com.zendavo.aligameweex.extend.adapter;

import com.alibaba.fastjson.d;

/**
 * 回调接口，通用触发成功以及失败
 */
public interface ICallback {
    /**
     * Both outcomes carry the same result type, so callers tell them apart only by which method
     * fires.
     */
    void success(d result);
    void failure(d result);
}
