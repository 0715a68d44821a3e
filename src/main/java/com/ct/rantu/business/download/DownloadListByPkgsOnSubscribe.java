package com.ct.rantu.business.download;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * Rx source for download info on a given game list. Each subscription sends one message, and the
 * answer reaches the subscriber through DownloadUiDataResult.
 */
public final class DownloadListByPkgsOnSubscribe implements Observable.OnSubscribe {
    final ArrayList gameList;

    public DownloadListByPkgsOnSubscribe(ArrayList gameList) {
        this.gameList = gameList;
    }

    @Override
    public final void call(Object rawSubscriber) {
        // The raw OnSubscribe type hands call an Object, so it is cast back to Subscriber.
        Subscriber subscriber = (Subscriber) rawSubscriber;
        Bundle bundle = new BundleBuilder().putParcelableArrayList("key_game_list", this.gameList).bundle;
        Framework.getInstance().getEnvironment().sendMessageForResult("msg_query_download_list_info_by_pkg_list", bundle, new DownloadUiDataResult(this, subscriber));
    }
}
