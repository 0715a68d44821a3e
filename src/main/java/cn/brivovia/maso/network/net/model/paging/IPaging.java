/*
 * Supplies the index used for the first page and for the next page.
 */
package cn.brivovia.maso.network.net.model.paging;

public interface IPaging<T> {
    /**
     * 首页Index
     */
    T firstPageIndex();

    /**
     * 下一页Index
     */
    T nextPageIndex();
}
