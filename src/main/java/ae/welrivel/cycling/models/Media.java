package ae.welrivel.cycling.models;

import io.realm.RealmObject;
import java.util.List;

/**
 * Media of a feed item stored in Realm: its like count and the profile image URLs of the users
 * who liked it. setLikedUserURL keeps the given list itself, so later additions to it show here.
 */
public class Media extends RealmObject {

    private List<String> likedUserURL;
    private int likes;

    public List<String> getLikedUserURL() {
        return likedUserURL;
    }

    public void setLikedUserURL(List<String> likedUserURL) {
        this.likedUserURL = likedUserURL;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
