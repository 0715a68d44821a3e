/*
 * Keeps one reusable object list per Looper. acquire hands out list items in order by a counter,
 * recycle appends to the list, and rewind resets the counter so every item can be handed out
 * again.
 */
package cn.elravo.svg;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class LooperPool<E> {
    HashMap<Looper, PoolList<E>> pools = new HashMap<Looper, PoolList<E>>();

    final class PoolList<T> extends ArrayList<T> {

        int usedCount = 0;
    }

    public final E acquire(Looper looper) {
        // A looper with no list yet gets null, and no list is created for it.
        final PoolList<E> p = pools.get(looper);
        E result = null;
        if (p != null) {
            p.usedCount++;
            // The counter advances even on a miss, which reserves that slot. With an empty list,
            // acquire returns null and sets usedCount to 1; the caller then recycles a new object
            // into index 0, and the next acquire correctly skips it.
            if (p.usedCount - 1 < p.size()) {
                result = p.get(p.usedCount - 1);
            }
        }
        return result;
    }

    public final void recycle(Looper looper, E e) {
        PoolList<E> p = pools.get(looper);
        if (p == null) {
            p = new PoolList<E>();
            pools.put(looper, p);
        }
        p.add(e);
    }

    /**
     * Give back all the resources to pools
     *
     * @param looper
     */
    public final void rewind(Looper looper) {
        final PoolList<E> p = pools.get(looper);
        if (p != null) {
            p.usedCount = 0;
        }
    }
}
