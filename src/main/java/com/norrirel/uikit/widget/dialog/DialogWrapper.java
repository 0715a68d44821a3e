package com.norrirel.uikit.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.j;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norrirel.uikit.tool.ScreenUtil;
import com.ct.rantu.R;

/**
 * The wrapper of {@link j}
 *
 */
public final class DialogWrapper {
    /**
     * The wrapped dialog; every helper below acts on it directly, so it must be set before any of
     * them is called.
     */
    public j dialog;

    protected DialogWrapper(j alertDialog) {
        this.dialog = alertDialog;
    }

    public final void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public final void clearBackground() {
        Window window = dialog.getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so the window's own background frame is
            // dropped and only the content view draws.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public final void dimBackground() {
        Window window = dialog.getWindow();
        if (window != null) {
            // The dim amount runs from 0 (no dimming) to 1 (opaque), so 0.8 leaves the content
            // behind the dialog faintly visible.
            window.setDimAmount(0.8f);
        }
    }

    /**
     * which hold the instance of {@link j.a_2}
     */
    public static class Builder {
        public final j.a_2 builder;

        public Builder(Context context) {
            builder = new j.a_2(context);
        }

        public final Context getContext() {
            return builder.Jd.mContext;
        }

        public Builder setDefaultTitle() {
            builder.Jd.zP = builder.Jd.mContext.getText(R.string.tips);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.g(message);
            return this;
        }

        public final Builder setMessage(int messageId) {
            builder.Jd.HU = builder.Jd.mContext.getText(messageId);
            return this;
        }

        public final Builder setMessageText(CharSequence message) {
            builder.Jd.HU = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.Jd.IC = builder.Jd.mContext.getText(textId);
            builder.Jd.ID = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.Jd.IC = text;
            builder.Jd.ID = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.Jd.IE = builder.Jd.mContext.getText(textId);
            builder.Jd.IF = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.Jd.IE = text;
            builder.Jd.IF = listener;
            return this;
        }

        public final Builder setCancelable(boolean cancelable) {
            builder.Jd.cL = cancelable;
            return this;
        }

        public final Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            builder.Jd.II = onCancelListener;
            return this;
        }

        public final Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            builder.Jd.IJ = onDismissListener;
            return this;
        }

        /**
         * The view is written together with two other builder fields, so a custom view should be
         * set through this method rather than by writing the field alone.
         */
        public final Builder setView(View view) {
            builder.Jd.dy = view;
            builder.Jd.HW = 0;
            builder.Jd.Ib = false;
            return this;
        }

        public DialogWrapper create() {
            j alertDialog = builder.dJ();
            return new DialogWrapper(alertDialog);
        }

        /**
         * show the dialog with left and right margins.
         */
        public final DialogWrapper showWithMargins() {
            DialogWrapper dialogWrapper = create();
            // show() has to come first, because the window and its decor padding are only
            // available afterwards.
            dialogWrapper.dialog.show();
            // show后才能获取到Window
            Window window = dialogWrapper.dialog.getWindow();
            View decorView = window.getDecorView();
            int paddingLeft = decorView.getPaddingLeft();
            int paddingRight = decorView.getPaddingRight();
            // 左右间距各38dp
            int margin = 76;
            float width = ScreenUtil.getScreenWidth(getContext())
                    - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getContext().getResources()
                    .getDisplayMetrics());

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Starting from a copy keeps the window's existing attributes, so only the width and
            // height change.
            layoutParams.copyFrom(window.getAttributes());
            // The decor padding is added back so the content itself is the reduced width. With 24
            // px of padding on each side, 852 becomes 900 px. The cast truncates any fractional
            // pixel.
            layoutParams.width = paddingLeft + (int) width + paddingRight;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            return dialogWrapper;
        }
    }
}
