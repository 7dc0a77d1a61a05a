/*
 * Holds one club post as plain mutable fields: its text, author, date, images, like and comment
 * counts, and the viewing user's own like and abuse-report flags. Each accessor reads or writes
 * its field directly with no checks, so nulls, negative counts and empty lists pass through
 * unchanged. Nothing keeps likeCount in step with likedList, or commentCount with anything else;
 * each value is set on its own.
 */
package ae.welrivel.cycling.models.clubpost;

import ae.welrivel.cycling.models.ActivityImage;
import ae.welrivel.cycling.models.LikeId;

import java.util.List;

public class ClubPost {

    //**** Required model for Club Post *******//

    private String clubPostDescription;
    private String clubId;
    private int likeCount;
    private String profileUrl;
    private String name;
    private String userId;
    /**
     * Users who liked the post; its size is not tied to likeCount, which is set separately.
     */
    private List<LikeUserInfo> likedList;
    private String clubPostDate;
    private List<ActivityImage> images;
    private String clubPostId;
    private int commentCount;
    /**
     * True when the viewing user has liked the post; the flag is not worked out from likedList or
     * likeId.
     */
    private boolean amILiking;
    private String clubPostTitle;
    private LikeId likeId;
    /**
     * Read through the is-prefixed isAmIReportedAbuse, unlike amILiking, which is read through
     * getAmILiking.
     */
    private boolean amIReportedAbuse;

    public String getClubPostDescription() {
        return clubPostDescription;
    }

    public void setClubPostDescription(String clubPostDescription) {
        this.clubPostDescription = clubPostDescription;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<LikeUserInfo> getLikedList() {
        return likedList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through this post.
     */
    public void setLikedList(List<LikeUserInfo> likedList) {
        this.likedList = likedList;
    }

    public String getClubPostDate() {
        return clubPostDate;
    }

    public void setClubPostDate(String clubPostDate) {
        this.clubPostDate = clubPostDate;
    }

    public List<ActivityImage> getImages() {
        return images;
    }

    /**
     * Stores the list reference as given; a null list is kept and returned as null by getImages.
     */
    public void setImages(List<ActivityImage> images) {
        this.images = images;
    }

    public String getClubPostId() {
        return clubPostId;
    }

    public void setClubPostId(String clubPostId) {
        this.clubPostId = clubPostId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean getAmILiking() {
        return amILiking;
    }

    public void setAmILiking(boolean amILiking) {
        this.amILiking = amILiking;
    }

    public String getClubPostTitle() {
        return clubPostTitle;
    }

    public void setClubPostTitle(String clubPostTitle) {
        this.clubPostTitle = clubPostTitle;
    }

    public LikeId getLikeId() {
        return likeId;
    }

    public void setLikeId(LikeId likeId) {
        this.likeId = likeId;
    }

    public boolean isAmIReportedAbuse() {
        return amIReportedAbuse;
    }

    public void setAmIReportedAbuse(boolean amIReportedAbuse) {
        this.amIReportedAbuse = amIReportedAbuse;
    }

    @Override
    public String toString() {
        // Joins every field except amIReportedAbuse under a fixed ClassPojo label; lists print
        // through their own toString, and null fields print as null.
        return "ClassPojo [clubPostDescription = " + clubPostDescription + ", clubId = " + clubId + ", likeCount = " + likeCount + ", profileUrl = " + profileUrl + ", name = " + name + ", userId = " + userId + ", likedList = " + likedList + ", clubPostDate = " + clubPostDate + ", images = " + images + ", clubPostId = " + clubPostId + ", commentCount = " + commentCount + ", amILiking = " + amILiking + ", clubPostTitle = " + clubPostTitle + ", likeId = " + likeId + "]";
    }
}
