/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds an implementation at runtime.
 * Each method returns an unexecuted Call that the caller runs with execute or enqueue; a Call
 * object runs once and must be cloned to retry. The endpoints fall into groups by first path
 * segment: identity-server token and account calls, user management, feed reading and writing,
 * clubs and challenges, club posts, user media, tours, tracks and join-me requests. Relative paths
 * are appended to the base URL that the Retrofit instance is built with, while the three paths
 * with a leading slash resolve against the host root. Each annotation decides whether an argument
 * travels as a query pair, a path segment, a form field, a header or a converted body.
 */
package ae.welrivel.cycling.Communication;

import ae.welrivel.cycling.UaeTour.Modals.AllRidersResposne;
import ae.welrivel.cycling.UaeTour.Modals.TourDetailsResponse;
import ae.welrivel.cycling.UaeTour.Modals.TourGalleryResponse;
import ae.welrivel.cycling.models.Challengess.FeaturedChallengeResponse;
import ae.welrivel.cycling.models.ClubPostResponse;
import ae.welrivel.cycling.models.Comment.CommentResponse;
import ae.welrivel.cycling.models.Garmin.AccessTokenRequest;
import ae.welrivel.cycling.models.Garmin.ConsumerDataResponse;
import ae.welrivel.cycling.models.JoinMe.JoinMeListResponse;
import ae.welrivel.cycling.models.JoinMe.JoinMeStatusResponse;
import ae.welrivel.cycling.models.JoinMe.MyJoinMeStatus;
import ae.welrivel.cycling.models.Like.LikeListResponse;
import ae.welrivel.cycling.models.NotificationResponse.NotificationResponse;
import ae.welrivel.cycling.models.NotificationResponse.SendNotificationModel;
import ae.welrivel.cycling.models.Register;
import ae.welrivel.cycling.models.Requests.ChangePasswordRequest;
import ae.welrivel.cycling.models.Requests.CommentRequest;
import ae.welrivel.cycling.models.Requests.JoinChallengeRequest;
import ae.welrivel.cycling.models.Requests.JoinClubRequest;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.models.Requests.MutualContactRequest;
import ae.welrivel.cycling.models.Requests.OtpToMailRequest;
import ae.welrivel.cycling.models.Requests.ReportAbuseRequest;
import ae.welrivel.cycling.models.Requests.SendLocationRequest;
import ae.welrivel.cycling.models.Requests.SubmitOtpRequest;
import ae.welrivel.cycling.models.Requests.UpdateMemberRequest;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.models.Response.ActivityDetailResponse;
import ae.welrivel.cycling.models.Response.ActivityShareResponse;
import ae.welrivel.cycling.models.Response.AddActivityResponse;
import ae.welrivel.cycling.models.Response.AddPostResponse;
import ae.welrivel.cycling.models.Response.AddedPostDetailResponse;
import ae.welrivel.cycling.models.Response.BaseResponse;
import ae.welrivel.cycling.models.Response.ChallengeDetailResponse;
import ae.welrivel.cycling.models.Response.ChallengeRankingResponse;
import ae.welrivel.cycling.models.Response.ChallengesResponse;
import ae.welrivel.cycling.models.Response.ClubDetailResponse;
import ae.welrivel.cycling.models.Response.ClubFeedResponse;
import ae.welrivel.cycling.models.Response.ClubListResponse;
import ae.welrivel.cycling.models.Response.ClubMembersResponseResponse;
import ae.welrivel.cycling.models.Response.ClubSearchResponse;
import ae.welrivel.cycling.models.Response.ClubWeeklyProgressResponse;
import ae.welrivel.cycling.models.Response.ClubsNearMeResponse;
import ae.welrivel.cycling.models.Response.ClubsWeeklyLeaderBoardResponse;
import ae.welrivel.cycling.models.Response.DisLikeResponse;
import ae.welrivel.cycling.models.Response.EditUserPostPhotoResponse;
import ae.welrivel.cycling.models.Response.FaceBookFriendsResponse;
import ae.welrivel.cycling.models.Response.FeedsResponse;
import ae.welrivel.cycling.models.Response.FollowUnfollowResponse;
import ae.welrivel.cycling.models.Response.GalleryResponse;
import ae.welrivel.cycling.models.Response.LikeResponse;
import ae.welrivel.cycling.models.Response.LiveActivityDetailResponse;
import ae.welrivel.cycling.models.Response.LiveUserResponse;
import ae.welrivel.cycling.models.Response.LoginResponse;
import ae.welrivel.cycling.models.Response.MyClubsResponse;
import ae.welrivel.cycling.models.Response.OverAllStatisticsResponse;
import ae.welrivel.cycling.models.Response.RegisterResponse;
import ae.welrivel.cycling.models.Response.SearchUserListResponse;
import ae.welrivel.cycling.models.Response.SearchUserResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.Response.UserGoalsResponse;
import ae.welrivel.cycling.models.Response.UserGoalsWeeklyResponse;
import ae.welrivel.cycling.models.Response.UserGoalsYearlyResponse;
import ae.welrivel.cycling.models.Response.UserInfoResponse;
import ae.welrivel.cycling.models.Response.UserLeaderBoardResponse;
import ae.welrivel.cycling.models.Response.UserNotificationResponse;
import ae.welrivel.cycling.models.Response.UserProfileResponse;
import ae.welrivel.cycling.models.Response.ValidateOtpResponse;
import ae.welrivel.cycling.models.Response.ViewFollowersResponse;
import ae.welrivel.cycling.models.Response.ViewFollowingResponse;
import ae.welrivel.cycling.models.Settings.SettingsResponse;
import ae.welrivel.cycling.models.SingleClubPostResponse;
import ae.welrivel.cycling.models.SplashScreenData;
import ae.welrivel.cycling.models.Track.TrackLeaderBoardTotalDistanceResponse;
import ae.welrivel.cycling.models.Track.TrackListResponse;
import ae.welrivel.cycling.models.Track.TrackMapResponse;
import ae.welrivel.cycling.models.Track.TrackResponse;
import ae.welrivel.cycling.models.TrackMapLocationResponse;
import ae.welrivel.cycling.models.UAETour.IsTourAvailableResponse;
import ae.welrivel.cycling.models.club.FeaturedClubResponse;
import ae.welrivel.cycling.models.profile.UserGoal;
import ae.welrivel.cycling.models.update.CheckUpdateResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The interface holds no state, so its methods can be called in any order. The generated
 * implementation is only as thread-safe as the Retrofit instance that created it.
 */
