/*
 * Holds a user's notification preferences together with the user id, a registration token, the
 * device and a locale. Six Boolean wrapper flags cover post likes, post comments, friends'
 * activities, friends going live, club posts and challenges. Because they are objects rather than
 * primitives, each flag can be null as well as true or false, and each starts null.
 * SendNotificationModel carries the same token and six flags but not the user id, device or
 * locale.
 */
package ae.welrivel.cycling.models.NotificationResponse;

public class NotificationData {
    private String device;
    /**
     * Unboxing any unset flag into a boolean, as in if (getPostLike()), throws
     * NullPointerException.
     */
    private Boolean postLike;
    private Boolean postComment;
    private Boolean friendsActivities;
    private Boolean friendsLive;
    private Boolean clubPost;
    private Boolean challenges;
    private String locale;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Integer rather than int, so the user id is null, not 0, until setUserId is called.
     */
    private Integer userId;

    public String getUserRegistrationToken() {
        return userRegistrationToken;
    }

    public void setUserRegistrationToken(String userRegistrationToken) {
        this.userRegistrationToken = userRegistrationToken;
    }

    private String userRegistrationToken;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public Boolean getPostLike() {
        return postLike;
    }

    public void setPostLike(Boolean postLike) {
        this.postLike = postLike;
    }

    public Boolean getPostComment() {
        return postComment;
    }

    public void setPostComment(Boolean postComment) {
        this.postComment = postComment;
    }

    public Boolean getFriendsActivities() {
        return friendsActivities;
    }

    public void setFriendsActivities(Boolean friendsActivities) {
        this.friendsActivities = friendsActivities;
    }

    public Boolean getFriendsLive() {
        return friendsLive;
    }

    public void setFriendsLive(Boolean friendsLive) {
        this.friendsLive = friendsLive;
    }

    public Boolean getClubPost() {
        return clubPost;
    }

    public void setClubPost(Boolean clubPost) {
        this.clubPost = clubPost;
    }

    public Boolean getChallenges() {
        return challenges;
    }

    public void setChallenges(Boolean challenges) {
        this.challenges = challenges;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
