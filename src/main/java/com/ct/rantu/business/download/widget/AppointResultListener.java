/*
 * Reacts to a booking outcome for a DownloadViewProxy. On success it posts a GameSuccessResult for
 * the proxy's game on the RxEventBus and shows a toast, and on failure it only shows a retry
 * toast.
 */
package com.ct.rantu.business.download.widget;

import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.download.result.GameSuccessResult;
import com.ct.rantu.business.util.RxEventBus;

/**
 * 预约结果回调，成功时发送预约成功事件，并提示结果
 */
final class AppointResultListener implements AppointGameHelper.IAppointGameResultListener {
    final DownloadViewProxy proxy;

    AppointResultListener(DownloadViewProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onSuccess() {
        // DownloadEventListener instances subscribed in DownloadViewProxy.onCreate receive this
        // event, and when it matches their game and reports success they switch to state 1002.
        RxEventBus.getInstance().post(new GameSuccessResult(proxy.gamePkg.gameId));
        NGToast.showMessage("预约成功，可以下载燃兔第一时间通知～");
    }

    @Override
    public final void onError() {
        NGToast.showMessage("预约失败，请重试～");
    }
}
