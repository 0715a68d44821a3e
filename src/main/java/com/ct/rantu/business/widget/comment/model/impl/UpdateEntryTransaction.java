/*
 * Copies the vote and reply counters of one updated entry onto each cached row in Realm that has
 * the same id, inside a transaction. Only the user attitude, like count, unlike count and reply
 * count change on those rows. If no stored row matches, nothing changes.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.business.modules.review.ModuleReviewDef;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.EntryWithLike;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Iterator;

final class UpdateEntryTransaction implements Realm.Transaction {
    final CommentListRealmCache cache;
    final RealmObject entry;

    UpdateEntryTransaction(CommentListRealmCache commentListRealmCache, RealmObject updated) {
        this.cache = commentListRealmCache;
        this.entry = updated;
    }

    @Override // Realm.Transaction
    public final void execute(Realm realm) {
        // Matches on the field named by resultReviewIdKey against the entry's id, so every stored
        // copy with that id gets the update, not just the first.
        Iterator it = realm.where(this.cache.entryClass).equalTo(ModuleReviewDef.ArgKeys.resultReviewIdKey, ((CommentEntry) this.entry).getId()).findAll().iterator();
        while (it.hasNext()) {
            // Stored rows must be both EntryWithLike and CommentEntry, as must the updated entry,
            // or the casts below throw.
            RealmObject stored = (RealmObject) it.next();
            ((EntryWithLike) stored).setUserAttitude(((EntryWithLike) this.entry).getUserAttitude());
            ((EntryWithLike) stored).setLikeCount(((EntryWithLike) this.entry).getLikeCount());
            ((EntryWithLike) stored).setUnLikeCount(((EntryWithLike) this.entry).getUnlikeCount());
            ((CommentEntry) stored).setReplyCount(((CommentEntry) this.entry).getReplyCount());
        }
    }
}
