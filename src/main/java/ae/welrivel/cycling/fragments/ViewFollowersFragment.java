/*
 * Shows the followers of one user as a list, in one of two modes chosen by the own-profile flag
 * that newInstance stores in the arguments and onCreate reads back. onCreateView sets up the
 * backing lists and the adapter for that mode, builds the two section header rows, and then calls
 * FollowersFunction to fetch the followers from the server. On the user's own profile, the fetched
 * entries are split into a pending section followed by an approved section, and the cached
 * follower counts are rewritten. On another user's profile, only entries with status 1 are shown,
 * as a flat list. Row actions send a followUnFollow request: on the own profile a success triggers
 * a full reload, while on another profile the tapped row is patched in place.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.SearchUserClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ViewFollowersAdapter;
import ae.welrivel.cycling.adapters.ViewFollowingOtherProfileAdapter;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.models.Response.FollowUnfollowResponse;
import ae.welrivel.cycling.models.Response.ViewFollowersResponse;
import ae.welrivel.cycling.models.SearchFollowingData;
import ae.welrivel.cycling.models.SectionedFollowers;
import ae.welrivel.cycling.models.ViewFollowers;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewFollowersFragment extends BaseFragment {

    /**
     * Argument keys carry this fragment's own prefix, so they cannot collide with the keys of the
     * following fragment.
     */
    private static final String TAG_USER_ID = "ae.welrivel.cycling.viewfollowerfragment.userid";
    private static final String TAG_IS_MY_PROFILE = "ae.welrivel.cycling.viewfollowerfragment.ismyprofile";
    private RecyclerView rvFollowers;
    private ViewFollowersAdapter adapter;
    private ImageView ivEmptyList;
    /**
     * Backs the own-profile adapter and holds header rows mixed with follower rows. The same
     * instance is cleared and refilled on every fetch, so the adapter keeps seeing the current
     * data.
     */
    ArrayList<SectionedFollowers> followers;
    private String mUserId;
    /**
     * Boxed, and it stays null unless the arguments were set through newInstance. onCreateView
     * unboxes it in setRecyclerView, so it must be set by then.
     */
    private Boolean isMyProfile;
    /**
     * The two header rows are built once per view and added back to followers on each fetch that
     * has rows for their section.
     */
    private SectionedFollowers approved;
    private SectionedFollowers pending;
    private ViewFollowingOtherProfileAdapter followersAdapter;
    /**
     * Flat list that backs the adapter used on another user's profile.
     */
    private ArrayList<ViewFollowers> followersArrayList;
    private LinearLayout llnofollowers;

    public static ViewFollowersFragment newInstance(String userId, boolean isMyProfile) {
        ViewFollowersFragment fragment = new ViewFollowersFragment();
        Bundle args = new Bundle();
        args.putString(TAG_USER_ID, userId);
        args.putBoolean(TAG_IS_MY_PROFILE, isMyProfile);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mUserId = getArguments().getString(TAG_USER_ID);
            isMyProfile = getArguments().getBoolean(TAG_IS_MY_PROFILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_followers, container, false);
        initView(view);
        // Both lists must exist before setRecyclerView, because each adapter is handed these exact
        // list references.
        followers = new ArrayList<>();
        followersArrayList = new ArrayList<>();
        setRecyclerView();
        // The headers must be built before FollowersFunction, because its callback inserts them
        // into followers.
        approved = new SectionedFollowers();
        approved.setHeader(getString(R.string.txt_profile_approved));
        approved.setIsHeader(true);
        pending = new SectionedFollowers();
        pending.setHeader(getString(R.string.txt_searchuser_pending));
        pending.setIsHeader(true);
        FollowersFunction();
        initListener();
        return view;
    }

    private void initView(View view) {
        rvFollowers = view.findViewById(R.id.rvFollowers);
        ivEmptyList = view.findViewById(R.id.ivEmptyList);
        llnofollowers = view.findViewById(R.id.llnofollowers);
    }

    private void setRecyclerView() {
        // Only the adapter for the current mode is created; the other adapter field stays null.
        // Any code that touches adapter or followersAdapter must sit behind the same isMyProfile
        // check.
        if (isMyProfile) {
            adapter = new ViewFollowersAdapter(getActivity(), followers, isMyProfile, new SearchUserClickListener() {
                @Override
                public Boolean onFollow(String userId) {
                    return followFunction(userId);
                }

                @Override
                public void onViewProfile(String userId) {
                    // Tapping your own row in the list opens nothing.
                    if (!userId.equals(RealmUtils.getInstance().getUserId())) {
                        Intent intent = ProfileActivity.getIntent(getContext(), false, userId);
                        getActivity().startActivity(intent);
                    }
                }

                @Override
                public void onChangeUserStatus(int sender, int receiver, int status, ViewFollowers user) {
                    // Sender, receiver and status are passed through unchanged from the adapter to
                    // the server request.
                    statusUpdate(sender, receiver, status, user);
                }
            });
            rvFollowers.setLayoutManager(new LinearLayoutManager(getContext()));
            rvFollowers.setAdapter(adapter);
        } else {
            followersAdapter = new ViewFollowingOtherProfileAdapter(getActivity(), followersArrayList, new SearchUserClickListener() {
                @Override
                public void onViewProfile(String userId) {
                    Intent intent = ProfileActivity.getIntent(getContext(), false, userId);
                    getActivity().startActivity(intent);
                }

                @Override
                public void onChangeUserStatus(int sender, int receiver, int status, ViewFollowers user) {
                    userFollowUnFollowService(user);
                }

                @Override
                public Boolean onFollow(String userId) {
                    return null;
                }
            });
            rvFollowers.setLayoutManager(new LinearLayoutManager(getContext()));
            rvFollowers.setAdapter(followersAdapter);
        }

    }

    /**
     * Toggles whether the logged-in user follows the user in the row. The sender is the stored
     * user id parsed as an int, so parseInt throws if that id is not numeric. Does nothing when
     * there is no connection.
     */
    private void userFollowUnFollowService(ViewFollowers user) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            UserFollowRequest userFollowRequest = new UserFollowRequest();
            userFollowRequest.setSenderID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            userFollowRequest.setReceiverId(user.getUserId());
            // The request sends 2 when currently following (unfollow) and 0 otherwise (follow).
            // For example, a row showing "following" sends 2.
            userFollowRequest.setStatus(user.getAmIFollowing().isFollowing() ? 2 : 0);
            Callback<FollowUnfollowResponse> callback = new Callback<FollowUnfollowResponse>() {
                @Override
                public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                    // Success needs both HTTP 200 and a result of 200 inside the body.
                    if (response.code() == 200) {
                        if (response.body().getResult() == 200) {
                            dismissProgress();
                            SearchFollowingData amIFollowing = new SearchFollowingData();
                            // The follow state is replaced by a new object, not edited. After a
                            // follow request, a server status of 0 or 1 counts as following. After
                            // an unfollow, the state becomes not following with status "2" and the
                            // server status is ignored.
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
                            user.setAmIFollowing(amIFollowing);
                            // Redraws the whole list, not just the row that changed.
                            followersAdapter.notifyDataSetChanged();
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
            // Retrofit runs the call in the background and delivers the callback on the main
            // thread on Android.
            ApiManager.getApi().getService().followUnFollow(userFollowRequest).enqueue(callback);
        }
    }


    /**
     * Sends a follower status change chosen in the own-profile list. On success it reloads the
     * whole list rather than editing one row, so section membership and the cached counts are
     * worked out again.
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
                            FollowersFunction();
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
     * Loads the followers of mUserId and shows the list or the empty placeholder. Offline it does
     * nothing at all, not even showing progress.
     */
    private void FollowersFunction() {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            Callback<ViewFollowersResponse> callback = new Callback<ViewFollowersResponse>() {
                @Override
                public void onResponse(Call<ViewFollowersResponse> call, Response<ViewFollowersResponse> response) {
                    // A null body or a result other than 200 goes to the later branches.
                    if (response.body() != null && response.body().getResult() == 200) {
                        if (response.body().getData().size() > 0) {
                            rvFollowers.setVisibility(View.VISIBLE);
                            ivEmptyList.setVisibility(View.GONE);
                            if (isMyProfile) {
                                // Rebuilds the list in place. For example, entries with statuses
                                // [1, 0, 1] give [pending header, row(0), approved header, row(1),
                                // row(1)] and updateFollowerCount(2, 1). Entries with any other
                                // status are left out.
                                followers.clear();
                                // status 0 = pending request, status 1 = approved follower
                                ArrayList<SectionedFollowers> pendingList = filterList(response.body().getData(), 0);
                                if (pendingList.size() > 0 && isMyProfile) {
                                    followers.add(pending);
                                    followers.addAll(pendingList);
                                }
                                ArrayList<SectionedFollowers> approvedList = filterList(response.body().getData(), 1);

                                if (approvedList.size() > 0) {
                                    followers.add(approved);
                                    followers.addAll(approvedList);
                                }

                                // This can be empty even when data was not, if no entry had status
                                // 0 or 1.
                                if (followers.size() > 0) {
                                    rvFollowers.setVisibility(View.VISIBLE);
                                    llnofollowers.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    rvFollowers.setVisibility(View.GONE);
                                    llnofollowers.setVisibility(View.VISIBLE);
                                }

                                // Approved count first, pending count second, both taken from this
                                // response.
                                RealmUtils.getInstance().updateFollowerCount(approvedList.size(), pendingList.size());


                            } else {
                                followersArrayList.clear();
                                // On another user's profile, pending requests are never shown.
                                followersArrayList.addAll(filterAcceptedUsers(response.body().getData()));
                                if (followersArrayList.size() > 0) {
                                    rvFollowers.setVisibility(View.VISIBLE);
                                    llnofollowers.setVisibility(View.GONE);
                                    followersAdapter.notifyDataSetChanged();
                                } else {
                                    rvFollowers.setVisibility(View.GONE);
                                    llnofollowers.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // An empty response on the own profile resets both cached counts to
                            // zero.
                            rvFollowers.setVisibility(View.GONE);
                            llnofollowers.setVisibility(View.VISIBLE);
                            if (isMyProfile) {
                                RealmUtils.getInstance().updateFollowerCount(0, 0);
                            }
                        }
                    } else if (response.body() == null || response.body().getResult() == 404) {
                        rvFollowers.setVisibility(View.GONE);
                        llnofollowers.setVisibility(View.VISIBLE);
                        if (isMyProfile && response.body() != null) {
                            RealmUtils.getInstance().updateFollowerCount(0, 0);
                        }

                    } else {
                        rvFollowers.setVisibility(View.GONE);
                        llnofollowers.setVisibility(View.VISIBLE);
                        // Any other result shows the server's message and hides the list.
                        Utils.showToast(getContext(), response.body().getMessage());
                    }
                    // Progress is dismissed on every response path. onFailure also dismisses it
                    // but leaves the views as they were.
                    dismissProgress();
                }

                @Override
                public void onFailure(Call<ViewFollowersResponse> call, Throwable t) {
                    dismissProgress();
                }
            };
            ApiManager.getApi().getService().followersGet(mUserId).enqueue(callback);
        }
    }


    /**
     * Keeps the entries with status 1, in server order.
     */
    private ArrayList<ViewFollowers> filterAcceptedUsers(ArrayList<ViewFollowers> list) {
        ArrayList<ViewFollowers> finalList = new ArrayList<>();
        for (ViewFollowers users : list) {
            if (users.getStatus() == 1) {
                finalList.add(users);
            }
        }
        return finalList;
    }

    /**
     * Wraps each entry matching status as a non-header row, keeping server order. Returns an empty
     * list if none match.
     */
    private ArrayList<SectionedFollowers> filterList(ArrayList<ViewFollowers> list, int status) {
        ArrayList<SectionedFollowers> finalList = new ArrayList<>();
        for (ViewFollowers users : list) {
            if (users.getStatus() == status) {
                SectionedFollowers object = new SectionedFollowers();
                object.setFollowers(users);
                object.setIsHeader(false);
                finalList.add(object);

            }
        }
        return finalList;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when leaving the screen.
        hideSoftKeyBoard();
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_challenge_followers);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Requires the menu to contain action_edit. findItem returns null otherwise, and
        // setVisible would then throw.
        if (isMyProfile) {
            menu.findItem(R.id.action_edit).setVisible(false);
        }
    }
}
