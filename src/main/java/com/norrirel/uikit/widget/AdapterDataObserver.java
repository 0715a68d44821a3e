/*
 * Relays an adapter's data-change notification to the owning NGLineBreakLayout, which then
 * rebuilds its children through refreshChildren.
 */
package com.norrirel.uikit.widget;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {
    final NGLineBreakLayout lineBreakLayout;

    AdapterDataObserver(NGLineBreakLayout lineBreakLayout) {
        this.lineBreakLayout = lineBreakLayout;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        lineBreakLayout.refreshChildren();
    }
}
