/*
 * Routes each schema, table, object-creation, copy and insert request for AcLogRecord, the only
 * registered model class, to the matching static method of AcLogRealmProxy. Any other class ends
 * in the base mediator's missing-proxy exception. Methods that receive an object work out its
 * model class from the object itself: a generated proxy is a subclass of the model, so its
 * superclass is used. newInstance passes its construction arguments through a context that it sets
 * before building the proxy and clears afterwards.
 */
package io.realm;

import com.ct.rantu.libraries.aclog.AcLogRecord;
import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class AcLogRealmModuleDefMediator extends RealmProxyMediator {
    /**
     * Holds exactly one class and is wrapped unmodifiable, so getModelClasses can hand out the
     * same set without callers changing the registry.
     */
    private static final Set<Class<? extends RealmModel>> modelClasses;
    static {
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>();
        set.add(AcLogRecord.class);
        modelClasses = Collections.unmodifiableSet(set);
    }

    @Override
    public final RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        checkClass(clazz);

        // Each method has one branch because one class is registered; adding a model means a
        // branch in every method here plus an entry in modelClasses.
        if (clazz.equals(AcLogRecord.class)) {
            return AcLogRealmProxy.createRealmObjectSchema(realmSchema);
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public final ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtra) {
        checkClass(clazz);

        if (clazz.equals(AcLogRecord.class)) {
            // allowExtra is passed through unchanged; the proxy decides how extra columns are
            // treated.
            return AcLogRealmProxy.validateTable(sharedRealm, allowExtra);
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override

    public final String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(AcLogRecord.class)) {
            // The table name comes from the proxy rather than being derived from the class name
            // here.
            return AcLogRealmProxy.getTableName();
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override

    public final <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The proxy constructor takes no arguments, so realm, row and column info reach it through
        // this per-thread context; the finally clears it even when the class check throws, so a
        // later instance on this thread cannot pick up a stale row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(AcLogRecord.class)) {
                // clazz.cast checks the proxy against E at runtime; it passes because
                // AcLogRealmProxy is built for AcLogRecord.
                return clazz.cast(new AcLogRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            objectContext.clear();
        }
    }

    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        return modelClasses;
    }

    @SuppressWarnings("cast")
    @Override
    public final <E extends RealmModel> E copyOrUpdate(Realm realm, E realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object is a generated proxy subclass whose superclass is the model class,
        // while an unmanaged one already is the model class; for example, an AcLogRealmProxy
        // resolves to AcLogRecord.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass());

        if (clazz.equals(AcLogRecord.class)) {
            return clazz.cast(AcLogRealmProxy.copyOrUpdate(realm, (AcLogRecord) realmObject, update, cache));
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public final void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(AcLogRecord.class)) {
            // Plain insert, as opposed to insertOrUpdate below; the cache is shared with the
            // caller's other inserts.
            AcLogRealmProxy.insert(realm, (AcLogRecord) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public final void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(AcLogRecord.class)) {
            AcLogRealmProxy.insertOrUpdate(realm, (AcLogRecord) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public final void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        Class<RealmModel> clazz;
        // One cache, sized to the collection, is shared by every insert in this call so the proxy
        // can reuse results for objects it has already written.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection inserts nothing and throws nothing.
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            // The class is taken only from the first element and is then applied to the whole
            // collection.
            @SuppressWarnings("unchecked") Class<RealmModel> objectClass = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            clazz = objectClass;

            if (clazz.equals(AcLogRecord.class)) {
                AcLogRealmProxy.insertOrUpdate(realm, (AcLogRecord) object, cache);
            }
            else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(AcLogRecord.class)) {
                    // The same iterator is handed on, now positioned after the first element, so
                    // the proxy treats every remaining element as an AcLogRecord.
                    AcLogRealmProxy.insertOrUpdate(realm, iterator, cache);
                }
                else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final <E extends RealmModel> E createDetachedCopy(E realmObject, int currentDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(AcLogRecord.class)) {
            return clazz.cast(AcLogRealmProxy.createDetachedCopy((AcLogRecord) realmObject, currentDepth, cache));
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public final boolean transformerApplied() {
        return true;
    }
}
