package ae.welrivel.cycling.models.Comment;

import java.util.List;

/**
 * One page of the comments of a feed item or club post, with their total count.
 */
public class CommentResponse {

    private int result;
    private Data data;

    public int getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    /**
     * The page and the total count.
     */
    public static class Data {
        private int commentCount;
        private List<Comment> comments;

        public int getCommentCount() {
            return commentCount;
        }

        public List<Comment> getComments() {
            return comments;
        }
    }
}
