/*
 * Cursor-based paging: the first page is requested with an empty cursor, and each later page with
 * the stored pageCursor, or with an empty cursor when none is set.
 */
package cn.brivovia.maso.network.net.model.paging;

import android.text.TextUtils;

public final class CursorPaging implements IPaging {

    /**
     * 分页用于缓存使用
     */
    private CacheKey cacheKey;

    /**
     * 下一页出
     */
    private String pageCursor;

    @Override
    public final Object firstPageIndex() {
        return "";
    }

    @Override
    public final Object nextPageIndex() {
        return TextUtils.isEmpty(pageCursor) ? "" : pageCursor;
    }

    /**
     * Hashes like its cacheKey, so two pagings whose url and params text match share a hash; it is
     * 0 when no key is set.
     */
    @Override
    public final int hashCode() {
        return cacheKey == null ? 0 : cacheKey.hashCode();
    }

}
