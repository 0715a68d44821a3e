/*
 * Thread-safe list holding at most five items: push appends at the end and removes from the front,
 * so index 0 is the oldest and size()-1 the newest.
 */
package com.vellatia.commonlibrary.stat.aclog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * items will be abandoned beyond the size limitation
 */
public final class BoundedQueue<E> {
    private List<E> items = new LinkedList<>();
    private int capacity = 5;

    {
        if (capacity <= 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Example: pushing f onto [a, b, c, d, e] gives [b, c, d, e, f].
     */
    public synchronized void push(E item) {
        items.add(item);
        while (items.size() > capacity) {
            items.remove(0);
        }
    }

    /**
     * Out-of-range positions, including -1, return null instead of throwing.
     */
    public synchronized E getAt(int pos) {
        return get(pos);
    }

    /**
     * Out-of-range positions are ignored.
     */
    public synchronized void remove(int pos) {
        if (items != null && pos >= 0 && pos < items.size()) {
            items.remove(pos);
        }
    }

    /**
     * Not synchronized itself; it is only called from the synchronized methods.
     */
    private E get(int pos) {
        if (items == null || pos < 0) {
            return null;
        }

        return pos < items.size() ? items.get(pos) : null;
    }

    public synchronized int size() {
        return items.size();
    }

    /**
     * returns the two most recent items, newest first
     */
    public synchronized List<E> recentItems() {
        // Example: [a, b, c] gives [c, b]; a single item gives a one-element list, and an empty
        // queue gives an empty list.
        List<E> snapshot = new ArrayList<>(2);

        int pos = items.size();

        if (pos >= 2) {
            snapshot.add(get(--pos));
            snapshot.add(get(--pos));
        } else if (pos == 1) {
            snapshot.add(get(--pos));
        }

        return snapshot;
    }
}
