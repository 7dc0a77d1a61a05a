// Stand-in for Realm-Java's Case (the served Realm needs Android native code).
package io.realm;

/**
 * Letter-case handling of string conditions in RealmQuery.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
