// Stand-in for Realm-Java's RealmResults (the served Realm needs Android native code).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The matches of a query, as a read-only list. With a change listener, the list is refreshed after
 * each commit that changes its objects, and the listener is called on the registering thread.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private List<E> rows;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private Handler handler;
    /** Field values of the rows when the listeners last saw them. */
    private List<Object> seen;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.rows = query.rows();
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public boolean deleteAllFromRealm() {
        for (E row : rows) {
            Realm.removeStored((RealmObject) row);
        }
        boolean deleted = !rows.isEmpty();
        rows = new ArrayList<>();
        return deleted;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
            }
            handler = new Handler(looper);
            seen = snapshot(rows);
            synchronized (Realm.STORE) {
                Realm.WATCHED.add(this);
            }
        }
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Called after a commit: when the matches or their fields changed, refreshes and notifies. */
    void checkForChange() {
        List<E> now = query.rows();
        List<Object> values = snapshot(now);
        handler.post(() -> {
            if (values.equals(seen)) {
                return;
            }
            seen = values;
            rows = now;
            for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        });
    }

    private static List<Object> snapshot(List<?> rows) {
        List<Object> values = new ArrayList<>();
        synchronized (Realm.STORE) {
            for (Object row : rows) {
                List<Object> fields = new ArrayList<>();
                fields.add(row);
                try {
                    for (Field field : Realm.fields(row.getClass())) {
                        Object value = field.get(row);
                        fields.add(value instanceof List ? new ArrayList<>((List<?>) value) : value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                values.add(fields);
            }
        }
        return values;
    }
}
