/*
 * Shared constants: string keys for live-activity user values and map-detail values, and the
 * integer codes 0 and 1 for the following feed and the "you" feed.
 */
package ae.welrivel.cycling.utils;

public class Tags {

    public static final String TAG_LIVE_ACTIVITY_USER_NAME = "tag_live_activity_user_name";
    public static final String TAG_LIVE_ACTIVITY_USER_PIC = "tag_live_activity_user_pic";
    public static final String TAG_LIVE_ACTIVITY_USER_ID = "tag_live_activity_user_id";

    public static final int TAG_FOLLOWING_FEED = 0;
    public static final int TAG_YOU_FEED = 1;

    public static final String TAG_MAP_DETAIL_TYPE = "tag_map_detail_type";
    public static final String TAG_MAP_DETAIL_ID = "tag_track_id";
}
