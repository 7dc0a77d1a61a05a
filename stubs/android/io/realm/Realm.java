// Stand-in for Realm-Java's io.realm.Realm: an in-memory store shared by the whole process, because
// the served Realm needs Android native code (librealm-jni) that does not run here.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The default Realm of a thread. Saving stores a copy of the given object; queries return the
 * stored objects, so setting a field on one of them inside a transaction changes the store.
 * One write transaction runs at a time; cancelling one (an exception in executeTransaction)
 * undoes its inserts and deletes.
 */
public class Realm extends BaseRealm {

    /** Stored objects per model class, in insertion order; also the lock for every access. */
    static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<>();
    /** Results with change listeners, checked after each commit. */
    static final List<RealmResults<?>> WATCHED = new ArrayList<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final ThreadLocal<Realm> INSTANCES = ThreadLocal.withInitial(Realm::new);
    private static boolean initialized;

    /** The tables as they were when the running transaction began, for cancelTransaction. */
    private Map<Class<?>, List<RealmModel>> before;

    /** Runs inside executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /** Must be called once, before getDefaultInstance; the Application class does it. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    public static Realm getDefaultInstance() {
        synchronized (Realm.class) {
            if (!initialized) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
        }
        return INSTANCES.get();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        WRITE_LOCK.lock();
        synchronized (STORE) {
            before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : STORE.entrySet()) {
                before.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        before = null;
        WRITE_LOCK.unlock();
        List<RealmResults<?>> watched;
        synchronized (STORE) {
            watched = new ArrayList<>(WATCHED);
        }
        for (RealmResults<?> results : watched) {
            results.checkForChange();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (STORE) {
            for (List<RealmModel> table : STORE.values()) {
                for (RealmModel row : table) {
                    ((RealmObject) row).valid = false;
                }
            }
            STORE.clear();
            STORE.putAll(before);
            for (List<RealmModel> table : STORE.values()) {
                for (RealmModel row : table) {
                    ((RealmObject) row).valid = true;
                }
            }
        }
        before = null;
        WRITE_LOCK.unlock();
    }

    public boolean isInTransaction() {
        return before != null;
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (STORE) {
            List<RealmModel> table = STORE.remove(clazz);
            if (table != null) {
                for (RealmModel row : table) {
                    ((RealmObject) row).valid = false;
                }
            }
        }
    }

    /**
     * Stores a copy of the object, or fills the stored one with the same primary key; an object of
     * a class without a primary key is added as a new one.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copy(object, true));
        }
        return stored;
    }

    /** Stores a copy of the object; a stored object with the same primary key is an error. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    private <E extends RealmModel> E copy(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (STORE) {
            @SuppressWarnings("unchecked")
            E stored = (E) store(object, update, new IdentityHashMap<>());
            return stored;
        }
    }

    /** Copies one model, and the models and lists it holds, into the store. Caller holds STORE. */
    private static Object store(Object object, boolean update, Map<Object, Object> copies) {
        RealmObject source = (RealmObject) object;
        if (source.managed) {
            if (!source.valid) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            return source;
        }
        Object done = copies.get(source);
        if (done != null) {
            return done;
        }
        Class<?> clazz = source.getClass();
        List<RealmModel> table = STORE.computeIfAbsent(clazz, k -> new ArrayList<>());
        try {
            Field key = primaryKey(clazz);
            RealmObject target = key == null ? null : (RealmObject) find(table, key, key.get(source));
            if (target != null && !update) {
                throw new RealmException("Primary key value already exists: " + key.get(source));
            }
            boolean isNew = target == null;
            if (isNew) {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                target = (RealmObject) constructor.newInstance();
            }
            copies.put(source, target);
            for (Field field : fields(clazz)) {
                Object value = field.get(source);
                if (value == null && field.getType() == RealmList.class) {
                    value = new RealmList<>(); // a stored list is never null
                }
                field.set(target, copyValue(value, update, copies));
            }
            if (isNew) {
                target.managed = true;
                table.add(target);
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not copy " + clazz.getName() + " into Realm", e);
        }
    }

    private static Object copyValue(Object value, boolean update, Map<Object, Object> copies) {
        if (value instanceof RealmObject) {
            return store(value, update, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyValue(item, update, copies));
            }
            return list;
        }
        return value;
    }

    /** Removes one stored object; RealmObject.deleteFromRealm and RealmResults use it. */
    static void removeStored(RealmObject object) {
        INSTANCES.get().checkInTransaction();
        synchronized (STORE) {
            List<RealmModel> table = STORE.get(object.getClass());
            if (table != null) {
                table.removeIf(row -> row == object);
            }
        }
        object.valid = false;
    }

    /** The stored fields of a model class: every non-static, non-transient field below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object find(List<RealmModel> table, Field key, Object value) throws IllegalAccessException {
        for (RealmModel row : table) {
            if (Objects.equals(key.get(row), value)) {
                return row;
            }
        }
        return null;
    }

    // Members that the generated DeviceActivityBasicDataRealmProxy calls; this store makes no proxies.

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The in-memory Realm has no tables");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue,
            boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("The in-memory Realm makes no proxies");
    }
}
