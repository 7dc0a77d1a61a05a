/*
 * Int codes telling an activity feed item (0) from a post (1).
 */
package ae.welrivel.cycling.utils;

public class FeedType {
    public static final int FEED_ACTIVITY = 0;
    public static final int FEED_POST = 1;
}
