/*
 * Shows the users that one user follows. The user id and the own-profile flag travel through the
 * fragment arguments. FollowingUsersFunction fetches the list into followingUsers, which the
 * single adapter shares, and on the own profile it rewrites the cached following count to the list
 * size. Row taps open the tapped user's profile, except for one's own row. The follow button sends
 * a followUnFollow request and, on success, patches that row's follow state and adjusts the cached
 * following count without refetching.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.FollowingListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ViewFollowingAdapter;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.models.Response.FollowUnfollowResponse;
import ae.welrivel.cycling.models.Response.ViewFollowingResponse;
import ae.welrivel.cycling.models.SearchFollowingData;
import ae.welrivel.cycling.models.ViewFollowers;
import ae.welrivel.cycling.models.ViewFollowing;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewFollowingFragment extends BaseFragment {

    /**
     * Prefixed differently from the followers fragment's keys, so the two sets of arguments stay
     * apart.
     */
    private static final String TAG_USER_ID = "ae.welrivel.cycling.viewfollowingfragment.userid";
    private static final String TAG_IS_MY_PROFILE = "ae.welrivel.cycling.viewfollowingfragment.ismyprofile";
    private RecyclerView rvFollowing;
    private ViewFollowingAdapter adapter;
    private LinearLayout llnofollowing;
    /**
     * The adapter holds this same instance. Each fetch clears and refills it in place.
     */
    ArrayList<ViewFollowing> followingUsers;
    private String mUserId;
    /**
     * Boxed, and it stays null unless newInstance set the arguments. It is unboxed while building
     * the adapter in onCreateView.
     */
    private Boolean isMyProfile;

    public static ViewFollowingFragment newInstance(String userId, boolean isMyProfile) {
        ViewFollowingFragment fragment = new ViewFollowingFragment();
        Bundle args = new Bundle();
        args.putString(TAG_USER_ID, userId);
        args.putBoolean(TAG_IS_MY_PROFILE, isMyProfile);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mUserId = getArguments().getString(TAG_USER_ID);
            isMyProfile = getArguments().getBoolean(TAG_IS_MY_PROFILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_following, container, false);
        initView(view);
        // Must exist before setRecyclerView, which hands this reference to the adapter.
        followingUsers = new ArrayList<>();
        setRecyclerView();
        FollowingUsersFunction();
        initListener();
        return view;
    }

    private void initView(View view) {
        rvFollowing = view.findViewById(R.id.rvFollowing);
        llnofollowing = view.findViewById(R.id.llnofollowing);
    }

    private void setRecyclerView() {
        // One adapter serves both modes; isMyProfile is passed to it.
        adapter = new ViewFollowingAdapter(getActivity(), followingUsers, isMyProfile, new FollowingListClickListener() {
            @Override
            public void viewProfile(int userId) {
                // The row id is an int, while the stored id is a String, so it is converted before
                // the comparison.
                if (!String.valueOf(userId).equals(RealmUtils.getInstance().getUserId())) {
                    Intent intent = ProfileActivity.getIntent(getContext(), false, String.valueOf(userId));
                    startActivity(intent);
                }
            }

            @Override
            public void followUnfollow(ViewFollowing data) {
                userFollowUnFollowService(data);
            }
        });
        rvFollowing.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFollowing.setAdapter(adapter);
    }

    /**
     * Follow toggle for a row. The sender is the logged-in user's parsed id and the receiver is
     * the row's getId. Offline it does nothing.
     */
    private void userFollowUnFollowService(ViewFollowing user) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            UserFollowRequest userFollowRequest = new UserFollowRequest();
            userFollowRequest.setSenderID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            userFollowRequest.setReceiverId(user.getId());
            // Sends 2 to unfollow when already following, and 0 to follow otherwise.
            userFollowRequest.setStatus(user.getAmIFollowing().isFollowing() ? 2 : 0);
            Callback<FollowUnfollowResponse> callback = new Callback<FollowUnfollowResponse>() {
                @Override
                public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                    if (response.code() == 200) {
                        if (response.body().getResult() == 200) {
                            dismissProgress();
                            SearchFollowingData amIFollowing = new SearchFollowingData();
                            // After a follow request, a returned status of 0 or 1 marks the row as
                            // following. After an unfollow, the row becomes status "2" whatever
                            // the server's status says.
                            if (!user.getAmIFollowing().isFollowing()) {
                                if (response.body().getStatus() == 1 || response.body().getStatus() == 0) {
                                    amIFollowing.setFollowing(true);
                                } else {
                                    amIFollowing.setFollowing(false);
                                }
                                amIFollowing.setStatus("" + response.body().getStatus());
                            } else {
                                amIFollowing.setFollowing(false);
                                amIFollowing.setStatus("" + 2);
                            }
                            // The count follows the answer: up when accepted, unchanged while pending, down on an unfollow.
                            RealmUtils.getInstance().updateFollowingCount(RealmUtils.getInstance().getUserProfile().getFollowingCount()
                                    + ("1".equals(amIFollowing.getStatus()) ? 1 : 0) - ("1".equals(user.getAmIFollowing().getStatus()) ? 1 : 0));
                            user.setAmIFollowing(amIFollowing);

                            // Redraws the whole list.
                            adapter.notifyDataSetChanged();
                        } else {
                            // The screen may have been left while the request ran.
                            if (!isAdded()) {
                                return;
                            }
                            dismissProgress();
                            Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                        }
                    } else {
                        if (!isAdded()) {
                            return;
                        }
                        dismissProgress();
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    }
                }

                @Override
                public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgress();
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };
            ApiManager.getApi().getService().followUnFollow(userFollowRequest).enqueue(callback);
        }
    }


    /**
     * Sends an explicit status for a sender and receiver pair. On success it writes that status
     * into the given entry and redraws, without refetching.
     */
    private void statusUpdate(int sender, int receiver, int status, ViewFollowers user) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            UserFollowRequest userFollowRequest = new UserFollowRequest();
            userFollowRequest.setSenderID(sender);
            userFollowRequest.setReceiverId(receiver);
            userFollowRequest.setStatus(status);
            Callback<FollowUnfollowResponse> callback = new Callback<FollowUnfollowResponse>() {
                @Override
                public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                    if (response.code() == 200) {
                        if (response.body().getResult() == 200) {
                            dismissProgress();
                            user.setStatus(status);
                            adapter.notifyDataSetChanged();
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
            ApiManager.getApi().getService().followUnFollow(userFollowRequest).enqueue(callback);
        }
    }

    private Boolean followFunction(String userId) {
        return true;
    }


    private void initListener() {

    }

    /**
     * Fetches the users that mUserId follows and fills followingUsers. Offline it does nothing.
     */
    private void FollowingUsersFunction() {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            Callback<ViewFollowingResponse> callback = new Callback<ViewFollowingResponse>() {
                @Override
                public void onResponse(Call<ViewFollowingResponse> call, Response<ViewFollowingResponse> response) {
                    if (response.body() != null && response.body().getResult() == 200) {
                        if (response.body().getData().size() > 0) {
                            rvFollowing.setVisibility(View.VISIBLE);
                            followingUsers.clear();
                            // Replaces the contents of the existing list rather than swapping in a
                            // new one, so the adapter sees the change.
                            followingUsers.addAll(response.body().getData());
                            if (followingUsers.size() > 0) {
                                llnofollowing.setVisibility(View.GONE);
                                rvFollowing.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                llnofollowing.setVisibility(View.VISIBLE);
                                rvFollowing.setVisibility(View.GONE);
                            }
                            if (isMyProfile) {
                                // On the own profile, the cached following count becomes exactly
                                // the fetched list size.
                                RealmUtils.getInstance().updateFollowingCount(followingUsers.size());
                            }

                        } else {
                            // An empty result shows the placeholder and leaves the cached count
                            // unchanged.
                            llnofollowing.setVisibility(View.VISIBLE);
                            rvFollowing.setVisibility(View.GONE);
                        }
                    } else if (response.body() == null || response.body().getResult() == 404) {
                        // A null body or a 404 hides the list but does not change the
                        // placeholder's visibility.
                        rvFollowing.setVisibility(View.GONE);
                    } else {
                        // Other results show the server message and leave the views as they were.
                        Utils.showToast(getContext(), response.body().getMessage());
                    }
                    // Dismissed on every response path; onFailure also dismisses it but leaves the
                    // views untouched.
                    dismissProgress();
                }

                @Override
                public void onFailure(Call<ViewFollowingResponse> call, Throwable t) {
                    dismissProgress();
                }
            };
            ApiManager.getApi().getService().followingUsersGet(mUserId).enqueue(callback);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyBoard();
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_challenge_following);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Requires the menu to contain action_edit, since findItem returns null when it is absent.
        if (isMyProfile) {
            menu.findItem(R.id.action_edit).setVisible(false);
        }
    }
}
