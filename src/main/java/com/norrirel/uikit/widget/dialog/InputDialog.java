/*
 * Builds a dialog whose entire content is a custom layout with its own title, input field and two
 * text buttons, instead of AlertDialog's built-in title, message and buttons. Title, message and
 * button setters are overridden to write into those views and remember the listeners. create()
 * then wires the remembered listeners to the buttons through ButtonClickListener and makes the
 * window background transparent, so listeners must be set before create().
 */
package com.norrirel.uikit.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrirel.uikit.UiKitResources;
import com.ct.rantu.R;

/**
 * A dialog for getting input value from user.
 */
public final class InputDialog extends DialogWrapper.Builder {

    private View inputView;
    private TextView titleView;
    public TextView positiveButton;
    private TextView negativeButton;
    public EditText inputEditText;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public InputDialog(Context context) {
        super(context);
        // Inflated without a parent and handed to the builder as the dialog's view; the lookups
        // below require the layout to contain every id, because the setters use the found views
        // without null checks.
        inputView = LayoutInflater.from(getContext()).inflate(UiKitResources.Layout.alerter_input_layout, null, false);
        setView(inputView);
        titleView = (TextView) inputView.findViewById(UiKitResources.Id.tv_dialog_title);
        positiveButton = (TextView) inputView.findViewById(UiKitResources.Id.btn_dialog_positive);
        negativeButton = (TextView) inputView.findViewById(UiKitResources.Id.btn_dialog_negative);
        inputEditText = (EditText) inputView.findViewById(UiKitResources.Id.tv_dialog_input);
    }

    public final InputDialog setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    private InputDialog setNegative(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeButton.setText(text);
        negativeListener = listener;
        return this;
    }

    private InputDialog setPositive(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        positiveListener = listener;
        return this;
    }

    /**
     * These overrides never set AlertDialog's native buttons; the text goes onto the layout's own
     * button views.
     */
    @Override
    public final DialogWrapper.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositive(getContext().getText(textId), listener);
    }

    @Override
    public final DialogWrapper.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositive(text, listener);
    }

    @Override
    public final DialogWrapper.Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegative(getContext().getText(textId), listener);
    }

    @Override
    public final DialogWrapper.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegative(text, listener);
    }

    @Override
    public final DialogWrapper.Builder setDefaultTitle() {
        return setTitle(getContext().getText(R.string.tips));
    }

    @Override
    public final DialogWrapper.Builder setMessage(CharSequence message) {
        // The message becomes the title text, replacing any title set before it; setMessageText
        // and setMessage(int) still go to the AlertDialog's message.
        return setTitle(message);
    }

    @Override
    public final DialogWrapper create() {
        // Listeners are read only here, so a button setter called after create() changes the
        // button text but not that dialog's listener.
        final DialogWrapper dialogWrapper = super.create();
        positiveButton.setOnClickListener(new ButtonClickListener(DialogInterface.BUTTON_POSITIVE,
                dialogWrapper, positiveListener));
        negativeButton.setOnClickListener(new ButtonClickListener(DialogInterface.BUTTON_NEGATIVE,
                dialogWrapper, negativeListener));
        // Applied on every create, with the same effect as DialogWrapper.clearBackground, so the
        // layout's own background shows.
        dialogWrapper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialogWrapper;
    }

    /**
     * A wrapper class which stands for {@link android.content.DialogInterface.OnClickListener}
     */
    private static final class ButtonClickListener implements DialogInterface, View.OnClickListener {
        private DialogWrapper dialogWrapper;
        private int which;
        private DialogInterface.OnClickListener listener;

        /**
         * Implements DialogInterface itself, so the wrapped listener receives an object whose
         * cancel and dismiss act on the wrapped dialog.
         */
        public ButtonClickListener(int which, DialogWrapper dialogWrapper, DialogInterface.OnClickListener listener) {
            this.which = which;
            this.dialogWrapper = dialogWrapper;
            this.listener = listener;
        }

        /**
         * Receives the button's View click and forwards it with the stored BUTTON_POSITIVE or
         * BUTTON_NEGATIVE value. A button set without a listener just closes the dialog.
         */
        @Override
        public final void onClick(View v) {
            if (listener != null) {
                listener.onClick(this, which);
            } else {
                dismiss();
            }
        }

        @Override
        public final void cancel() {
            dialogWrapper.dialog.cancel();
        }

        @Override
        public final void dismiss() {
            dialogWrapper.dialog.dismiss();
        }
    }
}
