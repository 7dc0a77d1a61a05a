/*
 * Lists a club's approved members so an admin flag can be granted or removed for each, and opens a
 * member's profile on tap. newInstance stores the club id, onCreate reads it, and onCreateView
 * hides the host's menus, binds the views, builds the adapter over the members list and starts
 * loading. getMembers fetches the members, drops blocked ones, wraps the rest as rows with the
 * admin flag set and refreshes the adapter. updateMembershipStatus sends one admin change and
 * reloads the list after every completed reply; every callback returns early once the fragment is
 * no longer added.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ManageMembersAdapter;
import ae.welrivel.cycling.models.Member;
import ae.welrivel.cycling.models.Requests.UpdateMemberRequest;
import ae.welrivel.cycling.models.Response.ClubMembersResponseResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.club.SectionedMember;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAdminFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The club whose members are loaded and updated; both API calls use it, and it stays null if
     * the fragment was created without arguments.
     */
    private String clubId;
    private String mParam1;
    private String mParam2;

    protected View rootView;
    protected RecyclerView rvMembers;
    protected ProgressRelativeLayout progressLayout;

    private ViewPager vpFeeds;
    private TabLayout tlFeeds;

    /**
     * Backing list for the adapter; getMembers clears and refills it in place and then notifies
     * the adapter.
     */
    private List<SectionedMember> members = new ArrayList<>();
    private ManageMembersAdapter adapter;


    private SectionedMember approvedHeader;

    private SectionedMember pendingHeader;


    public AddAdminFragment() {
        // Required empty public constructor
    }


    public static AddAdminFragment newInstance(String clubId) {
        AddAdminFragment fragment = new AddAdminFragment();
        Bundle args = new Bundle();
        // The club id is stored under ARG_PARAM1 and read back in onCreate.
        args.putString(ARG_PARAM1, clubId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            clubId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manage_members, container, false);

        ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true, true, true);

        // Order matters: initAdapter uses rvMembers, and getMembers uses progressLayout and the
        // adapter, all set by the steps before.
        initView(rootView);
        initAdapter();
        getMembers();

        return rootView;
    }

    private void getMembers() {
        // The loading state stays until a callback switches to content, empty or error.
        progressLayout.showLoading();
        ApiManager.getApi().getService().getMembers(clubId).enqueue(new Callback<ClubMembersResponseResponse>() {

            @Override
            public void onResponse(Call<ClubMembersResponseResponse> call, Response<ClubMembersResponseResponse> response) {
                // The page may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                // Only the approved list is shown. A missing body, a body without data (a refused
                // request) or an empty list switches to the empty state.
                if (response.body() != null && response.body().getData() != null
                        && response.body().getData().getApprovedRequest().size() > 0) {

                    progressLayout.showContent();
                    // Clearing before adding makes every reload, including the one after an admin
                    // change, replace the rows instead of appending duplicates.
                    members.clear();
                    // Blocked members are dropped here, so if every approved member is blocked,
                    // the content state shows no rows.
                    members.addAll(getSectionedMember(response.body().getData().getApprovedRequest()));
                    adapter.notifyDataSetChanged();

                } else {
                    progressLayout.showEmpty(R.drawable.ic_error, getString(R.string.txt_general_no_data), "");
                }


            }

            @Override
            public void onFailure(Call<ClubMembersResponseResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // On a network or parsing failure, the error state offers a retry that repeats
                // this same request.
                progressLayout.showError(R.drawable.ic_error, getString(R.string.txt_general_no_data), "", getString(R.string.txt_general_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getMembers();
                    }
                });

            }
        });
    }


    private void initAdapter() {
        // The adapter's click callbacks send admin changes to updateMembershipStatus.
        adapter = new ManageMembersAdapter(getActivity(), members, false, new ManageMembersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Member item) {
                // Tapping your own row does nothing; any other member opens that user's profile.
                if (!item.getUserid().equals(RealmUtils.getInstance().getUserId())) {
                    Intent myprofile = ProfileActivity.getIntent(getContext(), false, item.getUserid());
                    getActivity().startActivity(myprofile);
                }
            }

            @Override
            public void onSetAdmin(Member item) {
                // true grants admin; onUnsetAdmin passes false to remove it.
                updateMembershipStatus(item, true);
            }

            @Override
            public void onUnsetAdmin(Member item) {
                updateMembershipStatus(item, false);
            }

            @Override
            public void onApproveMember(Member item) {

            }

            @Override
            public void onBlockMember(Member item) {

            }

            @Override
            public void onUnBlockMember(Member item) {

            }

            @Override
            public void onRejectedMember(Member item) {

            }

            @Override
            public void onRemovedMember(Member item) {

            }


        });
        // Vertical list with a divider between rows.
        rvMembers.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMembers.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvMembers.setAdapter(adapter);
    }

    private List<SectionedMember> getSectionedMember(List<Member> _members) {
        List<SectionedMember> results = new ArrayList<>();

        // add the non-blocked members to the result

        if (_members != null && _members.size() > 0) {

            // A null or empty input skips the loop and returns an empty list; e.g. three members
            // with one blocked give two rows.
            for (Member item : _members) {
                if (item.isBlocked())
                    continue;
                SectionedMember sec = new SectionedMember();
                // Each row is marked as a non-header, non-approved row with the admin flag set,
                // whatever the member's own fields say.
                sec.setHeader(false);
                sec.setApproved(false);

                sec.setAdmin(true);

                sec.setMember(item);
                results.add(sec);
            }
        }
        return results;
    }

    private void updateMembershipStatus(Member item, boolean status) {
        // Builds one update for this member with the requested admin flag; the API takes an array,
        // here of length one.
        UpdateMemberRequest updateRequest = new UpdateMemberRequest();
        updateRequest.setAdmin(status);
        updateRequest.setUserId(item.getUserid());
        UpdateMemberRequest[] updates = new UpdateMemberRequest[]{updateRequest};
        ApiManager.getApi().getService().updateMember(clubId, updates).enqueue(new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                if (!isAdded()) {
                    return;
                }
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so only
                // an accepted change shows success; the reload follows every completed call.
                if (response.body() != null && response.body().getResult() == 200)
                    Utils.showToast(getActivity(), getString(R.string.txt_general_success));
                else
                    Utils.showToast(getActivity(), getString(R.string.txt_general_error));
                // The list is reloaded after any completed reply, so it shows the server's state
                // whether or not the change was accepted.
                getMembers();
            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // A failed call only shows an error toast; the list is not reloaded and keeps its
                // previous rows.
                Utils.showToast(getActivity(), getString(R.string.txt_general_error));
            }
        });
    }


    private void initView(View rootView) {
        // Both views come from fragment_manage_members and must be bound before initAdapter and
        // getMembers use them.
        rvMembers = rootView.findViewById(R.id.rvMembers);
        progressLayout = rootView.findViewById(R.id.progressLayout);
    }




    @Override
    public String getTitle() {
        return getString(R.string.txt_clubs_add_admin);
    }

}
