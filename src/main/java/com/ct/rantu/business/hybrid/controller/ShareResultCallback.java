/*
 * Relays a share's outcome to NativeAppShareController: success reports 1 and any ShareException
 * reports 0 through notifyShareState, while a cancelled share reports nothing, so the page gets no
 * state message for it.
 */
package com.ct.rantu.business.hybrid.controller;

import com.ct.rantu.business.share.ShareCallback;
import com.ct.rantu.business.share.ShareException;

/**
 * 分享回调处理（设置分享结果）
 */
final  class ShareResultCallback implements ShareCallback {

    final NativeAppShareController  controller;

    ShareResultCallback(NativeAppShareController  controller) {
        this.controller = controller;
    }

    @Override
    public final void onShareSuccess(String shareWay) {
        controller.notifyShareState(true);
    }

    @Override
    public final void onShareError(ShareException e) {
        controller.notifyShareState(false);
    }

    @Override
    public final void onShareCanceled() {
    }

}
