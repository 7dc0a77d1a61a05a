/*
 * Lists users ten per page, showing either all users or those matching the keyword in the search
 * field, and lets the viewer follow or unfollow each one or open their profile. Both loaders share
 * userList, currentPage, isLoading and hasLoadedAllItems. Each successful page adds its users to
 * userList and moves currentPage forward, and hasLoadedAllItems is set once the list reaches the
 * server's total. The Paginate library reads the two flags and calls onLoadMore near the end of
 * the list, which chooses the loader by whether the field is empty. onResume, the keyboard search
 * action and clearing the field each reset paging to page 1 before loading.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.Interface.UserFollowClickListners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.SearchUserAdapter;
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

import com.paginate.Paginate;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search users by keyword and follow or unfollow them
 */

public class SearchUserFragment extends BaseFragment {

    private RecyclerView rvUsers;
    private EditText etFindUser;
    private SearchUserAdapter adapter;
    private TextView tverrorText;
    /**
     * True while a page request is running, so Paginate does not ask for another. Both the success
     * and the failure callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Set once userList holds the server's total. Every restart of paging resets it.
     */
    private boolean hasLoadedAllItems = false;

    /**
     * Shared by both loaders and the adapter. It is cleared in place so the adapter keeps its
     * reference.
     */
    private ArrayList<SearchUserListData> userList;
    /**
     * Next page to request, counting from 1. It moves forward only after a page that had results.
     */
    private int currentPage = 1;


