package com.norrirel.uikit.widget.ptr.core;

/**
 * Switches the pull gesture of a {@link com.norrirel.uikit.widget.ptr.PtrFrameLayout} on and off
 * from outside, e.g. from a list adapter whose items take the drag themselves.
 */
public class PtrController {

    public boolean pullEnabled = true;
}
