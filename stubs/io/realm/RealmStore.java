/*
 * The storage core of the io.realm stand-in (Realm's native core is not served for the JVM). One
 * store per Realm file while an instance of it is open: its classes ("tables") hold the managed
 * model instances in memory; a commit writes them all to the file as JSON, and a cancelled
 * transaction reloads the file. Classes read from the file stay raw rows (field maps, as a
 * migration edits them) until the code first uses the model class, when they are bound to
 * instances of it.
 */
package io.realm;

import android.util.Base64;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    static final String OBJECT = "object:";
    static final String LIST = "list:";

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** One class of the Realm: model instances once bound to its class, else field maps. */
    static final class Table {
        final String name;
        Class<?> type;
        String primaryKey;
        final LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        final List<Object> rows = new ArrayList<>();

        Table(String name) {
            this.name = name;
        }
    }

    final File file;
    final ReentrantLock lock = new ReentrantLock();
    final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<String, Class<?>> schemaClasses = new HashMap<>();
    private long version;
    private int openCount;

    private RealmStore(File file) {
        this.file = file;
    }

    /** The store of the configuration's file; the first open reads the file and migrates it. */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            File file = new File(configuration.getPath());
            // Every Realm instance of one file gets this one store and so shares its model
            // instances, whatever the thread; in Realm each instance has its own objects, confined
            // to the thread that made them.
            RealmStore store = STORES.get(file.getAbsolutePath());
            if (store == null) {
                store = new RealmStore(file);
                store.read();
                long newVersion = configuration.getSchemaVersion();
                // A file whose stored version is above the configured one opens unchanged here,
                // whereas Realm refuses to open it.
                if (store.version < newVersion) {
                    if (file.exists() && configuration.getMigration() != null) {
                        configuration.getMigration().migrate(new DynamicRealm(configuration, store), store.version, newVersion);
                    }
                    store.version = newVersion;
                }
                store.save();
                STORES.put(file.getAbsolutePath(), store);
            }
            for (Class<?> clazz : configuration.getRealmObjectClasses()) {
                store.schemaClasses.put(clazz.getSimpleName(), clazz);
            }
            store.openCount++;
            return store;
        }
    }

    /** When the last instance closes, the file is let go: the next open reads it again. */
    void release() {
        synchronized (STORES) {
            // Objects keep their store after the last close and so still count as valid and stay
            // readable; Realm reports them invalid once their Realm is closed.
            if (--openCount == 0) {
                STORES.remove(file.getAbsolutePath());
            }
        }
    }

    static boolean compact(RealmConfiguration configuration) {
        synchronized (STORES) {
            File file = new File(configuration.getPath());
            if (!file.exists() || STORES.containsKey(file.getAbsolutePath())) {
                return false;
            }
            try {
                RealmStore store = new RealmStore(file);
                store.read();
                store.save();
                return true;
            } catch (RealmException e) {
                return false;
            }
        }
    }

    // ---- classes and fields

    static List<Field> fieldsOf(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                                && !field.isAnnotationPresent(Ignore.class) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static String tagOf(Class<?> type) {
        if (type == byte[].class) {
            return "bytes";
        }
        if (type == Date.class) {
            return "date";
        }
        return type.getSimpleName();
    }

    private static String tagOf(Field field) {
        if (RealmModel.class.isAssignableFrom(field.getType())) {
            return OBJECT + field.getType().getSimpleName();
        }
        if (field.getType() == RealmList.class) {
            return LIST + elementType(field).getSimpleName();
        }
        return tagOf(field.getType());
    }

    private static Class<?> elementType(Field field) {
        if (field.getGenericType() instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        }
        throw new RealmException("RealmList field without element type: " + field.getName());
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fieldsOf(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.getName(), e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.getName(), e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /** The class's table, bound to the model class (its rows read from the file become instances). */
    Table table(Class<?> clazz) {
        Table table = tables.get(clazz.getSimpleName());
        // Any model class gets a table on first use, even one outside the configuration's classes,
        // where Realm throws for a class not in its schema.
        if (table == null) {
            table = new Table(clazz.getSimpleName());
            tables.put(table.name, table);
        }
        if (table.type != clazz) {
            bind(table, clazz);
        }
        return table;
    }

    /** The table of that name; a class of the configuration's modules is bound to its model class. */
    Table tableByName(String name) {
        Class<?> clazz = schemaClasses.get(name);
        return clazz != null ? table(clazz) : tables.get(name);
    }

    private void bind(Table table, Class<?> clazz) {
        List<Object> raw = new ArrayList<>(table.rows);
        table.type = clazz;
        table.primaryKey = null;
        // Stored fields the class lacks are dropped, and class fields absent from the file keep
        // what the constructor set; Realm instead demands a migration when the file's schema and
        // the classes differ.
        table.fields.clear();
        for (Field field : fieldsOf(clazz)) {
            table.fields.put(field.getName(), tagOf(field));
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                table.primaryKey = field.getName();
            }
        }
        table.rows.clear();
        for (Object row : raw) {
            Object object = newInstance(clazz);
            ((RealmObject) object).realmStore = this;
            table.rows.add(object);
        }
        // links are resolved after every row exists, so a class can link to itself
        for (int i = 0; i < raw.size(); i++) {
            Map<?, ?> values = (Map<?, ?>) raw.get(i);
            Object object = table.rows.get(i);
            for (Field field : fieldsOf(clazz)) {
                Object value = values.get(field.getName());
                if (values.containsKey(field.getName()) && (value != null || !field.getType().isPrimitive())) {
                    set(field, object, decode(field, value));
                }
            }
        }
    }

    private Object decode(Field field, Object value) {
        Class<?> type = field.getType();
        if (type == RealmList.class) {
            RealmList<RealmModel> list = new RealmList<>();
            if (value != null) {
                List<Object> targets = table(elementType(field)).rows;
                for (Object index : (List<?>) value) {
                    int i = ((Number) index).intValue();
                    if (i < targets.size()) {
                        list.add((RealmModel) targets.get(i));
                    }
                }
            }
            return list;
        }
        if (value == null) {
            return null;
        }
        if (RealmModel.class.isAssignableFrom(type)) {
            List<Object> targets = table(type).rows;
            int i = ((Number) value).intValue();
            return i < targets.size() ? targets.get(i) : null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == short.class || type == Short.class) {
                return number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                return number.byteValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == Date.class) {
                return new Date(number.longValue());
            }
        }
        return value;
    }

    // ---- reading and writing

    static Object valueOf(Object row, String fieldName) {
        if (row instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) row).row.get(fieldName);
        }
        return get(field(row.getClass(), fieldName), row);
    }

    static boolean same(Object value, Object expected) {
        if (value instanceof Number && expected instanceof Number) {
            if (value instanceof Double || value instanceof Float || expected instanceof Double || expected instanceof Float) {
                return ((Number) value).doubleValue() == ((Number) expected).doubleValue();
            }
            return ((Number) value).longValue() == ((Number) expected).longValue();
        }
        return value == null ? expected == null : value.equals(expected);
    }

    static <E> void sort(List<E> rows, final String fieldName, final Sort sortOrder) {
        Collections.sort(rows, new Comparator<E>() {
            @Override
            public int compare(E left, E right) {
                Comparable a = (Comparable) valueOf(left, fieldName);
                Comparable b = (Comparable) valueOf(right, fieldName);
                int order = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
    }

    /** The rows of the class that the query matches; model instances, or wrapped rows if raw. */
    <E extends RealmModel> List<E> select(Class<E> clazz, String className, RealmQuery<E> query) {
        lock.lock();
        try {
            List<E> matched = new ArrayList<>();
            Table table = clazz != null ? table(clazz) : tables.get(className);
            if (table != null) {
                for (Object row : table.rows) {
                    Object item = table.type == null ? new DynamicRealmObject((Map<String, Object>) row) : row;
                    if (query.matches(item)) {
                        matched.add((E) item);
                    }
                }
            }
            return matched;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Adds a managed copy of the object and of the objects it links to. With update, an object
     * whose primary key is stored already overwrites the stored one, which is returned.
     */
    <E extends RealmModel> E copyToRealm(E object, boolean update, Map<Object, Object> copied) {
        if (object == null) {
            return null;
        }
        if (object instanceof RealmObject && ((RealmObject) object).realmStore == this && !((RealmObject) object).removed) {
            return object;
        }
        Object done = copied.get(object);
        if (done != null) {
            return (E) done;
        }
        Table table = table(object.getClass());
        Object target = null;
        if (table.primaryKey != null) {
            Field key = field(table.type, table.primaryKey);
            Object keyValue = get(key, object);
            for (Object row : table.rows) {
                if (same(get(key, row), keyValue)) {
                    target = row;
                }
            }
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue);
            }
        }
        boolean added = target == null;
        if (added) {
            target = newInstance(table.type);
        }
        copied.put(object, target);
        for (Field field : fieldsOf(table.type)) {
            // A null RealmList field is stored as null; the list of an object Realm manages is
            // never null, only empty.
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copyToRealm((RealmModel) value, update, copied);
            } else if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(copyToRealm((RealmModel) item, update, copied));
                }
                value = list;
            }
            set(field, target, value);
        }
        if (added) {
            ((RealmObject) target).realmStore = this;
            // The stored row is this instance itself, so its fields can be set outside a
            // transaction and the next save writes them; Realm throws for writes to a managed
            // object outside a transaction.
            table.rows.add(target);
        }
        return (E) target;
    }

    static <E extends RealmModel> E copyFromRealm(E object, Map<Object, Object> copied) {
        // Unmanaged and deleted objects are copied like managed ones, where Realm's copyFromRealm
        // throws for both.
        if (object == null) {
            return null;
        }
        Object done = copied.get(object);
        if (done != null) {
            return (E) done;
        }
        E copy = (E) newInstance(object.getClass());
        copied.put(object, copy);
        for (Field field : fieldsOf(object.getClass())) {
            // byte[] and Date values are handed over as the same objects, so the copy shares them
            // with the stored object, while Realm's copy holds its own.
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copyFromRealm((RealmModel) value, copied);
            } else if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(copyFromRealm((RealmModel) item, copied));
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    /** Deletes managed objects; links to them become null and lists drop them. */
    void delete(Collection<Object> objects) {
        Map<Object, Boolean> gone = new IdentityHashMap<>();
        for (Object object : objects) {
            gone.put(object, true);
            ((RealmObject) object).removed = true;
        }
        for (Table table : tables.values()) {
            if (table.type == null) {
                continue;
            }
            for (Iterator<Object> rows = table.rows.iterator(); rows.hasNext(); ) {
                Object row = rows.next();
                if (gone.containsKey(row)) {
                    rows.remove();
                    continue;
                }
                for (Field field : fieldsOf(table.type)) {
                    Object value = get(field, row);
                    if (value != null && gone.containsKey(value)) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        for (Iterator<?> items = ((RealmList<?>) value).iterator(); items.hasNext(); ) {
                            if (gone.containsKey(items.next())) {
                                items.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /** Drops the state in memory for the file's: the last committed state. */
    void reload() {
        read();
    }

    private void read() {
        // objects of the dropped state are let go; copied to the Realm again they are added anew
        for (Table table : tables.values()) {
            if (table.type != null) {
                for (Object row : table.rows) {
                    ((RealmObject) row).realmStore = null;
                }
            }
        }
        tables.clear();
        if (!file.exists()) {
            return;
        }
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            JSONObject root = new JSONObject(bytes.toString("UTF-8"));
            version = root.getLong("version");
            JSONArray array = root.getJSONArray("tables");
            for (int t = 0; t < array.length(); t++) {
                JSONObject json = array.getJSONObject(t);
                Table table = new Table(json.getString("name"));
                table.primaryKey = json.isNull("primaryKey") ? null : json.getString("primaryKey");
                JSONObject fields = json.getJSONObject("fields");
                for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                    String name = names.next();
                    table.fields.put(name, fields.getString(name));
                }
                JSONArray rows = json.getJSONArray("rows");
                for (int r = 0; r < rows.length(); r++) {
                    JSONObject row = rows.getJSONObject(r);
                    Map<String, Object> values = new LinkedHashMap<>();
                    for (Map.Entry<String, String> field : table.fields.entrySet()) {
                        Object value = row.opt(field.getKey());
                        if (value == null || value == JSONObject.NULL) {
                            value = null;
                        } else if (field.getValue().equals("bytes")) {
                            value = Base64.decode((String) value, Base64.NO_WRAP);
                        } else if (field.getValue().startsWith(LIST)) {
                            JSONArray indexes = (JSONArray) value;
                            List<Integer> list = new ArrayList<>();
                            for (int i = 0; i < indexes.length(); i++) {
                                list.add(indexes.getInt(i));
                            }
                            value = list;
                        }
                        values.put(field.getKey(), value);
                    }
                    table.rows.add(values);
                }
                tables.put(table.name, table);
            }
        } catch (IOException | JSONException e) {
            throw new RealmException("Could not read " + file, e);
        }
    }

    /** Writes every class to the file (through a temporary file, so a failed write keeps the old). */
    void save() {
        try {
            Map<Object, Integer> indexes = new IdentityHashMap<>();
            for (Table table : tables.values()) {
                for (int i = 0; i < table.rows.size(); i++) {
                    indexes.put(table.rows.get(i), i);
                }
            }
            JSONArray array = new JSONArray();
            for (Table table : tables.values()) {
                JSONObject json = new JSONObject();
                json.put("name", table.name);
                json.put("primaryKey", table.primaryKey == null ? JSONObject.NULL : table.primaryKey);
                json.put("fields", new JSONObject((Map) table.fields));
                JSONArray rows = new JSONArray();
                for (Object row : table.rows) {
                    JSONObject values = new JSONObject();
                    for (String name : table.fields.keySet()) {
                        Object value = table.type == null ? ((Map<?, ?>) row).get(name) : get(field(table.type, name), row);
                        values.put(name, encode(value, indexes));
                    }
                    rows.put(values);
                }
                json.put("rows", rows);
                array.put(json);
            }
            JSONObject root = new JSONObject();
            root.put("version", version);
            root.put("tables", array);
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File temporary = new File(file.getPath() + ".tmp");
            OutputStream out = new FileOutputStream(temporary);
            try {
                out.write(root.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (!temporary.renameTo(file)) {
                throw new IOException("Could not replace " + file);
            }
        } catch (IOException | JSONException e) {
            throw new RealmException("Could not write " + file, e);
        }
    }

    private static Object encode(Object value, Map<Object, Integer> indexes) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof byte[]) {
            return Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof RealmModel) {
            Integer index = indexes.get(value);
            return index == null ? JSONObject.NULL : index;
        }
        if (value instanceof Collection) {
            JSONArray list = new JSONArray();
            for (Object item : (Collection<?>) value) {
                list.put(item instanceof Number ? item : indexes.get(item));
            }
            return list;
        }
        return value;
    }
}
