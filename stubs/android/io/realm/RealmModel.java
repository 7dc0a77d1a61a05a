// Stand-in for Realm-Java's io.realm.RealmModel (the served Realm needs Android native code).
package io.realm;

/**
 * Marker for classes that the in-memory Realm stand-in stores.
 */
public interface RealmModel {
}
