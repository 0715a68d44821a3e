/*
 * Writes a comment's new attitude, like, unlike and reply counts into both the Realm cache and the
 * in-memory lists, then reports where the comment sits. When subscribed, it first updates the
 * cached row whose id field matches the comment id inside a transaction. It then scans every
 * sort-type list held by the model, overwrites the same four values on each matching entry, and
 * emits that entry's position once per match before completing. A comment present in two lists
 * yields two positions, each relative to its own list.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.business.modules.review.ModuleReviewDef;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class CommentAttitudeUpdater implements Observable.OnSubscribe {
    final int adjLikeCount;
    final int adjUnLikeCount;
    final int adjUserAttitude;
    final String commentId;
    final CommentListDataModel model;
    final int nextReplyCount;

    /**
     * The values are absolute replacements, not deltas: each is handed to its setter exactly as
     * given.
     */
    public CommentAttitudeUpdater(CommentListDataModel model, String commentId, int adjUserAttitude, int adjLikeCount, int adjUnLikeCount, int nextReplyCount) {
        this.model = model;
        this.commentId = commentId;
        this.adjUserAttitude = adjUserAttitude;
        this.adjLikeCount = adjLikeCount;
        this.adjUnLikeCount = adjUnLikeCount;
        this.nextReplyCount = nextReplyCount;
    }

    @Override // rx.functions.Action1
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        CommentListRealmCache commentListRealmCache = this.model.realmCache;
        String id = this.commentId;
        int userAttitude = this.adjUserAttitude;
        int likeCount = this.adjLikeCount;
        int unLikeCount = this.adjUnLikeCount;
        int replyCount = this.nextReplyCount;
        Realm realm = Realm.getInstance(commentListRealmCache.realmConfig);
        // The cache is matched on the field named by ModuleReviewDef.ArgKeys.reviewIdKey and only
        // the first hit is changed; a missing row skips the Realm write but not the list update
        // below.
        RealmObject item = (RealmObject) realm.where(commentListRealmCache.entryClass).equalTo(ModuleReviewDef.ArgKeys.reviewIdKey, id).findFirst();
        if (item != null && item instanceof CommentEntry) {
            CommentEntry commentEntry = (CommentEntry) item;
            realm.beginTransaction();
            commentEntry.setUserAttitude(userAttitude);
            commentEntry.setLikeCount(likeCount);
            commentEntry.setUnLikeCount(unLikeCount);
            commentEntry.setReplyCount(replyCount);
            realm.copyToRealmOrUpdate(item);
            realm.commitTransaction();
        }
        // The Realm is closed before the lists are touched, because the list entries are separate
        // objects updated on their own.
        realm.close();
        int size = this.model.commentLists.size();
        for (int i = 0; i < size; i++) {
            List list = ((ListModel) this.model.commentLists.valueAt(i)).items;
            int count = list != null ? list.size() : 0;
            for (int position = 0; position < count; position++) {
                CommentEntry entry = (CommentEntry) list.get(position);
                // String.valueOf turns a null id into the text "null", so a null id does not throw
                // here.
                if (String.valueOf(this.commentId).equals(entry.getId())) {
                    entry.setUserAttitude(this.adjUserAttitude);
                    entry.setLikeCount(this.adjLikeCount);
                    entry.setUnLikeCount(this.adjUnLikeCount);
                    entry.setReplyCount(this.nextReplyCount);
                    // The index is relative to the list being scanned; only the index is sent, not
                    // which sort type it belongs to.
                    subscriber.onNext(Integer.valueOf(position));
                }
            }
        }
        subscriber.onCompleted();
    }
}