    public SearchUserFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_user, container, false);
        initView(rootView);
        ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true,
                true, true);
        // userList must exist before setRecyclerView hands it to the adapter.
        userList = new ArrayList<>();
        setRecyclerView();
        initListener();
        return rootView;
    }

    /* If Search user word is not present then get the All user list
     */
    private void getAllUserList() {
        // When offline, nothing is requested and isLoading stays false, so Paginate may ask again
        // later.
        if (Utils.isConnectedToInternet(getContext())) {
            isLoading = true;
            retrofit2.Callback<SearchUserListResponse> callback = new retrofit2.Callback<SearchUserListResponse>() {
                @Override
                public void onResponse(retrofit2.Call<SearchUserListResponse> call, Response<SearchUserListResponse> response) {
                    isLoading = false;
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    // An error status, such as an ended session, leaves no body to read.
                    if (response.body() == null) {
                        return;
                    }
                    showProgress();
                    // The result code inside the body decides the outcome. 200 with a positive
                    // total adds the page, 200 with a total of zero or 404 shows the error text,
                    // and any other code shows the server's message.
                    if (response.body().getResult() == 200) {
                        if (response.body().getData().getTotal() > 0) {
                            tverrorText.setVisibility(View.GONE);
                            rvUsers.setVisibility(View.VISIBLE);
                            userList.addAll(response.body().getData().getUserList());
                            currentPage++;
                            // Example: with a total of 25 and ten per page, pages 1 and 2 bring
                            // the list to 20 and currentPage to 3. Page 3 adds 5, the list reaches
                            // 25 and paging stops.
                            if (userList.size() >= response.body().getData().getTotal()) {
                                hasLoadedAllItems = true;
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
                public void onFailure(retrofit2.Call<SearchUserListResponse> call, Throwable t) {
                    // currentPage does not change, so the next load-more asks for the same page
                    // again.
                    isLoading = false;
                }
            };

            // Requests page currentPage with a page size of 10.
            ApiManager.getApi().getService().searchUserList(currentPage, 10).enqueue
                    (callback);
        }
    }

    /*
    Initialize all views
     */
    private void initView(View rootView) {
        etFindUser = rootView.findViewById(R.id.etFindUser);
        tverrorText = rootView.findViewById(R.id.tvErrorText);
        rvUsers = rootView.findViewById(R.id.rvUsers);
    }

    /*
    Initialize the Recycler View and set adapter
     */
    private void setRecyclerView() {
        adapter = new SearchUserAdapter(getActivity(), userList, new UserFollowClickListners() {
            @Override
            public void userFollowUnFollow(SearchUserListData userListData) {
                userFollowUnFollowService(userListData);
            }

            @Override
            public void viewUserProfile(int userId) {
                // The ids are compared as ints with the stored user id, so tapping one's own row
                // opens no profile.
                if (userId != Integer.parseInt(RealmUtils.getInstance().getUserId())) {
                    Intent intent = ProfileActivity.getIntent(getContext(), false, "" +
                            userId);
                    startActivity(intent);
                }
            }
        });
        rvUsers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUsers.setAdapter(adapter);

        // A threshold of 1 asks for more when about one item is left before the end. A loading row
        // is added to the list while a page is fetched.
        Paginate.with(rvUsers, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                // A keyword in the field pages through its search, as onResume decides.
                if (!etFindUser.getText().toString().equals("")) {
                    searchUserFunction();
                } else {
                    getAllUserList();
                }
            }

            @Override
            public boolean isLoading() {
                // Indicate whether new page loading is in progress or not
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // If all items are loaded return true else false
                return hasLoadedAllItems;
            }
        })
                .setLoadingTriggerThreshold(1)
                .addLoadingListItem(true)
                .build();
    }

    /*
    Sends status 2 to unfollow a followed user, otherwise 0 to follow
    */
    private void userFollowUnFollowService(final SearchUserListData userListData) {
        // When offline, the follow tap does nothing.
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            UserFollowRequest request = new UserFollowRequest();
            request.setSenderID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            request.setReceiverId(userListData.getUserId());
            request.setStatus(userListData.getAmIFollowing().isFollowing() ? 2 : 0);

            retrofit2.Callback<FollowUnfollowResponse> response =
                    new retrofit2.Callback<FollowUnfollowResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<FollowUnfollowResponse>
                                                       call,
                                               Response<FollowUnfollowResponse> response) {
                            // The screen may have been left while the request ran.
                            if (!isAdded()) {
                                return;
                            }
                            dismissProgress();
                            // The HTTP code is checked first and then the body's result. A result
                            // other than 200 leaves the row unchanged and shows no message.
                            if (response.code() == 200) {
                                if (response.body().getResult() == 200) {
                                    SearchFollowingData follow = new SearchFollowingData();
                                    // After a follow request, server status 0 or 1 counts as
                                    // following and any other status as not following, and the
                                    // status is kept as text. For example, status 1 gives
                                    // following true and status "1".
                                    if (!userListData.getAmIFollowing().isFollowing()) {
                                        if (response.body().getStatus() == 1 || response.body().getStatus() == 0) {
                                            follow.setFollowing(true);
                                        } else {
                                            follow.setFollowing(false);
                                        }
                                        follow.setStatus("" + response.body().getStatus());
                                    } else {
                                        // An unfollow always stores not-following with status "2",
                                        // whatever status the server returns.
                                        follow.setFollowing(false);
                                        follow.setStatus("2");
                                    }
                                    // The old follow object is replaced with a new one, and
                                    // notifyDataSetChanged redraws every row so the button
                                    // updates.
                                    userListData.setAmIFollowing(follow);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                Utils.showToast(getContext(), getString(R.string
                                        .txt_general_unxptderr_retry));
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<FollowUnfollowResponse>
                                                      call, Throwable t) {
                            if (!isAdded()) {
                                return;
                            }
                            dismissProgress();
                            Utils.showToast(getContext(), getString(R.string
                                    .txt_general_unxptderr_retry));
                        }
                    };
            ApiManager.getApi().getService().followUnFollow(request).enqueue(response);
        }
    }

    /*
    On user click on keyboard search word then service will be called
     */
    private void initListener() {
        etFindUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions return false so the field's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new keyword search starts again from page 1 with an empty list, and pages
                    // on even if the list before it had reached its end.
                    currentPage = 1;
                    hasLoadedAllItems = false;
                    userList.clear();
                    searchUserFunction();
                    // The notify comes right after the clear, so the old rows disappear before the
                    // first page of results arrives.
                    adapter.notifyDataSetChanged();
                    hideSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });

        etFindUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the field restarts paging over all users from page 1. While the field
                // has text, typing does nothing until the search key is pressed.
                if (charSequence.length() == 0) {
                    userList.clear();
                    currentPage = 1;
                    hasLoadedAllItems = false;
                    getAllUserList();
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /*
    Reload the list on resume, searching if a keyword is entered
     */
    @Override
    public void onResume() {
        super.onResume();

        // Paging resets on every resume, so a return to this screen fetches page 1 again instead
        // of adding to the old list.
        userList.clear();
        currentPage = 1;
        hasLoadedAllItems = false;
        if (!etFindUser.getText().toString().equals("")) {
            searchUserFunction();
        } else {
            getAllUserList();
        }
        adapter.notifyDataSetChanged();

    }

    /* Service which will call the service on searched key words
     */
    private void searchUserFunction() {
        // Same flow and paging rules as getAllUserList, but the request carries the search
        // keyword.
        if (Utils.isConnectedToInternet(getContext())) {
            isLoading = true;
            retrofit2.Callback<SearchUserListResponse> callback = new retrofit2.Callback<SearchUserListResponse>() {
                @Override
                public void onResponse(retrofit2.Call<SearchUserListResponse> call, Response<SearchUserListResponse> response) {
                    isLoading = false;
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    if (response.body() == null) {
                        return;
                    }
                    showProgress();
                    if (response.body().getResult() == 200) {
                        if (response.body().getData().getTotal() > 0) {
                            tverrorText.setVisibility(View.GONE);
                            rvUsers.setVisibility(View.VISIBLE);
                            userList.addAll(response.body().getData().getUserList());
                            currentPage++;
                            if (userList.size() >= response.body().getData().getTotal()) {
                                hasLoadedAllItems = true;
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
                public void onFailure(retrofit2.Call<SearchUserListResponse> call, Throwable t) {
                    isLoading = false;
                }
            };

            // The field's current text is read on each request, so text edited without pressing
            // search becomes the keyword for later pages.
            ApiManager.getApi().getService().searchUser(etFindUser.getText().toString(), currentPage, 10).enqueue(callback);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the soft keyboard when the screen is left.
        hideSoftKeyBoard();
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_searchuser_search_user);
    }

    /**
     * Takes no arguments; the fragment keeps no state from outside.
     */
    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }
}
