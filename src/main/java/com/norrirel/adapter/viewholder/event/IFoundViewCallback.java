/*
 * Callback that receives a found view of type V.
 */
package com.norrirel.adapter.viewholder.event;

public interface IFoundViewCallback<V> {

    void onFoundView(V view);
}