public interface ApiServices {

    /**
     * FormUrlEncoded turns the Field parameters into an application/x-www-form-urlencoded body,
     * and Retrofit requires at least one Field on such a method. A primitive int is always sent,
     * so the setting value can never be omitted.
     */
    @FormUrlEncoded
    @POST("usermanagement/api/JoinMe/SetJoinMeStatus")
    Call<ServiceResult> setJoinMeStatus(@Field("JoinMeSetting") int joinStatus);

    /**
     * Cursor paging: requiredFeedCount sets how many items to ask for, and lastId is passed back
     * from the previous page. Retrofit skips a null Query value, so passing null for lastId
     * removes the pair from the URL instead of sending an empty value.
     */
    @GET("FeedReader/api/FeedRead/v2/getExploreFeed")
    Call<FeedsResponse> getExploreFeeds(@Query("requiredFeedCount") int size
            , @Query("lastId") String lastId);

    /**
     * The trailing question mark opens an empty query string, and Retrofit appends the
     * requiredFeedCount and lastId pairs after it.
     */
    @GET("FeedReader/api/FeedRead/v2/getHomeFeed?")
    Call<FeedsResponse> getMyCircleFeeds(@Query("requiredFeedCount") int size
            , @Query("lastId") String lastId);

    /**
     * encoded = true inserts the id without percent-encoding, so a value containing '/' would add
     * extra path segments. Retrofit rejects a null path value with an IllegalArgumentException
     * rather than sending the request.
     */
    @GET("UserManagement/api/Users/Following/{userId}")
    Call<ViewFollowingResponse> followingUsersGet(@Path(value = "userId", encoded = true) String userId);

    @GET("UserManagement/api/Users/Followers/{userId}")
    Call<ViewFollowersResponse> followersGet(@Path(value = "userId", encoded = true) String userId);


    /**
     * Both the joiner id and the status are primitive ints, so both form fields are always
     * present.
     */
    @FormUrlEncoded
    @POST("usermanagement/api/JoinMe/UpdateJoinRequest")
    Call<ServiceResult> updateJoinMeStatus(@Field("JoinerId") int joinId,@Field("Status") int status);


    @GET("usermanagement/api/Users/GetUserNotifications")
    Call<UserNotificationResponse> getUserNotification();

    /**
     * Posts the standard OAuth 2.0 token-request parameters as a form to the identity server's
     * token endpoint. Any argument passed as null is left out of the form rather than sent empty,
     * so the grant type, client id and scope must all be non-null for a complete request.
     */
    @FormUrlEncoded
    @POST("DSCIdentityServer/connect/token")
    Call<LoginResponse> loginUser(@Field("username") String userName,
                                  @Field("password") String password,
                                  @Field("grant_type") String grantType,
                                  @Field("client_id") String clientId,
                                  @Field("client_secret") String clientSecret,
                                  @Field("scope") String scope);

    /**
     * Reuses the same token endpoint with a form the caller builds freely. encoded = false makes
     * Retrofit percent-encode every key and value. Unlike a single Field, a null key or value in
     * the map makes Retrofit throw IllegalArgumentException instead of skipping the entry.
     */
    @FormUrlEncoded
    @POST("DSCIdentityServer/connect/token")
    Call<LoginResponse> socialAuth(@FieldMap(encoded = false)Map<String, String> map);

    /**
     * Logout is a GET that carries the Firebase token as a query pair, so the token appears in the
     * request URL.
     */
    @GET("usermanagement/api/Users/V2/Logout")
    Call<ServiceResult> logoutUser(@Query("FireBaseToken") String fireBaseToken);


    /**
     * The id is a normal path parameter, so Retrofit percent-encodes reserved characters.
     * getOtherUserProfile reaches a similar path but sends the ids as query pairs instead.
     */
    @GET("usermanagement/api/Users/UserProfile/{userId}")
    Call<UserProfileResponse> getUserProfile(@Path("userId") String userId);


    /**
     * Uses the same count-plus-lastId cursor paging as the explore and home feeds.
     */
    @GET("FeedReader/api/FeedRead/v2/getmyfeed?")
    Call<FeedsResponse> getMyFeedsV2(@Query("requiredFeedCount") int size
            ,@Query("lastId") String lastId);



