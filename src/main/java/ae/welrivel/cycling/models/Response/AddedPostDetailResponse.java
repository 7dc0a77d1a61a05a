package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.FeedData;

/**
 * Reply of the user post call: the post as a feed item.
 */
public class AddedPostDetailResponse extends BaseResponse {
    private FeedData userPost;

    public FeedData getUserPost() {
        return userPost;
    }
}
