package com.ct.rantu.libraries.uikit.loading;

import android.app.Activity;
import android.widget.ProgressBar;

import com.norrirel.uikit.widget.dialog.DialogWrapper;

/**
 * Builds the modal loading dialog shown while a module loads: a spinner that a touch outside
 * does not dismiss.
 */
public final class LoadingDialogFactory {

    public static DialogWrapper createLoadingDialog(Activity activity) {
        DialogWrapper dialogWrapper = new DialogWrapper.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
        dialogWrapper.setCanceledOnTouchOutside(false);
        dialogWrapper.clearBackground();
        return dialogWrapper;
    }
}
