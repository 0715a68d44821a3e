/*
 * Result callback that takes the download UI data list out of a result bundle and emits it to an
 * Rx subscriber as one item, then completes the subscriber.
 */
package com.ct.rantu.business.download;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import java.util.ArrayList;

import rx.Subscriber;

class DownloadUiDataResult extends IResultListener {

    final DownloadListByPkgsOnSubscribe owner;

    final Subscriber subscriber;

    DownloadUiDataResult(DownloadListByPkgsOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public final void onResult(Bundle resultData) {
        ArrayList gameDataList = resultData.getParcelableArrayList("key_download_ui_data_list");
        // A missing list is replaced with an empty one, so the subscriber always gets a non-null
        // list before onCompleted.
        if (gameDataList == null) {
            gameDataList = new ArrayList<>();
        }
        subscriber.onNext(gameDataList);
        subscriber.onCompleted();
    }
}
