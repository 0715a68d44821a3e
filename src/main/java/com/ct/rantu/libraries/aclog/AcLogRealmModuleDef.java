package com.ct.rantu.libraries.aclog;

import io.realm.annotations.RealmModule;

/**
 * Realm模型声明
 */
@RealmModule(classes = AcLogRm.class)
public class AcLogRealmModuleDef {
}
