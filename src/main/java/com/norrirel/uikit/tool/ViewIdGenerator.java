/*
 * Hands out view ids from 1 upward and wraps to 1 after 16777215. A compare-and-set retry loop
 * gives concurrent callers distinct values until the counter wraps.
 */
package com.norrirel.uikit.tool;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewIdGenerator {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateViewId() {
        while (true) {
            int result = nextId.get();
            int newValue = result + 1;
            if (newValue > 16777215) {
                newValue = 1;
            }
            if (nextId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
