/*
 * Finds phone contacts who use the service and lets the user follow or unfollow them. When the
 * pager makes this page current, or the connect button is tapped, a granted READ_CONTACTS
 * permission leads to reading every contact email, sending the list as a mutual-contact request
 * and filling the list. Without the permission the connect panel is shown and the button requests
 * it, with the answer arriving in onRequestPermissionsResult. A follow tap updates the row and the
 * stored following count, then posts a sticky FollowEvent. While started, the fragment applies
 * FollowEvents marked for refresh to matching rows, and the contact list is fetched only while it
 * is still empty.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.FollowingListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.FacebookFriendAdapter;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.models.Requests.MutualContactRequest;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.models.Response.FaceBookFriendsResponse;
import ae.welrivel.cycling.models.Response.FollowUnfollowResponse;
import ae.welrivel.cycling.models.SearchFollowingData;
import ae.welrivel.cycling.models.ViewFollowing;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindAndInviteContactFragmnet extends BaseFragment {
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * Only logged when it arrives in onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSION_SETTING = 2;
    private RecyclerView rvInviteCycling;
    private LinearLayout llInvite;
    private LinearLayout llConnectSecure;
    private CustomTextView btConnectSecurely;
    private FacebookFriendAdapter facebookFriendAdapter;
    /**
     * One request object reused across fetches; each fetch replaces its email list.
     */
    private MutualContactRequest mutualContactRequest = new MutualContactRequest();
    /**
     * Passed to the adapter in setRecyclerView; callbacks change this list and then notify the
     * adapter.
     */
    private ArrayList<ViewFollowing> faceBookFriendsData = new ArrayList<>();
    private LinearLayout llNoContacts;
    boolean mUserVisibleHint = true;
    /**
     * elapsedRealtime in ms of the last invite tap that was accepted.
     */
    private long mLastClickTime = 0;


    public FindAndInviteContactFragmnet() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find_invite_contact, container, false);
        initView(view);
        initClick();
        setRecyclerView();


        return view;
    }

    /**
     * FragmentPagerAdapter calls this with true when this page becomes the current one. Each time,
     * a granted permission leads to callMutualFriendsList, which returns early once rows exist, so
     * switching back to the page does not fetch again.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                llConnectSecure.setVisibility(View.VISIBLE);
            } else {
                llConnectSecure.setVisibility(View.GONE);
                ArrayList<String> userList = getNameEmailDetails();
                mutualContactRequest.setEmailList(userList);
                callMutualFriendsList(mutualContactRequest);
                Log.d("contacts", "onCreate: " + mutualContactRequest);
            }

        }


    }

    private void initView(View view) {
        rvInviteCycling = (RecyclerView) view.findViewById(R.id.rvInviteCycling);
        llInvite = (LinearLayout) view.findViewById(R.id.llInvite);
        llConnectSecure = (LinearLayout) view.findViewById(R.id.llConnectSecure);
        btConnectSecurely = (CustomTextView) view.findViewById(R.id.btConnectSecurely);
        llNoContacts = (LinearLayout) view.findViewById(R.id.llNoContacts);

    }


    private void initClick() {
        llInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // preventing double clicks, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }

                // Only accepted taps move the mark: taps at 5000, 5600 and 6100 ms send at 5000
                // and 6100, since 5600-5000=600 is under the threshold and 6100-5000=1100 is not.
                mLastClickTime = SystemClock.elapsedRealtime();
                sendInvitation();

            }
        });
        btConnectSecurely.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnableRuntimePermission();
            }
        });
    }

    private void setRecyclerView() {
        facebookFriendAdapter = new FacebookFriendAdapter(getActivity(), faceBookFriendsData, new FollowingListClickListener() {
            @Override
            public void viewProfile(int id) {

                // Ids are compared as strings; tapping the user's own row opens nothing.
                if (!String.valueOf(id).equals(RealmUtils.getInstance().getUserId())) {
                    Intent intent = ProfileActivity.getIntent(getContext(), false, id + "");
                    startActivity(intent);
                }
            }

            @Override
            public void followUnfollow(ViewFollowing viewFollowing) {
                userFollowUnFollowService(viewFollowing);
            }
        });
        rvInviteCycling.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInviteCycling.setNestedScrollingEnabled(false);
        rvInviteCycling.setAdapter(facebookFriendAdapter);
    }


    public void EnableRuntimePermission() {

        // Without the permission the system dialog is requested and the fetch waits for
        // onRequestPermissionsResult; with it, the fetch runs at once, the same way as in
        // setMenuVisibility.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        } else {
            ArrayList<String> userList = getNameEmailDetails();
            mutualContactRequest.setEmailList(userList);
            callMutualFriendsList(mutualContactRequest);
            Log.d("contacts", "onCreate: " + mutualContactRequest);

        }


    }

    private void callMutualFriendsList(MutualContactRequest mutualContactRequest) {

        // Once rows exist no request is made; an empty result leaves the list empty, so a later
        // trigger retries.
        if (faceBookFriendsData.size() > 0) {
            return;
        }

        showProgress();
        Callback<FaceBookFriendsResponse> callback = new Callback<FaceBookFriendsResponse>() {
            @Override
            public void onResponse(Call<FaceBookFriendsResponse> call, Response<FaceBookFriendsResponse> response) {
                dismissProgress();
                // Two levels of success: HTTP 200 and then a body result of 200. A body result
                // other than 200 shows the no-contacts panel, while a non-200 HTTP code or a
                // failure only dismisses progress.
                if (response.code() == 200) {

                    if (response.body().getResult() == 200) {

                        llConnectSecure.setVisibility(View.GONE);
                        // The guard above admits only an empty list, so this clear drops nothing
                        // in practice.
                        faceBookFriendsData.clear();
                        if (response.body().getResultData() != null) {
                            faceBookFriendsData.addAll(response.body().getResultData());
                            facebookFriendAdapter.notifyDataSetChanged();
                        }
                        // Covers both a null result set and an empty one.
                        if (faceBookFriendsData.size() <= 0) {


                            llNoContacts.setVisibility(View.VISIBLE);

                        }


                    } else {
                        llNoContacts.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<FaceBookFriendsResponse> call, Throwable t) {
                dismissProgress();
            }
        };
        ApiManager.getApi().getService().getMutualFriends(mutualContactRequest).enqueue(callback);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:

                // an interrupted request delivers empty results
                if (grantResults.length == 0) {
                    break;
                }
                // Granted: read contacts and fetch, as in the already-granted path.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ArrayList<String> userList = getNameEmailDetails();
                    mutualContactRequest.setEmailList(userList);
                    callMutualFriendsList(mutualContactRequest);

                }
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, a false rationale means the system will no longer show its
                    // dialog, so the alert asks the user to enable the permission themselves.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        showAlert();


                    }

                }
                break;

            case REQUEST_PERMISSION_SETTING:


                Log.d("setting", "onRequestPermissionsResult: ");
                break;


        }
    }

    /**
     * Uses the app's dialog style on Lollipop and later; the single OK button only dismisses.
     */
    private void showAlert() {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle(getResources().getString(R.string.txt_permission))
                .setMessage(getResources().getString(R.string.txt_please_enable_permission))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Reads every email data row, drops case-insensitive repeats and returns the addresses. The
     * selection also drops null addresses, because in SQL NULL NOT LIKE '' is not true, so
     * toLowerCase below never sees null.
     */
    public ArrayList<String> getNameEmailDetails() {
        ArrayList<String> names = new ArrayList<String>();
        HashSet<String> tmpSet = new HashSet<>();

        ContentResolver cr = getActivity().getContentResolver();

        String emailQuery = ContactsContract.CommonDataKinds.Email.DATA + " NOT LIKE ''";

        String[] projection = new String[]{ContactsContract.CommonDataKinds.Email._ID, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.PHOTO_ID, ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.CONTACT_ID};
        String order = "CASE WHEN " + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " NOT LIKE '%@%' THEN 1 ELSE 2 END, "
                + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + ", "
                + ContactsContract.CommonDataKinds.Email.DATA + " COLLATE NOCASE";

        Cursor emailCur = cr.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                projection,
                emailQuery, null,
                order);

        if (emailCur.moveToFirst()) {
            do {

                emailCur.getString(1);
                String email = emailCur.getString(3);

                // keep only the first occurrence of each address, case-insensitively
                if (tmpSet.add(email.toLowerCase())) {
                    names.add(email);

                }

            } while (emailCur.moveToNext());
        }

        emailCur.close();

        // The entries are already distinct, so this set changes only the order: the result follows
        // HashSet iteration, not the query's sort.
        HashSet<String> hashSet = new HashSet<>(names);


        ArrayList<String> userList = new ArrayList<>(hashSet);

        return userList;
    }


    /**
     * Runs only with a connection; offline, a tap shows nothing. The status sent is 2 when the row
     * is currently followed and 0 otherwise.
     */
    private void userFollowUnFollowService(ViewFollowing viewFollowing) {

        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            UserFollowRequest userFollowRequest = new UserFollowRequest();
            userFollowRequest.setSenderID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            userFollowRequest.setReceiverId(viewFollowing.getId());
            userFollowRequest.setStatus(viewFollowing.getAmIFollowing().isFollowing() ? 2 : 0);
            Callback<FollowUnfollowResponse> callback = new Callback<FollowUnfollowResponse>() {
                @Override
                public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                    if (response.code() == 200) {
                        if (response.body().getResult() == 200) {
                            dismissProgress();
                            SearchFollowingData searchFollowingData = new SearchFollowingData();
                            // Not following before: the row counts as followed when the server
                            // returns status 1 or 0, and keeps that status. Following before:
                            // unfollowed with status 2. For a count of 10, an unfollow of status 1
                            // gives 10+0-1=9, and a new follow answered with 1 gives 11, or 10
                            // with 0.
                            if (!viewFollowing.getAmIFollowing().isFollowing()) {
                                if (response.body().getStatus() == 1 || response.body().getStatus() == 0)
                                    searchFollowingData.setFollowing(true);
                                else
                                    searchFollowingData.setFollowing(false);
                                searchFollowingData.setStatus(response.body().getStatus() + "");
                            } else {
                                searchFollowingData.setFollowing(false);
                                searchFollowingData.setStatus("2");
                            }

                            // The count follows the answer: up when accepted, unchanged while pending, down on an unfollow.
                            RealmUtils.getInstance().updateFollowingCount(RealmUtils.getInstance().getUserProfile().getFollowingCount()
                                    + ("1".equals(searchFollowingData.getStatus()) ? 1 : 0) - ("1".equals(viewFollowing.getAmIFollowing().getStatus()) ? 1 : 0));
                            // Replaced only after the count update, which reads the row's old
                            // status.
                            viewFollowing.setAmIFollowing(searchFollowingData);
                            // Refresh flag 0 means this fragment's own onEvent skips it; being
                            // sticky, the last such event is kept on the bus.
                            Events.FollowEvent followEvent = new Events.FollowEvent(searchFollowingData, viewFollowing.getId(), 0);
                            EventBus.getDefault().postSticky(followEvent);
                            facebookFriendAdapter.notifyDataSetChanged();

                        } else {
                            // The screen may have been left while the request ran.
                            if (!isAdded()) {
                                return;
                            }
                            dismissProgress();
                            Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                        }

                    } else {
                        // Same guard as above for a non-200 HTTP code.
                        if (!isAdded()) {
                            return;
                        }
                        dismissProgress();
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    }
                }

                @Override
                public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                    // Failures get the same guard and retry message.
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

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * No arguments are set.
     */
    public static FindAndInviteContactFragmnet newInstance() {
        FindAndInviteContactFragmnet fragment = new FindAndInviteContactFragmnet();


        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so FollowEvents are received only while
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Events.FollowEvent followEvent) {
        // Only events marked for refresh apply; every row with the event's user id takes its
        // follow state, and the adapter is notified for each match.
        if (followEvent.getRefreshPage() == 1) {
            if (faceBookFriendsData != null) {
                for (ViewFollowing viewFollowing : faceBookFriendsData) {
                    if (viewFollowing.getId() == followEvent.getUserId()) {
                        viewFollowing.setAmIFollowing(followEvent.AmIFollowing);
                        facebookFriendAdapter.notifyDataSetChanged();
                    }

                }
            }

        }
    }


}
