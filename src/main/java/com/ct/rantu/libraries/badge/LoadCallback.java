/*
 * Single-method callback through which a data source hands back loaded data.
 */
package com.ct.rantu.libraries.badge;

public interface LoadCallback<T> {

    void onLoaded(T data);
}
