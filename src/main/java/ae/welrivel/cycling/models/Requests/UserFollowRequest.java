package ae.welrivel.cycling.models.Requests;

/**
 * Body of the follow call. Status 0 asks to follow, 1 accepts a request and 2 cancels, rejects or
 * unfollows.
 */
public class UserFollowRequest {
    private int SenderID;
    private int ReceiverId;
    private int Status;

    public void setSenderID(int senderID) {
        SenderID = senderID;
    }

    public void setReceiverId(int receiverId) {
        ReceiverId = receiverId;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
