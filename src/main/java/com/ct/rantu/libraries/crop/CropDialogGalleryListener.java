/*
 * Menu click handler for the album entry. It reports the selection to the dialog activity first,
 * then asks that activity to pick an image from the album.
 */
package com.ct.rantu.libraries.crop;

import com.ct.rantu.libraries.uikit.menu.RTMenu;

final class CropDialogGalleryListener implements RTMenu.OnItemClickListener {
    final CropDialogActivity dialogActivity;

    CropDialogGalleryListener(final CropDialogActivity activity) {
        this.dialogActivity = activity;
    }

    @Override
    public final void onMenuItemClick(RTMenu menu, RTMenu.MenuItem2 item) {
        this.dialogActivity.onMenuItemSelected();
        this.dialogActivity.pickFromAlbum();
    }
}
