package com.ct.rantu.business.homepage.widget.overscroll;

import android.view.View;

/**
 * An over-scroll effect on a view: dragging the view past one of its ends moves it, and it springs
 * back on release. States, as the listeners read them: 0 idle, 1 dragged past the start, 2 dragged
 * past the end, 3 springing back.
 */
public interface IOverScrollDecor {
    int STATE_IDLE = 0;
    int STATE_DRAG_START_SIDE = 1;
    int STATE_DRAG_END_SIDE = 2;
    int STATE_BOUNCE_BACK = 3;

    View getView();

    int getCurrentState();
}
