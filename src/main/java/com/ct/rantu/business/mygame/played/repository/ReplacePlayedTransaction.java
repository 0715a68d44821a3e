/*
 * Realm transaction that replaces one user's whole stored played list with a new set of rows.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.played.realm.PlayedGameRm;

import io.realm.Realm;

import java.util.List;

final class ReplacePlayedTransaction implements Realm.Transaction {
    final PlayedRealmProvider provider;
    final long ucid;
    final List<PlayedGameRm> playedList;

    ReplacePlayedTransaction(PlayedRealmProvider provider, long ucid, List<PlayedGameRm> list) {
        this.provider = provider;
        this.ucid = ucid;
        this.playedList = list;
    }

    @Override
    public final void execute(Realm realm) {
        // Deleting before the copy matters, because the reverse order would remove the rows just
        // written; both steps run in one transaction, so readers never see a half-replaced list.
        realm.where(PlayedGameRm.class).equalTo("ucId", ucid).findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(playedList);
    }
}
