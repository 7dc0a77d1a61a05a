// Stand-in for Realm-Java's BaseRealm (the served Realm needs Android native code). Only Realm
// extends it; the members below exist for the generated DeviceActivityBasicDataRealmProxy.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

/**
 * Base of Realm, holding what generated proxy code reads from a Realm.
 */
abstract class BaseRealm {

    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final long threadId = Thread.currentThread().getId();

    public String getPath() {
        return "default.realm";
    }

    /** The in-memory Realm is never closed, so it is always valid. */
    void checkIfValid() {
    }

    RealmSchema getSchema() {
        throw new UnsupportedOperationException("The in-memory Realm has no schema");
    }

    /** What a generated proxy binds to while it is constructed. */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        void clear() {
            set(null, null, null, false, null);
        }

        BaseRealm getRealm() {
            return realm;
        }

        Row getRow() {
            return row;
        }

        ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        List<String> getExcludeFields() {
            return excludeFields;
        }
    }
}
