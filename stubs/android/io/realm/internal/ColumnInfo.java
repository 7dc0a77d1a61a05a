// Stand-in for Realm-Java's internal ColumnInfo (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy uses it, and the in-memory Realm never reaches it.
package io.realm.internal;

/**
 * Column indices of one model class.
 */
public abstract class ColumnInfo {

    protected ColumnInfo(int mapSize) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new UnsupportedOperationException("The in-memory Realm has no columns");
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
