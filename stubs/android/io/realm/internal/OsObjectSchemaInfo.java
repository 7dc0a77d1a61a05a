// Stand-in for Realm-Java's internal OsObjectSchemaInfo (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy uses it, and the in-memory Realm never reaches it.
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * The schema of one model class, as the generated proxy declares it.
 */
public final class OsObjectSchemaInfo {

    private OsObjectSchemaInfo() {
    }

    /** Collects the declared properties; the in-memory Realm does not read them. */
    public static final class Builder {

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey,
                boolean isIndexed, boolean isRequired) {
            return this;
        }

        public Builder addPersistedValueListProperty(String name, RealmFieldType type, boolean isRequired) {
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo();
        }
    }
}