    /**
     * Adds othersUserId to the cursor paging so the feed of another user is read. A null
     * othersUserId is dropped from the URL like any null Query value.
     */
    @GET("FeedReader/api/FeedRead/v2/getothersfeed?")
    Call<FeedsResponse> getOthersFeedV2(@Query("othersUserId") String othersUserId, @Query("requiredFeedCount") int size
            , @Query("lastId") String lastId);

    /**
     * The target id goes in the query string, and the CommentRequest becomes the PUT body through
     * whichever converter the Retrofit instance was built with.
     */
    @PUT("FeedWriter/api/FeedWrite/v2/addactivitycomment?")
    Call<ServiceResult> addActivityComment(@Query("activityId") String activityId
            , @Body CommentRequest commentRequest);

    /**
     * The Java parameter is named activityId, but its value is sent under the wire name
     * userPostId.
     */
    @PUT("FeedWriter/api/FeedWrite/v2/adduserpostcomment?")
    Call<ServiceResult> addPostComment(@Query("userPostId") String activityId
            , @Body CommentRequest commentRequest);

    /**
     * The value travels as userPhotoId. Unlike the activity and post comment paths, this path has
     * no v2 segment.
     */
    @PUT("FeedWriter/api/FeedWrite/adduserphotocomment?")
    Call<ServiceResult> addPhotoComment(@Query("userPhotoId") String activityId
            , @Body CommentRequest commentRequest);


    /**
     * The leading slash resolves this path against the host root, so any path prefix in the base
     * URL is dropped. Paging here is by page number: requiredLikeCount items for page currentPage,
     * both always sent because they are primitives.
     */
    @GET("/FeedReader/api/FeedRead/getLikeDetails")
    Call<LikeListResponse> getLikedUserList(@Query("feedId") String activityId
            , @Query("requiredLikeCount") int requiredLikeCount
            , @Query("currentPage") int currentPage);

    /**
     * Uses page-number paging like the like list, but the path is relative, so it keeps the base
     * URL's path prefix.
     */
    @GET("FeedReader/api/FeedRead/getCommentDetails?")
    Call<CommentResponse> getCommentList(@Query("feedId") String activityId
            , @Query("requiredCommentCount") int requiredCommentCount
            , @Query("currentPage") int currentPage);

    /**
     * Returns ActivityDetailResponse. The V2 path below returns ActivityShareResponse for the same
     * activityId.
     */
    @GET("FeedReader/api/FeedRead/getActivityDetails?")
    Call<ActivityDetailResponse> getActivityDetails(@Query("activityId") String activityId);

    @GET("FeedReader/api/FeedRead/V2/getActivityDetails?")
    Call<ActivityShareResponse> getActivityDetailsShare(@Query("activityId") String activityId);

    /**
     * Reads only the activity's location coordinates, separately from its details.
     */
    @GET("FeedReader/api/FeedRead/v2/getLocationCoordinates?")
    Call<TrackMapLocationResponse> getActivityDetailsLocation(@Query("activityId") String activityId);



    /**
     * An anonymous counterpart of the V2 details call, with an identical query.
     */
    @GET("FeedReader/api/FeedRead/V2/getActivityDetailsAnonymous?")
    Call<ActivityShareResponse> getActivityDetailsShareWithOutLogin(@Query("activityId") String activityId);

    @GET("FeedReader/api/FeedRead/getUserPost")
    Call<AddedPostDetailResponse> searchPostDetails(@Query("userPostId") String activityId);

    /**
     * A PUT with no Body parameter; Retrofit sends an empty request body because PUT requires one.
     * Both the feed id and the like id go in the query string.
     */
    @PUT("FeedWriter/api/FeedWrite/dislikeactivity?")
    Call<DisLikeResponse> disLikeActivity(@Query("feedId") String feedId,
                                          @Query("likeId") String likeId);

    @PUT("FeedWriter/api/FeedWrite/dislikeuserpost?")
    Call<DisLikeResponse> disLikePost(@Query("feedId") String feedId, @Query("likeId") String likeId);

    @PUT("FeedWriter/api/FeedWrite/dislikeuserphoto?")
    Call<DisLikeResponse> disLikePhoto(@Query("feedId") String feedId, @Query("likeId") String likeId);

    /**
     * The like is described by the LikeRequest body, while the feed it targets is named in the
     * query. The post and photo variants below follow the same shape.
     */
    @PUT("FeedWriter/api/FeedWrite/addactivitylike?")
    Call<LikeResponse> likeActivity(@Query("feedId") String feedId
            , @Body LikeRequest likeRequest);

    /**
     * The upload date is a plain string, so the caller decides its format. A null title or
     * description is omitted from the form rather than cleared.
     */
    @FormUrlEncoded
    @POST("FeedWriter/api/FeedWrite/edituserpost")
    Call<EditUserPostPhotoResponse> editPost(@Field("userID") String userId,
                                             @Field("userPostId") String userPostId,
                                             @Field("userPostDescription") String userPostDescription,
                                             @Field("userPostTitle") String userPostTitle,
                                             @Field("userPostUploadDate") String userPostUploadDate);

    @PUT("FeedWriter/api/FeedWrite/adduserpostlike?")
    Call<LikeResponse> likePost(@Query("feedId") String feedId, @Body LikeRequest likeRequest);

    @PUT("FeedWriter/api/FeedWrite/adduserphotolike?")
    Call<LikeResponse> likePhoto(@Query("feedId") String feedId, @Body LikeRequest likeRequest);

