/*
 * Carries a user's comment, the commenter's ID and the comment date as three strings, each read
 * and written through a plain getter and setter.
 */
package ae.welrivel.cycling.models.Requests;

public class CommentRequest {
    /**
     * The date is kept as text; nothing here parses or checks its format.
     */
    private String UserID, UserComment, CommentedDate;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getCommentedDate() {
        return CommentedDate;
    }

    public void setCommentedDate(String commentedDate) {
        CommentedDate = commentedDate;
    }

    public String getUserComment() {
        return UserComment;
    }

    public void setUserComment(String userComment) {
        UserComment = userComment;
    }
}
