package ae.welrivel.cycling.models;

import io.realm.RealmObject;

/**
 * Realm type for a stored user. RealmUtils.getUser looks it up; no caller reads a field of it.
 */
public class User extends RealmObject {

}
