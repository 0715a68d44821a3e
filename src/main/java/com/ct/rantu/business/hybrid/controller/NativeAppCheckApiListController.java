/*
 * Answers msg_common_check_api by reporting which requested API names the native side supports.
 * The names come from the 'apiList' entry of the serialized 'args' map. ApiListSubscriber parses
 * and checks them on an IO thread. The result comes back on the main thread through
 * ApiResultAction, or through ApiErrorAction on failure, and both reply to the same callback.
 */
package com.ct.rantu.business.hybrid.controller;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.MessageService;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RegisterMessages({
        "msg_common_check_api"
})
public class NativeAppCheckApiListController extends MessageService {

    @Override
    public void handleMessage(String msg, Bundle bundle, IResultListener callback) {
        if ("msg_common_check_api".equals(msg) && bundle != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, Object> params = (HashMap<String, Object>) bundle.getSerializable("args");
            if (params != null) {
                final String apiList = (String) params.get("apiList");
                Observable.create(new ApiListSubscriber(this, apiList))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiResultAction(this, callback), new ApiErrorAction(this, callback));
            } else {
                // Missing args still gets an empty reply, but a null bundle or another message
                // gets no reply at all.
                callback.onResult(Bundle.EMPTY);
            }
        }
    }


    // One requested name and whether it is in the native API list; it is an inner class, so
    // ApiListSubscriber creates it through controller.new.
    final class ApiEntry {

        String apiName;
        boolean supported;

        ApiEntry(String id, boolean exists) {
            apiName = id;
            supported = exists;
        }
    }
}
