/*
 * Exposes the image, root layout and two text views of the item_tour_top_riders layout as final
 * fields. Static factories either inflate that layout or wrap a view already inflated from it, and
 * every path ends in a ViewDataBinding call keyed by R.layout.item_tour_top_riders. The
 * constructor assigns each field once. After construction, a caller fills the image and text views
 * directly.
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
 * Binding for the item_tour_top_riders layout.
 */
public abstract class ItemTourTopRidersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProfile;

  /**
   * The root of the row, so click listeners or background changes for the whole item go here.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvRiderName;

  @NonNull
  public final TextView tvRiderTeam;

  /**
   * Parameters are in alphabetical field order, so a subclass must pass the views in that order
   * rather than in the order the layout declares them.
   */
  protected ItemTourTopRidersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProfile, LinearLayout llItem, TextView tvRiderName, TextView tvRiderTeam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.llItem = llItem;
    this.tvRiderName = tvRiderName;
    this.tvRiderTeam = tvRiderTeam;
  }

  @NonNull
  public static ItemTourTopRidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes along the default DataBindingComponent, which may be null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTourTopRidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout parameters to the inflated row but
    // does not adopt it.
    return (ItemTourTopRidersBinding)ViewDataBinding.<ItemTourTopRidersBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_tour_top_riders, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTourTopRidersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned row has no layout parameters until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTourTopRidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTourTopRidersBinding)ViewDataBinding.<ItemTourTopRidersBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_tour_top_riders, null, false, component);
  }

  /**
   * For a view already inflated from item_tour_top_riders, such as a recycled list row.
   */
  public static ItemTourTopRidersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTourTopRidersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the binding class from the layout id given here.
    return (ItemTourTopRidersBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_tour_top_riders);
  }
}
