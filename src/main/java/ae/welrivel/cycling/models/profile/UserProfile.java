/*
 * Keeps a user's profile as a Realm object keyed by id: identity and contact details, body
 * measurements, social counts, medal tallies, privacy and join settings, and a link to a
 * ProfileAmIFollowing record. Each public getter and setter forwards to its matching realmGet$ or
 * realmSet$ method. On an unmanaged instance those methods just touch the field; on a managed
 * object, Realm's generated proxy overrides them so the same calls read and write the stored row.
 * The constructor runs the proxy context hook first, then writes joinMeSetting through its
 * accessor.
 */
package ae.welrivel.cycling.models.profile;

import io.realm.RealmObject;
import io.realm.UserProfileRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class UserProfile extends RealmObject implements UserProfileRealmProxyInterface {

    /**
     * Primary key: Realm allows at most one stored profile with a given id.
     */
    @PrimaryKey
    private String id;
    private String userName;
    private String email;
    private String firstName;
    private String lastName;
    private String gender;
    private String dateOfBirth;
    private String name;
    private String profileUrl;
    private String coverUrl;
    private String location;
    /**
     * Weight is a float while height is kept as a String, so callers must parse height themselves
     * before doing any arithmetic with it.
     */
    private float weight;
    private String height;
    /**
     * Follower, following and achievement counts are stored exactly as set; none is worked out
     * from other records here.
     */
    private int followerCount;
    private int followingCount;
    private int achievementCount;
    private String status;
    /**
     * isPlaying and isActive are Strings rather than booleans, and their contents are not checked
     * here.
     */
    private String isPlaying;
    private int pendingRequestCount;
    private String isActive;
    /**
     * Link to a separate Realm object; on a managed profile it points to a stored
     * ProfileAmIFollowing, and null means there is no link.
     */
    private ProfileAmIFollowing amIFollowing;
    /**
     * The join and privacy settings are integer codes that this class stores without any range
     * check.
     */
    private int joinMeSetting;
    private int privacySetting;
    /**
     * Medal tallies as plain ints, with no lower bound enforced.
     */
    private int gold;
    private int silver;
    private int bronze;
    /**
     * The field's spelling carries into its accessors and realm methods, so a rename means
     * changing all of them plus a Realm schema migration.
     */
    private float toatalDistance;
    private String phoneNumber;


    /**
     * From here on the public accessors delegate to the realmGet$/realmSet$ pair instead of
     * touching fields, which lets a managed proxy intercept them; any new accessor should follow
     * the same pattern.
     */
    public int getGold() {
        return realmGet$gold();
    }

    public void setGold(int Gold) {
        realmSet$gold(Gold);
    }

    public int getSilver() {
        return realmGet$silver();
    }

    public void setSilver(int Silver) {
        realmSet$silver(Silver);
    }

    public int getBronze() {
        return realmGet$bronze();
    }

    public void setBronze(int Bronze) {
        realmSet$bronze(Bronze);
    }

    public float getToatalDistance() {
        return realmGet$toatalDistance();
    }

    public void setToatalDistance(float toatalDistance) {
        realmSet$toatalDistance(toatalDistance);
    }

    public String getDateOfBirth() {
        return realmGet$dateOfBirth();
    }

    public void setDateOfBirth(String DateOfBirth) {
        realmSet$dateOfBirth(DateOfBirth);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String LastName) {
        realmSet$lastName(LastName);
    }

    public int getFollowingCount() {
        return realmGet$followingCount();
    }

    public void setFollowingCount(int FollowingCount) {
        realmSet$followingCount(FollowingCount);
    }

    public float getWeight() {
        return realmGet$weight();
    }

    public void setWeight(float Weight) {
        realmSet$weight(Weight);
    }

    public String getCoverUrl() {
        return realmGet$coverUrl();
    }

    public void setCoverUrl(String CoverUrl) {
        realmSet$coverUrl(CoverUrl);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String Location) {
        realmSet$location(Location);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String Status) {
        realmSet$status(Status);
    }

    public String getIsPlaying() {
        return realmGet$isPlaying();
    }

    public void setIsPlaying(String isPlaying) {
        realmSet$isPlaying(isPlaying);
    }

    public int getPendingRequestCount() {
        return realmGet$pendingRequestCount();
    }

    public void setPendingRequestCount(int pendingRequestCount) {
        realmSet$pendingRequestCount(pendingRequestCount);
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * Changes the primary-key value; on an unmanaged instance this is just a field write.
     */
    public void setId(String Id) {
        realmSet$id(Id);
    }

    public String getIsActive() {
        return realmGet$isActive();
    }

    public void setIsActive(String isActive) {
        realmSet$isActive(isActive);
    }

    public String getHeight() {
        return realmGet$height();
    }

    public void setHeight(String Height) {
        realmSet$height(Height);
    }

    public String getProfileUrl() {
        return realmGet$profileUrl();
    }

    public void setProfileUrl(String ProfileUrl) {
        realmSet$profileUrl(ProfileUrl);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String Email) {
        realmSet$email(Email);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String Name) {
        realmSet$name(Name);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String UserName) {
        realmSet$userName(UserName);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String Gender) {
        realmSet$gender(Gender);
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String FirstName) {
        realmSet$firstName(FirstName);
    }

    public int getFollowerCount() {
        return realmGet$followerCount();
    }

    public void setFollowerCount(int FollowerCount) {
        realmSet$followerCount(FollowerCount);
    }

    public int getAchievementCount() {
        return realmGet$achievementCount();
    }

    public void setAchievementCount(int AchievementCount) {
        realmSet$achievementCount(AchievementCount);
    }

    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        realmSet$phoneNumber(phoneNumber);
    }


    @Override
    public String toString() {
        // Reads through realmGet$ so a managed proxy prints its stored values. It prints twenty
        // fields and leaves out amIFollowing, both settings, the medal counts, total distance and
        // phone number.
        return "ClassPojo [dateOfBirth = " + realmGet$dateOfBirth() + ", lastName = " + realmGet$lastName() + ", followingCount = " + realmGet$followingCount() + ", weight = " + realmGet$weight() + ", coverUrl = " + realmGet$coverUrl() + ", location = " + realmGet$location() + ", status = " + realmGet$status() + ", isPlaying = " + realmGet$isPlaying() + ", pendingRequestCount = " + realmGet$pendingRequestCount() + ", id = " + realmGet$id() + ", isActive = " + realmGet$isActive() + ", height = " + realmGet$height() + ", profileUrl = " + realmGet$profileUrl() + ", email = " + realmGet$email() + ", name = " + realmGet$name() + ", userName = " + realmGet$userName() + ", gender = " + realmGet$gender() + ", firstName = " + realmGet$firstName() + ", followerCount = " + realmGet$followerCount() + ", achievementCount = " + realmGet$achievementCount() + "]";
    }

    public ProfileAmIFollowing getAmIFollowing() {
        return realmGet$amIFollowing();
    }

    /**
     * Stores the given object as the link; passing null clears it.
     */
    public void setAmIFollowing(ProfileAmIFollowing AmIFollowing) {
        realmSet$amIFollowing(AmIFollowing);
    }

    public int getPrivacySetting() {
        return realmGet$privacySetting();
    }

    public void setPrivacySetting(int PrivacySetting) {
        realmSet$privacySetting(PrivacySetting);
    }

    public int getJoinMeSetting() {
        return realmGet$joinMeSetting();
    }

    public void setJoinMeSetting(int joinMeSetting) {
        realmSet$joinMeSetting(joinMeSetting);
    }

    //Required constructor
    public UserProfile() {
        // Lets a Realm-created proxy attach its context before any accessor runs; a plain new
        // UserProfile skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Sets the join setting to zero through its accessor; on a plain instance this equals
        // Java's default int value.
        realmSet$joinMeSetting(0);
    }

    /**
     * The realmGet$/realmSet$ bodies from here on touch only the Java fields; Realm's generated
     * proxy subclass overrides them for managed objects, so these bodies apply only to unmanaged
     * instances.
     */
    @Override
    public int realmGet$joinMeSetting() {
        return this.joinMeSetting;
    }

    @Override
    public void realmSet$joinMeSetting(int value) {
        this.joinMeSetting = value;
    }

    @Override
    public ProfileAmIFollowing realmGet$amIFollowing() {
        return this.amIFollowing;
    }

    @Override
    public void realmSet$amIFollowing(ProfileAmIFollowing value) {
        this.amIFollowing = value;
    }

    @Override
    public int realmGet$achievementCount() {
        return this.achievementCount;
    }

    @Override
    public void realmSet$achievementCount(int value) {
        this.achievementCount = value;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public String realmGet$userName() {
        return this.userName;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public String realmGet$firstName() {
        return this.firstName;
    }

    @Override
    public void realmSet$firstName(String value) {
        this.firstName = value;
    }

    @Override
    public String realmGet$lastName() {
        return this.lastName;
    }

    @Override
    public void realmSet$lastName(String value) {
        this.lastName = value;
    }

    @Override
    public String realmGet$gender() {
        return this.gender;
    }

    @Override
    public void realmSet$gender(String value) {
        this.gender = value;
    }

    @Override
    public String realmGet$dateOfBirth() {
        return this.dateOfBirth;
    }

    @Override
    public void realmSet$dateOfBirth(String value) {
        this.dateOfBirth = value;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$profileUrl() {
        return this.profileUrl;
    }

    @Override
    public void realmSet$profileUrl(String value) {
        this.profileUrl = value;
    }

    @Override
    public String realmGet$coverUrl() {
        return this.coverUrl;
    }

    @Override
    public void realmSet$coverUrl(String value) {
        this.coverUrl = value;
    }

    @Override
    public String realmGet$location() {
        return this.location;
    }

    @Override
    public void realmSet$location(String value) {
        this.location = value;
    }

    /**
     * Float fields such as weight and toatalDistance read 0.0 when never set, which cannot be told
     * apart here from a real zero.
     */
    @Override
    public float realmGet$weight() {
        return this.weight;
    }

    @Override
    public void realmSet$weight(float value) {
        this.weight = value;
    }

    @Override
    public String realmGet$height() {
        return this.height;
    }

    @Override
    public void realmSet$height(String value) {
        this.height = value;
    }

    /**
     * Counts are plain ints with no check, so negative or stale values pass through unchanged.
     */
    @Override
    public int realmGet$followerCount() {
        return this.followerCount;
    }

    @Override
    public void realmSet$followerCount(int value) {
        this.followerCount = value;
    }

    @Override
    public int realmGet$followingCount() {
        return this.followingCount;
    }

    @Override
    public void realmSet$followingCount(int value) {
        this.followingCount = value;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$status(String value) {
        this.status = value;
    }

    @Override
    public String realmGet$isPlaying() {
        return this.isPlaying;
    }

    @Override
    public void realmSet$isPlaying(String value) {
        this.isPlaying = value;
    }

    @Override
    public int realmGet$pendingRequestCount() {
        return this.pendingRequestCount;
    }

    @Override
    public void realmSet$pendingRequestCount(int value) {
        this.pendingRequestCount = value;
    }

    @Override
    public String realmGet$isActive() {
        return this.isActive;
    }

    @Override
    public void realmSet$isActive(String value) {
        this.isActive = value;
    }

    @Override
    public int realmGet$privacySetting() {
        return this.privacySetting;
    }

    @Override
    public void realmSet$privacySetting(int value) {
        this.privacySetting = value;
    }

    @Override
    public int realmGet$gold() {
        return this.gold;
    }

    @Override
    public void realmSet$gold(int value) {
        this.gold = value;
    }

    @Override
    public int realmGet$silver() {
        return this.silver;
    }

    @Override
    public void realmSet$silver(int value) {
        this.silver = value;
    }

    @Override
    public int realmGet$bronze() {
        return this.bronze;
    }

    @Override
    public void realmSet$bronze(int value) {
        this.bronze = value;
    }

    @Override
    public float realmGet$toatalDistance() {
        return this.toatalDistance;
    }

    @Override
    public void realmSet$toatalDistance(float value) {
        this.toatalDistance = value;
    }

    /**
     * The phone number is stored as given, with no format check, and it does not appear in
     * toString.
     */
    @Override
    public String realmGet$phoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public void realmSet$phoneNumber(String value) {
        this.phoneNumber = value;
    }
}
