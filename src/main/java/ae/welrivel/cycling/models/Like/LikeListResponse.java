package ae.welrivel.cycling.models.Like;

import java.util.List;

/**
 * One page of the users who liked a feed item or club post, with their total count.
 */
public class LikeListResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The page and the total count.
     */
    public static class Data {
        private int likeCount;
        private List<LikedUser> likes;

        public int getLikeCount() {
            return likeCount;
        }

        public List<LikedUser> getLikes() {
            return likes;
        }
    }
}
