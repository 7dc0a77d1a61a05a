/*
 * Records whether the viewing user follows a profile, plus a nullable status code, as a Realm
 * object. The public getters and setters go through the realmGet$ and realmSet$ methods, so on a
 * managed proxy the reads and writes reach the database instead of the plain fields.
 */
package ae.welrivel.cycling.models.profile;

import io.realm.ProfileAmIFollowingRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ProfileAmIFollowing  extends RealmObject implements ProfileAmIFollowingRealmProxyInterface {

    //**** Required model for Profile Data *****//

    private boolean IsFollowing;
    /**
     * Boxed, so it can be null; a caller that auto-unboxes a null Status throws.
     */
    private Integer Status;

    public ProfileAmIFollowing() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean getIsFollowing() {
        return realmGet$IsFollowing();
    }

    public void setIsFollowing(boolean IsFollowing) {
        realmSet$IsFollowing(IsFollowing);
    }

    public Integer getStatus() {
        return realmGet$Status();
    }

    public void setStatus(Integer Status) {
        realmSet$Status(Status);
    }


    @Override
    public boolean realmGet$IsFollowing() {
        return this.IsFollowing;
    }

    @Override
    public void realmSet$IsFollowing(boolean value) {
        this.IsFollowing = value;
    }

    @Override
    public Integer realmGet$Status() {
        return this.Status;
    }

    @Override
    public void realmSet$Status(Integer value) {
        this.Status = value;
    }
}
