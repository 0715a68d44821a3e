package com.ct.rantu.business.download.widget;

import com.ct.rantu.business.download.result.GameSuccessResult;

import rx.functions.Action1;

/**
 * 预约成功事件的处理，将绑定游戏的状态更新为已预约
 */
final class DownloadEventListener implements Action1 {
    final DownloadViewProxy proxy;

    DownloadEventListener(DownloadViewProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void call(Object event) {
        GameSuccessResult result = (GameSuccessResult) event;
        // Every proxy receives this event. Only the one bound to the same game id with success set
        // changes.
        if (proxy.gamePkg != null && result.gameId == proxy.gamePkg.gameId && result.success) {
            // proxy.uiData is set by the query result; until then only the state is recorded, and
            // lastState stops repeated updates.
            proxy.state = 1002;
            if (proxy.state != proxy.lastState && proxy.uiData != null) {
                proxy.uiData.downloadState = proxy.state;
                proxy.view.setDownloadState(proxy.uiData, true);
                proxy.lastState = proxy.state;
            }
        }
    }
}
