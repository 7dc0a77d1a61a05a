/*
 * Turns an inflated view and its layout resource id into the matching data-binding class for the
 * app's 27 bound layouts, and maps a root view's tag back to its layout id. A resource id is first
 * folded into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, then getDataBinder
 * switches on that number and checks the view's tag before it builds the binding. getLayoutId goes
 * the other way through InnerLayoutIdLookup, so the two tables must list the same layouts with
 * matching tag strings. All tables are static and filled once during class initialization; nothing
 * writes to them afterwards.
 */
package ae.welrivel.cycling;

import ae.welrivel.cycling.databinding.ActivityAppReviewBindingImpl;
import ae.welrivel.cycling.databinding.ActivityChallengeInformationBindingImpl;
import ae.welrivel.cycling.databinding.ActivityConnectDeviceBindingImpl;
import ae.welrivel.cycling.databinding.ActivityJersyListBindingImpl;
import ae.welrivel.cycling.databinding.ActivityRiderDetailBindingImpl;
import ae.welrivel.cycling.databinding.ActivityTeamListBindingImpl;
import ae.welrivel.cycling.databinding.ActivityUaeTourBindingImpl;
import ae.welrivel.cycling.databinding.ActivityUaeTourStageListBindingImpl;
import ae.welrivel.cycling.databinding.BottomSheetDialogFragmentFeedOptionsBindingImpl;
import ae.welrivel.cycling.databinding.BottomSheetFragmentAddCommentBindingImpl;
import ae.welrivel.cycling.databinding.BottomSheetFragmentGenderBindingImpl;
import ae.welrivel.cycling.databinding.FragmentClubMenuPageBindingImpl;
import ae.welrivel.cycling.databinding.FragmentFeedBottomSheetDialogBindingImpl;
import ae.welrivel.cycling.databinding.FragmentSignInBindingImpl;
import ae.welrivel.cycling.databinding.FragmentSignUpBindingImpl;
import ae.welrivel.cycling.databinding.FragmentSignUpSubmitBindingImpl;
import ae.welrivel.cycling.databinding.ItemBottomSharesheetBindingImpl;
import ae.welrivel.cycling.databinding.ItemClubMenuBindingImpl;
import ae.welrivel.cycling.databinding.ItemCreateClubBannerBindingImpl;
import ae.welrivel.cycling.databinding.ItemNameSeeAllBindingImpl;
import ae.welrivel.cycling.databinding.ItemToolbarBindingImpl;
import ae.welrivel.cycling.databinding.ItemTourHomeTopRidersBindingImpl;
import ae.welrivel.cycling.databinding.ItemTourRiderDetailBindingImpl;
import ae.welrivel.cycling.databinding.ItemTourTopRidersBindingImpl;
import ae.welrivel.cycling.databinding.ItemUaeTourStageBindingImpl;
import ae.welrivel.cycling.databinding.ItemUaeTourStageDetailListBindingImpl;
import ae.welrivel.cycling.databinding.ItemUaeTourTeamsBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, so any number of instances behave alike; every lookup goes through the
 * static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 27 with no gaps. 0 is left free because SparseIntArray.get
   * returns 0 for a missing key, which getDataBinder reads as an unknown layout. A new layout
   * needs a fresh number here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and
   * a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYAPPREVIEW = 1;

  private static final int LAYOUT_ACTIVITYCHALLENGEINFORMATION = 2;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICE = 3;

  private static final int LAYOUT_ACTIVITYJERSYLIST = 4;

  private static final int LAYOUT_ACTIVITYRIDERDETAIL = 5;

  private static final int LAYOUT_ACTIVITYTEAMLIST = 6;

  private static final int LAYOUT_ACTIVITYUAETOUR = 7;

  private static final int LAYOUT_ACTIVITYUAETOURSTAGELIST = 8;

  private static final int LAYOUT_BOTTOMSHEETDIALOGFRAGMENTFEEDOPTIONS = 9;

  private static final int LAYOUT_BOTTOMSHEETFRAGMENTADDCOMMENT = 10;

  private static final int LAYOUT_BOTTOMSHEETFRAGMENTGENDER = 11;

  private static final int LAYOUT_FRAGMENTCLUBMENUPAGE = 12;

  private static final int LAYOUT_FRAGMENTFEEDBOTTOMSHEETDIALOG = 13;

  private static final int LAYOUT_FRAGMENTSIGNIN = 14;

  private static final int LAYOUT_FRAGMENTSIGNUP = 15;

  private static final int LAYOUT_FRAGMENTSIGNUPSUBMIT = 16;

  private static final int LAYOUT_ITEMBOTTOMSHARESHEET = 17;

  private static final int LAYOUT_ITEMCLUBMENU = 18;

  private static final int LAYOUT_ITEMCREATECLUBBANNER = 19;

  private static final int LAYOUT_ITEMNAMESEEALL = 20;

  private static final int LAYOUT_ITEMTOOLBAR = 21;

  private static final int LAYOUT_ITEMTOURHOMETOPRIDERS = 22;

  private static final int LAYOUT_ITEMTOURRIDERDETAIL = 23;

  private static final int LAYOUT_ITEMTOURTOPRIDERS = 24;

  private static final int LAYOUT_ITEMUAETOURSTAGE = 25;

  private static final int LAYOUT_ITEMUAETOURSTAGEDETAILLIST = 26;

  private static final int LAYOUT_ITEMUAETOURTEAMS = 27;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above; 27 is only the
   * starting capacity, so more entries still fit but may grow the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs one resource id with its internal number. A layout missing here falls through
    // to null in getDataBinder even if it has a case there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_review, LAYOUT_ACTIVITYAPPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge_information, LAYOUT_ACTIVITYCHALLENGEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_device, LAYOUT_ACTIVITYCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jersy_list, LAYOUT_ACTIVITYJERSYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rider_detail, LAYOUT_ACTIVITYRIDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_list, LAYOUT_ACTIVITYTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uae_tour, LAYOUT_ACTIVITYUAETOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uae_tour_stage_list, LAYOUT_ACTIVITYUAETOURSTAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_fragment_feed_options, LAYOUT_BOTTOMSHEETDIALOGFRAGMENTFEEDOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_fragment_add_comment, LAYOUT_BOTTOMSHEETFRAGMENTADDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_fragment_gender, LAYOUT_BOTTOMSHEETFRAGMENTGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_menu_page, LAYOUT_FRAGMENTCLUBMENUPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_bottom_sheet_dialog, LAYOUT_FRAGMENTFEEDBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_submit, LAYOUT_FRAGMENTSIGNUPSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_sharesheet, LAYOUT_ITEMBOTTOMSHARESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_club_menu, LAYOUT_ITEMCLUBMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_club_banner, LAYOUT_ITEMCREATECLUBBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_name_see_all, LAYOUT_ITEMNAMESEEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbar, LAYOUT_ITEMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tour_home_top_riders, LAYOUT_ITEMTOURHOMETOPRIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tour_rider_detail, LAYOUT_ITEMTOURRIDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tour_top_riders, LAYOUT_ITEMTOURTOPRIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_uae_tour_stage, LAYOUT_ITEMUAETOURSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_uae_tour_stage_detail_list, LAYOUT_ITEMUAETOURSTAGEDETAILLIST);
    // The block runs once, when the class is first initialized, so the table is complete before
    // any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_uae_tour_teams, LAYOUT_ITEMUAETOURTEAMS);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not in the table
   * and throws RuntimeException when the view has no tag. It throws IllegalArgumentException when
   * the tag differs from the one expected for that layout; otherwise it returns a new binding
   * built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, for example the id of a layout without data binding, so the check
    // below sends it straight to the final return null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. It names the layout the view was inflated from,
      // which stops a view from being paired with the wrong binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged view cannot be checked against its layout, so a known layout id with an
        // untagged root fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.fragment_sign_in folds to 14, so the view's tag must equal
      // "layout/fragment_sign_in_0" and a FragmentSignInBindingImpl is returned. Any other tag,
      // such as the one for fragment_sign_up, throws with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPREVIEW: {
          if ("layout/activity_app_review_0".equals(tag)) {
            return new ActivityAppReviewBindingImpl(component, view);
          }
          // Reached when the tag is set but does not match; the message names the expected layout
          // and echoes the actual tag, which helps find the mismatched view.
          throw new IllegalArgumentException("The tag for activity_app_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHALLENGEINFORMATION: {
          if ("layout/activity_challenge_information_0".equals(tag)) {
            return new ActivityChallengeInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_challenge_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVICE: {
          if ("layout/activity_connect_device_0".equals(tag)) {
            return new ActivityConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJERSYLIST: {
          if ("layout/activity_jersy_list_0".equals(tag)) {
            return new ActivityJersyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jersy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDERDETAIL: {
          if ("layout/activity_rider_detail_0".equals(tag)) {
            return new ActivityRiderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rider_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMLIST: {
          if ("layout/activity_team_list_0".equals(tag)) {
            return new ActivityTeamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUAETOUR: {
          if ("layout/activity_uae_tour_0".equals(tag)) {
            return new ActivityUaeTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uae_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUAETOURSTAGELIST: {
          if ("layout/activity_uae_tour_stage_list_0".equals(tag)) {
            return new ActivityUaeTourStageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uae_tour_stage_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDIALOGFRAGMENTFEEDOPTIONS: {
          if ("layout/bottom_sheet_dialog_fragment_feed_options_0".equals(tag)) {
            return new BottomSheetDialogFragmentFeedOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_fragment_feed_options is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFRAGMENTADDCOMMENT: {
          if ("layout/bottom_sheet_fragment_add_comment_0".equals(tag)) {
            return new BottomSheetFragmentAddCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_fragment_add_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFRAGMENTGENDER: {
          if ("layout/bottom_sheet_fragment_gender_0".equals(tag)) {
            return new BottomSheetFragmentGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_fragment_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLUBMENUPAGE: {
          if ("layout/fragment_club_menu_page_0".equals(tag)) {
            return new FragmentClubMenuPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club_menu_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBOTTOMSHEETDIALOG: {
          if ("layout/fragment_feed_bottom_sheet_dialog_0".equals(tag)) {
            return new FragmentFeedBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSUBMIT: {
          if ("layout/fragment_sign_up_submit_0".equals(tag)) {
            return new FragmentSignUpSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMSHARESHEET: {
          if ("layout/item_bottom_sharesheet_0".equals(tag)) {
            return new ItemBottomSharesheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sharesheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLUBMENU: {
          if ("layout/item_club_menu_0".equals(tag)) {
            return new ItemClubMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_club_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATECLUBBANNER: {
          if ("layout/item_create_club_banner_0".equals(tag)) {
            return new ItemCreateClubBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_club_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAMESEEALL: {
          if ("layout/item_name_see_all_0".equals(tag)) {
            return new ItemNameSeeAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_name_see_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOOLBAR: {
          if ("layout/item_toolbar_0".equals(tag)) {
            return new ItemToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOURHOMETOPRIDERS: {
          if ("layout/item_tour_home_top_riders_0".equals(tag)) {
            return new ItemTourHomeTopRidersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tour_home_top_riders is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOURRIDERDETAIL: {
          if ("layout/item_tour_rider_detail_0".equals(tag)) {
            return new ItemTourRiderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tour_rider_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOURTOPRIDERS: {
          if ("layout/item_tour_top_riders_0".equals(tag)) {
            return new ItemTourTopRidersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tour_top_riders is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUAETOURSTAGE: {
          if ("layout/item_uae_tour_stage_0".equals(tag)) {
            return new ItemUaeTourStageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_uae_tour_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUAETOURSTAGEDETAILLIST: {
          if ("layout/item_uae_tour_stage_detail_list_0".equals(tag)) {
            return new ItemUaeTourStageDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_uae_tour_stage_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUAETOURTEAMS: {
          if ("layout/item_uae_tour_teams_0".equals(tag)) {
            return new ItemUaeTourTeamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_uae_tour_teams is invalid. Received: " + tag);
        }
      }
    }
    // Only ids absent from INTERNAL_LAYOUT_ID_LOOKUP get here, because each of the 27 cases either
    // returns a binding or throws.
    return null;
  }

  /**
   * Variant for a layout whose bound content is an array of views, checked through the first
   * view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any table lookup or tag read, so views[0] below is
    // never out of bounds.
    if(views == null || views.length == 0) {
      return null;
     }
    // Same fold from resource id to internal number as the single-view method; 0 means unknown and
    // leads to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked. A known layout whose first view has no tag throws
      // RuntimeException, as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still falls through to
      // the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. For example,
   * "layout/item_toolbar_0" gives R.layout.item_toolbar, which INTERNAL_LAYOUT_ID_LOOKUP then
   * folds to 21.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag maps to 0 instead of null, so callers get a plain int where 0 means not
    // found. The ternary also avoids the NullPointerException that unboxing a missing value would
    // raise.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-resource id into its name. Only 0 is registered, mapping to "_all", so
   * SparseArray.get returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the base-adapters mapper from the androidx data-binding
   * library, so the caller can consult it for layouts and ids this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first access, so the name and tag tables are built
   * only when convertBrIdToString or getLayoutId first runs.
   */
  private static class InnerBrLookup {
    /**
     * 2 is only the initial capacity; one entry is stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings tested in getDataBinder. A spelling difference on either side
     * makes getLayoutId return 0 for a tag that getDataBinder accepts, or makes the two disagree
     * on which layout a tag belongs to.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // The whole string, "_0" suffix included, is the key, so a tag that differs only in that
      // suffix is not found.
      sKeys.put("layout/activity_app_review_0", R.layout.activity_app_review);
      sKeys.put("layout/activity_challenge_information_0", R.layout.activity_challenge_information);
      sKeys.put("layout/activity_connect_device_0", R.layout.activity_connect_device);
      sKeys.put("layout/activity_jersy_list_0", R.layout.activity_jersy_list);
      sKeys.put("layout/activity_rider_detail_0", R.layout.activity_rider_detail);
      sKeys.put("layout/activity_team_list_0", R.layout.activity_team_list);
      sKeys.put("layout/activity_uae_tour_0", R.layout.activity_uae_tour);
      sKeys.put("layout/activity_uae_tour_stage_list_0", R.layout.activity_uae_tour_stage_list);
      sKeys.put("layout/bottom_sheet_dialog_fragment_feed_options_0", R.layout.bottom_sheet_dialog_fragment_feed_options);
      sKeys.put("layout/bottom_sheet_fragment_add_comment_0", R.layout.bottom_sheet_fragment_add_comment);
      sKeys.put("layout/bottom_sheet_fragment_gender_0", R.layout.bottom_sheet_fragment_gender);
      sKeys.put("layout/fragment_club_menu_page_0", R.layout.fragment_club_menu_page);
      sKeys.put("layout/fragment_feed_bottom_sheet_dialog_0", R.layout.fragment_feed_bottom_sheet_dialog);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_sign_up_submit_0", R.layout.fragment_sign_up_submit);
      sKeys.put("layout/item_bottom_sharesheet_0", R.layout.item_bottom_sharesheet);
      sKeys.put("layout/item_club_menu_0", R.layout.item_club_menu);
      sKeys.put("layout/item_create_club_banner_0", R.layout.item_create_club_banner);
      sKeys.put("layout/item_name_see_all_0", R.layout.item_name_see_all);
      sKeys.put("layout/item_toolbar_0", R.layout.item_toolbar);
      sKeys.put("layout/item_tour_home_top_riders_0", R.layout.item_tour_home_top_riders);
      sKeys.put("layout/item_tour_rider_detail_0", R.layout.item_tour_rider_detail);
      sKeys.put("layout/item_tour_top_riders_0", R.layout.item_tour_top_riders);
      sKeys.put("layout/item_uae_tour_stage_0", R.layout.item_uae_tour_stage);
      sKeys.put("layout/item_uae_tour_stage_detail_list_0", R.layout.item_uae_tour_stage_detail_list);
      sKeys.put("layout/item_uae_tour_teams_0", R.layout.item_uae_tour_teams);
    }
  }
}
