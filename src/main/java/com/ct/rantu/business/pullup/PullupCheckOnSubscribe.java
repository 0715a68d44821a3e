/*
 * An Rx source that emits no items and only signals when a pending pullup target page has been
 * preloaded. If a pullup is due, it parses PullupManager.pullupUrl, maps its page type back to a
 * fragment class name, and asks the framework to load that fragment. Completion or error then
 * comes from PullupFragmentLoadListener. When no pullup is due, it completes at once.
 */
package com.ct.rantu.business.pullup;

import android.content.Context;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.libraries.router.UrlInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * 需要拉活时预加载拉活目标页面
 */
final class PullupCheckOnSubscribe implements Observable.OnSubscribe<Void> {

    /**
     * Used only to check the per-version shown flag at subscribe time.
     */
    final Context context;

    PullupCheckOnSubscribe(Context context) {
        this.context = context;
    }

    @Override
    public final void call(Subscriber<? super Void> subscriber) {
        if (PullupManager.shouldPullup(context)) {
            UrlInfo info = new UrlInfo(PullupManager.pullupUrl);
            // Reverse lookup from the URL's page type to the registered fragment key; empty means
            // the type has no alias.
            String fragName = AliasRegistry.getKeyByValue(info.pageType);
            if (TextUtils.isEmpty(fragName)) {
                subscriber.onError(new IllegalArgumentException("can not decode fragment class from: " + PullupManager.pullupUrl));
            } else {
                // Loading is asynchronous, so this call returns without signalling; the listener
                // later ends the stream.
                Framework.getInstance().getEnvironment().loadFragment(fragName, new PullupFragmentLoadListener(subscriber, fragName));
            }
        } else {
            // Nothing to preload, so subscribers proceed immediately.
            subscriber.onCompleted();
        }
    }
}
