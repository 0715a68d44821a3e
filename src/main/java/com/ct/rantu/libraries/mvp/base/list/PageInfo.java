package com.ct.rantu.libraries.mvp.base.list;

import cn.brivovia.maso.base.model.NGPagination;

/**
 *    desc: 分页信息
 *    并且提供静态的默认分页大小
 */


public final class PageInfo {

    /**
     * 页码
     */
    public int page;

    /**
     * 每一页大小
     */
    public int pageSize;

    /**
     * 是否还有更多
     */
    public boolean hasMore;

    /**
     * Static and shared. Changing it affects every later reset and BaseListPresenter.hasMore.
     */
    public static int defaultPageSize = 10;

    public PageInfo() {
        reset();
    }

    /**
     * Check if this specific page is the first page in the result set.
     *
     * @return True if this is the first page of results, false otherwise.
     */
    public final boolean isFirstPage() {
        return page == 1;
    }

    public static void setDefaultPageSize() {
        // Applies only to PageInfo objects reset after this call.
        defaultPageSize = 100;
    }

    /**
     * 重置分页信息
     */
    public final void reset() {
        this.page = 1;
        this.pageSize = defaultPageSize;
        this.hasMore = false;
    }

    /**
     * 通过Pagination计算是否还有更多
     *
     * @param pagination
     */
    public final void applyPagination(NGPagination pagination) {
        // A null pagination or a negative nextPage means no more pages. nextPage 0 still counts as
        // more.
        this.hasMore = pagination != null && pagination.nextPage >= 0;
    }
}
