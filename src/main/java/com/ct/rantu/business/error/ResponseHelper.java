/*
 * Treats a response as successful only when it is non-null and its code is 200.
 */
package com.ct.rantu.business.error;

import cn.brivovia.maso.base.model.NGResponse;

public final class ResponseHelper {

    /**
     * 网络请求成功返回
     */
    public static final boolean isSuccess(NGResponse response) {
        return response != null && 200 == response.code;
    }

}
