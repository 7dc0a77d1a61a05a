/*
 * Holds a registration token and six Boolean notification flags, each with a plain getter and
 * setter. These are the same fields as NotificationData without its user id, device and locale.
 * Moving values between the two classes means setting these seven fields one by one, since neither
 * class has a method that converts to the other.
 */
package ae.welrivel.cycling.models.NotificationResponse;

public class SendNotificationModel {

    private String userRegistrationToken;
    /**
     * These are Boolean wrappers, so each flag is null until set. Callers must tell null apart
     * from false before unboxing, or a NullPointerException follows.
     */
    private Boolean postLike;
    private Boolean postComment;
    private Boolean friendsActivities;
    private Boolean friendsLive;
    private Boolean clubPost;
    private Boolean challenges;

    public String getUserRegistrationToken() {
        return userRegistrationToken;
    }

    public void setUserRegistrationToken(String userRegistrationToken) {
        this.userRegistrationToken = userRegistrationToken;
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
}
