/*
 * Realm model holding one video URL. The realmGet$ and realmSet$ accessors implement the generated
 * proxy interface for that field.
 */
package com.ct.rantu.business.commdata.pojo;

import io.realm.GameVideoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class GameVideo extends RealmObject implements GameVideoRealmProxyInterface {

    public String videoUrl;

    public GameVideo() {
        // When the instance is Realm's generated proxy subclass, this injects its object context
        // during construction.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$videoUrl() {
        return videoUrl;
    }

    @Override
    public void realmSet$videoUrl(String value) {
        videoUrl = value;
    }
}