    /**
     * Creates a text-only post through form fields.
     */
    @FormUrlEncoded
    @POST("FeedWriter/api/FeedWrite/adduserpost")
    Call<AddPostResponse> addPostWithOutImage(
            @Field("userID") String userId,
            @Field("userPostTitle") String userPostTitle,
            @Field("userPostDescription") String userPostDescription,
            @Field("userPostImageDescription") String userPostImageDescription,
            @Field("userPostUploadDate") String userPostUploadDate);

    /**
     * Sends the same fields as addActivity, plus activityId, to a different endpoint. Every
     * numeric measurement travels as a caller-formatted string.
     */
    @FormUrlEncoded
    @POST("FeedWriter/api/FeedWrite/addliveactivitybasicinfo")
    Call<AddActivityResponse> addLiveActivity(
            @Field("userID") String userId,
            @Field("activityTitle") String activityTitle,
            @Field("activityDescription") String activityDescription,
            @Field("activityStartDate") String activityStartDate,
            @Field("activityTimeTaken") String activityTimeTaken,
            @Field("activityDistance") String activityDistance,
            @Field("activityMaxSpeed") String activityMaxSpeed,
            @Field("activityAverageSpeed") String activityAverageSpeed,
            @Field("activityPower") String activityPower,
            @Field("activityCadence") String activityCadence,
            @Field("activityElevation") String activityElevation,
            @Field("isActivityManual") String isActivityManual,
            @Field("activityId") String activityId);

    /**
     * Unlike the form-encoded activity calls, the location batch is sent as a converted body
     * object.
     */
    @POST("FeedWriter/api/FeedWrite/addactivitylocationdata")
    Call<AddActivityResponse> uploadLocationData(
            @Body SendLocationRequest sendLocationRequest);


    /**
     * Shares its endpoint with uploadManualActivity. Because Retrofit drops null Field values,
     * calling uploadManualActivity with null heart-beat and calorie arguments produces the same
     * form as this method.
     */
    @FormUrlEncoded
    @POST("FeedWriter/api/FeedWrite/addactivity")
    Call<AddActivityResponse> addActivity(
            @Field("userID") String userId,
            @Field("activityTitle") String activityTitle,
            @Field("activityDescription") String activityDescription,
            @Field("activityStartDate") String activityStartDate,
            @Field("activityTimeTaken") String activityTimeTaken,
            @Field("activityDistance") String activityDistance,
            @Field("activityMaxSpeed") String activityMaxSpeed,
            @Field("activityAverageSpeed") String activityAverageSpeed,
            @Field("activityPower") String activityPower,
            @Field("activityCadence") String activityCadence,
            @Field("activityElevation") String activityElevation,
            @Field("isActivityManual") String isActivityManual
    );

    /**
     * Adds activityAverageHeartBeat and activityCalorie to the addActivity field set.
     * isActivityManual is still passed in explicitly rather than implied.
     */
    @FormUrlEncoded
    @POST("FeedWriter/api/FeedWrite/addactivity")
    Call<AddActivityResponse> uploadManualActivity(
            @Field("userID") String userId,
            @Field("activityTitle") String activityTitle,
            @Field("activityDescription") String activityDescription,
            @Field("activityStartDate") String activityStartDate,
            @Field("activityTimeTaken") String activityTimeTaken,
            @Field("activityDistance") String activityDistance,
            @Field("activityMaxSpeed") String activityMaxSpeed,
            @Field("activityAverageSpeed") String activityAverageSpeed,
            @Field("activityPower") String activityPower,
            @Field("activityCadence") String activityCadence,
            @Field("activityElevation") String activityElevation,
            @Field("isActivityManual") String isActivityManual,
            @Field("activityAverageHeartBeat") String activityAverageHeartBeat,
            @Field("activityCalorie") String activityCalorie
    );

    /**
     * Retrofit's plain DELETE annotation does not allow a body, while FormUrlEncoded requires one.
     * The generic HTTP annotation with hasBody = true allows a DELETE that carries the activityId
     * as a form field.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "FeedWriter/api/FeedWrite/deleteActivity", hasBody = true)
    Call<ServiceResult> deleteActivity(@Field("activityId") String activityId);

    /**
     * Uses the same DELETE-with-form-body pattern to send userPostId.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "FeedWriter/api/FeedWrite/deleteuserpost", hasBody = true)
    Call<ClubListResponse> deletePost(@Field("userPostId") String userPostId);

    /**
     * A plain DELETE with no body; all three ids identify the image through query pairs.
     */
    @DELETE("FeedWriter/api/FeedWrite/deleteuserpostimage?")
    Call<ServiceResult> deleteSingleUserPost(@Query("userId") String userId,
                                             @Query("userPostId") String userPostId,
                                             @Query("userPostImageId") String userPostImageId);

    @DELETE("FeedWriter/api/FeedWrite/deleteuserphotoimage?")
    Call<ServiceResult> deleteSingleUserPhoto(@Query("userPhotoId") String userPhotoId,
                                             @Query("userPhotoImageId") String userPhotoImageId);

    /**
     * Removes one image from an activity, addressed by user, activity and image ids in the query
     * string.
     */
    @DELETE("FeedWriter/api/FeedWrite/deleteActivityImage?")
    Call<ServiceResult> deleteWorkoutImage(@Query("userId") String userId,
                                             @Query("activityId") String activityId,
                                           @Query("activityImageId") String activityImageId);

    @DELETE("FeedWriter/api/FeedWrite/deleteuserphoto?")
    Call<ClubFeedResponse> deleteUserPhoto(@Query("userPhotoId") String userPhotoId);

