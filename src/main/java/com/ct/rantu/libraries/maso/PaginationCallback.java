/*
 * Side-effect action for loadByPolicyWithListener: it reads result.data.page from each response
 * and passes it to the PageInfo, skipping responses that have none.
 */
package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.base.model.NGPagination;
import cn.brivovia.maso.base.model.NGResponse;

import com.ct.rantu.libraries.mvp.base.list.PageInfo;

import rx.functions.Action1;

/**
 * Description: 分页回调封装类
 */
final class PaginationCallback<T extends NGResponse> implements Action1<T> {

    final PageInfo listener;

    PaginationCallback(PageInfo listener) {
        this.listener = listener;
    }

    @Override
    public void call(T response) {
        // Returns null for a null response or result as well as for a missing page.
        NGPagination pagination = NetworkLoader.extractPagination(response);
        if (pagination != null) {
            listener.applyPagination(pagination);
        }
    }
}
