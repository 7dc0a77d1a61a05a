// Stand-in for Realm-Java's RealmException (the served Realm needs Android native code).
package io.realm.exceptions;

/**
 * Thrown when the in-memory Realm cannot store or build an object.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
