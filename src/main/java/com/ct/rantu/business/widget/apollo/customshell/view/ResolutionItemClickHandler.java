/*
 * Handles a tap on one resolution row. The row already selected just closes the selector; any
 * other row first reports its resolution string to the selector's resolutionClickListener and then
 * closes it.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

final class ResolutionItemClickHandler implements View.OnClickListener {
    final ResolutionSelector selector;
    final boolean isSelected;
    final String resolution;

    ResolutionItemClickHandler(ResolutionSelector selector, boolean isSelected, String resolution) {
        this.selector = selector;
        this.isSelected = isSelected;
        this.resolution = resolution;
    }

    @Override
    public final void onClick(View v) {
        if (this.isSelected) {
            this.selector.setVisibility(View.GONE);
            return;
        }
        // Hiding through the selector's setVisibility also cancels its slide-in animation.
        this.selector.resolutionClickListener.onResolutionClick(this.resolution);
        this.selector.setVisibility(View.GONE);
    }
}