    /**
     * The abuse report details go in the body, and the reported feed item goes in the query.
     */
    @PUT("FeedWriter/api/FeedWrite/reportabuse?")
    Call<ServiceResult> reportAbuse(@Query("feedId") String feedId, @Body ReportAbuseRequest reportAbuseRequest);

    /**
     * Joining a club is a POST of the JoinClubRequest body to the memberships collection; the call
     * returns club details.
     */
    @POST("clubchallenges/api/clubmemberships")
    Call<ClubDetailResponse> joinClub(@Body JoinClubRequest joinClubRequest);

    /**
     * The query names clubid and userid are lower-case here and are sent exactly as written.
     */
    @DELETE("ClubChallenges/api/clubs/LeaveClub")
    Call<BaseResponse> leaveClub(@Query("clubid") String clubId,
                                 @Query("userid") String userId);

    /**
     * The user id is inserted unencoded, as in the following and followers paths.
     */
    @GET("ClubChallenges/api/ClubMemberships/{userId}")
    Call<MyClubsResponse> getMyClubs(@Path(value = "userId", encoded = true) String userId);

    @GET("ClubChallenges/api/Challenges/GetUserSuggestedChallenges/{userId}")
    Call<FeaturedChallengeResponse> getFeaturedChallenges(@Path(value = "userId", encoded = true) String userId);

    @GET("ClubChallenges/api/Challenges/GetUserChallenges/{userId}")
    Call<ChallengesResponse> getChallenges(@Path(value = "userId", encoded = true) String userId);

    /**
     * Joins a challenge by posting the JoinChallengeRequest body.
     */
    @POST("clubchallenges/api/userchallenges")
    Call<SearchUserResponse> joinChallenge(@Body JoinChallengeRequest joinChallengeRequest);

    @GET("ClubChallenges/api/Clubs/v2/GetFeaturedClubs")
    Call<FeaturedClubResponse> getFeaturedClub(@Query("UserId") String userId);

    /**
     * The challenge details depend on both ChallengeId and UserId.
     */
    @GET("ClubChallenges/api/challenges/Details")
    Call<ChallengeDetailResponse> getChallengeDetail(@Query("ChallengeId") String challengeId, @Query("UserId") String userId);

    /**
     * Three ranking views share ChallengeRankingResponse. The overall ranking needs only the
     * challenge id, while the following and follower rankings also take UserId.
     */
    @GET("ClubChallenges/api/challenges/GetChallengeOverallRanking")
    Call<ChallengeRankingResponse> getChallengeOverAllRabking(@Query("challengeid") String challengeId);

    @GET("ClubChallenges/api/challenges/GetChallengeFollowingRanking")
    Call<ChallengeRankingResponse> getChallengeFollowingRabking(@Query("challengeid") String challengeId, @Query("UserId") String userId);

    @GET("ClubChallenges/api/challenges/GetChallengeFollowerRanking")
    Call<ChallengeRankingResponse> getChallengeFollowerRabking(@Query("challengeid") String challengeId, @Query("UserId") String userId);

    /**
     * Unlike the user-id paths, this path value is percent-encoded.
     */
    @DELETE("ClubChallenges/api/Challenges/{challengeId}")
    Call<ConsumerDataResponse> deleteChallenge(@Path("challengeId") String challengeId);

    @GET("ClubChallenges/api/clubs/GetClubDetails")
    Call<ClubDetailResponse> getClubDetail(@Query("clubId") String clubId, @Query("userId") String userId);


    /**
     * clubId is an int here but a String in most other club calls. Paging is by page number,
     * whereas getClubPostV2 pages club posts with a lastId cursor.
     */
    @GET("FeedReader/api/FeedRead/getClubFeed?")
    Call<ClubFeedResponse> getClubFeed(@Query("userId") String userId, @Query("clubId") int clubId
            , @Query("requiredFeedCount") int size
            , @Query("currentPage") int pageNumber);

    @GET("ClubChallenges/api/clubs/ManageMembers/{clubId}")
    Call<ClubMembersResponseResponse> getMembers(@Path("clubId") String clubId);

    @DELETE("ClubChallenges/api/clubs/{clubId}")
    Call<ConsumerDataResponse> deleteClub(@Path("clubId") String clubId);

    /**
     * The array of UpdateMemberRequest objects is converted as one body, so several members are
     * updated in a single request.
     */
    @POST("ClubChallenges/api/clubs/UpdateMembers/{clubId}")
    Call<ServiceResult> updateMember(@Path("clubId") String clubId, @Body UpdateMemberRequest[] updateMemberRequest);

    @GET("ClubChallenges/api/clubs/ClubWeeklyProgress")
    Call<ClubWeeklyProgressResponse> getClubWeeklyProgress(@Query("clubId") String clubId, @Query("userId") String userId);

    /**
     * The weekly and overall club leaderboards return the same response type and differ only in
     * path.
     */
    @GET("ClubChallenges/api/clubs/ClubsWeeklyLeaderBoard/{userId}")
    Call<ClubsWeeklyLeaderBoardResponse> getClubWeeklyLeaderBoard(@Path(value = "userId", encoded = true) String userId);

    @GET("ClubChallenges/api/clubs/ClubsOverallLeaderBoard/{userId}")
    Call<ClubsWeeklyLeaderBoardResponse> getClubOverAllLeaderBoard(@Path(value = "userId", encoded = true) String userId);

