package com.ct.rantu.libraries.maso.model;

import io.realm.annotations.RealmModule;

/**
 * A RealmModule to persist the NetCacheEntry class
 */

@RealmModule(classes = {
        NetCacheEntry.class
})
public class MasoRealmModule {
}
