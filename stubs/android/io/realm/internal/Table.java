// Stand-in for Realm-Java's internal Table (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy uses it, and the in-memory Realm never reaches it.
package io.realm.internal;

/**
 * A stored table; the in-memory Realm has none, so these members are never reached.
 */
public abstract class Table {

    /**
     * Every static write and lookup here throws UnsupportedOperationException through noTables,
     * where Realm's Table works on a stored native table, and the instance methods are abstract
     * with no implementation, unlike Realm's concrete Table.
     */
    public static final long NO_MATCH = -1;

    private static UnsupportedOperationException noTables() {
        return new UnsupportedOperationException("The in-memory Realm has no tables");
    }

    public static void nativeSetString(long tablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw noTables();
    }

    public static void nativeSetNull(long tablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw noTables();
    }

    public static void nativeSetBoolean(long tablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw noTables();
    }

    public static void nativeSetLong(long tablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw noTables();
    }

    public static void nativeSetDouble(long tablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw noTables();
    }

    public static long nativeFindFirstString(long tablePtr, long columnIndex, String value) {
        throw noTables();
    }

    public static long nativeFindFirstNull(long tablePtr, long columnIndex) {
        throw noTables();
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw noTables();
    }

    public abstract long getNativePtr();

    public abstract UncheckedRow getUncheckedRow(long rowIndex);

    public abstract String getName();

    public abstract long findFirstNull(long columnIndex);

    public abstract long findFirstString(long columnIndex, String value);

    public abstract void setString(long columnIndex, long rowIndex, String value, boolean isDefault);

    public abstract void setNull(long columnIndex, long rowIndex, boolean isDefault);

    public abstract void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault);

    public abstract void setLong(long columnIndex, long rowIndex, long value, boolean isDefault);

    public abstract void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault);
}
