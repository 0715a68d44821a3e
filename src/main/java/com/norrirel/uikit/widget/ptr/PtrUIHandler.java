package com.norrirel.uikit.widget.ptr;

import android.view.MotionEvent;

import com.norrirel.uikit.widget.ptr.indicator.PtrIndicator;
import com.norrirel.uikit.widget.ptr.position.PtrPosition;

/**
 * Hears the stages of a pull: reset, prepare (first pull), refresh begin, refresh complete, and
 * every move of the content. A header may hold back completion in
 * {@link #onInterceptUIRefreshComplete} and finish it later through
 * {@link PtrFrameLayout#notifyUIRefreshComplete()}.
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /** Handlers that read the position as a {@link PtrPosition} override the overload below. */
    default void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        onUIPositionChange(frame, isUnderTouch, status, (PtrPosition) indicator);
    }

    default void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrPosition position) {
    }

    void onInterceptUIRefreshComplete(PtrFrameLayout frame, boolean cancelRefresh);

    /** A header that also follows sideways moves of the finger while the pull is prepared. */
    interface PtrUIHandlerWithHorizontalMove extends PtrUIHandler {

        void onHorizontalMoveWhenPrepare(MotionEvent event);
    }

    /** Does nothing on every stage; subclasses override what they need. */
    class SimpleHandler implements PtrUIHandler {

        @Override
        public void onUIReset(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
        }

        @Override
        public void onInterceptUIRefreshComplete(PtrFrameLayout frame, boolean cancelRefresh) {
        }
    }
}
