/*
 * Parses the page's JSON array of API names and pairs each name with whether
 * NativeApiDefine.getApiList() contains it. The list is emitted once and then completed, and a
 * malformed string goes to onError instead.
 */
package com.ct.rantu.business.hybrid.controller;

import com.ct.rantu.business.hybrid.NativeApiDefine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

final class ApiListSubscriber implements Observable.OnSubscribe {

    final NativeAppCheckApiListController controller;
    final String apiListJson;

    ApiListSubscriber(NativeAppCheckApiListController controller, String apiListJson) {
        this.controller = controller;
        this.apiListJson = apiListJson;
    }

    @Override
    public final void call(Object subscriber) {
        Subscriber s = (Subscriber) subscriber;
        try {
            JSONArray jsonArray = new JSONArray(apiListJson);
            List<NativeAppCheckApiListController.ApiEntry> results = new ArrayList<>();
            // An empty array skips the native list lookup and emits an empty list.
            if (jsonArray.length() > 0) {
                List<String> apiList = NativeApiDefine.getApiList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optString turns non-string items into text and keeps duplicates, e.g.
                    // ["share", 3, "share"] yields three entries "share", "3" and "share".
                    String api = jsonArray.optString(i);
                    results.add(this.controller.new ApiEntry(api, apiList.contains(api)));
                }
            }
            s.onNext(results);
            s.onCompleted();
        } catch (JSONException e) {
            s.onError(e);
        }
    }
}
