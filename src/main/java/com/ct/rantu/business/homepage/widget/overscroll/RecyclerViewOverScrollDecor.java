/*
 * Produces the over-scroll effect by handling the list's touch events. On ACTION_MOVE, onTouch
 * enters a drag state only when the list already sits at an edge and the finger moves outward; it
 * then moves the view by translation instead of letting the list scroll. Release starts a
 * ValueAnimator that eases the offset to zero and returns to idle. onTouch and the animator share
 * state, offset, lastX and tracking. Every change to state or offset goes through setState or
 * moveTo, so the listener sees each one.
 */
package com.ct.rantu.business.homepage.widget.overscroll;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal over-scroll of a RecyclerView: a drag past the list's start or end moves the list by
 * a third of the finger's way, and on release it springs back. Every offset change goes to the
 * update listener with the state of the effect.
 */
public class RecyclerViewOverScrollDecor implements IOverScrollDecor, View.OnTouchListener {
    /** The list follows the finger at this share of its way while over-scrolled. */
    static final float DRAG_RATIO = 1f / 3f;
    /**
     * Spring-back length in milliseconds; it is the same whatever the offset being undone.
     */
    static final long BOUNCE_BACK_DURATION = 200L;

    final RecyclerViewOverScrollDecorAdapter adapter;
    IOverScrollUpdateListener updateListener;
    int state = STATE_IDLE;
    float offset;
    float lastX;
    boolean tracking;

    public RecyclerViewOverScrollDecor(RecyclerViewOverScrollDecorAdapter adapter) {
        this.adapter = adapter;
        // Turns off the platform's edge glow so the translation alone shows the over-scroll.
        adapter.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Takes the list's one touch-listener slot; a later setOnTouchListener on the list would
        // replace this handler.
        adapter.getView().setOnTouchListener(this);
    }

    public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    public View getView() {
        return adapter.getView();
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                tracking = true;
                // Returning false lets the list take the down as usual, so normal scrolling and
                // item taps still work.
                return false;
            case MotionEvent.ACTION_MOVE: {
                // A move with no down seen here starts tracking on the spot, and its delta is 0.
                if (!tracking) {
                    lastX = event.getX();
                    tracking = true;
                }
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // A new outward drag during a spring-back takes over; once the state changes, the
                // animator's updates stop moving the view.
                if (state == STATE_IDLE || state == STATE_BOUNCE_BACK) {
                    if (dx > 0 && adapter.isInAbsoluteStart()) {
                        setState(STATE_DRAG_START_SIDE);
                    } else if (dx < 0 && adapter.isInAbsoluteEnd()) {
                        setState(STATE_DRAG_END_SIDE);
                    } else {
                        return false;
                    }
                }
                // Example: a 30px drag right at the start gives 0 + 30 / 3 = 10px of offset.
                float moved = offset + dx * DRAG_RATIO;
                // dragging back over the rest position ends the over-scroll; the list scrolls again
                if ((state == STATE_DRAG_START_SIDE && moved <= 0) || (state == STATE_DRAG_END_SIDE && moved >= 0)) {
                    moveTo(0);
                    setState(STATE_IDLE);
                    return false;
                }
                moveTo(moved);
                // Consuming the move keeps the list from scrolling while it is translated.
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                // Only a release from a drag animates; in any other state the event goes on to the
                // list.
                if (state == STATE_DRAG_START_SIDE || state == STATE_DRAG_END_SIDE) {
                    bounceBack();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Animates from the current offset to 0. Each frame moves the view only while the state is
     * still spring-back, so a drag that interrupts it stops its effect.
     */
    private void bounceBack() {
        setState(STATE_BOUNCE_BACK);
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0f);
        animator.setDuration(BOUNCE_BACK_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (state == STATE_BOUNCE_BACK) {
                    moveTo((Float) animation.getAnimatedValue());
                    // The last frame gives exactly 0f, the animator's end value, and that returns
                    // the state to idle.
                    if (offset == 0f) {
                        setState(STATE_IDLE);
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Notifies even when the offset is unchanged. This is how the listener sees the switch to
     * spring-back, together with the offset at release.
     */
    private void setState(int newState) {
        state = newState;
        notifyUpdate();
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        adapter.getView().setTranslationX(newOffset);
        notifyUpdate();
    }

    private void notifyUpdate() {
        if (updateListener != null) {
            updateListener.onOverScrollUpdate(this, state, offset);
        }
    }
}
