/*
 * Binds a row's data and its event target in separate calls.
 */
package com.norrirel.adapter.viewholder.event;

public interface IItemViewBinder<D, L> {

    void onBindItemData(D data);

    void onBindItemEvent(D data, L eventTarget);
}
