package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.FeedsNew;

/**
 * Reply of the feed calls: one page of feed items and the total count.
 */
public class FeedsResponse extends BaseResponse {
    private FeedsNew feeds;

    public FeedsNew getFeeds() {
        return feeds;
    }
}
