/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.cache;

import com.facebook.common.internal.Predicate;
import com.facebook.common.references.CloseableReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The decoded-image memory cache: it holds one reference per entry and hands out clones; the
 * least recently used entry goes first once maxEntries is passed.
 */
public final class CountingMemoryCache<K, V> {
    private final int maxEntries;
    private final LinkedHashMap<K, CloseableReference<V>> entries = new LinkedHashMap<>(16, 0.75f, true);

    public CountingMemoryCache(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    /** Stores a clone of value under key and returns another clone for the caller. */
    public synchronized CloseableReference<V> cache(K key, CloseableReference<V> value) {
        CloseableReference.closeSafely(entries.put(key, value.clone()));
        if (entries.size() > maxEntries) {
            Iterator<Map.Entry<K, CloseableReference<V>>> eldest = entries.entrySet().iterator();
            eldest.next().getValue().close();
            eldest.remove();
        }
        return value.clone();
    }

    public synchronized CloseableReference<V> get(K key) {
        return CloseableReference.cloneOrNull(entries.get(key));
    }

    public synchronized boolean contains(K key) {
        return entries.containsKey(key);
    }

    public synchronized int removeAll(Predicate<K> predicate) {
        int removed = 0;
        for (Iterator<Map.Entry<K, CloseableReference<V>>> it = entries.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<K, CloseableReference<V>> entry = it.next();
            if (predicate.apply(entry.getKey())) {
                entry.getValue().close();
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** The fork's lookup by value: a new reference to the first cached value that matches. */
    public synchronized CloseableReference<V> getFirstValue(Predicate<V> predicate) {
        for (CloseableReference<V> ref : entries.values()) {
            if (predicate.apply(ref.get())) {
                return ref.clone();
            }
        }
        return null;
    }

    /** The fork's lookup by key: every cached value whose key matches. */
    public synchronized List<V> getValues(Predicate<K> predicate) {
        List<V> result = new ArrayList<>();
        for (Map.Entry<K, CloseableReference<V>> entry : entries.entrySet()) {
            if (predicate.apply(entry.getKey())) {
                result.add(entry.getValue().get());
            }
        }
        return result;
    }
}
