// Stand-in for Realm-Java's RealmSchema (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy names it.
package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column lookup of a Realm's schema; the in-memory Realm has none.
 */
abstract class RealmSchema {
    abstract ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz);
}