    /**
     * Ranks the users within one club, addressed by club id in the path.
     */
    @GET("ClubChallenges/api/clubs/ClubLeaderBoard/{clubId}")
    Call<UserLeaderBoardResponse> getClubUserLeaderBoard(@Path("clubId") String clubId);

    /**
     * The same DELETE-with-form-body pattern as deleteActivity, addressed by clubPostId.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "ClubPostReaderWriter/api/ClubPostWriter/deleteclubpost", hasBody = true)
    Call<ClubListResponse> deleteClubPost(@Field("clubPostId") String postId);

    /**
     * The coordinates are boxed Doubles, so a null omits that pair. Values go through
     * Double.toString, which uses exponent notation for small magnitudes: a longitude of 0.0001 is
     * sent as 1.0E-4.
     */
    @GET("ClubChallenges/api/clubs/V2/ClubsNearMe")
    Call<ClubsNearMeResponse> getClubsNearMe(@Query("UserId") String userId, @Query("currentlatitude") Double currentlatitude, @Query("currentlongitude") Double currentlongitude);

    /**
     * Club-post likes mirror the feed like calls but name the target with clubPostId.
     */
    @PUT("ClubPostReaderWriter/api/ClubPostWriter/dislikeclubpost")
    Call<DisLikeResponse> disLikeClubPost(@Query("clubPostId") String feedId, @Query("likeId") String likeId);

    @PUT("ClubPostReaderWriter/api/ClubPostWriter/addclubpostlike")
    Call<LikeResponse> likeClubPost(@Query("clubPostId") String feedId, @Body LikeRequest likeRequest);

    @POST("DSCIdentityServer/api/auth/register")
    Call<RegisterResponse> registerUser(@Body Register register);

    /**
     * Page-number paging, like the feed comment list, applied to club posts.
     */
    @GET("ClubPostReaderWriter/api/ClubPostReader/getCommentDetails")
    Call<CommentResponse> getClubPostCommentList(@Query("clubPostId") String clubPostId, @Query("requiredCommentCount") int requiredCommentCount, @Query("currentPage") int currentPage);

    /**
     * Cursor paging with requiredClubPostCount and lastId; a null lastId leaves that pair out of
     * the URL.
     */
    @GET("ClubPostReaderWriter/api/ClubPostReader/v2/getclubpost")
    Call<ClubPostResponse> getClubPostV2(@Query("clubId") int clubId
            , @Query("requiredClubPostCount") int size
            , @Query("lastId") String lastId);


    /**
     * The Java parameter activityId is sent as clubPostId, with the comment text in the body.
     */
    @PUT("ClubPostReaderWriter/api/ClubPostWriter/addclubpostcomment")
    Call<ServiceResult> addClubPostComment(@Query("clubPostId") String activityId
            , @Body CommentRequest commentRequest);

    @PUT("ClubPostReaderWriter/api/ClubPostWriter/reportabuse?")
    Call<ServiceResult> clubPostReportAbuse(@Query("clubPostId") String activityId, @Body ReportAbuseRequest reportAbuseRequest);

    @GET("ClubPostReaderWriter/api/ClubPostReader/getclubpostById?")
    Call<SingleClubPostResponse> getClubpostdetail(@Query("clubPostId") String activityId);


    /**
     * A plain DELETE that identifies the club post and the image through query pairs.
     */
    @DELETE("ClubPostReaderWriter/api/ClubPostWriter/deleteClubPostImage?")
    Call<ServiceResult> deleteClubPostImage(@Query("clubPostId") String clubPostId,
                                            @Query("clubPostImageId") String clubPostImageId);

    /**
     * The leading slash resolves this path against the host root and drops any base URL prefix.
     */
    @GET("/ClubPostReaderWriter/api/ClubPostReader/getLikeDetails")
    Call<LikeListResponse> getClubsLikedUserList(@Query("clubPostId") String activityId
            , @Query("requiredLikeCount") int requiredLikeCount
            , @Query("currentPage") int currentPage);

    /**
     * Carries no parameters, so the request names no token or user itself.
     */
    @DELETE("usermanagement/api/Users/DeleteFireBaseToken")
    Call<BaseResponse> deleteFirebaseData();

    @POST("usermanagement/api/sm/getUserMutualContacts")
    Call<FaceBookFriendsResponse> getMutualFriends(@Body MutualContactRequest mutualContactRequest);

    /**
     * The leading slash resolves against the host root. The access token is sent in the URL query,
     * not in a header.
     */
    @GET("/usermanagement/api/sm/getUserFriendList?")
    Call<FaceBookFriendsResponse> getFaceBookFriends(@Query("userToken") String accessToken);

    @GET("usermanagement/api/sm/getSplashScreen")
    Call<SplashScreenData> getSplashScreen();

    @POST("DSCIdentityServer/api/auth/SendOtpToEmail")
    Call<ServiceResult> sendOTPMail(@Body OtpToMailRequest otpToMailRequest);

    /**
     * The OTP request is sent as a converted body, and the result comes back as
     * ValidateOtpResponse.
     */
    @POST("DSCIdentityServer/api/auth/ValidateOTP")
    Call<ValidateOtpResponse> validateOTP(@Body SubmitOtpRequest submitOtpRequest);

    /**
     * Sends both the profile id and the logged-in user id as query pairs on the UserProfile path.
     */
    @GET("usermanagement/api/Users/UserProfile?")
    Call<UserProfileResponse> getOtherUserProfile(@Query("id") String id,
                                                  @Query("loggedInUserId") String loggedInUserId
    );

