// Stand-in for Realm-Java's RealmChangeListener (the served Realm needs Android native code).
package io.realm;

/**
 * Called with the changed results after a commit.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
