package com.norrirel.adapter.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the data behind an adapter and reports changes to registered ListDataObservers through a
 * ListDataObservable. Adds, inserts and removals are reported as ranges at list indexes, while
 * setDataList, clear and setItem report a full change. clear, add, insert and remove change the
 * list while holding a private lock. They notify after releasing it, except remove(D item), which
 * notifies while holding it. addItem and insertItem drop null items without notifying.
 */
public class ListModel<D> implements IListModel<D> {

    /**
     * Guards structural changes to items; only removal by item calls observers while holding it.
     */
    private final Object dataLock = new Object();
    /**
     * Public backing list; changes made to it directly are not reported to observers.
     */
    public List<D> items = null;
    public ListDataObservable observable;

    /** Whether another page may follow; set and read by the paging observers. */
    public boolean hasMore;

    public ListModel(List<? extends D> items) {
        observable = new ListDataObservable();
        // Set before setDataList, so the first fill sends notifyChanged; no observer is registered
        // yet, so no callback runs.
        observable.registered = true;
        setDataList(items);
    }

    public ListModel() {
        this(new ArrayList<D>());
    }

    /**
     * Replaces the contents in place and keeps the same list instance. Null or empty data leaves
     * the model empty. A full change is reported rather than a range. The data is copied before
     * clearing, so the model's own list (or a view of it) can be passed.
     */
    public void setDataList(Collection<? extends D> data) {
        if (items == null) {
            items = new ArrayList<D>();
        }
        data = data == null ? null : new ArrayList<D>(data);
        items.clear();
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
        if (observable.registered) {
            observable.notifyChanged();
        }
    }

    public boolean isEmpty() {
        // A null list counts as empty.
        return items == null || items.isEmpty();
    }

    public void clear() {
        synchronized (dataLock) {
            items.clear();
        }
        if (observable.registered) {
            observable.notifyChanged();
        }
    }

    public void addItem(D item) {
        if (item != null) {
            synchronized (dataLock) {
                items.add(item);
            }
            if (observable.registered) {
                // After the add, the new item sits at the last index, getCount() - 1.
                observable.notifyItemRangeInserted(getCount() - 1, 1);
            }
        }
    }

    public void addAll(Collection<? extends D> collection) {
        if (collection != null && collection.size() != 0) {
            synchronized (dataLock) {
                items.addAll(collection);
            }
            // Example: with 4 items and a collection of 3, the list grows to 7, and the insert is
            // reported from 7 - 3 = 4 with count 3.
            int size = collection.size();
            if (observable.registered) {
                observable.notifyItemRangeInserted(getCount() - size, size);
            }
        }
    }

    public void insertItem(int position, D item) {
        if (item != null) {
            synchronized (dataLock) {
                // List.add(int, E) throws for a position below 0 or above the current size, before
                // any notice is sent.
                items.add(position, item);
            }
            if (observable.registered) {
                observable.notifyItemRangeInserted(position, 1);
            }
        }
    }

    public void insertAll(Collection<? extends D> collection, int positionStart) {
        if (collection != null && collection.size() != 0) {
            synchronized (dataLock) {
                items.addAll(positionStart, collection);
            }
            int size = collection.size();
            if (observable.registered) {
                observable.notifyItemRangeInserted(positionStart, size);
            }
        }
    }

    public void setItem(int position, D item) {
        if (items == null) {
            items = new ArrayList<D>();
        }
        // Replacing one element is reported as a full change, not as a one-item range; an index
        // outside the list throws before any notice.
        items.set(position, item);
        if (observable.registered) {
            observable.notifyChanged();
        }
    }

    public void updateItem(int position) {
        if (observable.registered) {
            observable.notifyItemRangeChanged(position, 1);
        }
    }

    public boolean remove(D item) {
        // The position is found before removal, because the item is gone afterwards. Nothing is
        // notified, and false is returned, if the item is absent.
        int position = items.indexOf(item);
        synchronized (dataLock) {
            if (items.remove(item)) {
                if (observable.registered) {
                    observable.notifyItemRangeRemoved(position, 1);
                }
            }
        }
        return position != -1;
    }

    public D remove(int position) {
        D item;
        synchronized (dataLock) {
            // An out-of-range position throws here, before any notice is sent.
            item = items.remove(position);
        }
        if (observable.registered) {
            observable.notifyItemRangeRemoved(position, 1);
        }
        return item;
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        // These notify methods ignore the registered flag and change no data; they report whatever
        // change the caller names.
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        observable.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        observable.notifyItemMoved(fromPosition, toPosition);
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public D getItem(int position) {
        // Out-of-range positions give null instead of an exception.
        return position >= getCount() || position < 0 ? null : items.get(position);
    }

    public void registerObserver(ListDataObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(ListDataObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void unregisterAll() {
        observable.unregisterAll();
    }
}
