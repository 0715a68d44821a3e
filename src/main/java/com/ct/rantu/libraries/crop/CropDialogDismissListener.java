/*
 * Menu dismiss handler that finishes the dialog activity only when its isMenuReady flag is set at
 * the moment the menu closes.
 */
package com.ct.rantu.libraries.crop;

import com.ct.rantu.libraries.uikit.menu.RTMenu;

final class CropDialogDismissListener implements RTMenu.OnDismissListener {
    final CropDialogActivity dialogActivity;

    CropDialogDismissListener(final CropDialogActivity activity) {
        this.dialogActivity = activity;
    }

    @Override
    public final void onMenuDismiss(RTMenu menu) {
        if (this.dialogActivity.isMenuReady) {
            this.dialogActivity.finish();
        }
    }
}
