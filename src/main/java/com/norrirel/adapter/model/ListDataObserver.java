/*
 * Receives change events from a list model; positions and counts are indexes into the model's own
 * list.
 */
package com.norrirel.adapter.model;

public interface ListDataObserver {

    /**
     * This event occurs when the source has changed.
     */
    void onChanged();

    void onItemRangeChanged(int positionStart, int itemCount);

    void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);

    void onItemRangeMoved(int fromPosition, int toPosition, int itemCount);
}
