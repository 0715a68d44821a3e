/*
 * Groups the three cached classes into one Realm module, so a Realm configuration can include them
 * together.
 */
package com.ct.rantu.business.modules.user.model.cache;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {
        CachedUserSummary.class,
        CachedEquipment.class,
        CachedUserDetail.class})
public class UserProfileCacheModel {
}
