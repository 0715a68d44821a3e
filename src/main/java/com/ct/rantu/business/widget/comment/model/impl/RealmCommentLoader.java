/*
 * Reads the cached first page from Realm and returns detached copies of up to pageSize comments,
 * in the order the query adapter gives.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;

import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;

import rx.functions.Func1;

final class RealmCommentLoader implements Func1 {
    final CommentListDataModel model;

    RealmCommentLoader(CommentListDataModel model) {
        this.model = model;
    }

    @Override // rx.functions.Func1
    public final Object call(Object t) {
        CommentPageParam pageParam = (CommentPageParam) t;
        CommentListRealmCache commentListRealmCache = model.realmCache;
        int pageSize = pageParam.pageSize;
        ArrayList list;
        // A non-positive page size returns null without opening Realm.
        if (pageSize <= 0) {
            list = null;
        } else {
            list = new ArrayList(pageSize);
            Realm realm = Realm.getInstance(commentListRealmCache.realmConfig);
            RealmResults results = commentListRealmCache.queryAdapter.queryCommentListFromRealm(realm.where(commentListRealmCache.entryClass));
            // Example: pageSize 20 with 35 cached rows returns the first 20; with 8 rows it
            // returns all 8.
            for (int i = 0; i < results.size() && i < pageSize + 0; i++) {
                RealmObject item = (RealmObject) results.get(i);
                if (item != null) {
                    // copyFromRealm detaches each entry, so the list stays usable after the Realm
                    // is closed.
                    list.add(realm.copyFromRealm(item));
                }
            }
            realm.close();
        }
        return list;
    }
}
