/*
 * Result callback: onCompleted receives the data, and onFailed receives an error code and message.
 */
package cn.brivovia.maso.util;

public interface DataCallBack<T> {
    public void onCompleted(T data);

    public void onFailed(int code,String msg);
}
