/*
 * Integer codes 0 to 12 for notification kinds. They cover follow and join requests and their
 * outcomes, likes and comments on feed posts, activities and club posts, and new club challenges
 * or posts. The codes are plain ints, so any value outside 0 to 12 matches none of them.
 */
package ae.welrivel.cycling.utils;

public class NotificationTypes {
    public static final int FOLLOW_REQUEST = 0;
    public static final int JOIN_CLUB_REQUEST = 1;
    public static final int JOIN_ME_REQUEST = 2;
    public static final int JOIN_REQUEST_ACCEPTED = 3;
    public static final int JOIN_REQUEST_REJECTED = 4;
    public static final int LIKE_FEED_POST = 5;
    public static final int COMMENT_FEED_POST = 6;
    public static final int LIKE_ACTIVITY = 7;
    public static final int COMMENT_ACTIVITY = 8;
    public static final int LIKE_CLUB_POST = 9;
    public static final int COMMENT_CLUB_POST = 10;
    public static final int NEW_CLUB_CHALLENGE = 11;
    public static final int NEW_CLUB_POST = 12;
}
