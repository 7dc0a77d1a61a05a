/*
 * Holds a comment with an integer user ID and a Date, unlike CommentRequest, which keeps all three
 * as strings.
 */
package ae.welrivel.cycling.models.Requests;

import java.util.Date;

public class SendCommentRequest {
    int UserID;
    String UserComment;
    /**
     * The setter stores the given Date object and the getter returns that same object, so mutating
     * it through either reference changes this request's date.
     */
    Date CommentedDate;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getUserComment() {
        return UserComment;
    }

    public void setUserComment(String userComment) {
        UserComment = userComment;
    }

    public Date getCommentedDate() {
        return CommentedDate;
    }

    public void setCommentedDate(Date date) {
        CommentedDate = date;
    }
}
