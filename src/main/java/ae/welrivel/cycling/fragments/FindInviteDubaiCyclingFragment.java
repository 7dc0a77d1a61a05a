/*
 * Shows a paged list of users that the viewer can follow or unfollow, and lets them search it by
 * name. The list is filled ten users at a time through Paginate's onLoadMore. Each call goes
 * either to the all-users endpoint or to the search endpoint, chosen by isSearching, and asks for
 * currentPage. Both fetches append to the one userList the adapter draws, advance currentPage, and
 * set hasLoadedAllItems once the list reaches the server's total. Pressing search or emptying the
 * box resets the page, the flags and the list before the next fetch. Tapping follow sends a
 * request whose reply rewrites that row's following state in place.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.Interface.UserFollowClickListners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.FindInviteAdapter;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.models.Response.FollowUnfollowResponse;
import ae.welrivel.cycling.models.Response.SearchUserListResponse;
import ae.welrivel.cycling.models.SearchFollowingData;
import ae.welrivel.cycling.models.SearchUserListData;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;
import com.paginate.Paginate;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindInviteDubaiCyclingFragment extends BaseFragment {

    private RecyclerView rvUsers;
    private TextView tverrorText;
    private FindInviteAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is only ever cleared or appended to,
     * never replaced.
     */
    private ArrayList<SearchUserListData> userList;
    /**
     * Set true when a page request is sent and false when it answers or fails; Paginate reads it
     * so it does not ask for another page while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Once true, Paginate stops calling onLoadMore. It is reset when a search starts or the search
     * box is emptied.
     */
    private boolean hasLoadedAllItems = false;
    /**
     * True while the list holds the results of a search, so that paging asks for the search's next
     * page.
     */
    private boolean isSearching = false;
    private EditText etSearch;
    /**
     * One-based page number for the next request; only a successful, non-empty page moves it
     * forward.
     */
    private int currentPage = 1;

    public FindInviteDubaiCyclingFragment() {
        // Required empty public constructor
    }

    public static FindInviteDubaiCyclingFragment newInstance() {
        return new FindInviteDubaiCyclingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find_invite_dubai_cycling, container, false);

        // Must run first, because setRecyclerView and initListner use the views it binds.
        initView(view);
        ((FeedsActivity) getActivity()).setMenusHidden(true,true,true,true,true,true);
        ((FeedsActivity) getActivity()).setMenusUAETourVisibility(false);
        // Created before setRecyclerView, which passes this exact list to the adapter.
        userList = new ArrayList<>();
        setRecyclerView();
        initListner();
        return view;
    }

    private void initView(View view){
        rvUsers=view.findViewById(R.id.rvInviteCycling);
        etSearch=view.findViewById(R.id.etSearch);
        tverrorText=view.findViewById(R.id.tvErrorText);
    }

    private void initListner() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Starts a fresh search from page 1. The list is cleared before the request so the
                // results replace the old rows instead of following them. Returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentPage=1;
                    hasLoadedAllItems = false;
                    isSearching = true;
                   userList.clear();
                    searchUserFunction();
                    hideSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only an emptied box switches back to the full list; other typing sends nothing
                // until search is pressed.
                if(charSequence.length()==0){
                    userList.clear();
                    currentPage=1;
                    hasLoadedAllItems = false;
                    isSearching = false;
                    getAllUserList();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void setRecyclerView(){
        adapter=new FindInviteAdapter(getActivity(), userList, new UserFollowClickListners() {
            @Override
            public void userFollowUnFollow(SearchUserListData data) {
                userFollowUnFollowService(data);

            }

            @Override
            public void viewUserProfile(int userId) {
                // The viewer's own row opens nothing. For example, a tapped id of 42 against a
                // stored id of "42" is skipped. The stored id is parsed as an int, which throws if
                // it is not numeric.
                if (userId != Integer.parseInt(RealmUtils.getInstance().getUserId()))  {
                    Intent intent = ProfileActivity.getIntent(getContext(), false, userId + "");
                    startActivity(intent);
                }
            }
        });
        rvUsers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUsers.setNestedScrollingEnabled(false);
        rvUsers.setAdapter(adapter);

        // With a threshold of 1, onLoadMore fires once the list is scrolled to within one item of
        // its end. It does not fire once hasLoadedAllItems is true. addLoadingListItem(true) shows
        // a loading row while isLoading holds.
        Paginate.with(rvUsers, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                if (isSearching) {
                    searchUserFunction();
                } else {
                    getAllUserList();
                }
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return hasLoadedAllItems;
            }
        }).setLoadingTriggerThreshold(1)
                .addLoadingListItem(true)
                .build();

    }


    private void getAllUserList(){

        // Offline, nothing is sent and isLoading is left untouched.
        if( Utils.isConnectedToInternet(getContext())){
            isLoading = true;
            Callback<SearchUserListResponse> apiResult=new Callback<SearchUserListResponse>() {

                @Override
                public void onResponse(Call<SearchUserListResponse> call , Response<SearchUserListResponse> response) {
                    // Cleared before the isAdded check, so even a reply that is discarded frees
                    // the flag.
                    isLoading = false;
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }

                    if (response.code() == 200) {
                        if (response.body().getResult() == 200) {

                            // Total is the server's full count of users; zero shows the
                            // empty-state text instead of the list.
                            if (response.body().getData().getTotal() > 0) {

                                tverrorText.setVisibility(View.GONE);
                                rvUsers.setVisibility(View.VISIBLE);

                               userList.addAll(response.body().getData().getUserList());

                                // Example with a total of 25: pages one and two bring the list to
                                // 10 and 20 rows. Page three brings it to 25, which meets the
                                // total, so paging stops with currentPage at 4.
                                currentPage++;

                                if(userList.size()>=response.body().getData().getTotal()){
                                    hasLoadedAllItems=true;
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                rvUsers.setVisibility(View.GONE);
                                tverrorText.setVisibility(View.VISIBLE);
                            }

                        } else if (response.body().getResult() == 404) {
                            // A result of 404 is treated like an empty list.
                            rvUsers.setVisibility(View.GONE);
                            tverrorText.setVisibility(View.VISIBLE);
                        } else {
                            Utils.showToast(getContext(), response.body().getMessage());
                        }
                    }else {
                        // Reached on any HTTP status other than 200.
                        Utils.showToast(getContext(),
                                getResources().getString(R.string.txt_general_unxptderr_retry));
                    }

                }

                @Override
                public void onFailure(Call<SearchUserListResponse> call , Throwable t) {
                    // Neither currentPage nor the list changes, so the next onLoadMore asks for
                    // the same page again.
                    isLoading = false;
                }
            };

            Call<SearchUserListResponse> call =
                    ApiManager.getApi().getService().searchUserList(currentPage,10);
            call.enqueue(apiResult);

        }

    }


    private void userFollowUnFollowService(SearchUserListData data) {
        if( Utils.isConnectedToInternet(getContext())){
            showProgress();
            UserFollowRequest userFollowRequest = new UserFollowRequest();
            // The sender is the stored user id, parsed as an int.
            userFollowRequest.setSenderID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            userFollowRequest.setReceiverId(data.getUserId());
            // Sends 2 when the row is already followed and 0 when it is not. The reply handler
            // reads the row's state again to build the new one.
            userFollowRequest.setStatus(data.getAmIFollowing().isFollowing() ? 2 : 0);

            Callback<FollowUnfollowResponse> apiResult = new Callback<FollowUnfollowResponse>() {
                @Override

                public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgress();

                    if (response.code() == 200) {

                        if (response.body().getResult() == 200) {

                            SearchFollowingData followingData = new SearchFollowingData();

                            // The row still holds its state from before the request, because
                            // setAmIFollowing only runs below. When it was not followed, a
                            // returned status of 1 or 0 marks it followed and keeps that status,
                            // so status 1 gives following true with status "1". When it was
                            // followed, it becomes unfollowed with status "2".
                            if (!data.getAmIFollowing().isFollowing()) {
                                if (response.body().getStatus() == 1 || response.body().getStatus() == 0) {
                                    followingData.setFollowing(true);
                                } else {
                                    followingData.setFollowing(false);
                                }
                                followingData.setStatus(response.body().getStatus()+"");
                            } else {
                                followingData.setFollowing(false);
                                followingData.setStatus("2");
                            }

                            // The row's object is updated in place, and the full redraw picks up
                            // the new button state.
                            data.setAmIFollowing(followingData);
                            adapter.notifyDataSetChanged();

                        }

                    }else {
                        // Reached on an HTTP status other than 200; a 200 reply whose result is
                        // not 200 changes nothing and shows no message.
                        Utils.showToast(getContext(),getString(R.string.txt_general_unxptderr_retry));
                    }

                }

                @Override
                public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                    // The progress dialog is only dismissed while the fragment is still attached.
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgress();
                    Utils.showToast(getContext(),getString(R.string.txt_general_unxptderr_retry));
                }
            };

            Call<FollowUnfollowResponse> call = ApiManager.getApi().getService().followUnFollow(userFollowRequest);
            call.enqueue(apiResult);

        }

    }


    /**
     * Shares currentPage, userList and hasLoadedAllItems with getAllUserList; isSearching decides
     * which of the two Paginate calls.
     */
    private void searchUserFunction() {

        if( Utils.isConnectedToInternet(getContext())){

            isLoading = true;

            Callback<SearchUserListResponse> apiResult=new Callback<SearchUserListResponse>() {

                @Override
                public void onResponse(Call<SearchUserListResponse> call , Response<SearchUserListResponse> response) {

                    isLoading = false;
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    // An error status, such as an ended session, leaves no body to read.
                    if (response.body() == null) {
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                        return;
                    }
                    // Shown here and dismissed on every branch below, including the final call
                    // after the branches.
                    showProgress();
                    if (response.body().getResult() == 200) {

                        // Analytics errors are swallowed so that logging the query cannot stop the
                        // results from showing.
                        try {
                            Answers.getInstance().logSearch(new SearchEvent()
                                    .putQuery(etSearch.getText().toString()));
                        } catch (Exception e) {
                        }

                        // The same totals rule as the full list applies: zero shows the
                        // empty-state text, and reaching the total stops paging.
                        if (response.body().getData().getTotal() > 0) {

                            tverrorText.setVisibility(View.GONE);
                            rvUsers.setVisibility(View.VISIBLE);

                            userList.addAll(response.body().getData().getUserList());

                            currentPage++;

                            if(userList.size()>=response.body().getData().getTotal()){
                                hasLoadedAllItems=true;
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            rvUsers.setVisibility(View.GONE);
                            tverrorText.setVisibility(View.VISIBLE);
                        }
                        dismissProgress();
                    } else if (response.body().getResult() == 404) {

                        rvUsers.setVisibility(View.GONE);
                        tverrorText.setVisibility(View.VISIBLE);
                        dismissProgress();

                    } else {
                        Utils.showToast(getContext(), response.body().getMessage());
                        dismissProgress();
                    }
                    dismissProgress();
                }

                @Override
                public void onFailure(Call<SearchUserListResponse> call , Throwable t) {
                    isLoading = false;
                }
            };

            // The query is read from the box at send time, so each later page request uses
            // whatever the box holds then.
            Call<SearchUserListResponse> call= ApiManager.getApi().getService().searchUser(etSearch.getText().toString(),currentPage,10);
            call.enqueue(apiResult);


        }

    }




    @Override
    public String getTitle() {
        return getString(R.string.txt_searchuser_find_friends);
    }

    /**
     * Hides the keyboard so it does not stay open over the next screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyBoard();
    }
}
