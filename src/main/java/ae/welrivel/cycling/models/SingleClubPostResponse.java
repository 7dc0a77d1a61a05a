/*
 * Carries one club post under data with its own result code and message, outside the BaseResponse
 * hierarchy, so it has no reason field.
 */
package ae.welrivel.cycling.models;

import ae.welrivel.cycling.models.clubpost.ClubPost;

/**
 * The reply with one club post.
 */
public class SingleClubPostResponse {

    private int result;
    private String message;
    private ClubPost data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ClubPost getData() {
        return data;
    }
}
