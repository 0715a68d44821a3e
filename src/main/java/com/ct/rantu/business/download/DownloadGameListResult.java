/*
 * Result callback that takes the download game list out of a result bundle and emits it to an Rx
 * subscriber as one item, then completes the subscriber.
 */
package com.ct.rantu.business.download;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import java.util.ArrayList;

import rx.Subscriber;

class DownloadGameListResult extends IResultListener {

    final DownloadListByTypeOnSubscribe owner;

    final Subscriber subscriber;

    DownloadGameListResult(DownloadListByTypeOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public final void onResult(Bundle resultData) {
        ArrayList downloadRecords = resultData.getParcelableArrayList("keyDownloadGameList");
        // A missing list is replaced with an empty one, so the subscriber always gets a non-null
        // list before onCompleted.
        if (downloadRecords == null) {
            downloadRecords = new ArrayList<>();
        }
        subscriber.onNext(downloadRecords);
        subscriber.onCompleted();
    }
}
