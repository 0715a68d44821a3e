/*
 * Loads data of type T and delivers it through a DataCallBack.
 */
package cn.brivovia.maso.network.net.model.paging;

import cn.brivovia.maso.util.DataCallBack;

public interface ILoader<T> {

    /**
     * 加载
     * @param callBack 回掉
     */
    void loader(DataCallBack<T> callBack);
}
