package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.FeedData;

/**
 * Reply of the shared activity call: the activity as a feed item.
 */
public class ActivityShareResponse extends BaseResponse {
    private FeedData data;

    public FeedData getData() {
        return data;
    }
}
