package com.norrirel.uikit.widget.ptr.position;

/**
 * Where the pulled content stands: the current and the last offset from the top (in px), the
 * offset past which a release starts a refresh, the header height, and whether a finger is down.
 */
public class PtrPosition {

    public int currentPos;

    public int lastPos;

    public int offsetToRefresh;

    public int headerHeight;

    public boolean underTouch;

    /**
     * The pulled share of the header height: 0 at rest, 1 when the header shows in full.
     */
    public float getPercent() {
        return headerHeight == 0 ? 0 : currentPos * 1f / headerHeight;
    }
}
