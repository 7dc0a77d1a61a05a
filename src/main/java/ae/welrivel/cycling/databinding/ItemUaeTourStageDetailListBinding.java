/*
 * Exposes nine views of the item_uae_tour_stage_detail_list layout as final fields: a card, two
 * LinearLayouts, five text views and one plain View. Static factories inflate the layout or wrap a
 * view already inflated from it, and each path ends in ViewDataBinding with
 * R.layout.item_uae_tour_stage_detail_list. The constructor stores each view once, in alphabetical
 * parameter order. After that, the caller fills the text and styles the layouts directly.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_uae_tour_stage_detail_list layout.
 */
public abstract class ItemUaeTourStageDetailListBinding extends ViewDataBinding {
  /**
   * A CardView from androidx.cardview, so card properties such as corner radius and elevation can
   * be set through it.
   */
  @NonNull
  public final CardView cvImage;

  /**
   * Root of the row; the subclass passes slot 0 of its bindings array here.
   */
  @NonNull
  public final LinearLayout llItem;

  /**
   * A second LinearLayout inside the root, found by its id at slot 1 rather than by the root's
   * layout tag.
   */
  @NonNull
  public final LinearLayout llRoundBg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvSatgeDescription;

  @NonNull
  public final TextView tvSatgeName;

  @NonNull
  public final TextView tvSatgeNumber;

  /**
   * Typed only as View, so only View methods such as setVisibility or setBackgroundColor are
   * available without a cast.
   */
  @NonNull
  public final View vvView;

  /**
   * A subclass must pass the views in this alphabetical order, which does not follow the layout
   * order; two TextViews passed in swapped order would still compile.
   */
  protected ItemUaeTourStageDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvImage, LinearLayout llItem, LinearLayout llRoundBg,
      TextView tvDate, TextView tvDistance, TextView tvSatgeDescription, TextView tvSatgeName,
      TextView tvSatgeNumber, View vvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.llItem = llItem;
    this.llRoundBg = llRoundBg;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvSatgeDescription = tvSatgeDescription;
    this.tvSatgeName = tvSatgeName;
    this.tvSatgeNumber = tvSatgeNumber;
    this.vvView = vvView;
  }

  @NonNull
  public static ItemUaeTourStageDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default DataBindingComponent, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUaeTourStageDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends layout parameters to the inflated row but does not add
    // it as a child.
    return (ItemUaeTourStageDetailListBinding)ViewDataBinding.<ItemUaeTourStageDetailListBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_uae_tour_stage_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUaeTourStageDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUaeTourStageDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same library call as the other inflate, with root null and attachToRoot false.
    return (ItemUaeTourStageDetailListBinding)ViewDataBinding.<ItemUaeTourStageDetailListBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_uae_tour_stage_detail_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_uae_tour_stage_detail_list, such as a recycled list
   * row, without inflating again.
   */
  public static ItemUaeTourStageDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUaeTourStageDetailListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the library builds, which is what makes this cast
    // hold.
    return (ItemUaeTourStageDetailListBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_uae_tour_stage_detail_list);
  }
}
