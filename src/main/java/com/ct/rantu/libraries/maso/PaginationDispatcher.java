/*
 * Same page hand-off as PaginationCallback, but for the concat stream: it reads the wrapped
 * response of each ConcatResponse, and for failed items that response is null, so
 * extractPagination returns null and nothing is applied.
 */
package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.base.model.NGPagination;

import com.ct.rantu.libraries.mvp.base.list.PageInfo;

import rx.functions.Action1;

/**
 * Description: 分页分发器
 */
final class PaginationDispatcher implements Action1<ConcatResponse> {

    final PageInfo listener;

    PaginationDispatcher(PageInfo listener) {
        this.listener = listener;
    }

    @Override
    public void call(ConcatResponse concatResponse) {
        NGPagination pagination = NetworkLoader.extractPagination(concatResponse.response);
        if (pagination != null) {
            listener.applyPagination(pagination);
        }
    }
}
