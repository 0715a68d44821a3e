/*
 * Static helpers for unit conversion, backgrounds, soft keyboard control, screen size, color
 * blending, required view lookup and touch-area expansion. The keyboard helpers do nothing, or
 * return false, when the context is null or the input service call throws. expandTouchArea posts a
 * TouchDelegateRunnable to the host view.
 */
package com.norrirel.uikit.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtils {
    public static float dpToPxFloat(Context context, float dip) {
        // A null context gives -1, which dpToPx then rounds as described there.
        if (context == null) {
            return -1.0f;
        }
        return context.getResources().getDisplayMetrics().density * dip;
    }

    public static int dpToPx(Context context, float dip) {
        // Rounds half away from zero by adding ±0.5 before truncating: density 1.5 and dip 3 gives
        // 4.5+0.5 = 5, and dip -3 gives -5. With a null context the float is -1, so the result is
        // 0 for dip >= 0 and -1 otherwise.
        return (int) (((float) (dip >= 0.0f ? 1 : -1) * 0.5f) + dpToPxFloat(context, dip));
    }

    public static int spToPx(Context context, float sp) {
        // Adds 0.5 and truncates, which rounds non-negative values to the nearest pixel.
        // scaledDensity includes the user's font scale.
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void toggleSoftInput(Context context) {
        if (context != null) {
            // SHOW_FORCED with a toggle flips the keyboard between shown and hidden. Any failure,
            // including a missing service, is swallowed.
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } catch (Exception e) {
            }
        }
    }

    public static void showSoftInput(Context context, View view) {
        if (context != null) {
            // Uses SHOW_IMPLICIT rather than the forced flag that toggleSoftInput uses.
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
            }
        }
    }

    public static boolean hideSoftInput(Context context, IBinder token) {
        if (context == null) {
            return false;
        }
        try {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Returns false without hiding when the manager reports no active input. Otherwise it
            // returns whatever hideSoftInputFromWindow reports.
            if (manager.isActive()) {
                return manager.hideSoftInputFromWindow(token, 0);
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hideSoftInputForActivity(Activity activity) {
        boolean hidden = false;
        if (activity != null) {
            try {
                // Uses the decor view's window token, so it does not depend on which view has
                // focus. A null activity or any failure returns false.
                hidden = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
        return hidden;
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Display.getSize exists from API 13; earlier versions read width and height separately.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        } else {
            size.set(display.getWidth(), display.getHeight());
        }
        return size;
    }

    /**
     * ratio 0 gives color1 and 1 gives color2; each channel is truncated, so red going from 0 to 255
     * at 0.5 gives 127.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        // Shifting and masking yields each channel as 0..255. The mask on the alpha shift also
        // covers colors whose sign bit is set.
        int a1 = (color1 >> 24) & 255;
        int r1 = (color1 >> 16) & 255;
        int g1 = (color1 >> 8) & 255;
        int b1 = color1 & 255;
        int a2 = (color2 >> 24) & 255;
        int r2 = (color2 >> 16) & 255;
        int g2 = (color2 >> 8) & 255;
        int b2 = color2 & 255;
        // Example: ratio 0.25 from 0xFF000000 to 0xFFFFFFFF gives each color channel 0 +
        // (int)(255*0.25) = 63, so the result is 0xFF3F3F3F.
        return ((a1 + ((int) (((float) (a2 - a1)) * ratio))) << 24) | ((r1 + ((int) (((float) (r2 - r1)) * ratio))) << 16) | ((((int) (((float) (g2 - g1)) * ratio)) + g1) << 8) | (((int) (((float) (b2 - b1)) * ratio)) + b1);
    }

    @NonNull
    public static <T extends View> T findRequiredView(@NonNull View v, @IdRes int id) {
        // The cast is unchecked, so a view of another type fails only where the caller assigns or
        // uses it.
        T target = (T) v.findViewById(id);
        if (target != null) {
            return target;
        }
        // A missing id throws instead of returning null, so callers don't need null checks.
        throw new RuntimeException("can not found viewId:" + id + " !");
    }

    public static void expandTouchArea(View hostView, View targetView, int top, int bottom, int left, int right) {
        if (targetView != null && hostView != null) {
            // Posting defers the rectangle calculation to the host's message queue instead of
            // reading bounds now. If either view is null, nothing is posted.
            hostView.post(new TouchDelegateRunnable(targetView, top, bottom, left, right, hostView));
        }
    }
}
