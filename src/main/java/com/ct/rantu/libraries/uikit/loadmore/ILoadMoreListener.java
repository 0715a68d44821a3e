/*
 * Callback fired when the list nears its end and more data may load.
 */
package com.ct.rantu.libraries.uikit.loadmore;

public interface ILoadMoreListener {

    /**
     * 加载更多的回调
     */
    void onLoadMore();

}
