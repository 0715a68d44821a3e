/*
 * Error callback of the download-complete chain: it logs the message of the failure, such as an
 * extraction error from ZipExtractListener or ZipExtractOnSubscribe, as a warning and does nothing
 * else.
 */
package com.ct.rantu.platformadapter.weex.controller;

import com.ct.rantu.platformadapter.weex.util.WeexLog;

import rx.functions.Action1;

final class OnCopyErrorAction implements Action1 {
    final WeexController controller;

    OnCopyErrorAction(WeexController controller) {
        this.controller = controller;
    }

    @Override
    public final void call(Object it) {
        Throwable e = (Throwable) it;
        WeexLog.warn(WeexController.TAG, "startCopyAndExtractSo, e:" + e.getMessage());
    }
}
