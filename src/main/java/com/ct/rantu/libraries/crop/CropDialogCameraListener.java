/*
 * Menu click handler for the camera entry. It tells the dialog activity that an item was chosen,
 * then builds the temporary camera file URI and starts capture with it.
 */
package com.ct.rantu.libraries.crop;

import android.net.Uri;

import com.ct.rantu.libraries.uikit.menu.RTMenu;

final class CropDialogCameraListener implements RTMenu.OnItemClickListener {
    final CropDialogActivity dialogActivity;

    CropDialogCameraListener(final CropDialogActivity activity) {
        this.dialogActivity = activity;
    }

    @Override
    public final void onMenuItemClick(RTMenu menu, RTMenu.MenuItem2 item) {
        this.dialogActivity.onMenuItemSelected();

        final Uri outputUri = CropUtils.getCameraImageUri(this.dialogActivity);
        // getCameraImageUri returns null when the cache file cannot be created, and capture is
        // then skipped.
        if (outputUri != null) {
            this.dialogActivity.captureImage(outputUri);
        }
    }
}
