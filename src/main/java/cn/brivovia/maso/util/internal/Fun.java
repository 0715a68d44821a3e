/*
 * Two-argument function from E and F to T, where both inputs and the result may be null.
 */
package cn.brivovia.maso.util.internal;

import android.support.annotation.Nullable;

public interface Fun<E, F, T> {
    @Nullable
    T apply(@Nullable E p, @Nullable F i);

    @Override
    boolean equals(@Nullable Object obj);
}
