/*
 * Shows the user's Facebook friends who are also on the app, and lets the user follow or unfollow
 * each one. When the view is created it reads the current Facebook access token. With no token it
 * shows a connect panel, whose button starts a Facebook login; the login result comes back through
 * onActivityResult to the CallbackManager, and the new token feeds the same friends request. That
 * response fills the list the adapter shows, and follow taps go through the follow service, which
 * updates the stored following count, changes the row and posts a FollowEvent. FollowEvents from
 * other screens, received only between onStart and onStop, update the matching rows.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.FollowingListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.FacebookFriendAdapter;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.models.Response.FaceBookFriendsResponse;
import ae.welrivel.cycling.models.Response.FollowUnfollowResponse;
import ae.welrivel.cycling.models.SearchFollowingData;
import ae.welrivel.cycling.models.ViewFollowing;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindAndInviteFaceBookFragment extends BaseFragment {
    private LinearLayout llNoFaceBookFriends, llInvite, llConnectSecureFacebook;
    private RecyclerView rvFacebookUsers;
    private FacebookFriendAdapter facebookFriendAdapter;
    /**
     * The adapter holds this exact list, so responses clear and refill it in place rather than
     * replacing it.
     */
    private ArrayList<ViewFollowing> faceBookFriendsData = new ArrayList<>();
    /**
     * Time of the last accepted invite tap in SystemClock.elapsedRealtime milliseconds, used to
     * drop quick repeat taps.
     */
    private long mLastClickTime = 0;
    /**
     * Set only when the connect button is tapped; onActivityResult hands the login result to it so
     * the registered FacebookCallback runs.
     */
    private CallbackManager callbackManager;
    private CustomTextView btConnectSecurelyFacebook;
    private AccessToken token;
    private String facebookToken;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_find_invite_facebook, container, false);
        intitView(v);
        initClick();
        token = AccessToken.getCurrentAccessToken();
        // getCurrentAccessToken gives null when there is no Facebook session; the exception is
        // swallowed and facebookToken stays null, which selects the connect panel below.
        try {
            facebookToken = token.getToken();
        } catch (Exception e) {

        }
        // The adapter must exist before the friends request starts, because the response calls
        // notifyDataSetChanged on it.
        setRecyclerView();
        if (facebookToken == null) {
            //user not logged in with facebook
            llConnectSecureFacebook.setVisibility(View.VISIBLE);
        } else {
            //user logged in
            llConnectSecureFacebook.setVisibility(View.GONE);
            callMutualFriendService(facebookToken);
        }
        return v;
    }

    private void intitView(View v) {
        llNoFaceBookFriends = v.findViewById(R.id.llNoFaceBookFriends);
        rvFacebookUsers = v.findViewById(R.id.rvFacebookUsers);
        llInvite = v.findViewById(R.id.llInvite);
        llConnectSecureFacebook = v.findViewById(R.id.llConnectSecureFacebook);
        btConnectSecurelyFacebook = v.findViewById(R.id.btConnectSecurelyFacebook);
    }

    private void initClick() {
        llInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                sendInvitation();
            }
        });
        btConnectSecurelyFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFaceBookPermission();
            }
        });

    }

    private void showFaceBookPermission() {
        // Asks for email, public profile and friend list access; the result comes back later
        // through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile", "user_friends"));
        // The login result arrives only after the login screen returns, so registering the
        // callback just after starting the login still catches it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handelFacebookLoginResult(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        Log.d("", "onCancel: ");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        handelFacebookLoginError(exception);
                        Log.d("", "onError: " + exception);
                    }
                });

    }

    private void setRecyclerView() {
        facebookFriendAdapter = new FacebookFriendAdapter(getActivity(), faceBookFriendsData, new FollowingListClickListener() {
            @Override
            public void viewProfile(int followingID) {
                // The stored user ID is a string, so the row ID is turned into a string to
                // compare; tapping the user's own row opens nothing.
                if (!String.valueOf(followingID).equals(RealmUtils.getInstance().getUserId())) {
                    Intent intent = ProfileActivity.getIntent(getContext(), false, followingID + "");
                    startActivity(intent);
                }
            }

            @Override
            public void followUnfollow(ViewFollowing user) {
                userFollowUnFollowService(user);
            }


        });
        rvFacebookUsers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFacebookUsers.setNestedScrollingEnabled(false);
        rvFacebookUsers.setAdapter(facebookFriendAdapter);

    }

    private void callMutualFriendService(String token) {
        Callback<FaceBookFriendsResponse> callback = new Callback<FaceBookFriendsResponse>() {
            @Override
            public void onResponse(Call<FaceBookFriendsResponse> call, Response<FaceBookFriendsResponse> response) {
                // The UI changes only for HTTP 200 with result 200; other codes leave the screen
                // as it was with no message, and only a transport failure shows a toast.
                if (response.code() == 200) {
                    llConnectSecureFacebook.setVisibility(View.GONE);
                    if (response.body().getResult() == 200) {
                        // Both of these server messages mean no matches and show the empty panel;
                        // the current list is left as it is.
                        if (response.body().getMessage().equals("No Mutual Users")) {
                            llNoFaceBookFriends.setVisibility(View.VISIBLE);
                        } else if (response.body().getMessage().equals("None of your facebook friends are on Dubai Cycling")) {
                            llNoFaceBookFriends.setVisibility(View.VISIBLE);
                        } else if (response.body().getResultData() != null) {
                            llNoFaceBookFriends.setVisibility(View.GONE);
                            faceBookFriendsData.clear();
                            faceBookFriendsData.addAll(response.body().getResultData());
                            facebookFriendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FaceBookFriendsResponse> call, Throwable t) {
                Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };
        ApiManager.getApi().getService().getFaceBookFriends(token).enqueue(callback);
    }

    public static FindAndInviteFaceBookFragment newInstance() {
        return new FindAndInviteFaceBookFragment();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After a successful login the SDK has made the new token current, so it is read again here
     * instead of from loginResult.
     */
    public void handelFacebookLoginResult(LoginResult loginResult) {
        token = AccessToken.getCurrentAccessToken();
        try {
            facebookToken = token.getToken();

        } catch (Exception e) {
            Log.d("", "handelFacebookLoginResult: ");
        }
        if (facebookToken != null) {
            callMutualFriendService(facebookToken);
        } else {
            Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
        }

    }

    public void handelFacebookLoginError(FacebookException error) {
        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
    }


    private void userFollowUnFollowService(ViewFollowing user) {
        // With no connection the tap does nothing: no progress indicator and no message.
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            UserFollowRequest userFollowRequest = new UserFollowRequest();
            userFollowRequest.setSenderID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            userFollowRequest.setReceiverId(user.getId());
            // Status 2 asks to unfollow a user the current user follows; status 0 asks to follow.
            userFollowRequest.setStatus(user.getAmIFollowing().isFollowing() ? 2 : 0);
            Callback<FollowUnfollowResponse> responseCallback = new Callback<FollowUnfollowResponse>() {
                @Override
                public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {

                    if (response.code() == 200) {
                        if (response.body().getResult() == 200) {
                            dismissProgress();
                            SearchFollowingData searchFollowingData = new SearchFollowingData();
                            // For a follow request, a server status of 0 or 1 marks the row as
                            // following and keeps that status; any other status marks it as not
                            // following. An unfollow always becomes not following with status "2".
                            if (!user.getAmIFollowing().isFollowing()) {
                                if (response.body().getStatus() == 1 || response.body().getStatus() == 0) {
                                    searchFollowingData.setFollowing(true);
                                } else {
                                    searchFollowingData.setFollowing(false);
                                }
                                searchFollowingData.setStatus(response.body().getStatus() + "");
                            } else {
                                searchFollowingData.setFollowing(false);
                                searchFollowingData.setStatus("2");
                            }
                            // The count follows the answer: up when accepted, unchanged while pending, down on an unfollow.
                            RealmUtils.getInstance().updateFollowingCount(RealmUtils.getInstance().getUserProfile().getFollowingCount()
                                    + ("1".equals(searchFollowingData.getStatus()) ? 1 : 0) - ("1".equals(user.getAmIFollowing().getStatus()) ? 1 : 0));
                            // Worked example of the count above: with a count of 10, a follow
                            // answered with status "1" gives 11 and one answered with "0" stays
                            // 10; unfollowing a user whose old status was "1" gives 9.
                            user.setAmIFollowing(searchFollowingData);
                            // Posted with refresh flag 1, which this class's onEvent ignores, so
                            // only other listeners act on it. Because it is sticky, a subscriber
                            // that registers later can still get the last one.
                            EventBus.getDefault().postSticky(new Events.FollowEvent(searchFollowingData, user.getId(), 1));
                            facebookFriendAdapter.notifyDataSetChanged();
                        } else {
                            dismissProgress();
                            Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                        }
                    } else {
                        dismissProgress();
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    }
                }

                @Override
                public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                    dismissProgress();
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };
            ApiManager.getApi().getService().followUnFollow(userFollowRequest).enqueue(responseCallback);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; the subscriber is not sticky, so events posted
        // while this fragment is stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Events.FollowEvent followEvent) {
        // Only events with refresh flag 0 update rows. The loop checks every row, so each row with
        // the matching ID gets the new follow state.
        if (followEvent.getRefreshPage() == 0) {
            if (faceBookFriendsData != null) {
                for (int i = 0; i < faceBookFriendsData.size(); i++) {
                    ViewFollowing viewFollowingTemp = faceBookFriendsData.get(i);
                    if (viewFollowingTemp.getId() == followEvent.getUserId()) {
                        //found user
                        viewFollowingTemp.setAmIFollowing(followEvent.AmIFollowing);
                        facebookFriendAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
