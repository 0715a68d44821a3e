/*
 * Vote stage on the io thread that saves the locally changed comment to the Realm cache once the
 * vote request succeeded. Failed votes, and votes whose comment was not found, leave the cache
 * untouched; the state always passes through.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import io.realm.Realm;
import io.realm.RealmObject;

import rx.functions.Func1;

final class LikeCacheWriter implements Func1 {
    final CommentListDataModel model;

    LikeCacheWriter(CommentListDataModel model) {
        this.model = model;
    }

    @Override // rx.functions.Func1
    public final Object call(Object t) {
        CommentListDataModel.LikeState likeState = (CommentListDataModel.LikeState) t;
        if (likeState.succeeded) {
            CommentListRealmCache commentListRealmCache = model.realmCache;
            RealmObject item = likeState.item;
            if (item != null) {
                Realm realm = Realm.getInstance(commentListRealmCache.realmConfig);
                // The item already carries the vote CommentLoopMatcher applied, so that changed
                // entry is what UpdateEntryTransaction receives.
                realm.executeTransaction(new UpdateEntryTransaction(commentListRealmCache, item));
                realm.close();
            }
        }
        return likeState;
    }
}
