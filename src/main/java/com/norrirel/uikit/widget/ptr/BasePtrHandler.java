package com.norrirel.uikit.widget.ptr;

import android.view.View;

/**
 * Decides whether a pull may start on the content, and runs the refresh when it begins.
 */
public abstract class BasePtrHandler {

    public abstract boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
