/*
 * Detects the soft keyboard opening and closing. It listens to global layouts of a view and
 * compares the visible window frame with the root view's height. The helper registers itself on
 * the view's tree observer when constructed. It keeps a shown flag, so listeners hear only about
 * changes between open and closed, not about every layout.
 */
package com.ct.rantu.business.widget.comment.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public final class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Listeners are called in the order they were added, and null entries are skipped.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList();
    private boolean keyboardShown;
    private int keyboardHeight;
    private final View watchedView;

    public interface SoftKeyboardStateListener {

        public abstract void onSoftKeyboardOpened(int keyboardHeightInPx);

        public abstract void onSoftKeyboardClosed();
    }


    private SoftKeyboardStateHelper(View watchedView, byte b) {
        this.watchedView = watchedView;
        keyboardShown = false;
        watchedView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public SoftKeyboardStateHelper(View view) {
        this(view, (byte) 0);
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        watchedView.getWindowVisibleDisplayFrame(r);

        int screenHeight = watchedView.getRootView().getHeight();

        // Any part of the root height outside the visible frame is taken as the keyboard height.
        int keyboardHeight = screenHeight - (r.bottom - r.top);

        // The threshold is 15 percent of the root height. With a 2000 px root, a visible frame of
        // 1200 px leaves 800 px, which is above 300 px and counts as opened. A 100 px gap stays
        // below the threshold.
        if (!keyboardShown && keyboardHeight > screenHeight * 0.15) {
            keyboardShown = true;
            notifyKeyboardOpened(keyboardHeight);
        } else if (keyboardShown && keyboardHeight < screenHeight * 0.15) {
            keyboardShown = false;
            notifyKeyboardClosed();
        }
    }

    public final void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardOpened(int keyboardHeightInPx) {
        this.keyboardHeight = keyboardHeightInPx;
        for(SoftKeyboardStateListener listener: listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyKeyboardClosed() {
        for(SoftKeyboardStateListener listener: listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
