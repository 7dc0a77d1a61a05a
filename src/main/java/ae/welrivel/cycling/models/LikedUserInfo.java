package ae.welrivel.cycling.models;

import ae.welrivel.cycling.models.clubpost.LikeUserInfo;
import io.realm.RealmObject;
import java.io.Serializable;

/**
 * A user who liked a feed item, as listed in FeedData. Serializable because it travels inside a
 * FeedData put into a Bundle.
 */
public class LikedUserInfo extends RealmObject implements Serializable {

    private int id;
    private String name;
    private String profileUrl;

    public LikedUserInfo() {
    }

    /**
     * Copies a club post's liker.
     */
    public LikedUserInfo(LikeUserInfo info) {
        setId(info.getId());
        setName(info.getName());
        setProfileUrl(info.getProfileUrl());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
