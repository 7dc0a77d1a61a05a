package ae.welrivel.cycling.models;

import ae.welrivel.cycling.models.clubpost.ClubPostData;

/**
 * One page of a club's posts: the result code and the posts with their total count.
 */
public class ClubPostResponse {

    private int result;
    private ClubPostData data;

    public int getResult() {
        return result;
    }

    public ClubPostData getData() {
        return data;
    }
}
