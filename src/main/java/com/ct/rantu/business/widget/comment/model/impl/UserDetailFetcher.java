/*
 * Looks up the user detail for one cached comment and joins it back onto that comment through
 * UserDetailBinder.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.business.modules.user.model.UserProfileModel;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

import io.realm.RealmObject;

import rx.Observable;
import rx.functions.Func1;

final class UserDetailFetcher implements Func1 {
    final CommentListDataModel model;
    final UserProfileModel userProfile;

    UserDetailFetcher(CommentListDataModel model, UserProfileModel userProfile) {
        this.model = model;
        this.userProfile = userProfile;
    }

    @Override // rx.functions.Func1
    public final Object call(Object t) {
        RealmObject item = (RealmObject) t;
        // The comment is emitted only after getUserDetail emits, and a comment without a user is
        // looked up with id 0.
        return Observable.zip(Observable.just(item), userProfile.getUserDetail(CommentListDataModel.getUserId((CommentEntry) item)), new UserDetailBinder(this));
    }
}
