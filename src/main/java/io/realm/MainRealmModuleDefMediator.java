/*
 * Maps each of eight fixed model classes to a companion class and forwards every schema, table,
 * instantiation, copy and insert request to that companion's static methods. Each dispatching
 * method walks the same if/else chain in the same order, comparing a Class with equals, so adding
 * a model means adding a branch to every method as well as an entry in modelClasses. When a method
 * is handed an object rather than a Class, it takes the object's class, or its superclass when the
 * object implements RealmObjectProxy. A class that matches no branch ends in the exception built
 * by getMissingProxyClassException.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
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

/**
 * Routes every Realm operation of this module to the proxy class of the model class it concerns.
 */
@RealmModule
class MainRealmModuleDefMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * The eight model classes this mediator serves, fixed once at class load; getModelClasses
     * returns this same instance, and the unmodifiable wrapper rejects add and remove on it.
     */
    private static final Set<Class<? extends RealmModel>> modelClasses;
    static {
        // A mutable HashSet is filled first and then wrapped, so iterating the result follows
        // hashing order, not the order of the add calls below.
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>();
        set.add(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class);
        set.add(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class);
        set.add(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class);
        set.add(com.ct.rantu.business.commdata.realm.GameCateCache.class);
        set.add(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class);
        set.add(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class);
        set.add(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class);
        set.add(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class);
        modelClasses = Collections.unmodifiableSet(set);
    }

    @Override
    public final RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        // checkClass runs before any comparison; a class that gets past it but matches none of the
        // branches falls through to the throw at the end.
        checkClass(clazz);

        // Class.equals means only the exact model class matches, so a subclass of one of the eight
        // does not take its parent's branch.
        if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
            return p.a(realmSchema);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
            return an.a(realmSchema);
        } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
            return b.a(realmSchema);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
            return k.a(realmSchema);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
            return o.a(realmSchema);
        } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
            return r.a(realmSchema);
        } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
            return s.a(realmSchema);
        } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
            return y.a(realmSchema);
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public final ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean validate) {
        // The validate flag is passed through unchanged, and the ColumnInfo returned is exactly
        // what the matched companion call returns.
        checkClass(clazz);

        if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
            return p.i(sharedRealm, validate);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
            return an.r(sharedRealm, validate);
        } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
            return b.b(sharedRealm, validate);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
            return k.d(sharedRealm, validate);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
            return o.h(sharedRealm, validate);
        } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
            return r.k(sharedRealm, validate);
        } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
            return s.l(sharedRealm, validate);
        } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
            return y.p(sharedRealm, validate);
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public final String getTableName(Class<? extends RealmModel> clazz) {
        // The table name is not built here; each branch returns whatever GJ on the matched
        // companion returns.
        checkClass(clazz);

        if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
            return p.GJ();
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
            return an.GJ();
        } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
            return b.GJ();
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
            return k.GJ();
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
            return o.GJ();
        } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
            return r.GJ();
        } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
            return s.GJ();
        } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
            return y.GJ();
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public final <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is filled before the constructor runs and cleared after it, so the realm,
        // row, column info, default-value flag and excluded fields are held there only for the
        // duration of this one construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here, so an argument of any
            // other type throws ClassCastException before the class check is reached.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is filled; if it throws, the finally block still
            // clears the context.
            checkClass(clazz);

            if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
                // clazz.cast turns the new instance into E and would throw ClassCastException if
                // the companion instance were not assignable to clazz.
                return clazz.cast(new p());
            } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
                return clazz.cast(new an());
            } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
                return clazz.cast(new b());
            } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
                return clazz.cast(new k());
            } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
                return clazz.cast(new o());
            } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
                return clazz.cast(new r());
            } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
                return clazz.cast(new s());
            } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
                return clazz.cast(new y());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // finally runs on every exit, including the missing-class throw, so this call's row
            // and column info never outlive the call in the shared context.
            objectContext.clear();
        }
    }

    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself, not a copy.
        return modelClasses;
    }

    /**
     * The update flag and the cache map go unchanged to the matched companion, and clazz.cast
     * gives the caller back the model type it passed in.
     */
    @Override
    public final <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
            return clazz.cast(p.a(realm, (com.ct.rantu.libraries.crash.dao.KeyValueEntity) obj, update, cache));
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
            return clazz.cast(an.a(realm, (com.ct.rantu.business.commdata.realm.RecommendSummaryCache) obj, update, cache));
        } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
            return clazz.cast(b.a(realm, (com.ct.rantu.business.homepage.badge.BadgeNumberEntity) obj, update, cache));
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
            return clazz.cast(k.a(realm, (com.ct.rantu.business.commdata.realm.GameCateCache) obj, update, cache));
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
            return clazz.cast(o.a(realm, (com.ct.rantu.business.commdata.realm.KeyValueDataCache) obj, update, cache));
        } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
            return clazz.cast(r.a(realm, (com.ct.rantu.business.mygame.model.realm.MyGameDetailRm) obj, update, cache));
        } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
            return clazz.cast(s.a(realm, (com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord) obj, update, cache));
        } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
            return clazz.cast(y.a(realm, (com.ct.rantu.business.mygame.played.realm.PlayedGameRm) obj, update, cache));
        }
        // Reached when the resolved class is none of the eight, for instance a plain instance of a
        // subclass of a model class, which resolves to that subclass.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Routes one object to the matched companion's three-argument a, passing the caller's cache
     * map through so any entries added there stay visible to the caller.
     */
    @Override
    public final void a(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
            p.a(realm, (com.ct.rantu.libraries.crash.dao.KeyValueEntity) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
            an.a(realm, (com.ct.rantu.business.commdata.realm.RecommendSummaryCache) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
            b.a(realm, (com.ct.rantu.business.homepage.badge.BadgeNumberEntity) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
            k.a(realm, (com.ct.rantu.business.commdata.realm.GameCateCache) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
            o.a(realm, (com.ct.rantu.business.commdata.realm.KeyValueDataCache) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
            r.a(realm, (com.ct.rantu.business.mygame.model.realm.MyGameDetailRm) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
            s.a(realm, (com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
            y.a(realm, (com.ct.rantu.business.mygame.played.realm.PlayedGameRm) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same class resolution and chain as the single-object a above, but forwarded to each
     * companion's three-argument b; the collection method below also uses b for its first element.
     */
    @Override
    public final void b(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
            p.b(realm, (com.ct.rantu.libraries.crash.dao.KeyValueEntity) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
            an.b(realm, (com.ct.rantu.business.commdata.realm.RecommendSummaryCache) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
            b.b(realm, (com.ct.rantu.business.homepage.badge.BadgeNumberEntity) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
            k.b(realm, (com.ct.rantu.business.commdata.realm.GameCateCache) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
            o.b(realm, (com.ct.rantu.business.commdata.realm.KeyValueDataCache) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
            r.b(realm, (com.ct.rantu.business.mygame.model.realm.MyGameDetailRm) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
            s.b(realm, (com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord) object, cache);
        } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
            y.b(realm, (com.ct.rantu.business.mygame.played.realm.PlayedGameRm) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Routes a whole collection by the class of its first element alone: that element goes to the
     * companion's three-argument b and the rest of the iterator goes to the companion's
     * iterator-taking a, so later elements are never class-checked here.
     */
    @Override
    public final void a(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One map, sized to the collection, is shared by both the first-element call and the
        // iterator call, so entries from the first are visible to the second.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing and throws nothing; the cache is allocated but never
        // used.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
                p.b(realm, (com.ct.rantu.libraries.crash.dao.KeyValueEntity) object, cache);
            } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
                an.b(realm, (com.ct.rantu.business.commdata.realm.RecommendSummaryCache) object, cache);
            } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
                b.b(realm, (com.ct.rantu.business.homepage.badge.BadgeNumberEntity) object, cache);
            } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
                k.b(realm, (com.ct.rantu.business.commdata.realm.GameCateCache) object, cache);
            } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
                o.b(realm, (com.ct.rantu.business.commdata.realm.KeyValueDataCache) object, cache);
            } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
                r.b(realm, (com.ct.rantu.business.mygame.model.realm.MyGameDetailRm) object, cache);
            } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
                s.b(realm, (com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord) object, cache);
            } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
                y.b(realm, (com.ct.rantu.business.mygame.played.realm.PlayedGameRm) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element, so only the remaining ones
            // are handed on; with three objects, the first goes through b above and the other two
            // through a here.
            if (iterator.hasNext()) {
                if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
                    p.a(realm, iterator, cache);
                } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
                    an.a(realm, iterator, cache);
                } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
                    b.a(realm, iterator, cache);
                } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
                    k.a(realm, iterator, cache);
                } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
                    o.a(realm, iterator, cache);
                } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
                    r.a(realm, iterator, cache);
                } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
                    s.a(realm, iterator, cache);
                } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
                    y.a(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Unlike the methods above, the class is always taken from the superclass with no
     * RealmObjectProxy check, so realmObject must be an instance whose direct superclass is the
     * model class; a plain model instance resolves to its own parent and matches no branch.
     */
    @Override
    public final <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.ct.rantu.libraries.crash.dao.KeyValueEntity.class)) {
            return clazz.cast(p.a((com.ct.rantu.libraries.crash.dao.KeyValueEntity) realmObject, maxDepth, cache));
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.RecommendSummaryCache.class)) {
            // The RecommendSummaryCache, GameCateCache and MyGameDetailRm branches pass an extra 0
            // before maxDepth, while the other five pass maxDepth alone, so the argument list
            // depends on which companion is called.
            return clazz.cast(an.a((com.ct.rantu.business.commdata.realm.RecommendSummaryCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ct.rantu.business.homepage.badge.BadgeNumberEntity.class)) {
            return clazz.cast(b.a((com.ct.rantu.business.homepage.badge.BadgeNumberEntity) realmObject, maxDepth, cache));
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.GameCateCache.class)) {
            return clazz.cast(k.a((com.ct.rantu.business.commdata.realm.GameCateCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ct.rantu.business.commdata.realm.KeyValueDataCache.class)) {
            return clazz.cast(o.a((com.ct.rantu.business.commdata.realm.KeyValueDataCache) realmObject, maxDepth, cache));
        } else if (clazz.equals(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm.class)) {
            return clazz.cast(r.a((com.ct.rantu.business.mygame.model.realm.MyGameDetailRm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class)) {
            return clazz.cast(s.a((com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord) realmObject, maxDepth, cache));
        } else if (clazz.equals(com.ct.rantu.business.mygame.played.realm.PlayedGameRm.class)) {
            return clazz.cast(y.a((com.ct.rantu.business.mygame.played.realm.PlayedGameRm) realmObject, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public final boolean transformerApplied() {
        // Returns a constant true; no field or argument affects it.
        return true;
    }
}
