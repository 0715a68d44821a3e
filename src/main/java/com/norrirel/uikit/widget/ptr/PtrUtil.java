package com.norrirel.uikit.widget.ptr;

import android.view.View;

public final class PtrUtil {

    private PtrUtil() {
    }

    /**
     * True when the content cannot scroll further up, so a downward drag belongs to the pull.
     */
    public static boolean canDoRefresh(View content) {
        return content == null || !content.canScrollVertically(-1);
    }
}
