// Stand-in for Realm-Java's RealmFieldType (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy names it.
package io.realm;

/**
 * Column types named in a schema.
 */
public enum RealmFieldType {
    STRING,
    INTEGER,
    BOOLEAN,
    DOUBLE,
    STRING_LIST,
    DOUBLE_LIST
}
