package ae.welrivel.cycling.models;

import io.realm.RealmObject;

/**
 * Realm type for a saved profile. RealmUtils stores, reads and clears it as a whole; no
 * caller reads a field of it.
 */
public class Profile extends RealmObject {

}
