/*
 * Lists a club's members in two sections, pending requests and approved members, and lets a
 * manager change a member's status. The members list is shared with ManageMembersAdapter.
 * getMembers fills it as a flat sequence of SectionedMember rows, each header row followed by that
 * section's member rows, and then notifies the adapter. Adapter callbacks route to
 * updateMembershipStatus, which posts the change and then reloads the whole list through
 * getMembers. In view-only mode the pending section is left out and the title changes.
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
import ae.welrivel.cycling.models.club.MembershipStatus;
import ae.welrivel.cycling.models.club.SectionedMember;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ManageMembersFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class ManageMembersFragment extends BaseFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    protected RecyclerView rvMembers;


    private String mParam1;
    private String mParam2;
    private String clubId;

    private ViewPager vpFeeds;
    private TabLayout tlFeeds;

    private ManageMembersAdapter adapter;

    private List<SectionedMember> members = new ArrayList<>();
    protected View rootView;

    /**
     * Set from the arguments; when true the pending section is left out of the list and the
     * adapter is told about view-only mode.
     */
    private boolean isViewMembers;
    /**
     * Both header rows are created once in onCreateView and re-added on every reload, so the same
     * two instances head their sections each time.
     */
    private SectionedMember pendingHeader;
    private SectionedMember approvedHeader;
    protected ProgressRelativeLayout progressLayout;


    public ManageMembersFragment() {
        // Required empty public constructor
    }

    @Override
    public String getTitle() {

        if (isViewMembers) {

            return getString(R.string.txt_clubs_view_members);
        }
        return getString(R.string.txt_clubs_manage_members);
    }


    /**
     * The club id goes under ARG_PARAM1 and the view-only flag under ARG_PARAM2, which onCreate
     * reads back.
     */
    public static ManageMembersFragment newInstance(String clubId, boolean isViewMembers) {
        ManageMembersFragment fragment = new ManageMembersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, clubId);
        args.putBoolean(ARG_PARAM2, isViewMembers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The options-menu hook below is enabled only when arguments are present, as they are
            // when the fragment comes from newInstance.
            setHasOptionsMenu(true);
            clubId = getArguments().getString(ARG_PARAM1);
            isViewMembers = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_manage_members, container, false);


        ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true, true, true);



        initView(rootView);
        initAdapter();


        // getMembers starts before the headers are built; this works because its callback runs on
        // the main thread only after onCreateView has returned and both headers exist.
        getMembers();

        pendingHeader = new SectionedMember();
        // The String call gets the section label and the boolean call gets true;
        // getSectionedMember passes false for member rows.
        pendingHeader.setHeader(getString(R.string.txt_clubs_pending));
        pendingHeader.setHeader(true);

        approvedHeader = new SectionedMember();
        approvedHeader.setHeader(getString(R.string.txt_profile_approved));
        approvedHeader.setHeader(true);

        return  rootView;

    }

    private void getMembers() {

        // The loading state is shown before every request, including retries and the reload after
        // a status update.
        progressLayout.showLoading();

        ApiManager.getApi().getService().getMembers(clubId).enqueue(new Callback<ClubMembersResponseResponse>() {
            @Override
            public void onResponse(Call<ClubMembersResponseResponse> call, Response<ClubMembersResponseResponse> response) {
                // The page may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }

                if (response.body() != null) {

                  // Only a result code of 200 inside the body counts as success; any other code
                  // shows the server's message with a retry action that calls getMembers again.
                  if (response.body().getResult() == 200) {

                      progressLayout.showContent();

                      // The list is cleared only on success, so a failed reload keeps the earlier
                      // rows in the list.
                      members.clear();

                      List<Member> pending = response.body().getData().getPendingRequest();

                      // Pending rows come first, and only outside view-only mode; a null or empty
                      // section adds no header. Example in manage mode with 2 pending and 3
                      // approved: pending header, 2 pending rows, approved header, 3 approved
                      // rows, 7 items in all.
                      if (pending != null && pending.size() > 0 && !isViewMembers) {

                          members.add(pendingHeader);

                          members.addAll(getSectionedMember(pending, false));
                      }


                      List<Member> approved = response.body().getData().getApprovedRequest();

                      if (approved != null && approved.size() > 0) {

                          members.add(approvedHeader);

                          members.addAll(getSectionedMember(approved, true));
                      }

                      adapter.notifyDataSetChanged();

                  } else {

                      progressLayout.showError(R.drawable.ic_error, response.body().getMessage(), "", "Retry", new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {

                              getMembers();

                          }
                      });

                  }


                } else {

                    // A null body shows the empty state instead of an error, and it offers no
                    // retry action.
                    progressLayout.showEmpty(R.drawable.ic_error, getString(R.string.txt_general_no_data), "");
                }


            }

            @Override
            public void onFailure(Call<ClubMembersResponseResponse> call, Throwable t) {
                // Same guard as in onResponse: the fragment must still be added before
                // progressLayout or getString is used.
                if (!isAdded()) {
                    return;
                }

                progressLayout.showError(R.drawable.ic_error, getString(R.string.txt_general_no_data), "", getString(R.string.txt_general_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getMembers();

                    }
                });

            }
        });


    }

    /**
     * Wraps each Member in a non-header row tagged with its section's approved flag; null or empty
     * input returns an empty list, never null.
     */
    private List<SectionedMember> getSectionedMember(List<Member> members, boolean isApprovedHeader) {

        List<SectionedMember> items = new ArrayList<>();


        if (members != null && members.size() > 0) {
            for (Member member :
                    members) {

                SectionedMember obj = new SectionedMember();
                obj.setHeader(false);

                obj.setApproved(isApprovedHeader);
                obj.setMember(member);
                items.add(obj);

            }

        }


        return items;

    }

    private void initAdapter() {

        adapter = new ManageMembersAdapter(getActivity(), members, isViewMembers, new ManageMembersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Member member) {

                // Tapping one's own row does nothing; any other row opens that user's profile.
                if (!member.getUserid().equals(RealmUtils.getInstance().getUserId())) {

                    Intent intent = ProfileActivity.getIntent(getContext(), false, member.getUserid());
                    getActivity().startActivity(intent);
                }

            }

            @Override
            public void onApproveMember(Member member) {

                updateMembershipStatus(member, MembershipStatus.accepted);

            }

            @Override
            public void onSetAdmin(Member member) {

            }

            @Override
            public void onUnsetAdmin(Member member) {

            }

            @Override
            public void onBlockMember(Member member) {

                updateMembershipStatus(member, MembershipStatus.blocked);

            }

            @Override
            public void onUnBlockMember(Member member) {
                // Unblocking sends the same accepted status as approving a pending request.
                updateMembershipStatus(member, MembershipStatus.accepted);

            }

            @Override
            public void onRejectedMember(Member member) {

                updateMembershipStatus(member, MembershipStatus.rejected);
            }

            @Override
            public void onRemovedMember(Member member) {

                updateMembershipStatus(member, MembershipStatus.deleted);
            }
        });

        rvMembers.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMembers.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvMembers.setAdapter(adapter);

    }

    /**
     * The change goes out as a one-element array, so the endpoint takes a batch; the admin flag is
     * sent as false with each status change made here.
     */
    private void updateMembershipStatus(Member member, MembershipStatus status) {

        UpdateMemberRequest request = new UpdateMemberRequest();
        request.setAdmin(false);
        request.setStatus(status);
        request.setUserId(member.getUserid());

        UpdateMemberRequest[] requests = {request};

        ApiManager.getApi().getService().updateMember(clubId, requests).enqueue(new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                if (!isAdded()) {
                    return;
                }

                // Success needs both a body and a result code of 200; anything else shows the
                // generic error toast.
                if (response.body() != null && response.body().getResult() == 200)
                    Utils.showToast(getActivity(), getString(R.string.txt_general_success));
                else
                    Utils.showToast(getActivity(), getString(R.string.txt_general_error));
                // The list is reloaded whether the update succeeded or not, so it shows the
                // server's state; after a network failure, below, no reload happens.
                getMembers();


            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }

                Utils.showToast(getActivity(), getString(R.string.txt_general_error));
            }
        });


    }

    private void initView(View rootView) {


        rvMembers = rootView.findViewById(R.id.rvMembers);
        progressLayout = rootView.findViewById(R.id.progressLayout);

    }

    /**
     * Hides the club search item on this screen; the menu must contain menuClubSearch, because
     * findItem returns null otherwise.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menuClubSearch).setVisible(false);
    }


}
