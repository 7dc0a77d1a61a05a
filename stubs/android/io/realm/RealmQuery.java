// Stand-in for Realm-Java's RealmQuery (the served Realm needs Android native code).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on the fields of one model class, matched against the in-memory store.
 */
public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> v instanceof Number && value != null
                ? ((Number) v).doubleValue() == value.doubleValue() : Objects.equals(v, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (casing == Case.INSENSITIVE) {
            String lower = value.toLowerCase(Locale.ROOT);
            return add(fieldName, v -> v instanceof String && ((String) v).toLowerCase(Locale.ROOT).contains(lower));
        }
        return add(fieldName, v -> v instanceof String && ((String) v).contains(value));
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Field field = null;
        // Only direct fields match here, so a dotted link path is reported as not found, unlike
        // Realm-Java, which follows links.
        for (Field f : Realm.fields(clazz)) {
            if (f.getName().equals(fieldName)) {
                field = f;
            }
        }
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
        Field matched = field;
        conditions.add(row -> {
            try {
                return test.test(matched.get(row));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    /** The stored objects that meet every condition, in store order. */
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        synchronized (Realm.STORE) {
            List<RealmModel> table = Realm.STORE.get(clazz);
            if (table != null) {
                for (RealmModel row : table) {
                    if (conditions.stream().allMatch(c -> c.test(row))) {
                        rows.add(clazz.cast(row));
                    }
                }
            }
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        // Matches are read once here and refreshed only through change listeners, unlike
        // Realm-Java, whose results stay live.
        return new RealmResults<>(this);
    }

    /** The first match, or null when none matches. */
    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
