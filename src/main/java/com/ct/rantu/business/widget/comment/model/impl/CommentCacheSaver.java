/*
 * Stores the first page of network comments in the Realm cache as a side step of the page
 * pipeline. Only a first-page request whose result has no error runs ReplaceCommentsTransaction
 * with the page's comments. Later pages and failures leave the cache as it was, and the result
 * always passes through unchanged.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import io.realm.Realm;

import java.util.List;

import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;

import rx.functions.Func1;

final class CommentCacheSaver implements Func1 {
    final CommentListDataModel model;
    final CommentPageParam pageRequest;

    CommentCacheSaver(CommentListDataModel model, CommentPageParam pageRequest) {
        this.model = model;
        this.pageRequest = pageRequest;
    }

    @Override // rx.functions.Func1
    public final Object call(Object t) {
        CommentListDataModel.PageResult pageResult = (CommentListDataModel.PageResult) t;
        if (pageRequest.isFirstPage() && pageResult.error == null) {
            CommentListRealmCache commentListRealmCache = model.realmCache;
            List list = pageResult.comments;
            Realm realm = Realm.getInstance(commentListRealmCache.realmConfig);
            // This runs on the io thread set by fetchCommentPage's subscribeOn, so the blocking
            // write stays off the main thread.
            realm.executeTransaction(new ReplaceCommentsTransaction(commentListRealmCache, list));
            realm.close();
        }
        return pageResult;
    }
}
