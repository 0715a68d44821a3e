package cn.brivovia.maso.network.net.model.paging;

/**
 * T is the list data and E the extra object; both are passed through to
 * ListDataCallBack.onCompleted.
 */
public interface IPagingCallBack<T, E> {
    /**
     * 刷新
     *
     * @param callBack ListDataCallBack
     * @param forcibly 是否强制刷新
     */
    void refresh(ListDataCallBack<T, E> callBack, boolean forcibly);

    /**
     * 添加到顶部
     *
     * @param callBack ListDataCallBack
     */
    void prePage(ListDataCallBack<T, E> callBack);

    /**
     * 添加到底部
     *
     * @param callBack ListDataCallBack
     */
    void nextPage(ListDataCallBack<T, E> callBack);
}
