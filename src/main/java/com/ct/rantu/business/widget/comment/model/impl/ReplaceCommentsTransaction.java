/*
 * Replaces the cached comment list in Realm inside one transaction: every row matched by the
 * cache's query is deleted, then the new entries are written.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import io.realm.Realm;

import java.util.List;

final class ReplaceCommentsTransaction implements Realm.Transaction {
    final CommentListRealmCache cache;
    final List list;

    ReplaceCommentsTransaction(CommentListRealmCache commentListRealmCache, List entries) {
        this.cache = commentListRealmCache;
        this.list = entries;
    }

    @Override // Realm.Transaction
    public final void execute(Realm realm) {
        // Deleting first removes cached rows that are missing from the new list, which an upsert
        // alone would leave behind.
        this.cache.queryAdapter.queryCommentListFromRealm(realm.where(this.cache.entryClass)).deleteAllFromRealm();
        // A null or empty list leaves the cache cleared.
        if (this.list != null && !this.list.isEmpty()) {
            realm.copyToRealmOrUpdate(this.list);
        }
    }
}
