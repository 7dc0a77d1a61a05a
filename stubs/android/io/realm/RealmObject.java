// Stand-in for Realm-Java's RealmObject (the served Realm needs Android native code).
package io.realm;

/**
 * Base of the stored models. An object that a Realm returns is the stored one itself (managed);
 * one made with new stays apart from the store until it is copied in.
 */
public abstract class RealmObject implements RealmModel {

    /** Set while this object is the stored copy; transient, so Gson skips it. */
    transient boolean managed;
    /** Cleared when a managed object is deleted. */
    transient boolean valid = true;

    public final void deleteFromRealm() {
        if (!managed) {
            throw new IllegalStateException("Object is not managed by Realm, so it cannot be removed.");
        }
        Realm.removeStored(this);
    }

    /** False once the stored object was deleted; an object never stored is valid. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).valid;
    }
}
