package com.ct.rantu.business.homepage.widget.overscroll;

/**
 * Told of every change of the over-scroll offset: positive past the start, negative past the end.
 */
public interface IOverScrollUpdateListener {
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