    @POST("DSCIdentityServer/api/auth/ResetPassword")
    Call<ServiceResult> resetPassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * A POST with only a query parameter; Retrofit supplies an empty body. The email address is
     * percent-encoded into the URL.
     */
    @POST("DSCIdentityServer/api/auth/ResendConfirmationEmail?")
    Call<ServiceResult> resendEmailConfirmation(@Query("useremail") String emailId);


    /**
     * The header value is sent verbatim, so the caller must supply the full Authorization value,
     * including any scheme prefix. A null value leaves the header out entirely.
     */
    @GET("DSCIdentityServer/connect/userinfo")
    Call<UserInfoResponse> getUserInfo(@Header("Authorization") String authHeader);

    @POST("usermanagement/api/FollowRequests")
    Call<FollowUnfollowResponse> followUnFollow(
            @Body UserFollowRequest userFollowRequest);

    /**
     * The week start date is a caller-formatted string. The yearly variant below takes
     * yearStartDate instead.
     */
    @GET("FeedReader/api/FeedRead/getWeeklyUserGoalData")
    Call<UserGoalsWeeklyResponse> getUserGoalsWeeklyData(@Query("userId") String userId,
                                                         @Query("weekStartDate") String weekStartDate);

    @GET("FeedReader/api/FeedRead/getYearlyUserGoalData")
    Call<UserGoalsYearlyResponse> getUserGoalsYearlyData(@Query("userId") String userId,
                                                         @Query("yearStartDate") String yearStartDate);

    /**
     * These two goal queries use a user-management path and a lower-case startdate name, unlike
     * the feed-reader goal-data calls above.
     */
    @GET("UserManagement/api/Users/UserGoalsWeekly")
    Call<UserGoalsResponse> getUserGoalsWeekly(@Query("userId") String userId,
                                               @Query("startdate") String startdate);

    @GET("UserManagement/api/Users/UserGoalsYearly")
    Call<UserGoalsResponse> getUserGoalsYearly(@Query("userId") String userId,
                                               @Query("startdate") String startdate);

    /**
     * Posts a UserGoal body and returns the same UserGoalsResponse type as the goal queries.
     */
    @POST("UserManagement/api/goals")
    Call<UserGoalsResponse> createGoal(@Body UserGoal userGoal);

    @GET("FeedReader/api/FeedRead/getOverAllStatistics")
    Call<OverAllStatisticsResponse> getOverAllStatistics(@Query("userId") String userId);

    /**
     * encoded = true places clubId into the query without percent-encoding, so the caller must
     * pass a URL-safe value. userId is still encoded.
     */
    @GET("ClubChallenges/api/Challenges/GetClubChallenges")
    Call<ChallengesResponse> getClubChallenges(@Query(value = "clubId", encoded = true) String clubId, @Query("userId") String userId);

    /**
     * Guest counterpart of the explore feed, with the same cursor paging.
     */
    @GET("FeedReader/api/FeedRead/v2/getGuestExploreFeed?")
    Call<FeedsResponse> getGuestExploreFeed(@Query("requiredFeedCount") int size
            , @Query("lastId") String lastId);

    @GET("FeedReader/api/FeedRead/v2/getGuestActivityDetails?")
    Call<ActivityDetailResponse> getGuestActivityDetails(@Query("activityId") String activityId);

    /**
     * The privacy setting travels as an always-present int query pair, and Retrofit sends an empty
     * POST body.
     */
    @POST("usermanagement/api/Users/v2/SetUserSettings")
    Call<ServiceResult> setSettingsData(@Query("privacySetting") int privacySeting);

    @GET("usermanagement/api/Users/v2/GetSettings")
    Call<SettingsResponse> getSettingsData();

    /**
     * Sends the app version string as a query pair and returns CheckUpdateResponse.
     */
    @GET("usermanagement/api/android/CheckUpdateRequired")
    Call<CheckUpdateResponse> checkUpdateRequired(@Query("appVersion") String appVersion);


    @GET("UserProfileAPI/api/UserProfileReader/v2/getmymedia")
    Call<GalleryResponse> getMyMediaV2();


    /**
     * Takes the other user's id as a query pair, unlike getMyMediaV2, which has no parameters.
     */
    @GET("UserProfileAPI/api/UserProfileReader/v2/getothersmedia?")
    Call<GalleryResponse> getOthersMediaV2(@Query("otherUserId") String otherUserId);


    /**
     * Removes one gallery item by mediaId.
     */
    @DELETE("UserProfileAPI/api/UserProfileWriter/deletemedia")
    Call<BaseResponse> deleteGalleryMedia(@Query("mediaId") String mediaId);


    @GET("usermanagement/api/garmin/consumerdetails")
    Call<ConsumerDataResponse> getConsumerDetails();

    /**
     * Stores Garmin access data by posting an AccessTokenRequest body.
     */
    @POST("usermanagement/api/garmin")
    Call<ServiceResult> setAccessToken(@Body AccessTokenRequest accessToken);

    /**
     * The user id is percent-encoded into the path for the Garmin delete.
     */
    @DELETE("usermanagement/api/garmin/{userId}")
    Call<ServiceResult> deleteGarmin(@Path("userId") String userId);

    /**
     * The user id is a primitive int here, unlike the String ids used elsewhere, so it is always
     * sent.
     */
    @GET("FeedReader/api/FeedRead/v2/getGuestLiveActivity?")
    Call<LiveActivityDetailResponse> getGuestLiveActivityDetails(@Query("userId") int userId);

