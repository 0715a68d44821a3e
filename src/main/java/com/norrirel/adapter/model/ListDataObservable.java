/*
 * Sends change events to every registered ListDataObserver, using the observer list kept by the
 * platform Observable base class. Each notify method walks that list from last to first, so an
 * observer can unregister itself during a callback without skipping the others. ListModel reads
 * the registered flag to decide whether to send events at all.
 */
package com.norrirel.adapter.model;

import android.database.Observable;

public final class ListDataObservable extends Observable<ListDataObserver> {

    boolean registered = false;

    public final void notifyChanged() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onChanged();
        }
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        // Range changes without a payload are sent as a null payload through the three-argument
        // method.
        notifyItemRangeChanged(positionStart, itemCount, null);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
        }
    }


    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            // A move always covers one item, so itemCount 1 is passed on.
            mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }
}
