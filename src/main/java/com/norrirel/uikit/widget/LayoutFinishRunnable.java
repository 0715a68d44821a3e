/*
 * Runnable that tells the layout's finish listener how many items are shown, how many there are in
 * total, and whether some did not fit.
 */
package com.norrirel.uikit.widget;

final class LayoutFinishRunnable implements Runnable {
    final NGLineBreakLayout lineBreakLayout;

    LayoutFinishRunnable(NGLineBreakLayout lineBreakLayout) {
        this.lineBreakLayout = lineBreakLayout;
    }

    @Override
    public final void run() {
        if (lineBreakLayout.onLayoutFinishListener != null) {
            int totalCount;
            // The total is the adapter's count when an adapter is set, otherwise the attached
            // child count; e.g. 5 shown of 8 reports true for the third argument.
            if (lineBreakLayout.adapter != null) {
                totalCount = lineBreakLayout.adapter.getCount();
            } else {
                totalCount = lineBreakLayout.getChildCount();
            }
            lineBreakLayout.onLayoutFinishListener.onLayoutFinish(lineBreakLayout.visibleCount, totalCount, totalCount > lineBreakLayout.visibleCount);
        }
    }
}
