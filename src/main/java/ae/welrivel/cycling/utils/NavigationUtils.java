/*
 * Runs all screen navigation inside R.id.container. Each show method builds its fragment through
 * that fragment's newInstance factory and passes it to one private helper, which replaces whatever
 * the container holds. Most screens are pushed onto the back stack so Back returns to the previous
 * one. Sign-in and gallery detail are never stacked, and profile is stacked only if the caller
 * asks. popBack and popToHome unwind the stack, and every method needs a FragmentManager whose
 * host layout contains R.id.container.
 */
package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.SearchClubFragment;
import ae.welrivel.cycling.fragments.AddAdminFragment;
import ae.welrivel.cycling.fragments.ChallengeDetailFragment;
import ae.welrivel.cycling.fragments.Challenges20Fragment;
import ae.welrivel.cycling.fragments.ClubMenuPageFragment;
import ae.welrivel.cycling.fragments.ClubsDetailFragment;
import ae.welrivel.cycling.fragments.CycleTrackDetailFragment;
import ae.welrivel.cycling.fragments.FeedClubFragment;
import ae.welrivel.cycling.fragments.FeedYouFragment;
import ae.welrivel.cycling.fragments.FindAndInviteFragment;
import ae.welrivel.cycling.fragments.FindInviteDubaiCyclingFragment;
import ae.welrivel.cycling.fragments.GalleryDetailFragment;
import ae.welrivel.cycling.fragments.LanguageSelectionFragment;
import ae.welrivel.cycling.fragments.LeaderBoardFragment;
import ae.welrivel.cycling.fragments.ManageMembersFragment;
import ae.welrivel.cycling.fragments.ProfileFragmentNew;
import ae.welrivel.cycling.fragments.SearchUserFragment;
import ae.welrivel.cycling.fragments.SignInFragment;
import ae.welrivel.cycling.fragments.SignUpFragment;
import ae.welrivel.cycling.fragments.SignUpSubmitFragment;
import ae.welrivel.cycling.fragments.TopClubsListingFragment;
import ae.welrivel.cycling.fragments.TrackSearchFragment;
import ae.welrivel.cycling.fragments.ViewFollowersFragment;
import ae.welrivel.cycling.fragments.ViewFollowingFragment;
import ae.welrivel.cycling.models.SignUp.AboutUser;
import ae.welrivel.cycling.models.Track.TrackDemo;
import ae.welrivel.cycling.models.profile.GalleryItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class NavigationUtils {

    /**
     * replace, not add, keeps one fragment in the container at a time. isAddTobackStack is
     * unboxed, so it must not be null.
     */
    static private void showFragment(Fragment fragment, FragmentManager fragmentManager, Boolean isAddTobackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every screen gets the same tag, so the tag alone does not say which screen is showing.
        fragmentTransaction.replace(R.id.container, fragment, "fragment");
        if (isAddTobackStack) {
            // The entry name is empty, so entries are popped by position, one transaction at a
            // time, not by name.
            fragmentTransaction.addToBackStack("");
        }
        // commit() runs later on the main thread and throws IllegalStateException if called after
        // the host has saved its state.
        fragmentTransaction.commit();
    }

    /**
     * popBackStack is asynchronous, so the entry count does not change while this loop runs. Three
     * entries queue three pops, leaving the first un-stacked screen.
     */
    public static void popToHome(FragmentManager fragmentManager) {
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }

    }

    /**
     * Undoes only the most recent back-stack transaction; with an empty stack nothing changes.
     */
    public static void popBack(FragmentManager fragmentManager) {

        fragmentManager.popBackStack();

    }


    /**
     * Sign-in is not stacked, so Back from it does not return to the screen it replaced.
     */
    public static void showSignInFragment(FragmentManager fragmentManager) {
        showFragment(SignInFragment.newInstance(), fragmentManager, false);
    }

    /**
     * Sign-up and the submit step below are both stacked. Back goes from submit to sign-up, then
     * to the screen before it.
     */
    public static void showSignUpFragment(FragmentManager fragmentManager) {
        showFragment(SignUpFragment.newInstance(), fragmentManager, true);
    }

    /**
     * The AboutUser collected on the sign-up screen is handed to the submit fragment.
     */
    public static void showSignUpSubmitFragment(FragmentManager fragmentManager, AboutUser aboutUser) {
        showFragment(SignUpSubmitFragment.newInstance(aboutUser), fragmentManager, true);
    }

    public static void showCycleTrackDetail(FragmentManager fragmentManager, String trackId) {
        showFragment(CycleTrackDetailFragment.newInstance(trackId), fragmentManager, true);
    }

    public static void showSearchUsers(FragmentManager fragmentManager) {
        showFragment(SearchUserFragment.newInstance(), fragmentManager, true);
    }
    /**
     * Opens FindInviteDubaiCyclingFragment, a different screen from the one showSearchUsers opens.
     */
    public static void showSearchUsersNew(FragmentManager fragmentManager) {
        showFragment(FindInviteDubaiCyclingFragment.newInstance(), fragmentManager, true);
    }
    public static void showFindAndInvite(FragmentManager fragmentManager) {
        showFragment(FindAndInviteFragment.newInstance(), fragmentManager, true);
    }


    /**
     * userId picks whose list is shown, and isOwnProfile is passed through unchanged;
     * showFollowers takes the same pair.
     */
    public static void showFollowingUsers(FragmentManager fragmentManager, String userId, boolean isOwnProfile) {
        showFragment(ViewFollowingFragment.newInstance(userId, isOwnProfile), fragmentManager, true);
    }

    public static void showFollowers(FragmentManager fragmentManager, String userId, boolean isOwnProfile) {
        showFragment(ViewFollowersFragment.newInstance(userId, isOwnProfile), fragmentManager, true);
    }

    public static void showTopClubsListingFragment(FragmentManager fragmentManager) {
        showFragment(TopClubsListingFragment.newInstance(),
                fragmentManager, true);
    }

    public static void showClubDetailFragment(FragmentManager fragmentManager, String clubId) {
        showFragment(ClubsDetailFragment.newInstance(clubId), fragmentManager, true);
    }

    public static void showLeaderBoard(FragmentManager fragmentManager, String clubId) {
        showFragment(LeaderBoardFragment.newInstance(clubId), fragmentManager, true);
    }

    public static void showChallengeDetail(FragmentManager fragmentManager, String challengeId) {
        showFragment(ChallengeDetailFragment.newInstance(challengeId), fragmentManager, true);
    }

    public static void showAllChallengeFragment(FragmentManager fragmentManager) {
        showFragment(Challenges20Fragment.newInstance(), fragmentManager, true);
    }

    /**
     * The caller decides stacking: false replaces the current screen with no Back entry to return
     * to it.
     */
    public static void showProfileFragment(FragmentManager fragmentManager, boolean isOwnProfile, String userName,boolean isTobackStack) {
        showFragment(ProfileFragmentNew.newInstance(isOwnProfile, userName), fragmentManager, isTobackStack);
    }

    public static void showSearchClubs(FragmentManager fragmentManager) {
        showFragment(SearchClubFragment.newInstance(), fragmentManager, true);
    }

    public static void showManageMembers(FragmentManager fragmentManager,String clubId, boolean isOwnProfile) {
        showFragment(ManageMembersFragment.newInstance(clubId, isOwnProfile), fragmentManager, true);
    }

    public static void showAddAdminFragment(FragmentManager fragmentManager, String clubId) {
        showFragment(AddAdminFragment.newInstance(clubId), fragmentManager, true);
    }

    public static void showFeedsFragment(FragmentManager fragmentManager, String clubId) {
        showFragment(FeedYouFragment.newInstance(clubId), fragmentManager, true);
    }

    public static void showClubPosts(FragmentManager fragmentManager, String clubId) {
        // Opens the club feed with the fixed flags false and true plus clubId. What the flags mean
        // is decided inside FeedClubFragment.
        showFragment(FeedClubFragment.newInstance(false, true, clubId), fragmentManager, true);
    }

    /**
     * Like sign-in, gallery detail is not stacked, so Back skips the screen it replaced.
     */
    static public void showGalleryDetail(FragmentManager fragmentManager, boolean isOwnPost, GalleryItem galleryItem) {
        showFragment(GalleryDetailFragment.newInstance(isOwnPost, galleryItem), fragmentManager, false);
    }


    public static void showLanguageSelectionFragment(FragmentManager fragmentManager) {
        showFragment(LanguageSelectionFragment.newInstance(), fragmentManager, true);
    }
    /**
     * The three goto flags reach ClubMenuPageFragment unchanged, in the same order.
     */
    public static void showClubsMenuFragment(FragmentManager fragmentManager,boolean gotoFeed,boolean gotoLeaderBoard,boolean gotoChallenges) {
        showFragment(ClubMenuPageFragment.newInstance(gotoFeed,gotoLeaderBoard,gotoChallenges), fragmentManager, true);
    }
    /**
     * The caller's TrackDemo list and title go straight into the fragment's factory.
     */
    public static void showTracksSearchFragment(FragmentManager fragmentManager,ArrayList<TrackDemo> trackDemos,String title) {
        showFragment(TrackSearchFragment.newInstance(trackDemos,title), fragmentManager, true);
    }
}
