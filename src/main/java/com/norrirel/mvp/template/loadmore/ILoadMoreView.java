/*
 * View callbacks for each status of loading more data: loading, failed, more left, none left and
 * hidden.
 */
package com.norrirel.mvp.template.loadmore;

public interface ILoadMoreView {

    // 正在加载更多数据
    void showLoadingMoreStatus();

    // 加载更多数据失败
    void showLoadMoreErrorStatus(String failReason);

    // 还有更多数据
    void showHasMoreStatus();

    // 没有更多数据，已经展示了全部数据
    void showNoMoreStatus();

    // 隐藏加载更多的状态
    void hideLoadMoreStatus();
}
