/*
 * Stand-in for Realm Java's RealmQuery: conditions on the fields of one class, evaluated against
 * the stored objects when findAll / findFirst runs.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private static final int EQUAL = 0;
    private static final int IN = 1;
    private static final int IS_NULL = 2;
    private static final int NOT_NULL = 3;
    private static final int AT_MOST = 4;

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final String className;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(BaseRealm realm, Class<E> clazz, String className) {
        this.realm = realm;
        this.clazz = clazz;
        this.className = className;
    }

    /** An unknown field fails here, when the condition is added, as in Realm. */
    private RealmQuery<E> add(String fieldName, int operator, Object value) {
        // A query on a class name alone checks no field names, where Realm rejects unknown fields
        // in dynamic queries too.
        if (clazz != null) {
            RealmStore.field(clazz, fieldName);
        }
        conditions.add(new Object[]{fieldName, operator, value});
        return this;
    }

    /**
     * No check that the value fits the field's type, which Realm makes when the condition is
     * added; here a value of another kind, such as a String against a number field, just never
     * matches.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, EQUAL, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, EQUAL, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, EQUAL, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, EQUAL, value);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return add(fieldName, IN, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return add(fieldName, IN, values);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, AT_MOST, value);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, IS_NULL, null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, NOT_NULL, null);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, realm.store.<E>select(clazz, className, this));
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAll().sort(fieldName, sortOrder);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    boolean matches(Object row) {
        for (Object[] condition : conditions) {
            Object value = RealmStore.valueOf(row, (String) condition[0]);
            int operator = (Integer) condition[1];
            boolean match;
            if (operator == EQUAL) {
                match = RealmStore.same(value, condition[2]);
            } else if (operator == IN) {
                match = false;
                for (Object candidate : Arrays.asList((Object[]) condition[2])) {
                    match |= RealmStore.same(value, candidate);
                }
            } else if (operator == AT_MOST) {
                match = value != null && ((Number) value).longValue() <= (Long) condition[2];
            } else {
                match = (value == null) == (operator == IS_NULL);
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }
}
