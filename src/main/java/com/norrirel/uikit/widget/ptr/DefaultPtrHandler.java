package com.norrirel.uikit.widget.ptr;

import android.view.View;

/**
 * A handler that lets a pull start whenever the content is scrolled to its top.
 */
public abstract class DefaultPtrHandler extends BasePtrHandler {

    public static boolean isContentAtTop(View content) {
        return PtrUtil.canDoRefresh(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return isContentAtTop(content);
    }
}
