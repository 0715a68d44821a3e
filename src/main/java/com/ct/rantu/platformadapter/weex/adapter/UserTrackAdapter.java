/*
 * Receives Weex performance and tracking reports. When a WXPerformance is present, it runs
 * UserTrackTask on the RxJava io scheduler so logging happens off the calling thread. Completion
 * is delivered on the Android main thread to a subscriber that ignores it.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import android.content.Context;

import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.common.WXPerformance;

import java.io.Serializable;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class UserTrackAdapter implements IWXUserTrackAdapter {
    @Override // com.taobao.weex.adapter.IWXUserTrackAdapter
    public final void commit(Context context, String eventId, String type, WXPerformance performance, Map<String, Serializable> params) {
        // Calls without performance data log nothing.
        if (performance != null) {
            RunnableOnSubscribe runnableOnSubscribe = new RunnableOnSubscribe(this, new UserTrackTask(this, type, performance, params));
            Observable.create(runnableOnSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NoopSubscriber(this));
        }
    }
}
