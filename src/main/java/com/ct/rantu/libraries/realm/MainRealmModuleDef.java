/*
 * Realm module that lists the eight model classes stored in the main database alongside the
 * classes from UserProfileCacheModel.
 */
package com.ct.rantu.libraries.realm;

import com.ct.rantu.business.commdata.realm.GameCateCache;
import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.business.commdata.realm.RecommendSummaryCache;
import com.ct.rantu.business.homepage.badge.BadgeNumberEntity;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.business.mygame.model.realm.MyGameDetailRm;
import com.ct.rantu.business.mygame.played.realm.PlayedGameRm;
import com.ct.rantu.libraries.crash.dao.KeyValueEntity;

import io.realm.annotations.RealmModule;

/**
 * Adding a model here changes the schema, so it also needs a migrate block and a higher schema
 * version in RealmManager.
 */
@RealmModule(classes = {GameCateCache.class, BadgeNumberEntity.class, KeyValueEntity.class, KeyValueDataCache.class, FavoriteRecord.class, MyGameDetailRm.class, PlayedGameRm.class, RecommendSummaryCache.class})
public class MainRealmModuleDef {
}
