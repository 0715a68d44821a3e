package com.ct.rantu.business.hybrid.controller;

import com.vellatia.commonlibrary.stat.log.StatLog;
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
    public final void onShareSuccess(String s) {
        boolean shareDebug = StatLog.DEBUG;
        controller.notifyShareState(true);
    }

    @Override
    public final void onShareError(ShareException e) {
        boolean shareDebug = StatLog.DEBUG;
        controller.notifyShareState(false);
    }

    @Override
    public final void onShareCanceled() {
        boolean shareDebug = StatLog.DEBUG;
    }

}
