// Stand-in for Realm-Java's internal OsObject (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy uses it, and the in-memory Realm never reaches it.
package io.realm.internal;

/**
 * Row creation for a model object.
 */
public final class OsObject {

    private OsObject() {
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        throw new UnsupportedOperationException("The in-memory Realm has no rows");
    }
}
