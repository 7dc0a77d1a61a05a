// Stand-in for Realm-Java's RealmList (the served Realm needs Android native code).
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A plain list, so Gson can build and fill it; the in-memory Realm stores a copy of it.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /** Used by the generated proxy only. */
    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
    }
}
