/*
 * Keeps a feed item's comment both for Realm storage and for Bundle transport. The public getters
 * and setters are thin wrappers: the realmGet$/realmSet$ pairs below them are the only code that
 * touches the fields, so on an unmanaged instance built with new they read and write those fields
 * directly.
 */
package ae.welrivel.cycling.models;

import io.realm.CommentedUserRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import java.io.Serializable;

/**
 * A comment shown under a feed item: who wrote it, the text and when. The accessors go through
 * realmGet$/realmSet$ so that a managed proxy can override them. Serializable because it travels
 * inside a FeedData put into a Bundle.
 */
public class CommentedUser extends RealmObject implements CommentedUserRealmProxyInterface, Serializable {

    /**
     * Each of the five fields has a matching realmGet$/realmSet$ pair that
     * CommentedUserRealmProxyInterface requires.
     */
    private int userID;
    private String name;
    private String profileUrl;
    private String userComment;
    private String commentedDate;

    /**
     * A managed proxy gets its object context before any accessor runs.
     */
    public CommentedUser() {
        // On an unmanaged object created with new, this check is false and nothing runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getUserID() {
        return realmGet$userID();
    }

    public void setUserID(int userID) {
        realmSet$userID(userID);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getProfileUrl() {
        return realmGet$profileUrl();
    }

    public void setProfileUrl(String profileUrl) {
        realmSet$profileUrl(profileUrl);
    }

    public String getUserComment() {
        return realmGet$userComment();
    }

    public void setUserComment(String userComment) {
        realmSet$userComment(userComment);
    }

    public String getCommentedDate() {
        return realmGet$commentedDate();
    }

    public void setCommentedDate(String commentedDate) {
        realmSet$commentedDate(commentedDate);
    }

    /**
     * These bodies run only when the object is not a proxy. They read and write the Java fields
     * with no checks or conversion.
     */
    @Override
    public int realmGet$userID() {
        return this.userID;
    }

    @Override
    public void realmSet$userID(int value) {
        this.userID = value;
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
    public String realmGet$userComment() {
        return this.userComment;
    }

    @Override
    public void realmSet$userComment(String value) {
        this.userComment = value;
    }

    @Override
    public String realmGet$commentedDate() {
        return this.commentedDate;
    }

    @Override
    public void realmSet$commentedDate(String value) {
        this.commentedDate = value;
    }
}
