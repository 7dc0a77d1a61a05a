// Stand-in for Realm-Java's internal OsSchemaInfo (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy uses it, and the in-memory Realm never reaches it.
package io.realm.internal;

/**
 * The schema of a Realm file.
 */
public final class OsSchemaInfo {

    private OsSchemaInfo() {
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        throw new UnsupportedOperationException("The in-memory Realm has no schema");
    }
}
