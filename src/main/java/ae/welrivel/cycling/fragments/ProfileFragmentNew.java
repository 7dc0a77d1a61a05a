/*
 * Shows a cyclist's profile screen, either the user's own or another user's, depending on the flag
 * passed to newInstance. newInstance stores the flag and user id as arguments, onCreate reads them
 * back, and onCreateView binds the views and starts getUserProfile. The server reply goes to
 * updateViews, which fills the header and follow button and decides whether the four-tab pager or
 * a pending message is shown. For the own profile, the reply is also saved through RealmUtils, and
 * a Realm change listener re-renders on each save until onDestroyView removes it. The follow
 * button's current label decides which request userFollowUnFollowService sends, and every
 * successful request triggers a fresh profile fetch.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.models.Response.FollowUnfollowResponse;
import ae.welrivel.cycling.models.Response.UserProfileResponse;
import ae.welrivel.cycling.models.profile.ProfileAmIFollowing;
import ae.welrivel.cycling.models.profile.UserProfile;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.tabs.TabLayout;
import com.nex3z.notificationbadge.NotificationBadge;
import com.squareup.picasso.Picasso;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragmentNew extends BaseFragment {
    /**
     * Bundle keys: param1 carries isMyProfile and param2 carries the profile's user id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Values compared against UserProfile.getPrivacySetting(); the literal 1 tested after a fetch
     * equals USER_PROFILE_PUBLIC.
     */
    public static final int USER_PROFILE_PRIVATE=0;
    public static final int USER_PROFILE_PUBLIC=1;

    private boolean isMyProfile;
    private String userId;
    private boolean isFollow=true;
    /**
     * Gates taps on the following and followers counters. It starts equal to isMyProfile in
     * onCreateView and is recomputed after each successful profile fetch.
     */
    private boolean isFollowingAccessible=false;

    protected View rootView;
    protected Toolbar toolbar;
    protected ImageView ivRefresh;
    protected RoundedImageView ivProfile;
    protected TextView tvName;
    protected CustomTextView tvLocation;
    protected LinearLayout badgeHolder;
    protected LinearLayout viewFollowing;
    protected LinearLayout viewFollowers;
    protected LinearLayout llHolder;
    protected TabLayout tabs;
    protected ViewPager viewpager;
    protected CustomTextView tvFollowingCount;
    protected CustomTextView tvFollowerCount;
    protected NotificationBadge tvPendingRequest;

    protected CustomTextView tvFollow;
    protected CustomTextView tvPendingMessage;
    protected CustomTextView tvGold;
    protected CustomTextView tvSilver;
    protected CustomTextView tvBronz;
    protected CustomTextView tvTotalDistace;

    /**
     * Replaced with a new instance on every initViewPager call, so each re-render rebuilds the tab
     * pages.
     */
    private TabFragmentPagerAdapter adapter;

    /**
     * Live Realm results of stored profiles, kept in a field so onDestroyView can detach the
     * listener added in onCreateView.
     */
    RealmResults<UserProfile> userProfile;

    public ProfileFragmentNew() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ProfileFragmentNew.
     */
    public static ProfileFragmentNew newInstance(boolean isMyProfile, String userId) {
        ProfileFragmentNew fragment = new ProfileFragmentNew();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isMyProfile);
        args.putString(ARG_PARAM2, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults, false and null, so the screen acts as
        // another user's profile with no id.
        if (getArguments() != null) {
            isMyProfile = getArguments().getBoolean(ARG_PARAM1);
            userId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_new, container, false);
        initView(rootView);
        // The own profile's lists are reachable at once; for other users this stays false until a
        // fetch shows the lists may be opened.
        isFollowingAccessible=isMyProfile;
        userProfile = RealmUtils.getInstance().getUserProfiles();
        getUserProfile();

        viewFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the lists are not accessible a toast explains why; when they are accessible
                // but the device is offline, the tap does nothing.
                if(isFollowingAccessible){
                    if(Utils.isConnectedToInternet(getContext())){
                        NavigationUtils.showFollowingUsers(getActivity().getSupportFragmentManager(),userId,isMyProfile);
                    }
                }else {
                    Utils.showToast(getContext(), getString(R.string.txt_profile_follow_to_see_following_list));
                }
            }
        });
        viewFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFollowingAccessible){
                    if(Utils.isConnectedToInternet(getContext())){
                        NavigationUtils.showFollowers(getActivity().getSupportFragmentManager(),userId,isMyProfile);
                    }
                }else {
                    Utils.showToast(getContext(), getString(R.string.txt_profile_follow_to_see_follower_list));
                }
            }
        });

        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The button's label works as the follow state. Follow sends a follow request,
                // Unfollow sends an unfollow, and Pending asks before cancelling the request. Any
                // other label is ignored, and the labels are set by setStatusButton and the follow
                // callback.
                if(tvFollow.getText().toString().equals(getString(R.string.txt_searchuser_follow))){
                    userFollowUnFollowService(true);
                }else if(tvFollow.getText().toString().equals(getString(R.string.txt_searchuser_unfollow))){
                    userFollowUnFollowService(false);

                }else if(tvFollow.getText().toString().equals(getString(R.string.txt_searchuser_pending))){

                    showUnfollowConfirmation();
                }
            }
        });

        // Reruns the same fetch as on creation, so the header, button and pager all redraw from
        // the new reply.
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserProfile();
            }
        });

        // Only the own profile is saved to Realm by getUserProfile, so only then does watching the
        // stored results mean anything.
        if(isMyProfile)
        userProfile.addChangeListener(new RealmChangeListener<RealmResults<UserProfile>>() {
            @Override
            public void onChange(RealmResults<UserProfile> userProfiles) {
                try{
                    // updateViews reads resources and the activity, which needs the fragment to
                    // still be attached.
                    if (!isAdded()) {
                        return;
                    }
                    // first() throws IndexOutOfBoundsException when no profile is stored; that
                    // case is logged and the view is left as it is.
                    updateViews(userProfiles.first());
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
        });

       return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, Realm would keep calling back into views that no longer exist after the
        // view is torn down.
        if (userProfile != null) {
            userProfile.removeAllChangeListeners();
        }
    }

    /**
     * Confirms cancelling a pending request. Yes sends the same status 2 as unfollow, and No
     * closes the dialog without any request.
     */
    private void showUnfollowConfirmation() {
        CustomDialogBox.showDialog(getActivity(), getString(R.string.txt_profile_confirm_cancel_follow_request), getString(R.string.txt_general_yes), getString(R.string.txt_general_no),
                new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        userFollowUnFollowService(false);

                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isMyProfile) {
            refreshTitle();
        }
        if(isMyProfile){
            try{
                // Position 3 is the gallery tab. A re-render calls initViewPager, which installs a
                // new adapter, so it is skipped while the gallery is open to keep that tab in
                // place.
                if(viewpager.getCurrentItem()!=3) {
                    updateViews(RealmUtils.getInstance().getUserProfile());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void getUserProfile() {
        Log.d("token", "getUserProfile");
        Callback<UserProfileResponse> callback = new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                // Only HTTP 200 with a body is used; other codes and network failures leave the
                // current views unchanged.
                if(response.code()==200&&response.body()!=null){
                    if(isMyProfile){
                        // The save happens before the isAdded check, so the stored profile is
                        // updated even if the fragment has left. It also fires the Realm listener,
                        // which renders again.
                        RealmUtils.getInstance().saveProrile(response.body().getData());
                    }
                    if (!isAdded()) {
                        return;
                    }
                    updateViews(response.body().getData());
                    try {
                        // This runs after updateViews, so the button label is already the server's
                        // state. Example: a private profile (setting 0) with a pending request
                        // shows Pending, so the result is false and taps show the toast.
                        isFollowingAccessible = isMyProfile ||
                                tvFollow.getText().toString().equals(getString(R.string.txt_searchuser_unfollow)) || response.body().getData().getPrivacySetting()==1;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                t.printStackTrace();
            }
        };
        // The own-profile call sends only the user id. The other-user call also sends the viewer's
        // id, whose reply carries the amIFollowing state.
        if(isMyProfile) {
            ApiManager.getApi().getService().getUserProfile(userId).enqueue(callback);
        }
        else{
            ApiManager.getApi().getService().getOtherUserProfile(userId,RealmUtils.getInstance().getUserId()).enqueue(callback);
        }
    }

    private void userFollowUnFollowService(boolean isFollow) {
        // Offline, nothing is sent and no message is shown.
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            UserFollowRequest userFollowRequest = new UserFollowRequest();
            // Both ids go through Integer.parseInt, so they must be numeric strings; otherwise
            // NumberFormatException is thrown after showProgress has run.
            userFollowRequest.setSenderID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            userFollowRequest.setReceiverId(Integer.parseInt(userId));
            // Only 0 (follow) and 2 (cancel or unfollow) are sent from here; 1 is never sent from
            // this screen.
            userFollowRequest.setStatus(isFollow ? 0 : 2);//0 follow,1 accept,2 cancel or unfollow
            Callback<FollowUnfollowResponse> callback = new Callback<FollowUnfollowResponse>() {
                @Override
                public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                    if (response.code() == 200) {
                        // Success needs both HTTP 200 and a result code of 200 inside the body;
                        // each other path dismisses progress and shows the same retry toast.
                        if(response.body().getResult()==200){
                            dismissProgress();
                            // A follow shows Pending and an unfollow or cancel shows Follow
                            // straight away. The refetch that follows then sets the label from the
                            // server's state through setStatusButton.
                            tvFollow.setText(isFollow?getString(R.string.txt_searchuser_pending): getString(R.string.txt_searchuser_follow));
                            getUserProfile();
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

    /**
     * A null profile is ignored. Otherwise the header, counters and medals are always filled, and
     * visibility depends on whose profile it is and its privacy.
     */
    private void updateViews(UserProfile profile){
        if(profile!=null){
            Picasso.with(getActivity())
                    .load(profile.getProfileUrl())
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(ivProfile);
            tvName.setText(profile.getName());
            tvLocation.setText(profile.getLocation());
            tvFollowerCount.setText(profile.getFollowerCount()+"");
            tvFollowingCount.setText(profile.getFollowingCount()+"");
            // Example: a pending count of 3 shows the badge with "3", while 0 hides it. For
            // another user's profile the badge is hidden again a few lines below.
            if(profile.getPendingRequestCount()>0){
                tvPendingRequest.setVisibility(View.VISIBLE);
                tvPendingRequest.setText(profile.getPendingRequestCount()+"");
            }else {
                tvPendingRequest.setVisibility(View.INVISIBLE);
            }
            if(!isMyProfile){
                tvPendingRequest.setVisibility(View.INVISIBLE);
                setStatusButton(profile.getAmIFollowing());
                // A public profile always shows the tabs. A private one shows them only when
                // following with status 1; a pending request (following with another status) or
                // not following shows the pending message and hides the pager and tabs.
                if (profile.getPrivacySetting()==USER_PROFILE_PUBLIC) {
                    initViewPager();
                    tvPendingMessage.setVisibility(View.GONE);
                    viewpager.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.VISIBLE);
                }else {
                    if (profile.getAmIFollowing().getIsFollowing()) {
                        // status 1 means the follow request was accepted
                        if (profile.getAmIFollowing().getStatus().intValue() == 1) {
                            initViewPager();
                            tvPendingMessage.setVisibility(View.GONE);
                            viewpager.setVisibility(View.VISIBLE);
                            tabs.setVisibility(View.VISIBLE);
                        } else {
                            tvPendingMessage.setVisibility(View.VISIBLE);
                            viewpager.setVisibility(View.GONE);
                            tabs.setVisibility(View.GONE);
                        }
                    } else {
                        tvPendingMessage.setVisibility(View.VISIBLE);
                        viewpager.setVisibility(View.GONE);
                        tabs.setVisibility(View.GONE);
                    }
                }
            }else {
                // The own profile always gets the pager; tvPendingMessage visibility is not
                // changed in this branch.
                initViewPager();
            }
            tvFollow.setVisibility(isMyProfile?View.GONE:View.VISIBLE);

            tvGold.setText(String.valueOf(profile.getGold()));
            tvSilver.setText(String.valueOf(profile.getSilver()));
            tvBronz.setText(String.valueOf(profile.getBronze()));

            // Float.toString gives, for example, "12.5" for 12.5f, which is put into the km string
            // resource.
            String data= Float.toString(profile.getToatalDistance());
            tvTotalDistace.setText(getResources().getString(R.string.txt_unit_km,data));
        }
    }

    /**
     * Maps the server's follow state to the label the click handler reads back: following with
     * status 1 gives Unfollow, following with another status gives Pending, and not following
     * gives Follow.
     */
    private void setStatusButton(ProfileAmIFollowing amIFollowing) {
        if(amIFollowing.getIsFollowing()){
            tvFollow.setText(amIFollowing.getStatus().intValue() == 1 ? getContext().getString(R.string.txt_searchuser_unfollow) : getContext().getString(R.string.txt_searchuser_pending));
        }else {
            tvFollow.setText(getContext().getString(R.string.txt_searchuser_follow));
        }
    }

    private void initViewPager(){
        adapter=new TabFragmentPagerAdapter();
        viewpager.setAdapter(adapter);
        // Linking the tabs to the pager creates the tab views from getPageTitle, which
        // setCustomFont then walks, so the order of these steps matters.
        tabs.setupWithViewPager(viewpager);
        setCustomFont();
    }

    public void setCustomFont(){
        // The TabLayout's first child is the strip holding one view per tab. Each TextView inside
        // a tab gets a typeface created from the bundled asset font.
        ViewGroup vg = (ViewGroup)tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup)vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/dubai_regular.ttf"));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    private void initView(View view) {
        ivRefresh=view.findViewById(R.id.ivRefresh);
        ivProfile=view.findViewById(R.id.ivProfile);
        tvName=view.findViewById(R.id.tvName);
        tvLocation=view.findViewById(R.id.tvLocation);
        badgeHolder=view.findViewById(R.id.badgeHolder);
        viewFollowing=view.findViewById(R.id.viewFollowing);
        viewFollowers=view.findViewById(R.id.viewFollowers);
        llHolder=view.findViewById(R.id.llHolder);
        tabs=view.findViewById(R.id.tabs);
        viewpager=view.findViewById(R.id.viewpager);
        tvFollowingCount=view.findViewById(R.id.tvFollowingCount);
        tvFollowerCount=view.findViewById(R.id.tvFollowerCount);
        tvPendingRequest=view.findViewById(R.id.tvPendingRequest);
        tvFollow=view.findViewById(R.id.tvFollow);
        tvPendingMessage=view.findViewById(R.id.tvPendingMessage);
        tvGold=view.findViewById(R.id.tvGold);
        tvSilver=view.findViewById(R.id.tvSilver);
        tvBronz=view.findViewById(R.id.tvBronz);
        tvTotalDistace=view.findViewById(R.id.tvTotalDistace);
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_profile);
    }

    /**
     * Inner class, so its pages read the enclosing fragment's userId and isMyProfile. It uses the
     * child fragment manager, so the pages belong to this fragment rather than the activity.
     */
    class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TabFragmentPagerAdapter() {

            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return ProfileFeedsFragment.newInstance(userId);
                case 1:
                    return ProfileClubsFragment.newInstance(isMyProfile,userId);
                case 2:
                    return ProfileGoalsFragment.newInstance(isMyProfile,userId);
                case 3:
                    return ProfileGalleryFragment.newInstance(isMyProfile,userId);
            }
            // getCount limits positions to 0 to 3, so this empty Fragment is only a fallback that
            // the switch never reaches.
            return new Fragment();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0:
                    return getString(R.string.txt_feeds);
                case 1:
                    return getString(R.string.txt_myClub);
                case 2:
                    return getString(R.string.txt_goals);
                case 3:
                    return getString(R.string.txt_gallery);
            }
            return "";
        }

        @Override
        public int getCount() {
            // Must match the four cases handled in getItem and getPageTitle, and the check for
            // position 3 in onResume depends on this order.
            return 4;
        }
    }
}
