/*
 * Wraps an AppCompat AlertDialog with window tweaks, while the nested Builder forwards
 * configuration calls to an AlertDialog.Builder and returns itself for chaining. create() builds
 * the dialog without showing it. showWithMargins() builds it, shows it, and then resizes the
 * window to the screen width minus 76 dp, plus the decor view's horizontal padding. InputDialog
 * overrides the non-final builder methods to route text into its own views.
 */
package com.norrirel.uikit.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norrirel.uikit.tool.ScreenUtil;
import com.ct.rantu.R;

/**
 * The wrapper of {@link AlertDialog}
 *
 */
public final class DialogWrapper {
    /**
     * Public so callers can show or dismiss the dialog and reach its window directly.
     */
    public AlertDialog dialog;

    protected DialogWrapper(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public final void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * A transparent window background leaves only the content view's own drawing visible.
     */
    public final void clearBackground() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public final void dimBackground() {
        Window window = dialog.getWindow();
        if (window != null) {
            // Dim amount runs from 0 (no dimming) to 1 (fully dark); 0.8 strongly darkens what
            // lies behind the dialog.
            window.setDimAmount(0.8f);
        }
    }

    /**
     * which hold the instance of {@link AlertDialog.Builder}
     */
    public static class Builder {
        public final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public final Context getContext() {
            return builder.getContext();
        }

        public Builder setDefaultTitle() {
            // Uses the app's tips string resource as the title.
            builder.setTitle(R.string.tips);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public final Builder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        /**
         * Same effect as setMessage(CharSequence) but final, so in InputDialog, which turns
         * setMessage into a title, this one still reaches the AlertDialog's message.
         */
        public final Builder setMessageText(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public final Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public final Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            builder.setOnCancelListener(onCancelListener);
            return this;
        }

        public final Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            builder.setOnDismissListener(onDismissListener);
            return this;
        }

        public final Builder setView(View view) {
            builder.setView(view);
            return this;
        }

        public DialogWrapper create() {
            // Each call builds a new AlertDialog from the current builder state; the dialog is not
            // shown.
            AlertDialog alertDialog = builder.create();
            return new DialogWrapper(alertDialog);
        }

        /**
         * show the dialog with left and right margins.
         */
        public final DialogWrapper showWithMargins() {
            DialogWrapper dialogWrapper = create();
            dialogWrapper.dialog.show();
            // show后才能获取到Window
            Window window = dialogWrapper.dialog.getWindow();
            // The decor view's padding is read so it can be added back, keeping the visible
            // content exactly screen width minus the margins.
            View decorView = window.getDecorView();
            int paddingLeft = decorView.getPaddingLeft();
            int paddingRight = decorView.getPaddingRight();
            // 左右间距各38dp
            int margin = 76;
            // Example: a 1080 px wide screen at density 3 turns 76 dp into 228 px, giving 852;
            // with 0 padding on each side the window becomes 852 px wide.
            float width = ScreenUtil.getScreenWidth(getContext())
                    - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getContext().getResources()
                    .getDisplayMetrics());

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copies the current attributes, so only width and height change when they are
            // applied.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = paddingLeft + (int) width + paddingRight;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            return dialogWrapper;
        }
    }
}
