package com.norrirel.uikit.widget.ptr.indicator;

import com.norrirel.uikit.widget.ptr.position.PtrPosition;

/**
 * The position of a {@link com.norrirel.uikit.widget.ptr.PtrFrameLayout} as its headers read it.
 */
public class PtrIndicator extends PtrPosition {

    public float getCurrentPercent() {
        return getPercent();
    }

    public int getCurrentPosY() {
        return currentPos;
    }
}
