/*
 * Builds a club's "more" options page: three boolean arguments decide which menu entries are
 * listed, and the list is shown in a RecyclerView. Each flag hides entries when true, so all seven
 * entries appear when every flag is false. Taps are dispatched by entry id to navigation helpers,
 * the club edit and challenge creation screens, or confirmation dialogs for deleting or leaving
 * the club. The club being acted on is always read from the shared SessionManager.currentClub, not
 * passed in. Successful delete and leave requests notify GlobalBus listeners that the club list
 * changed and return to the home screen.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.CreateChallengeActivity;
import ae.welrivel.cycling.CreateClubActivity;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ClubMenuRecyclerViewAdapter;
import ae.welrivel.cycling.databinding.FragmentClubMenuPageBinding;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.events.GlobalBus;
import ae.welrivel.cycling.models.Garmin.ConsumerDataResponse;
import ae.welrivel.cycling.models.Response.BaseResponse;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SessionManager;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClubMenuPageFragment extends BaseFragment {

    /**
     * Bundle keys for the three visibility flags written by newInstance and read in onCreate.
     */
    private static final String TAG_ADMIN_MENU = "ae.welrivel.cycling.fragments.ClubMenuPageFragment.adminmenu";
    private static final String TAG_MEMBER_MENU = "ae.welrivel.cycling.fragments.ClubMenuPageFragment.membermenu";
    private static final String TAG_LEAVE_MENU = "ae.welrivel.cycling.fragments.ClubMenuPageFragment.leavemenu";

    /**
     * These default to false when the fragment has no arguments, which shows every entry.
     */
    private Boolean mAdminMenu = Boolean.valueOf(false), mMemberMenu = Boolean.valueOf(false), mLeaveMenu = Boolean.valueOf(false);
    private ArrayList<ClubOptionMenu> menus;
    FragmentClubMenuPageBinding binding;
    ClubMenuRecyclerViewAdapter adapter;

    public ClubMenuPageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ClubMenuPageFragment.
     */
    public static ClubMenuPageFragment newInstance(boolean adminMenu, boolean memberMenu, boolean leaveMenu) {
        // Example: newInstance(true, false, false) lists Create Challenge, View Members and Leave,
        // because only the four admin entries are hidden by a true admin flag.
        ClubMenuPageFragment fragment = new ClubMenuPageFragment();
        Bundle args = new Bundle();
        args.putBoolean(TAG_ADMIN_MENU, adminMenu);
        args.putBoolean(TAG_MEMBER_MENU, memberMenu);
        args.putBoolean(TAG_LEAVE_MENU, leaveMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAdminMenu = getArguments().getBoolean(TAG_ADMIN_MENU);
            mMemberMenu = getArguments().getBoolean(TAG_MEMBER_MENU);
            mLeaveMenu = getArguments().getBoolean(TAG_LEAVE_MENU);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_club_menu_page, container, false);

        // The cast fails when the host is not FeedsActivity; the exception is caught and printed
        // so the page still builds its menu.
        try {
            ((FeedsActivity)getActivity()).setMenusHidden(true,true,true,true,true,true);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The menu list and its adapter are built here, before the root view is returned.
        initValues();

        // Inflate the layout for this fragment
        return binding.getRoot();
    }



    /**
     * Entries are added in a fixed order, which is the order they appear on screen.
     */
    private void initValues() {
        menus  = new ArrayList<ClubOptionMenu>();
        ClubOptionMenu menu;


        // Create Challenge is hidden only when both the admin and the member flags are true;
        // either flag alone keeps it.
        if(!(mAdminMenu.booleanValue() && mMemberMenu.booleanValue())) {
            menu = new ClubOptionMenu(ClubOptionMenu.CREATE_CHALLENGE, getResources().getString(R.string.txt_challenge_create_challenge), R.drawable.ic_add_create_challenge);
            menus.add(menu);
        }

        // A false admin flag adds the four management entries: Add Admin, Edit, Manage Members and
        // Delete.
        if(!mAdminMenu.booleanValue()) {
            menu = new ClubOptionMenu(ClubOptionMenu.ADD_ADMIN, getResources().getString(R.string.txt_clubs_add_admin), R.drawable.ic_club_admin);
            menus.add(menu);


            menu = new ClubOptionMenu(ClubOptionMenu.CLUB_EDIT, getResources().getString(R.string.txt_general_edit), R.drawable.ic_edit_club);
            menus.add(menu);

            menu = new ClubOptionMenu(ClubOptionMenu.MANAGE_MEMBERS, getResources().getString(R.string.txt_clubs_manage_members), R.drawable.ic_members_club);
            menus.add(menu);

            menu = new ClubOptionMenu(ClubOptionMenu.CLUB_DELETE, getResources().getString(R.string.txt_general_delete), R.drawable.ic_delete_club);
            menus.add(menu);
        }

        if(!mMemberMenu.booleanValue()) {
            menu = new ClubOptionMenu(ClubOptionMenu.VIEW_MEMBERS, getResources().getString(R.string.txt_clubs_view_members), R.drawable.ic_members_club);
            menus.add(menu);

        }

        if(!mLeaveMenu.booleanValue()) {
            menu = new ClubOptionMenu(ClubOptionMenu.LEAVE_CLUB, getResources().getString(R.string.txt_clubs_leave), R.drawable.ic_logout_red);
            menus.add(menu);
        }

        // The adapter is built after menus is complete and receives that list.
        setUpRecyclerView();
    }


    @Override
    public String getTitle() {
        return  getResources().getString(R.string.txt_general_more);
    }


    private void setUpRecyclerView() {
        adapter = new ClubMenuRecyclerViewAdapter(menus, new ClubMenuInteractionListener() {
            @Override
            public void menuClick(ClubOptionMenu menu) {
                // Every id from ClubOptionMenu has a case; ids outside 0 to 6 are ignored.
                switch (menu.getId()){
                    case ClubOptionMenu.ADD_ADMIN:
                        // When no current club is set, this tap does nothing.
                        if(SessionManager.currentClub != null){
                            NavigationUtils.showAddAdminFragment(getFragmentManager(), SessionManager.currentClub.getClubId());
                        }
                        break;
                    case ClubOptionMenu.CLUB_EDIT:
                        // Hands the whole current club object to the edit screen rather than only
                        // its id.
                        startActivity(CreateClubActivity.getIntent(getContext(), SessionManager.currentClub));
                        break;
                    case ClubOptionMenu.MANAGE_MEMBERS:
                        if(SessionManager.currentClub != null) {
                            // Opens the same screen as View Members, but with the last argument
                            // false instead of true.
                            NavigationUtils.showManageMembers(getFragmentManager(), SessionManager.currentClub.getClubId(), false);
                        }
                        break;
                    case ClubOptionMenu.CLUB_DELETE:
                        showDeleteConfirmation();
                        break;
                    case ClubOptionMenu.VIEW_MEMBERS:
                        NavigationUtils.showManageMembers(getFragmentManager(), SessionManager.currentClub.getClubId(), true);
                        break;
                    case ClubOptionMenu.LEAVE_CLUB:
                        showLeaveClubConfirmation();
                        break;
                    case ClubOptionMenu.CREATE_CHALLENGE:
                        if(SessionManager.currentClub != null){
                            // The null argument is passed as the challenge, together with the
                            // current club's id.
                            startActivity(CreateChallengeActivity.getIntent(getContext(), null, SessionManager.currentClub.getClubId()));
                        }
                        break;
                }
            }
        });

        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMenu.setAdapter(adapter);
    }

    /**
     * Only the Delete button calls deleteClub; Cancel closes the dialog and does nothing else.
     */
    private void showDeleteConfirmation(){
        CustomDialogBox.showDialog(getActivity(), getString(R.string.txt_clubs_sure_you_want_to_delete), getString(R.string.txt_general_delete), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                deleteClub();
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * A successful HTTP response is taken as a successful delete. The page then pops to home and
     * tells listeners that the club list changed. An error status or a network failure shows the
     * retry toast.
     */
    private void deleteClub(){
        ApiManager.getApi().getService().
                deleteClub(SessionManager.currentClub.getClubId()).enqueue(new Callback<ConsumerDataResponse>() {
            @Override
            public void onResponse(Call<ConsumerDataResponse> call, Response<ConsumerDataResponse> response) {
                // The page may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    return;
                }
                Utils.showToast(getContext(), getString(R.string.txt_clubs_removed_successfully));
                // Navigation happens first, then two bus events are posted: one that the club list
                // changed and one asking a fragment to be popped.
                NavigationUtils.popToHome(getFragmentManager());

                GlobalBus.getBus().post(new Events.MyClubsChangedEvent());
                GlobalBus.getBus().post(new Events.PopFragment());
                //POP and Update Clubs!
            }

            @Override
            public void onFailure(Call<ConsumerDataResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        });
    }

    private void showLeaveClubConfirmation(){
        CustomDialogBox.showDialog(getActivity(), getString(R.string.txt_clubs_leave_club_confirmation), getString(R.string.txt_clubs_leave), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                leaveClub();
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * Does nothing when no current club is set; a guest leaves as profile id "0".
     */
    private void leaveClub(){
        if(SessionManager.currentClub != null){
            ApiManager.getApi().getService().leaveClub(SessionManager.currentClub.getClubId(), !GuestLoginUtility.isLoggedIn()?"0":RealmUtils.getInstance().getProfileId()).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (!isAdded()) {
                        return;
                    }
                    // Retrofit gives a null body for a non-2xx status, so an error status shows no
                    // toast, and the result code inside a body is not checked.
                    if(response.body() != null){
                        Utils.showToast(getContext(), "Success");
                        GlobalBus.getBus().post(new Events.MyClubsChangedEvent());
                        NavigationUtils.popToHome(getFragmentManager());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    // Only a network or conversion failure reaches this toast.
                    Utils.showToast(getContext(), "Error");
                }
            });
        }
    }

    /**
     * The adapter calls menuClick with the tapped entry, and the switch in setUpRecyclerView then
     * reads its id.
     */
    public interface ClubMenuInteractionListener{
        void menuClick(ClubOptionMenu menu);
    }


    /**
     * A non-static inner class, so each entry holds a reference to its fragment; its constants are
     * the ids matched in the menuClick switch.
     */
    public class ClubOptionMenu{
        public static final int CREATE_CHALLENGE = 0;
        public static final int ADD_ADMIN = 1;
        public static final int CLUB_EDIT = 2;
        public static final int MANAGE_MEMBERS = 3;
        public static final int CLUB_DELETE = 4;
        public static final int VIEW_MEMBERS = 5;
        public static final int LEAVE_CLUB = 6;

        /**
         * A drawable resource id for the entry's icon, taken from R.drawable in initValues.
         */
        private int menuIcon;
        private String menuName;
        private int id;

        public ClubOptionMenu(int id, String menuName, int menuIcon){
            this.menuName = menuName;
            this.menuIcon = menuIcon;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public int getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(int menuIcon) {
            this.menuIcon = menuIcon;
        }
    }
}
