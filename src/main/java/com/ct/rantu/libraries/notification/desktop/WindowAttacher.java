/*
 * Adds a view straight to the WindowManager of the view's context and later removes it, keeping a
 * reference to the view it attached. tryShow and detachView both branch on KitKat. From KitKat on,
 * isAttachedToWindow decides whether to act. Before it, getParent decides instead. Failures return
 * false rather than throw.
 */
package com.ct.rantu.libraries.notification.desktop;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.vellatia.commonlibrary.stat.log.StatLog;

public final class WindowAttacher {
    /**
     * The view most recently added by tryShow. detachView clears it in a finally block, so the
     * reference is dropped even when removal fails.
     */
    private View attachedView;

    WindowAttacher() {

    }

    public final boolean tryShow(@NonNull View view, WindowManager.LayoutParams layoutParams) {
        WindowManager wm;
        try {
            wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A view that is already attached is refused, and attachedView keeps its previous
                // value.
                if (!view.isAttachedToWindow()) {
                    wm.addView(view, layoutParams);
                    attachedView = view;
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Throwable e) {
            StatLog.logTag();
            return false;
        }
        try {
            // Before KitKat, a view that already has a parent is not added again, but it is still
            // recorded and reported as shown.
            if (view.getParent() == null) {
                wm.addView(view, layoutParams);
            }
            attachedView = view;
            return true;
        } catch (Exception e) {
        } catch (Throwable e) {
            StatLog.logTag();
        }
        return false;

    }

    public final boolean detachView() {
        if (attachedView == null) {
            return false;
        }
        try {
            WindowManager wm = (WindowManager) attachedView.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return false;
            }
            // From KitKat on, a view that is no longer attached returns false, and its reference
            // is still cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (attachedView.isAttachedToWindow()) {
                    wm.removeViewImmediate(attachedView);
                    return true;
                } else {
                    return false;
                }
            }
            try {
                if (attachedView.getParent() != null) {
                    wm.removeViewImmediate(attachedView);
                }
                return true;
            } catch (Exception e) {
            }
        } catch (Throwable e) {
            StatLog.logTag();
        } finally {
            attachedView = null;
        }
        return false;
    }
}
