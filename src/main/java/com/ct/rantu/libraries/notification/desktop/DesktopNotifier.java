/*
 * Holds the shared state for floating notifications: one lazily created ToastAttacher used as the
 * fallback, one lazily created WindowAttacher used as the primary, the usingFallback switch, and
 * one WindowManager.LayoutParams. Callers reach it through Holder.getInstance(). The layout params
 * are filled in an instance initializer, so they are ready as soon as the single instance exists.
 */
package com.ct.rantu.libraries.notification.desktop;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 悬浮窗通知管理
 */
public final class DesktopNotifier {
    public static final class Holder {
        /**
         * Created when Holder is first loaded, so getInstance never returns null, and the field is
         * never reassigned.
         */
        private static volatile DesktopNotifier sInstance = new DesktopNotifier();

        public static DesktopNotifier getInstance() {
            return sInstance;
        }
    }

    private ToastAttacher toastAttacher;

    /**
     * Creates the ToastAttacher on the first call and returns that same object afterwards, so its
     * cached reflection lookups and current toast carry over between shows and hides.
     */
    public final ToastAttacher getFallbackWindow() {
        if (toastAttacher == null) {
            toastAttacher = new ToastAttacher();
        }
        return toastAttacher;
    }

    private WindowAttacher windowAttacher;

    /**
     * Returns one shared WindowAttacher, which remembers the view it attached, so detachView only
     * acts on a view shown through this same instance.
     */
    public final WindowAttacher getPrimaryWindow() {
        if (windowAttacher == null) {
            windowAttacher = new WindowAttacher();
        }
        return windowAttacher;
    }

    /**
     * Chooses how AnimationEndListener removes a dismissed notification: true hides it through
     * the fallback ToastAttacher, false detaches it through the primary WindowAttacher.
     */
    public boolean usingFallback = false;

    public WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    {
        // Before KitKat the window is a system alert with FLAG_NOT_TOUCH_MODAL. From KitKat on,
        // that flag is left out and the window type depends on the version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        } else {
            // Versions above N (API 24) use TYPE_PHONE. KitKat through N use TYPE_TOAST.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        // The window sits at the bottom centre with no offset, fills the screen width and takes
        // its height from the content.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
    }

    private DesktopNotifier() {

    }
}
