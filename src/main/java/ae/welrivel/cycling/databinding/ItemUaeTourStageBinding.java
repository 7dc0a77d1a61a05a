/*
 * Exposes the card, root layout and five text views of the item_uae_tour_stage layout as final
 * fields. Static factories either inflate that layout or wrap a view already inflated from it, and
 * each path funnels into ViewDataBinding with R.layout.item_uae_tour_stage. A concrete subclass
 * locates the views with mapBindings and passes them to the constructor, which stores each one
 * once. After construction, the caller writes the stage number, name, date, distance and
 * description text into the views itself.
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
 * Binding for the item_uae_tour_stage layout.
 */
public abstract class ItemUaeTourStageBinding extends ViewDataBinding {
  /**
   * A CardView from androidx.cardview, not a plain layout, so card properties such as corner
   * radius and elevation are reachable through it.
   */
  @NonNull
  public final CardView cvImage;

  /**
   * Root of the row; the subclass passes slot 0 of its bindings array here.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  /**
   * Field names keep the spelling of the view ids in the layout, so renaming one means renaming
   * the id too.
   */
  @NonNull
  public final TextView tvSatgeDescription;

  @NonNull
  public final TextView tvSatgeName;

  @NonNull
  public final TextView tvSatgeNumber;

  /**
   * Views arrive in alphabetical field order, which differs from their slot order in the
   * subclass's id table; a subclass must match this list, not the layout order.
   */
  protected ItemUaeTourStageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImage, LinearLayout llItem, TextView tvDate, TextView tvDistance,
      TextView tvSatgeDescription, TextView tvSatgeName, TextView tvSatgeNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.llItem = llItem;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvSatgeDescription = tvSatgeDescription;
    this.tvSatgeName = tvSatgeName;
    this.tvSatgeNumber = tvSatgeNumber;
  }

  @NonNull
  public static ItemUaeTourStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default DataBindingComponent, null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUaeTourStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root at once; false lets root supply only layout
    // parameters.
    return (ItemUaeTourStageBinding)ViewDataBinding.<ItemUaeTourStageBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_uae_tour_stage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUaeTourStageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given layout parameters here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUaeTourStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemUaeTourStageBinding)ViewDataBinding.<ItemUaeTourStageBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_uae_tour_stage, null, false, component);
  }

  /**
   * Reuses an already inflated item_uae_tour_stage view, for example in a list adapter's view
   * holder.
   */
  public static ItemUaeTourStageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUaeTourStageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding type to create, which keeps the cast valid.
    return (ItemUaeTourStageBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_uae_tour_stage);
  }
}