    @GET("FeedReader/api/FeedRead/getLiveActivity?")
    Call<LiveActivityDetailResponse> getLiveActivityDetails(@Query("userId") int userId);


    @GET("FeedReader/api/FeedRead/getPublicUserBannerList")
    Call<LiveUserResponse> getPublicUserLiveList();

    /**
     * Lists banners for followed users of the given userId. The public and guest lists take no
     * parameters.
     */
    @GET("FeedReader/api/FeedRead/getFollowingUserBannerList")
    Call<LiveUserResponse> searchLiveUserDetails(@Query("userId") String userId);


    @GET("FeedReader/api/FeedRead/getGuestUserBannerList")
    Call<LiveUserResponse> getGuestPulbicUserLiveList();


    /**
     * The registration token is inserted unencoded and must already be URL-safe, while device and
     * locale are percent-encoded. A null value for any of the three drops its pair, and the POST
     * body is empty.
     */
    @POST("usermanagement/api/Users/V2/SetFireBaseData")
    Call<BaseResponse> setFirebaseData(@Query(value = "UserRegistrationToken", encoded = true) String registrationToken,
                                       @Query("device") String device,
                                       @Query("locale") String locale);

    @GET("usermanagement/api/sm/istouravialable?")
    Call<IsTourAvailableResponse> isTourAvailable();

    /**
     * The tour gallery, riders and details calls below are each keyed only by tourId.
     */
    @GET("toursapi/api/ToursReaderWriter/getAllGallery?")
    Call<TourGalleryResponse> getTourGallery(@Query("tourId") String tourId);

    @GET("toursapi/api/ToursReaderWriter/getAllRiders?")
    Call<AllRidersResposne> getAllRiders(@Query("tourId") String tourId);


    @GET("toursapi/api/ToursReaderWriter/getTourDetails?")
    Call<TourDetailsResponse> getTourDetails(@Query("tourId") String tourId);

    @GET("TracksAPI/api/TracksReader/getalltracks")
    Call<TrackListResponse> getAllTracks();

    /**
     * Returns one track's details by trackId; getTrackMap reads that track's map data separately.
     */
    @GET("TracksAPI/api/TracksReader/gettrack?")
    Call<TrackResponse> getTrackDetails(@Query("trackId") String trackId);

    /**
     * pageNum and pageSize are primitives and are always sent. leaderBoardType is a free string
     * passed through unchanged.
     */
    @GET("usermanagement/api/TrackLeaderBoard/getTrackLeaderboardPaging?")
    Call<TrackLeaderBoardTotalDistanceResponse> getTrackLeaderBoard(@Query("trackId") String trackId, @Query("leaderBoardType") String leaderBoardType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * Primitive doubles are always sent and pass through Double.toString like the club
     * coordinates.
     */
    @GET("TracksAPI/api/TracksReader/getnearbytracks?")
    Call<TrackListResponse> getNearByTracks(@Query("latitude") double latitude, @Query("longitude") double longitude);


    /**
     * pageNum and pageSize are boxed Integers, so a null drops the pair from the URL, unlike the
     * primitive track-leaderboard paging.
     */
    @GET("usermanagement/api/Users/v2/Search?")
    Call<SearchUserListResponse> searchUser(@Query("name") String name, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);


    /**
     * Adds a name filter to the nearby-clubs query; null coordinates or a null name are omitted.
     */
    @GET("ClubChallenges/api/clubs/V2/SearchClubsNearMe")
    Call <ClubSearchResponse> searchClubsNearMe(@Query("UserId") String userId, @Query("name") String name, @Query("currentlatitude") Double currentlatitude, @Query("currentlongitude") Double currentlongitude);

    /**
     * Uses the same nullable Integer paging as searchUser, but without a name filter.
     */
    @GET("usermanagement/api/Users/v2/GetUserList?")
    Call<SearchUserListResponse> searchUserList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);


    @GET("TracksAPI/api/TracksReader/gettrackmap?")
    Call<TrackMapResponse> getTrackMap(@Query("trackId") String trackId);

    @GET("usermanagement/api/JoinMe/GetMyJoinList")
    Call<JoinMeListResponse> getJoinMeList();

    @GET("usermanagement/api/JoinMe/GetJoinMeStatus")
    Call<MyJoinMeStatus> getMyJoinMeSettings();

    /**
     * Takes RiderId as an int query pair and returns JoinMeStatusResponse.
     */
    @GET("usermanagement/api/JoinMe/GetJoinSettingAndStatus")
    Call<JoinMeStatusResponse> getJoinMeStatus(@Query("RiderId") int riderId);

    /**
     * Coordinates travel as caller-formatted strings in form fields. A null locationName is
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("usermanagement/api/JoinMe/JoinRequest")
    Call<ServiceResult> sendJoinRequest(@Field("RiderId") String riderId
            , @Field("JoinerLatitude") String joinerLatitude
            , @Field("JoinerLongitude") String joinerLongitude
            , @Field("locationName") String locationName);


    /**
     * The registration token is percent-encoded here, unlike in setFirebaseData.
     */
    @GET("usermanagement/api/Users/GetNotificationSettings")
    Call<NotificationResponse> getNotifications(@Query("UserRegistrationToken") String registrationToken);

    /**
     * Saves notification preferences as a converted SendNotificationModel body.
     */
    @POST("usermanagement/api/Users/SetNotificationSettings")
    Call<BaseResponse> setNotifications(@Body SendNotificationModel sendNotificationModel);

}
