package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

import io.realm.ag;
import io.realm.ai;
import io.realm.aj;
import io.realm.al;

/**
 * Holds what is needed to open storage and query the stored comment list.
 */
public final class CommentListRealmCache<T extends ai & CommentEntry> {
    Class<T> entryClass;
    CommentQueryAdapter queryAdapter;
    ag realmConfig;

    /**
     * Defines which stored rows make up the list and their order. It is used both for the
     * emptiness check and when loading the cached page.
     */
    public interface CommentQueryAdapter<E extends ai & CommentEntry> {
        al<E> queryCommentListFromRealm(aj query);
    }

    public CommentListRealmCache(ag realmConfig, Class<T> entryClass, CommentQueryAdapter queryAdapter) {
        this.realmConfig = realmConfig;
        this.queryAdapter = queryAdapter;
        this.entryClass = entryClass;
    }
}
