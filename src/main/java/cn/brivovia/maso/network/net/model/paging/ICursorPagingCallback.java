/*
 * A paging callback that also exposes its cursor paging and a string key.
 */
package cn.brivovia.maso.network.net.model.paging;

public interface ICursorPagingCallback<T,E> extends IPagingCallBack<T,E>{
    CursorPaging getPageCursorPaging();

    String key();
}
