package com.norrirel.adapter.model;

/**
 * Implements every ListDataObserver callback as a no-op, so a subclass overrides only the events
 * it needs.
 */
public class SimpleListDataObserver implements ListDataObserver {
    @Override
    public void onChanged() {

    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {

    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {

    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {

    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {

    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    }
}
