package com.norrirel.uikit.widget.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.widget.toast.display.ApplicationHelper;
import com.ct.rantu.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An update implementation of Toast
 */
public final class NGToast {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {

    }

    public Context mContext;
    public View view;
    /**
     * group tag
     */
    String groupTag = "";

    private int animationStyle;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    /**
     * show duration in milliseconds
     */
    public int duration;

    /**
     * vertical offset of the toast
     */
    public int yOffset;
    public int xOffset;

    public int gravity;

    /**
     * listener of toast dismissed
     */
    OnDismissListener dismissListener;
    /**
     * listener of toast click
     */
    private View.OnClickListener clickListener;

    /**
     * different animation style of Toast
     */
    public enum ToastAnimation {
        FADE,
        FLYIN,
        SCALE,
        POPUP
    }

    /**
     * declare an NGToast
     *
     * @param context Context
     */
    public NGToast(@NonNull Context context) {
        this.mContext = context;
        // Default vertical offset comes from a dimension resource; xOffset stays 0 unless set.
        yOffset = context.getResources().getDimensionPixelSize(UiKitResources.Dimen.toast_y_offset);

        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // Defaults: bottom edge, centred horizontally, shown for 2000 ms.
        gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        duration = 2000;

        // The local is fixed to FADE, so as written the window always gets Animation_Toast.
        ToastAnimation animationStyle = ToastAnimation.FADE;
        if (animationStyle == ToastAnimation.FLYIN) {
            this.animationStyle = android.R.style.Animation_Translucent;
        } else if (animationStyle == ToastAnimation.SCALE) {
            this.animationStyle = android.R.style.Animation_Dialog;
        } else if (animationStyle == ToastAnimation.POPUP) {
            this.animationStyle = android.R.style.Animation_InputMethod;
        } else {
            this.animationStyle = android.R.style.Animation_Toast;
        }
    }

    /**
     * build the window parameters and queue this toast for display
     */
    public final void show() {
        // Window parameters are rebuilt on every call, so gravity, offsets or a click listener set
        // after construction take effect here.
        layoutParams = new WindowManager.LayoutParams();

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Without a click listener the window also ignores touches, so taps reach what lies
        // beneath; with one it stays touchable but never takes focus.
        if (clickListener == null) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = animationStyle;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.gravity = gravity;
        layoutParams.x = xOffset;
        layoutParams.y = yOffset;
        layoutParams.format = PixelFormat.RGBA_8888;

        // This only enqueues the toast; ToastQueueHandler shows queued toasts one at a time on the
        // main looper.
        ToastQueueHandler instance = ToastQueueHandler.getInstance();
        instance.queue.add(this);
        instance.processQueue();
    }

    /**
     * is in show status
     *
     * @return true or not
     */
    public final boolean isShown() {
        // False before a view exists and while it is detached or hidden; the queue relies on this
        // to avoid showing a toast twice.
        return view != null && view.isShown();
    }

    /**
     * Make a standard toast that just contains a text view. Remember you have to call
     * {@link #show()} to display the toast.
     *
     * @param context  The context to use. Usually yourApplication or Activity object.
     * @param text     The text to show. Can be formatted text.
     * @param duration How long to display the message. Either {@link Toast#LENGTH_SHORT}, {@link
     *                 Toast#LENGTH_LONG} or a duration in milliseconds
     * @return {@link NGToast} created.
     */
    public static NGToast makeToast(@NonNull Context context, CharSequence text, int duration) {
        NGToast toast = new NGToast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the layout must contain a TextView with android.R.id.message,
        // or this method throws.
        toast.view = inflater.inflate(UiKitResources.Layout.toast_animation, null);
        if (toast.view == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        TextView tv = (TextView) toast.view.findViewById(android.R.id.message);
        if (tv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);

        // long toasts and anything above 3500 ms last 3500 ms, short ones and anything below 2000 ms last 2000 ms
        if (duration == Toast.LENGTH_LONG || duration > 3500) {
            // LENGTH_LONG is 1, so it is tested first and 1 never falls into the short branch;
            // 5000 gives 3500.
            toast.duration = 3500;
        } else if (duration == Toast.LENGTH_SHORT || duration < 2000) {
            // LENGTH_SHORT is 0; 0 and 1500 both give 2000.
            toast.duration = 2000;
        } else {
            // Only values from 2000 to 3500 pass through unchanged, for example 2500.
            toast.duration = duration;
        }

        return toast;
    }

    /**
     * create Toast when error occurs
     *
     * @param context context
     * @return error toast
     */
    public static NGToast makeErrorToast(Context context) throws Resources.NotFoundException {
        // Short duration, so this toast lasts 2000 ms.
        return NGToast.makeToast(context, context
                .getResources().getText(R.string.crop_pick_error), Toast.LENGTH_SHORT);
    }

    /**
     * show a text message
     *
     * @param text text
     */
    public static void showMessage(CharSequence text) {
        // The application is found by reflection; if that yields null, the NGToast constructor
        // throws NullPointerException.
        Context context = ApplicationHelper.getApplication();
        NGToast.makeToast(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * from res id
     *
     * @param resId resource id
     */
    public static void showMessageResource(@StringRes int resId) throws Resources.NotFoundException {
        // Throws Resources.NotFoundException when resId names no string.
        Context context = ApplicationHelper.getApplication();
        NGToast.makeToast(context, context.getResources().getText(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * listener of toast dismiss
     */
    public interface OnDismissListener {
        /**
         * When toast is dismissing，notification
         *
         * @param view init toast view
         */
        public void onDismiss(View view);
    }

    /**
     * define listener of click event of Toast NGToast.OnClickListener
     */
    public interface OnClickListener {
        /**
         * @param view       init toast view
         * @param parcelable info
         */
        public void onClick(View view, Parcelable parcelable);
    }
}
