/*
 * Handles the result of the storage-permission request made before reviewing a game. A grant opens
 * the game service for its gameId with argument 0, and a cancel shows a short toast.
 */
package com.ct.rantu.business.mygame.played;

import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.modules.review.ModuleReviewDef;
import com.ct.rantu.libraries.permission.PermissionHelper;

final class ReviewPermissionCallback implements PermissionHelper.PermissionRequestCallback {
    final BasePlayedGameFragment fragment;
    final int gameId;

    ReviewPermissionCallback(BasePlayedGameFragment fragment, int gameId) {
        this.fragment = fragment;
        this.gameId = gameId;
    }

    @Override
    public final void onPermissionRequestSuccess(String[] perms) {
        ModuleReviewDef.launchGameService(this.gameId, "wdwg", 0);
    }

    @Override
    public final void onPermissionRequestCanceled(String[] perms) {
        NGToast.makeToast(this.fragment.getContext(), "没法获取权限，该功能无法使用", 0).show();
    }

    /**
     * Nothing happens while the user is sent to change the permission by hand.
     */
    @Override
    public final void onWaitingForUserManualConfig() {
    }
}
