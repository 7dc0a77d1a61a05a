// Stand-in for Realm-Java's internal UncheckedRow (the served Realm needs Android native code); only the
// generated DeviceActivityBasicDataRealmProxy uses it, and the in-memory Realm never reaches it.
package io.realm.internal;

/**
 * A row looked up by index without checks; the in-memory Realm makes none.
 */
public abstract class UncheckedRow implements Row {
}
