/*
 * Groups what every Realm access in the comment model needs: the configuration to open a Realm,
 * the entry class to query, and an adapter that turns a query into the ordered cached list. The
 * loader, saver and writer stages read these fields directly.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public final class CommentListRealmCache<T extends RealmObject & CommentEntry> {
    Class<T> entryClass;
    CommentQueryAdapter queryAdapter;
    RealmConfiguration realmConfig;

    public interface CommentQueryAdapter<E extends RealmObject & CommentEntry> {
        /**
         * Receives an unfiltered query over the entry class; its results decide both the order of
         * cached comments and whether the cache counts as empty.
         */
        RealmResults<E> queryCommentListFromRealm(RealmQuery query);
    }

    public CommentListRealmCache(RealmConfiguration realmConfig, Class<T> entryClass, CommentQueryAdapter queryAdapter) {
        this.realmConfig = realmConfig;
        this.queryAdapter = queryAdapter;
        this.entryClass = entryClass;
    }
}
