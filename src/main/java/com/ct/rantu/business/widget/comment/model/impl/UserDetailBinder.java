/*
 * Zip function that attaches a fetched user detail to a cached comment: it wraps the detail in
 * UserEntryImpl, sets it as the comment's user and returns the same comment.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.business.modules.comment.UserEntryImpl;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

import io.realm.RealmObject;

import rx.functions.Func2;

final class UserDetailBinder implements Func2 {
    final UserDetailFetcher fetcher;

    UserDetailBinder(UserDetailFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override // rx.functions.Func2
    public final Object call(Object t1, Object t2) {
        RealmObject item = (RealmObject) t1;
        ((CommentEntry) item).setUser(new UserEntryImpl((UserDetail) t2));
        return item;
    }
}
