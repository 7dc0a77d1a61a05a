// Stand-in for Realm-Java's internal Row (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy uses it, and the in-memory Realm never reaches it.
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * A stored row, read and written by column index.
 */
public interface Row {
    long getIndex();

    Table getTable();

    String getString(long columnIndex);

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    double getDouble(long columnIndex);

    boolean isNull(long columnIndex);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    void setLong(long columnIndex, long value);

    void setDouble(long columnIndex, double value);

    OsList getValueList(long columnIndex, RealmFieldType fieldType);
}
