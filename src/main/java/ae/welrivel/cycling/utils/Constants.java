/*
 * Holds app-wide constants: a password pattern, web page and API endpoint URLs, display unit
 * suffixes, feed and map tag codes, and broadcast action strings. Endpoint values are built by
 * concatenating paths onto BASE_URL when the class initialises, so changing BASE_URL moves every
 * endpoint together.
 */
package ae.welrivel.cycling.utils;

public class Constants {
    //Constants
    public static final String STRONG_PASSWORD_REGEX = "^[a-zA-Z0-9#?!@$%^&*-]{6,}$";
    /**
     * Web view pages are absolute strings not built from BASE_URL, so they must be edited
     * separately if the host changes.
     */
    public static final String WEB_VIEW_TERMS_AND_CONDITIONS_URL = "https://rideapp.example/TermsAndConditions.html";
    public static final String WEB_VIEW_TERMS_URL = "https://rideapp.example/PrivacyPolicy.html";
    public static final String WEB_VIEW_TUTORIAL_AR_URL = "https://rideapp.example/tutorial/tutorialAr.html";
    public static final String WEB_VIEW_TUTORIAL_URL = "https://rideapp.example/Tutorial/tutorial.html";

    // Display units
    public static final String SPEED_UNIT = " km/h";
    /**
     * Like SPEED_UNIT, each suffix begins with a space so it can be concatenated straight after a
     * number, e.g. 42 + CADENCE_UNIT gives "42 rpm".
     */
    public static final String CADENCE_UNIT = " rpm";
    public static final String POWER_UNIT = " W";
    public static final String DISTANCE_UNIT = " km";
    public static final String ELEVATION_UNIT = " m";
    public static final String CALORIE_UNIT = " CAL";
    public static final String TIME_UNIT = " h";

    public static final String FROM_ACTIVITY_DEATAIL = " FROM_ACTIVITY_DEATAIL";
    public static final String FROM_POST_DEATAIL = " FROM_POST_DEATAIL";

    //Feed Data Types
    public static final String FEED_OTHERS_DATA = "1";
    /**
     * Both feed type markers are Strings rather than ints, so they are compared as text, unlike
     * the int codes below.
     */
    public static final String FEED_MY_DATA = "YOU_DATA";

    /**
     * Int codes telling whether a workout image is newly added (0) or already present (1).
     */
    public static final int NEW_WORKOUT_IMAGE = 0;
    public static final int EXISTING_WORKOUT_IMAGE = 1;

    // Map detail tags
    public static final int TAG_MAP_DETAIL_ACTIVITY = 0;
    /**
     * Map detail tags: 0 for an activity, 1 for a track.
     */
    public static final int TAG_MAP_DETAIL_TRACK = 1;
    public static final String FROM_FEED = "FROM_FEED";

    /**
     * Private, so only the endpoint constants below expose it; it ends with a slash, so each path
     * is appended without a leading one.
     */
    private static final String BASE_URL = "https://rideapp.example/";
    public static final String UPLOAD_GALLERY = BASE_URL+"UserProfileAPI/api/UserProfileWriter/addusermedia";
    public static final String UPLOAD_GALLERY_V2 = BASE_URL+"UserProfileAPI/api/UserProfileWriter/v2/addusermedia";
    public static final String URL_EDIT_PROFILE = BASE_URL+"usermanagement/api/Users/UserProfile";
    public static final String URL_CREATE_CLUB = BASE_URL+"ClubChallenges/api/clubs/createclub";
    public static final String URL_EDIT_CLUB = BASE_URL+"ClubChallenges/api/clubs/updateclub";

    public static final String URL_CREATE_CHALLENGE = BASE_URL+"ClubChallenges/api/challenges/createchallenge";

    // Feed API URL
    public static final String ADD_ACTIVITY = BASE_URL+"FeedWriter/api/FeedWrite/addactivity";
    public static final String ADD_LIVE_ACTIVITY = BASE_URL+"FeedWriter/api/FeedWrite/addliveactivitybasicinfo";
    public static final String URL_EDIT_ACTIVITY = BASE_URL+"FeedWriter/api/FeedWrite/editActivity";

    /**
     * Resolves to the same string as ADD_ACTIVITY, so manual and recorded activities go to one
     * endpoint.
     */
    public static final String ADD_MANUAL_ACTIVITY = BASE_URL+"FeedWriter/api/FeedWrite/addactivity";

    public static final String ADD_POST_URL = BASE_URL+"FeedWriter/api/FeedWrite/adduserpost";
    public static final String URL_EDIT_POST = BASE_URL + "FeedWriter/api/FeedWrite/edituserpost";


    public static final String ADD_PHOTO_URL = BASE_URL+"FeedWriter/api/FeedWrite/adduserphoto";
    public static final String URL_EDIT_PHOTO = BASE_URL + "FeedWriter/api/FeedWrite/edituserphoto";


// Club chat
    public static final String ADD_CLUB_POST_URL = BASE_URL + "ClubPostReaderWriter/api/ClubPostWriter/addclubpost";
    public static final String URL_EDIT_CLUB_POST = BASE_URL + "ClubPostReaderWriter/api/ClubPostWriter/editclubpost";

    // Track Feedback
    public static final String ADD_TRACK_FEEDBACK_URL = BASE_URL+"TracksAPI/api/Feedback/TrackFeedback";

    // App Feedback
    public static final String ADD_APP_FEEDBACK_URL = BASE_URL+"usermanagement/api/sm/AppFeedback";

    //Broadcasts
    public static String mBroadcastReloadFollowingFeedAction = "refresh_following_feed_data";
    /**
     * These action strings are static but not final, so any code can reassign them; senders and
     * receivers must read the same field value when they send or register.
     */
    public static String mBroadcastReloadExploreFeedAction = "refresh_explore_feed_data";
    public static String mBroadcastReloadYouFeedAction = "refresh_you_feed_data";
    public static String mBroadcastReloadMyCircleFeedAction = "refresh_my_circle_feed_data";
    public static String mBroadcastReloadEJoinRequests = "refresh_join_request_live_activity";
    public static String mBroadcastTokenRefresh = "ae.welrivel.cycling.utils.tokenrefresh";

}
