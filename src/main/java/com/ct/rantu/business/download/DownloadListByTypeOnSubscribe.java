/*
 * Rx source that asks for download info by download type: each subscription puts downloadType into
 * a bundle under "download_type" and sends one message, and DownloadGameListResult hands the
 * answer to that subscriber.
 */
package com.ct.rantu.business.download;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

import rx.Observable;
import rx.Subscriber;

final class DownloadListByTypeOnSubscribe implements Observable.OnSubscribe {
    /**
     * The constructor leaves this at 0, so it must be assigned before subscribing; call reads it
     * on every subscription.
     */
    int downloadType;

    DownloadListByTypeOnSubscribe() {
    }

    @Override
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        Bundle bundle = new BundleBuilder().putInt("download_type", this.downloadType).bundle;
        Framework.getInstance().getEnvironment().sendMessageForResult("msg_query_download_list_info_by_type", bundle, new DownloadGameListResult(this, subscriber));
    }
}
