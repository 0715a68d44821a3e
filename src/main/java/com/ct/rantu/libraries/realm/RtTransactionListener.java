/*
 * Callback that receives a realm and one typed object.
 */
package com.ct.rantu.libraries.realm;

import io.realm.Realm;

public interface RtTransactionListener<T> {

    void onTransactionExecute(Realm realm, T object);
}
