/*
 * Click handler bound to one child view and its position, passing the click on to the layout's
 * item click listener with that view and index.
 */
package com.norrirel.uikit.widget;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
    final NGLineBreakLayout lineBreakLayout;
    final View itemView;
    final int index;

    ChildClickListener(NGLineBreakLayout lineBreakLayout, View itemView, int index) {
        this.lineBreakLayout = lineBreakLayout;
        this.itemView = itemView;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read when the click happens, so one set after binding is still used;
        // with none set, clicks do nothing.
        if (this.lineBreakLayout.onItemClickListener != null) {
            lineBreakLayout.onItemClickListener.onItemClick(this.lineBreakLayout, this.itemView, this.index);
        }
    }
}
