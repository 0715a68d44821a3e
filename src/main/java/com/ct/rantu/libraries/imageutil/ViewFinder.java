package com.ct.rantu.libraries.imageutil;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {
    public static <T extends View> T findViewOfType(View view, Class<T> type, int depth, int maxSearchDepth) {
        // The view itself is matched before any depth check. The search is depth-first and returns
        // the first match in child order.
        if (type.isInstance(view)) {
            return type.cast(view);
        }

        // A maxSearchDepth of zero or less means no limit.
        if (maxSearchDepth <= 0 || (depth < maxSearchDepth)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                int limit = viewGroup.getChildCount();
                for (int i = 0; i < limit; i++) {
                    View child = viewGroup.getChildAt(i);
                    // each child is searched one level deeper than its parent
                    int childDepth = depth + 1;
                    // Starting at depth 0 with a limit of 3, views three levels below the root are
                    // still matched but not searched into.
                    T result = findViewOfType(child, type, childDepth, maxSearchDepth);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }
}
