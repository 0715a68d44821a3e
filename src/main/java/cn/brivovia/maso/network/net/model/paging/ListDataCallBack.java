/*
 * Receives either the data with an extra object, or an error code and a message.
 */
package cn.brivovia.maso.network.net.model.paging;

public interface ListDataCallBack<T,E> {

    void onCompleted(T data,E object);

    void onFailed(int errorCode, String message);
}
