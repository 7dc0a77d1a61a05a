// Stand-in for Realm-Java's internal OsList (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy uses it, and the in-memory Realm never reaches it.
package io.realm.internal;

/**
 * A stored list of values.
 */
public class OsList {

    public OsList(UncheckedRow row, long columnIndex) {
        throw new UnsupportedOperationException("The in-memory Realm has no rows");
    }

    public void addNull() {
    }

    public void addString(String value) {
    }

    public void addDouble(double value) {
    }

    public void removeAll() {
    }
}
