package com.norrirel.uikit.widget.exepandabletext;

/**
 * Posted by ExpandableTextLayout: expanding shows every line, collapsing goes back to the text
 * view's collapsed line limit.
 */
final class ExpandRunnable implements Runnable {
    final ExpandableTextView view;
    final boolean expand;

    ExpandRunnable(ExpandableTextView view, boolean expand) {
        this.view = view;
        this.expand = expand;
    }

    @Override
    public final void run() {
        view.setMaxLines(expand ? Integer.MAX_VALUE : view.maxLines);
    }
}
