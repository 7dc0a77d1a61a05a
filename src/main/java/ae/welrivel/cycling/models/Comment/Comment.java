/*
 * Holds one comment of the full list, with read and write access to every field except commentId,
 * which can only be set, and userId, which can only be read.
 */
package ae.welrivel.cycling.models.Comment;

/**
 * One comment in the full comment list of a feed item or club post.
 */
public class Comment {

    private String commentId;
    private int userId;
    private String name;
    private String profileUrl;
    private String userComment;
    /**
     * The date stays a plain String; no parsing or formatting happens in this class.
     */
    private String commentedDate;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public String getCommentedDate() {
        return commentedDate;
    }

    public void setCommentedDate(String commentedDate) {
        this.commentedDate = commentedDate;
    }
}
