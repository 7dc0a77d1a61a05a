/*
 * Exposes the icon, root layout and two text views of the item_uae_tour_teams layout as final
 * fields. Static factories inflate that layout or wrap a view already inflated from it. Each path
 * ends in a ViewDataBinding call with R.layout.item_uae_tour_teams, and the result is cast to this
 * type. The constructor assigns each field once, and after that the caller sets the image and
 * text.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_uae_tour_teams layout.
 */
public abstract class ItemUaeTourTeamsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTeamIcon;

  /**
   * Root of the team row; the subclass passes slot 0 of its bindings array here.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvTeamCountry;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Views arrive in alphabetical field order, so tvTeamCountry comes before tvTeamName even though
   * the layout lists the name first.
   */
  protected ItemUaeTourTeamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTeamIcon, LinearLayout llItem, TextView tvTeamCountry, TextView tvTeamName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeamIcon = ivTeamIcon;
    this.llItem = llItem;
    this.tvTeamCountry = tvTeamCountry;
    this.tvTeamName = tvTeamName;
  }

  @NonNull
  public static ItemUaeTourTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUaeTourTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false lets root supply only layout parameters, and
    // root may then be null.
    return (ItemUaeTourTeamsBinding)ViewDataBinding.<ItemUaeTourTeamsBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_uae_tour_teams, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUaeTourTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root and gives it layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUaeTourTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemUaeTourTeamsBinding)ViewDataBinding.<ItemUaeTourTeamsBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_uae_tour_teams, null, false, component);
  }

  /**
   * For a view already inflated from item_uae_tour_teams, such as the root of a recycled list row.
   */
  public static ItemUaeTourTeamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUaeTourTeamsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library builds, which keeps this cast valid.
    return (ItemUaeTourTeamsBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_uae_tour_teams);
  }
}
